/*
 * A menu entry view that inflates a label and a floating action button into itself. setSizeFAB
 * switches between the mini and normal button sizes and recalculates the margins. The margins are
 * kept in dp and converted to pixels with dpToPx. Click and long-click listeners are passed to
 * both child views, so tapping either the label or the button has the same effect.
 */
package se.galvitro.app.android.actividades;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import se.galvitro.app.cedula.R;

public class ItemFABMenu extends LinearLayout {
    public TextView label;
    public FloatingActionButton button;
    public LinearLayout root;
    /**
     * Margins in dp. The defaults match the mini preset of setSizeFAB.
     */
    public int marginTop = 6, marginEnd = 8, marginStart = 8, marginBottom = 12, rootMarginEnd = 16;

    public ItemFABMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), getLayoutId(), this);
        label = findViewById(R.id.item_fab_menu_label);
        button = findViewById(R.id.item_fab_menu_button);
        root = findViewById(R.id.item_fab_menu_root);
    }

    public int getLayoutId() {
        return R.layout.view_item_fab_menu;
    }

    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. At density 2.625, 6dp is 15.75
        // + 0.5 = 16.25, which becomes 16 px.
        return (int) (dp * density + 0.5f);
    }

    public void setIconFAB(final int iconResId){
        button.setImageResource(iconResId);
    }

    public void setSizeFAB(final int sizeFabButton){
        boolean isSmall;
        // Any value of 1 or more selects the mini size, and 0 or a negative value selects the
        // normal size.
        isSmall = (sizeFabButton >= 1);
        if (isSmall){
            marginTop = 6; marginStart = 8; marginEnd = 8; rootMarginEnd = 16;
            marginBottom = 12;
        }else {
            // The normal size drops the start margin and the root's end margin, and widens the
            // button's end margin to 16dp.
            marginTop = 6; marginStart = 0; marginEnd = 16; rootMarginEnd = 0;
            marginBottom = 12;
        }
        button.setSize((isSmall ? FloatingActionButton.SIZE_MINI : FloatingActionButton.SIZE_NORMAL));
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        LinearLayout.LayoutParams rootParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // setMargins takes left, top, right and bottom, so marginStart is applied as the left
        // margin whatever the layout direction is.
        buttonParams.setMargins(
                dpToPx(getContext(), marginStart),
                dpToPx(getContext(), marginTop),
                dpToPx(getContext(), marginEnd),
                dpToPx(getContext(), marginBottom));
        button.setLayoutParams(buttonParams);
        rootParams.setMargins(0, 0, dpToPx(getContext(), rootMarginEnd),0);
        root.setLayoutParams(rootParams);
    }

    public void setText(final String text) {
        // An empty string hides the label with INVISIBLE, which keeps its space. A null text
        // throws NullPointerException at isEmpty.
        if (!text.isEmpty()) {
            label.setVisibility(VISIBLE);
        } else {
            label.setVisibility(INVISIBLE);
        }
        label.setText(text);
    }

    public void setText(final int resId) {
        setText(getContext().getString(resId));
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        // Only the children get the listener, so a tap on padding outside them does nothing.
        button.setOnClickListener(listener);
        label.setOnClickListener(listener);
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener listener) {
        button.setOnLongClickListener(listener);
        label.setOnLongClickListener(listener);
    }
}
