/*
 * Holds a flat table of named int identifiers and nothing else: there are no methods and no state
 * beyond these values. Each field is a compile-time constant, so any class that reads one gets the
 * number copied into its own bytecode when it is compiled. If these values change, every class
 * that uses them must be recompiled, or it keeps the old numbers. The values strictly increase in
 * the same order as the alphabetically sorted names, so no two fields share a value. The values
 * are not consecutive, so each one can only be found by its name, never computed from a neighbour.
 */
package attrs;

/**
 * The class is final and holds only static fields, so callers read AttrIds.name directly, and no
 * subclass can add to or shadow these identifiers.
 */
public final class AttrIds {

  /**
   * This is the smallest value in the table, 0x7f040002. Every later field is larger, up to
   * 0x7f04030e at windowNoTitle, so all values share the leading 0x7f04 and differ only in their
   * low 16 bits.
   */
  public static final int actionBarDivider = 0x7f040002;

  public static final int actionBarItemBackground = 0x7f040003;

  public static final int actionBarPopupTheme = 0x7f040004;

  public static final int actionBarSize = 0x7f040005;

  public static final int actionBarSplitStyle = 0x7f040006;

  public static final int actionBarStyle = 0x7f040007;

  public static final int actionBarTabBarStyle = 0x7f040008;

  public static final int actionBarTabStyle = 0x7f040009;

  public static final int actionBarTabTextStyle = 0x7f04000a;

  public static final int actionBarTheme = 0x7f04000b;

  public static final int actionBarWidgetTheme = 0x7f04000c;

  public static final int actionButtonStyle = 0x7f04000d;

  public static final int actionDropDownStyle = 0x7f04000e;

  public static final int actionLayout = 0x7f04000f;

  public static final int actionMenuTextAppearance = 0x7f040010;

  public static final int actionMenuTextColor = 0x7f040011;

  public static final int actionModeBackground = 0x7f040012;

  public static final int actionModeCloseButtonStyle = 0x7f040013;

  public static final int actionModeCloseDrawable = 0x7f040014;

  public static final int actionModeCopyDrawable = 0x7f040015;

  public static final int actionModeCutDrawable = 0x7f040016;

  public static final int actionModeFindDrawable = 0x7f040017;

  public static final int actionModePasteDrawable = 0x7f040018;

  public static final int actionModePopupWindowStyle = 0x7f040019;

  public static final int actionModeSelectAllDrawable = 0x7f04001a;

  public static final int actionModeShareDrawable = 0x7f04001b;

  public static final int actionModeSplitBackground = 0x7f04001c;

  public static final int actionModeStyle = 0x7f04001d;

  public static final int actionModeWebSearchDrawable = 0x7f04001e;

  public static final int actionOverflowButtonStyle = 0x7f04001f;

  public static final int actionOverflowMenuStyle = 0x7f040020;

  public static final int actionProviderClass = 0x7f040021;

  public static final int actionViewClass = 0x7f040022;

  public static final int activityChooserViewStyle = 0x7f040023;

  /**
   * The value jumps from 0x7f040023 on the field above to 0x7f040027 here. This step of 4 is one
   * example of why the next identifier cannot be found by adding 1 to the previous one.
   */
  public static final int alertDialogButtonGroupStyle = 0x7f040027;

  public static final int alertDialogCenterButtons = 0x7f040028;

  public static final int alertDialogStyle = 0x7f040029;

  public static final int alertDialogTheme = 0x7f04002a;

  public static final int allowStacking = 0x7f04002b;

  /**
   * Because every value differs from every other, any set of these fields can serve as case labels
   * in one switch without a duplicate-label compile error. For example, alpha (0x7f04002c) and
   * alphabeticModifiers (0x7f04002d) differ by 1.
   */
  public static final int alpha = 0x7f04002c;

  public static final int alphabeticModifiers = 0x7f04002d;

  /**
   * The value skips 6 here, from alphabeticModifiers at 0x7f04002d to 0x7f040033, which is another
   * point where neighbours are not one apart.
   */
  public static final int arrowHeadLength = 0x7f040033;

  public static final int arrowShaftLength = 0x7f040034;

  public static final int autoCompleteTextViewStyle = 0x7f040037;

  public static final int autoSizeMaxTextSize = 0x7f040038;

  public static final int autoSizeMinTextSize = 0x7f040039;

  public static final int autoSizePresetSizes = 0x7f04003a;

  public static final int autoSizeStepGranularity = 0x7f04003b;

  public static final int autoSizeTextType = 0x7f04003c;

  public static final int background = 0x7f04003e;

  public static final int backgroundSplit = 0x7f04003f;

  public static final int backgroundStacked = 0x7f040040;

  /**
   * backgroundTint is 0x7f040041 and backgroundTintMode is 0x7f040042. Tint and TintMode pairs sit
   * next to each other only because their names sort together, so code that needs both should name
   * both rather than add 1 to the first.
   */
  public static final int backgroundTint = 0x7f040041;

  public static final int backgroundTintMode = 0x7f040042;

  public static final int barLength = 0x7f040043;

  /**
   * The value jumps 14, from barLength at 0x7f040043 to 0x7f040051.
   */
  public static final int borderlessButtonStyle = 0x7f040051;

  public static final int buttonBarButtonStyle = 0x7f040060;

  public static final int buttonBarNegativeButtonStyle = 0x7f040061;

  public static final int buttonBarNeutralButtonStyle = 0x7f040062;

  public static final int buttonBarPositiveButtonStyle = 0x7f040063;

  public static final int buttonBarStyle = 0x7f040064;

  public static final int buttonCompat = 0x7f040065;

  public static final int buttonGravity = 0x7f040066;

  public static final int buttonIconDimen = 0x7f040067;

  public static final int buttonPanelSideLayout = 0x7f040068;

  public static final int buttonStyle = 0x7f04006a;

  public static final int buttonStyleSmall = 0x7f04006b;

  public static final int buttonTint = 0x7f04006c;

  public static final int buttonTintMode = 0x7f04006d;

  /**
   * The value jumps 19 here, from buttonTintMode at 0x7f04006d to 0x7f040080.
   */
  public static final int checkboxStyle = 0x7f040080;

  public static final int checkedTextViewStyle = 0x7f040085;

  public static final int closeIcon = 0x7f0400a1;

  public static final int closeItemLayout = 0x7f0400a8;

  public static final int collapseContentDescription = 0x7f0400a9;

  public static final int collapseIcon = 0x7f0400aa;

  /**
   * color (0x7f0400ad) and colorAccent (0x7f0400ae) are adjacent only because of alphabetical
   * order. A shared name prefix carries no meaning in the values, so no colour field can be
   * derived from this one.
   */
  public static final int color = 0x7f0400ad;

  public static final int colorAccent = 0x7f0400ae;

  public static final int colorBackgroundFloating = 0x7f0400af;

  public static final int colorButtonNormal = 0x7f0400b0;

  public static final int colorControlActivated = 0x7f0400b1;

  public static final int colorControlHighlight = 0x7f0400b2;

  public static final int colorControlNormal = 0x7f0400b3;

  public static final int colorError = 0x7f0400b4;

  public static final int colorPrimary = 0x7f0400b5;

  public static final int colorPrimaryDark = 0x7f0400b6;

  public static final int colorSwitchThumbNormal = 0x7f0400b9;

  public static final int commitIcon = 0x7f0400ba;

  public static final int contentDescription = 0x7f0400c3;

  public static final int contentInsetEnd = 0x7f0400c4;

  public static final int contentInsetEndWithActions = 0x7f0400c5;

  /**
   * contentInsetLeft, contentInsetRight, contentInsetStart and contentInsetEnd are four distinct
   * values (0x7f0400c6, 0x7f0400c7, 0x7f0400c8 and 0x7f0400c4). Code that handles one of them does
   * not handle the others.
   */
  public static final int contentInsetLeft = 0x7f0400c6;

  public static final int contentInsetRight = 0x7f0400c7;

  public static final int contentInsetStart = 0x7f0400c8;

  public static final int contentInsetStartWithNavigation = 0x7f0400c9;

  public static final int controlBackground = 0x7f0400d1;

  public static final int customNavigationLayout = 0x7f0400e1;

  public static final int defaultQueryHint = 0x7f0400e6;

  public static final int dialogCornerRadius = 0x7f0400eb;

  public static final int dialogPreferredPadding = 0x7f0400ec;

  public static final int dialogTheme = 0x7f0400ed;

  public static final int displayOptions = 0x7f0400ee;

  public static final int divider = 0x7f0400ef;

  public static final int dividerHorizontal = 0x7f0400f0;

  public static final int dividerPadding = 0x7f0400f1;

  public static final int dividerVertical = 0x7f0400f2;

  public static final int drawableBottomCompat = 0x7f0400f7;

  public static final int drawableEndCompat = 0x7f0400f8;

  public static final int drawableLeftCompat = 0x7f0400f9;

  public static final int drawableRightCompat = 0x7f0400fa;

  public static final int drawableSize = 0x7f0400fb;

  public static final int drawableStartCompat = 0x7f0400fc;

  /**
   * drawableTint is 0x7f0400fd and drawableTintMode is 0x7f0400fe, the same adjacent-pair pattern
   * as the background, button, icon, thumb, tickMark, tint and track pairs. In each case the
   * adjacency comes from sorting, not from a rule.
   */
  public static final int drawableTint = 0x7f0400fd;

  public static final int drawableTintMode = 0x7f0400fe;

  public static final int drawableTopCompat = 0x7f0400ff;

  public static final int drawerArrowStyle = 0x7f040100;

  public static final int dropDownListViewStyle = 0x7f040101;

  public static final int dropdownListPreferredItemHeight = 0x7f040102;

  public static final int editTextBackground = 0x7f040104;

  public static final int editTextColor = 0x7f040105;

  public static final int editTextStyle = 0x7f040106;

  public static final int elevation = 0x7f040107;

  public static final int expandActivityOverflowButtonDrawable = 0x7f04010c;

  public static final int firstBaselineToTopHeight = 0x7f040120;

  public static final int font = 0x7f040136;

  public static final int fontFamily = 0x7f040137;

  public static final int fontProviderAuthority = 0x7f040138;

  public static final int fontProviderCerts = 0x7f040139;

  public static final int fontProviderFetchStrategy = 0x7f04013a;

  public static final int fontProviderFetchTimeout = 0x7f04013b;

  public static final int fontProviderPackage = 0x7f04013c;

  public static final int fontProviderQuery = 0x7f04013d;

  public static final int fontStyle = 0x7f04013f;

  public static final int fontVariationSettings = 0x7f040140;

  public static final int fontWeight = 0x7f040141;

  public static final int gapBetweenBars = 0x7f040144;

  public static final int goIcon = 0x7f040145;

  public static final int height = 0x7f040148;

  public static final int hideOnContentScroll = 0x7f04014d;

  public static final int homeAsUpIndicator = 0x7f040152;

  public static final int homeLayout = 0x7f040153;

  /**
   * icon is 0x7f040155, but iconTint follows at 0x7f04015b, 6 higher. Fields with related names
   * can still be far apart.
   */
  public static final int icon = 0x7f040155;

  public static final int iconTint = 0x7f04015b;

  public static final int iconTintMode = 0x7f04015c;

  public static final int iconifiedByDefault = 0x7f04015d;

  public static final int imageButtonStyle = 0x7f040162;

  public static final int indeterminateProgressStyle = 0x7f040167;

  public static final int initialActivityCount = 0x7f040168;

  public static final int isLightTheme = 0x7f04016a;

  public static final int itemPadding = 0x7f040171;

  public static final int lastBaselineToBottomHeight = 0x7f04017b;

  /**
   * layout is 0x7f04017c, and the field after it, lineHeight, is 0x7f0401c6, a gap of 74.
   */
  public static final int layout = 0x7f04017c;

  /**
   * This field resumes the ascending sequence after the gap of 74 above, so any ordering
   * assumption still holds across that gap.
   */
  public static final int lineHeight = 0x7f0401c6;

  public static final int listChoiceBackgroundIndicator = 0x7f0401c8;

  public static final int listChoiceIndicatorMultipleAnimated = 0x7f0401c9;

  public static final int listChoiceIndicatorSingleAnimated = 0x7f0401ca;

  public static final int listDividerAlertDialog = 0x7f0401cb;

  public static final int listItemLayout = 0x7f0401cc;

  public static final int listLayout = 0x7f0401cd;

  public static final int listMenuViewStyle = 0x7f0401ce;

  public static final int listPopupWindowStyle = 0x7f0401cf;

  public static final int listPreferredItemHeight = 0x7f0401d0;

  public static final int listPreferredItemHeightLarge = 0x7f0401d1;

  public static final int listPreferredItemHeightSmall = 0x7f0401d2;

  public static final int listPreferredItemPaddingEnd = 0x7f0401d3;

  public static final int listPreferredItemPaddingLeft = 0x7f0401d4;

  public static final int listPreferredItemPaddingRight = 0x7f0401d5;

  public static final int listPreferredItemPaddingStart = 0x7f0401d6;

  public static final int logo = 0x7f0401d7;

  public static final int logoDescription = 0x7f0401d8;

  public static final int maxButtonHeight = 0x7f0401dd;

  public static final int measureWithLargestChild = 0x7f0401e2;

  public static final int menu = 0x7f0401e3;

  public static final int multiChoiceItemLayout = 0x7f040200;

  public static final int navigationContentDescription = 0x7f040201;

  public static final int navigationIcon = 0x7f040202;

  public static final int navigationMode = 0x7f040203;

  public static final int numericModifiers = 0x7f040207;

  public static final int overlapAnchor = 0x7f04020f;

  public static final int paddingBottomNoButtons = 0x7f040211;

  /**
   * paddingStart and paddingEnd are separate values, 0x7f040213 and 0x7f040212. End sorts before
   * Start by name, so here the End value is the lower one.
   */
  public static final int paddingEnd = 0x7f040212;

  public static final int paddingStart = 0x7f040213;

  public static final int paddingTopNoTitle = 0x7f040214;

  public static final int panelBackground = 0x7f040215;

  public static final int panelMenuListTheme = 0x7f040216;

  public static final int panelMenuListWidth = 0x7f040217;

  public static final int popupMenuStyle = 0x7f040227;

  public static final int popupTheme = 0x7f040228;

  public static final int popupWindowStyle = 0x7f040229;

  public static final int preserveIconSpacing = 0x7f04022a;

  public static final int progressBarPadding = 0x7f04022c;

  public static final int progressBarStyle = 0x7f04022d;

  public static final int queryBackground = 0x7f040231;

  public static final int queryHint = 0x7f040232;

  public static final int radioButtonStyle = 0x7f040234;

  public static final int ratingBarStyle = 0x7f040235;

  public static final int ratingBarStyleIndicator = 0x7f040236;

  public static final int ratingBarStyleSmall = 0x7f040237;

  public static final int searchHintIcon = 0x7f04024c;

  public static final int searchIcon = 0x7f04024d;

  public static final int searchViewStyle = 0x7f04024e;

  public static final int seekBarStyle = 0x7f04024f;

  public static final int selectableItemBackground = 0x7f040250;

  public static final int selectableItemBackgroundBorderless = 0x7f040251;

  public static final int showAsAction = 0x7f040254;

  public static final int showDividers = 0x7f040255;

  public static final int showText = 0x7f040258;

  public static final int showTitle = 0x7f040259;

  public static final int singleChoiceItemLayout = 0x7f04025a;

  public static final int spinBars = 0x7f040262;

  public static final int spinnerDropDownItemStyle = 0x7f040263;

  public static final int spinnerStyle = 0x7f040264;

  public static final int splitTrack = 0x7f040265;

  public static final int srcCompat = 0x7f04026b;

  /**
   * This name uses underscores, yet it still sorts between srcCompat (0x7f04026b) and subMenuArrow
   * (0x7f040277), so it keeps the ascending order.
   */
  public static final int state_above_anchor = 0x7f04026e;

  public static final int subMenuArrow = 0x7f040277;

  public static final int submitBackground = 0x7f040278;

  public static final int subtitle = 0x7f040279;

  public static final int subtitleTextAppearance = 0x7f04027a;

  public static final int subtitleTextColor = 0x7f04027b;

  public static final int subtitleTextStyle = 0x7f04027c;

  public static final int suggestionRowLayout = 0x7f04027d;

  public static final int switchMinWidth = 0x7f04027e;

  public static final int switchPadding = 0x7f04027f;

  public static final int switchStyle = 0x7f040280;

  public static final int switchTextAppearance = 0x7f040281;

  /**
   * The value jumps 31, from switchTextAppearance at 0x7f040281 to 0x7f0402a0.
   */
  public static final int textAllCaps = 0x7f0402a0;

  public static final int textAppearanceLargePopupMenu = 0x7f0402ab;

  public static final int textAppearanceListItem = 0x7f0402ac;

  public static final int textAppearanceListItemSecondary = 0x7f0402ad;

  public static final int textAppearanceListItemSmall = 0x7f0402ae;

  public static final int textAppearancePopupMenuHeader = 0x7f0402b0;

  public static final int textAppearanceSearchResultSubtitle = 0x7f0402b1;

  public static final int textAppearanceSearchResultTitle = 0x7f0402b2;

  public static final int textAppearanceSmallPopupMenu = 0x7f0402b3;

  public static final int textColorAlertDialogListItem = 0x7f0402bb;

  public static final int textColorSearchUrl = 0x7f0402bc;

  public static final int textLocale = 0x7f0402c0;

  public static final int theme = 0x7f0402ca;

  public static final int thickness = 0x7f0402cb;

  public static final int thumbTextPadding = 0x7f0402cc;

  public static final int thumbTint = 0x7f0402cd;

  public static final int thumbTintMode = 0x7f0402ce;

  public static final int tickMark = 0x7f0402cf;

  public static final int tickMarkTint = 0x7f0402d0;

  public static final int tickMarkTintMode = 0x7f0402d1;

  /**
   * tint (0x7f0402d2) and tintMode (0x7f0402d3) are distinct from backgroundTint, buttonTint,
   * drawableTint and the other prefixed tint fields. A lookup by one value never matches another.
   */
  public static final int tint = 0x7f0402d2;

  public static final int tintMode = 0x7f0402d3;

  public static final int title = 0x7f0402d4;

  public static final int titleMargin = 0x7f0402d6;

  public static final int titleMarginBottom = 0x7f0402d7;

  public static final int titleMarginEnd = 0x7f0402d8;

  public static final int titleMarginStart = 0x7f0402d9;

  public static final int titleMarginTop = 0x7f0402da;

  public static final int titleMargins = 0x7f0402db;

  public static final int titleTextAppearance = 0x7f0402dc;

  public static final int titleTextColor = 0x7f0402dd;

  public static final int titleTextStyle = 0x7f0402de;

  public static final int toolbarNavigationButtonStyle = 0x7f0402e0;

  public static final int toolbarStyle = 0x7f0402e1;

  public static final int tooltipForegroundColor = 0x7f0402e2;

  public static final int tooltipFrameBackground = 0x7f0402e3;

  public static final int tooltipText = 0x7f0402e4;

  public static final int track = 0x7f0402e8;

  public static final int trackTint = 0x7f0402e9;

  public static final int trackTintMode = 0x7f0402ea;

  public static final int ttcIndex = 0x7f0402f4;

  public static final int viewInflaterClass = 0x7f0402f7;

  public static final int voiceIcon = 0x7f0402fd;

  public static final int windowActionBar = 0x7f040305;

  public static final int windowActionBarOverlay = 0x7f040306;

  public static final int windowActionModeOverlay = 0x7f040307;

  /**
   * The four windowFixed fields, HeightMajor, HeightMinor, WidthMajor and WidthMinor, run
   * 0x7f040308 to 0x7f04030b in that sorted order. That order is not Width before Height, so each
   * must be picked by name.
   */
  public static final int windowFixedHeightMajor = 0x7f040308;

  public static final int windowFixedHeightMinor = 0x7f040309;

  public static final int windowFixedWidthMajor = 0x7f04030a;

  public static final int windowFixedWidthMinor = 0x7f04030b;

  public static final int windowMinWidthMajor = 0x7f04030c;

  public static final int windowMinWidthMinor = 0x7f04030d;

  /**
   * This is the largest value in the table, 0x7f04030e, which ends the ascending run that starts
   * at actionBarDivider.
   */
  public static final int windowNoTitle = 0x7f04030e;
}
