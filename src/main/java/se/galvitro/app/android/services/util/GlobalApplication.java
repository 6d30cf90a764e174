/*
 * Application subclass that holds the process-wide state for the app. The static initializer runs
 * once when the class loads, before onCreate. It builds fixed catalogues: document types keyed by
 * code, public-information nodes, countries, currencies, locales, personal document abbreviations
 * and a Gson configured for @Expose fields. Instance getters create service objects lazily and
 * keep them for reuse. onCreate stores the application context, which static helpers such as
 * loadProperties read, and configures Google Mobile Ads. Activities and tasks share the remaining
 * public fields as plain flags and references.
 */
package se.galvitro.app.android.services.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import app.menu.CategoryIndex;
import app.menu.MenuLoader;

import app.services.AnalyticsTracker;
import app.services.ImageLoaderManager;
import app.services.LocationTracker;

import app.util.CacheWarmup;
import app.util.PreferenceStore;
import app.util.SessionStore;
import app.util.UserPreferences;

import app.core.SecureConfig;

import app.document.chile.ChileForeignIdPdf417Parser;
import app.document.chile.ChileForeignIdQrParser;
import app.document.chile.ChileIdPdf417Parser;
import app.document.chile.ChileIdQrParser;

import app.document.parser.CedulaColombiaReader;
import app.document.parser.CedulaExtranjeriaReader;
import app.document.parser.ColombiaIdentityCardParser;
import app.document.parser.ColombiaTransitLicenseParser;
import app.document.parser.LicenciaConduccionReader;
import app.document.parser.VenezuelaSpecialPermitParser;

import app.scan.panama.PanamaLicenseReader;

import app.document.argentina.ArgentinaIdParser;
import app.document.costarica.CostaRicaIdParser;
import app.document.nicaragua.NicaraguaIdParser;

import app.purchases.PendingPurchaseRegistry;
import app.session.SessionManager;
import app.analytics.AnalyticsHelper;

import app.google.sheets.AdInitListener;
import app.google.sheets.ResourceText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.subjects.PublishSubject;

import se.galvitro.app.android.actividades.DetailFragment;
import se.galvitro.app.android.actividades.RuesFragment;
import se.galvitro.app.android.actividades.SimitFragment;
import se.galvitro.app.android.actividades.helper.RuntimeClassNameTypeAdapterFactory;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.publicInformation.PublicInformationNode;
import se.galvitro.app.android.data.vo.Country;
import se.galvitro.app.android.data.vo.Currency;
import se.galvitro.app.android.data.vo.Locale;
import se.galvitro.app.cedula.R;

public class GlobalApplication extends Application {

    /**
     * Null until onCreate runs. Static helpers that need a context, such as loadProperties, must
     * be called after that.
     */
    public static Context appContext;
    /**
     * Keyed by the type's numeric code string. Each value holds the country, display name,
     * abbreviation, an int and a parser class. The parser class is null for types without a
     * parser.
     */
    public static final HashMap<String, DocumentType> documentTypesByCode = new HashMap<>();
    /**
     * Each key equals the id passed to its node.
     */
    public static final HashMap<Integer, PublicInformationNode> publicInformationNodes = new HashMap<>();
    /**
     * Insertion order is AR, BR, CL, CO, CR, EC, SV, GT, NI, PA, PE. US is built but not added; it
     * is reachable only through the USD currency and the "en" locale.
     */
    public static final ArrayList<Country> countries = new ArrayList<>();
    public static final ArrayList<Currency> currencies = new ArrayList<>();
    /**
     * es, en and pt in that order. FcmMessagingService walks this list to leave the per-language
     * topics.
     */
    public static final ArrayList<Locale> locales = new ArrayList<>();
    public final static Gson gson;
    /**
     * CC, CE, PEP and TI, the abbreviations of document types 1001, 1002, 1005 and 1006. CE is
     * also the abbreviation of the Chilean types 3003 and 3004.
     */
    public static final ArrayList<String> personalDocumentCodes = new ArrayList<>();
    /**
     * Replaced by loadProperties only when SecureConfig returns a non-null result.
     */
    public static Properties properties;

    /**
     * Callers cast appListener to SplashTermsCallback before calling this. Any other
     * implementation stored in appListener would throw ClassCastException there.
     */
    public interface AppListener {
        void onTermsResult(String terms);
    }

    /**
     * Menu loading events: loading carries Boolean.FALSE when a menu load has finished, to the
     * home list subscribed to it.
     */
    public static final class MenuEvents {
        public final AtomicReference<PublishSubject<Boolean>> loading = new AtomicReference<>(PublishSubject.<Boolean>create());
    }

    public static final MenuEvents menuEvents = new MenuEvents();

    /**
     * Read by AppInitTask.checkTerms and TermsTask; while it is null, terms results are discarded.
     */
    public AppListener appListener;
    public bootstrap.ContextComponent contextComponent;
    public SessionManager sessionManager;
    public AnalyticsTracker analyticsTracker;
    public MenuLoader menuLoader;
    public CategoryIndex categoryIndex;
    public LocationTracker locationTracker;
    public ImageLoaderManager imageLoaderManager;
    public static AnalyticsHelper analyticsHelper;
    public boolean sessionActive;
    public String token;
    public boolean initCompleted;
    public boolean canLoadMenu;
    public boolean googleDriveEnabled;
    public Uri deepLink;
    public boolean syncAvailable;
    public boolean syncDisabled;

    @Override
    public final void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed right after the base context is attached, before classes from
        // secondary dex files are loaded.
        androidx.multidex.MultiDex.install(this);
    }

    /**
     * Created on the first call and the same instance returned afterwards. The other lazy getters
     * below follow the same pattern.
     */
    public final SessionManager getSessionManager() {
        if (this.sessionManager == null) {
            this.sessionManager = new SessionManager(this);
        }
        return this.sessionManager;
    }

    public final AnalyticsTracker getAnalyticsTracker() {
        if (this.analyticsTracker == null) {
            this.analyticsTracker = new AnalyticsTracker(this);
        }
        return this.analyticsTracker;
    }

    public final CategoryIndex getCategoryIndex() {
        if (this.categoryIndex == null) {
            this.categoryIndex = new CategoryIndex();
        }
        return this.categoryIndex;
    }

    /**
     * Only the Activity passed on the first call is used. Later calls return that tracker and
     * ignore their argument.
     */
    public final LocationTracker getLocationTracker(Activity ctx) {
        if (this.locationTracker == null) {
            this.locationTracker = new LocationTracker(ctx);
        }
        return this.locationTracker;
    }

    public final MenuLoader getMenuLoader() {
        if (this.menuLoader == null) {
            this.menuLoader = new MenuLoader(this);
        }
        return this.menuLoader;
    }

    /**
     * The settings refresh (task 0) is requested on every call. The sync and cache warm-up run
     * only when a session exists.
     */
    public static void initSession() {
        PendingPurchaseRegistry.instance.update(0);
        if (SessionStore.hasSession()) {
            UserPreferences.scheduleSyncIfUnsent();
            CacheWarmup.warmUp();
        }
    }

    /**
     * Overwrites each country's name in place in the shared list and returns that same list.
     * Example: "AR" takes msg_country_name_ar. "CO" matches no case, so it keeps the initial
     * msg_country_name_co. Any code not listed would also get the Colombian name.
     */
    public static ArrayList<Country> localizeCountries() {
        for (Country pais : countries) {
            String countryName = ResourceText.getString(R.string.msg_country_name_co);
            switch (pais.getCountry()) {
                case "AR":
                    countryName = ResourceText.getString(R.string.msg_country_name_ar);
                    break;
                case "CL":
                    countryName = ResourceText.getString(R.string.msg_country_name_cl);
                    break;
                case "EC":
                    countryName = ResourceText.getString(R.string.msg_country_name_ec);
                    break;
                case "CR":
                    countryName = ResourceText.getString(R.string.msg_country_name_cr);
                    break;
                case "SV":
                    countryName = ResourceText.getString(R.string.msg_country_name_sv);
                    break;
                case "GT":
                    countryName = ResourceText.getString(R.string.msg_country_name_gt);
                    break;
                case "BR":
                    countryName = ResourceText.getString(R.string.msg_country_name_br);
                    break;
                case "NI":
                    countryName = ResourceText.getString(R.string.msg_country_name_ni);
                    break;
                case "PA":
                    countryName = ResourceText.getString(R.string.msg_country_name_pa);
                    break;
                case "PE":
                    countryName = ResourceText.getString(R.string.msg_country_name_pe);
                    break;
                default:
                    break;
            }
            pais.setCountryName(countryName);
        }

        return countries;
    }

    /**
     * Returns the previous properties when SecureConfig gives null. appContext must already be
     * set.
     */
    public static Properties loadProperties() {
        Properties loaded = SecureConfig.loadProperties(appContext);
        if (loaded != null) {
            properties = loaded;
        }
        return properties;
    }

    /**
     * Records "true" once the Gson JSON has been stored. If setLastDocument throws, the result
     * stays "false". If setSelectedCountry throws, "true" has already been set. The country is
     * stored only when the document, its type and the type's country are all non-null.
     */
    public static void sendPerson(Person res) {
        String result = "false";
        try {
            UserPreferences.setLastDocument(gson.toJson(res));
            result = "true";
            if (res.getDocument() != null && res.getDocument().getDocumentType() != null && res.getDocument().getDocumentType().getCountry() != null) {
                UserPreferences.setSelectedCountry(res.getDocument().getDocumentType().getCountry());
            }
        } catch (Exception e) {
            e.getMessage();
        }
        UserPreferences.setFalseValue(result);
    }

    static {
        // The three locals are scratch values reused for every country and currency below. Each
        // Country and Currency object is created once and shared by the lists that reference it.
        int flagResId;
        String countryCode;
        String shortName;
        Country ar = new Country();
        Country br = new Country();
        Country cl = new Country();
        Country co = new Country();
        Country cr = new Country();
        Country ec = new Country();
        Country sv = new Country();
        Country gt = new Country();
        Country ni = new Country();
        Country pa = new Country();
        Country pe = new Country();
        Country us = new Country();
        Currency cop = new Currency();
        Currency usd = new Currency();
        Locale es = new Locale();
        Locale en = new Locale();
        Locale pt = new Locale();
        gson = new GsonBuilder()
                .registerTypeAdapterFactory(new RuntimeClassNameTypeAdapterFactory<Object>())
                .excludeFieldsWithoutExposeAnnotation()
                .create();
        // Example: documentTypesByCode.get("1001") gives the Colombian "CC" type read by
        // CedulaColombiaReader. A repeated key would replace the earlier entry.
        documentTypesByCode.put("4003", new DocumentType("AR","4003","Licencia de Conducción","LC",20001,null));
        documentTypesByCode.put("4001", new DocumentType("AR","4001","Documento Nacional de Identidad","DNI",20001, ArgentinaIdParser.class));
        documentTypesByCode.put("12001", new DocumentType("BR","12001","Cadastro de Pessoas Físicas","CPF",20000,null));
        documentTypesByCode.put("3001", new DocumentType("CL","3001","Cédula de Identidad","CI",20001,ChileIdPdf417Parser.class));
        documentTypesByCode.put("3002", new DocumentType("CL","3002","Cédula de Identidad","CI",20002,ChileIdQrParser.class));
        documentTypesByCode.put("3003", new DocumentType("CL","3003","Cédula de Extranjería","CE",20001,ChileForeignIdPdf417Parser.class));
        documentTypesByCode.put("3004", new DocumentType("CL","3004","Cédula de Extranjería","CE",20002,ChileForeignIdQrParser.class));
        documentTypesByCode.put("1001", new DocumentType("CO","1001","Cédula Ciudadanía","CC",20001, CedulaColombiaReader.class));
        documentTypesByCode.put("1002", new DocumentType("CO","1002","Cédula de Extranjería","CE",20001, CedulaExtranjeriaReader.class));
        documentTypesByCode.put("1003", new DocumentType("CO","1003","Licencia de Conducción","LC",20001, LicenciaConduccionReader.class));
        documentTypesByCode.put("1004", new DocumentType("CO","1004","Licencia de Tránsito","LT",20001, ColombiaTransitLicenseParser.class));
        documentTypesByCode.put("1101", new DocumentType("CO","1101","NIT","NIT",20000,null));
        documentTypesByCode.put("1102", new DocumentType("CO","1102","RUT","RUT",20000,null));
        documentTypesByCode.put("1201", new DocumentType("CO","1201","Documento AGN","AGN",20000,null));
        documentTypesByCode.put("1005", new DocumentType("CO","1005","Permiso Especial de Permanencia","PEP",20002, VenezuelaSpecialPermitParser.class));
        documentTypesByCode.put("1006", new DocumentType("CO","1006","Tarjeta de identidad","TI",20001, ColombiaIdentityCardParser.class));
        documentTypesByCode.put("6001", new DocumentType("CR","6001","Cédula de Identidad","CI",20001,CostaRicaIdParser.class));
        documentTypesByCode.put("5001", new DocumentType("EC","5001","Cédula de Identidad","CI",20000,null));
        documentTypesByCode.put("8001", new DocumentType("SV","8001","Documento Único de Identidad","DUI",20001,null));
        documentTypesByCode.put("11001", new DocumentType("GT","11001","Documento Personal de Identificación","DPI",20000,null));
        documentTypesByCode.put("9001", new DocumentType("NI","9001","Cédula de Identidad","CI",20001, NicaraguaIdParser.class));
        documentTypesByCode.put("10001", new DocumentType("PA","10001","Cédula de Identidad Personal","CIP",20000,null));
        documentTypesByCode.put("10002", new DocumentType("PA","10002","Licencia de Conducción","LC",20001, PanamaLicenseReader.class));
        documentTypesByCode.put("7001", new DocumentType("PE","7001","Documento Nacional de Identidad","DNI",20001,null));

        // The fragments are created once at class load and shared by every lookup. Nodes with null
        // have no fragment.
        publicInformationNodes.put(1024, new PublicInformationNode(1024, null, "CO_CONTRALORIA"));
        publicInformationNodes.put(1018, new PublicInformationNode(1018, null, "CO_ASOPAGOS"));
        publicInformationNodes.put(1035, new PublicInformationNode(1035, null, "CO_COLPENSIONES_AFILIADO"));
        publicInformationNodes.put(1036, new PublicInformationNode(1036, null, "CO_COLPENSIONES_NO_PENSION"));
        publicInformationNodes.put(1025, new PublicInformationNode(1025, new RuesFragment(), "CO_RUES"));
        publicInformationNodes.put(1004, new PublicInformationNode(1004, new SimitFragment(), "CO_SIMIT"));
        publicInformationNodes.put(3001, new PublicInformationNode(3001, new DetailFragment(), "DETALLE_ACTIVITY_CL"));

        flagResId = R.drawable.argentina_flag;
        ar.setFlag(flagResId);
        countryCode = "AR";
        ar.setCountry(countryCode);
        shortName = "Argentina";
        ar.setCountryName(shortName);

        flagResId = R.drawable.brasil_flag;
        br.setFlag(flagResId);
        countryCode = "BR";
        br.setCountry(countryCode);
        shortName = "Brasil";
        br.setCountryName(shortName);

        flagResId = R.drawable.chile_flag;
        cl.setFlag(flagResId);
        countryCode = "CL";
        cl.setCountry(countryCode);
        shortName = "Chile";
        cl.setCountryName(shortName);

        flagResId = R.drawable.colombia_flag;
        co.setFlag(flagResId);
        countryCode = "CO";
        co.setCountry(countryCode);
        shortName = "Colombia";
        co.setCountryName(shortName);

        flagResId = R.drawable.costa_rica_flag;
        cr.setFlag(flagResId);
        countryCode = "CR";
        cr.setCountry(countryCode);
        shortName = "Costa Rica";
        cr.setCountryName(shortName);

        flagResId = R.drawable.ecuador_flag;
        ec.setFlag(flagResId);
        countryCode = "EC";
        ec.setCountry(countryCode);
        shortName = "Ecuador";
        ec.setCountryName(shortName);

        flagResId = R.drawable.elsalvador_flag;
        sv.setFlag(flagResId);
        countryCode = "SV";
        sv.setCountry(countryCode);
        shortName = "El Salvador";
        sv.setCountryName(shortName);

        flagResId = R.drawable.guatemala_flag;
        gt.setFlag(flagResId);
        countryCode = "GT";
        gt.setCountry(countryCode);
        shortName = "Guatemala";
        gt.setCountryName(shortName);

        flagResId = R.drawable.nicaragua_flag;
        ni.setFlag(flagResId);
        countryCode = "NI";
        ni.setCountry(countryCode);
        shortName = "Nicaragua";
        ni.setCountryName(shortName);

        flagResId = R.drawable.panama_flag;
        pa.setFlag(flagResId);
        countryCode = "PA";
        pa.setCountry(countryCode);
        shortName = "Panamá";
        pa.setCountryName(shortName);

        flagResId = R.drawable.peru_flag;
        pe.setFlag(flagResId);
        countryCode = "PE";
        pe.setCountry(countryCode);
        shortName = "Perú";
        pe.setCountryName(shortName);

        flagResId = R.drawable.usa_flag;
        us.setFlag(flagResId);
        countryCode = "US";
        us.setCountry(countryCode);
        shortName = "Estados Unidos de América";
        us.setCountryName(shortName);

        // The personal codes are added between the country additions. This has no effect on the
        // order of either list.
        countries.add(ar);
        countries.add(br);
        countries.add(cl);
        countries.add(co);
        personalDocumentCodes.add("CC");
        personalDocumentCodes.add("CE");
        personalDocumentCodes.add("PEP");
        personalDocumentCodes.add("TI");
        countries.add(cr);
        countries.add(ec);
        countries.add(sv);
        countries.add(gt);
        countries.add(ni);
        countries.add(pa);
        countries.add(pe);

        // The same scratch variables now hold the currency icon, code and name.
        flagResId = R.drawable.colombia_flag;
        cop.setIcon(flagResId);
        countryCode = "COP";
        cop.setCurrency(countryCode);
        shortName = "PESOS COLOMBIANOS";
        cop.setCurrencyName(shortName);
        cop.setCountry(co);

        flagResId = R.drawable.ic_internacional;
        usd.setIcon(flagResId);
        countryCode = "USD";
        usd.setCurrency(countryCode);
        shortName = "DOLÁRES ESTADOUNIDENSES";
        usd.setCurrencyName(shortName);
        usd.setCountry(us);

        currencies.add(cop);
        currencies.add(usd);

        // Each locale points at a shared Country object: es to Colombia, en to the US and pt to
        // Brazil.
        es.setLanguage("es");
        es.setCountry(co);

        en.setLanguage("en");
        en.setCountry(us);

        pt.setLanguage("pt");
        pt.setCountry(br);

        locales.add(es);
        locales.add(en);
        locales.add(pt);
    }

    /**
     * True only when the stored "align" value is exactly "vertical". A missing value gives false.
     * FcmMessagingService uses this to choose the "premium" topic.
     */
    public static boolean isVerticalLayout() {
        return "vertical".equals(PreferenceStore.getPreference("align"));
    }

    public static void setVerticalLayout(boolean isVertical) {
        // A false argument stores "portrait", which isVerticalLayout reads as false.
        PreferenceStore.savePreference("align", isVertical ? "vertical" : "portrait");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set first, because later startup code and the static helpers read it.
        appContext = getApplicationContext();
        analyticsHelper = AnalyticsHelper.getInstance();
        // These ids are registered as test devices before MobileAds.initialize, so the
        // configuration is in place for the first ad requests.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("CC33CF11041D9033f51758457FA54C233");
        testDeviceIds.add("589507CBF7A1830C5338AFA58979C818");
        testDeviceIds.add("1050162B94802906536833F88FCF7393");
        testDeviceIds.add("51AD55E8A6F91D0974D9BA4179FD5C24");
        testDeviceIds.add("F613C90E1DB928148922C109360B3569");
        testDeviceIds.add("77FE2B515DC0108E31E652401FC7ECF4");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        MobileAds.initialize(this, new AdInitListener());
    }
}
