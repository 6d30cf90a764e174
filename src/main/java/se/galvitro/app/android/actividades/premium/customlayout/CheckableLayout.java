/*
 * A RelativeLayout that keeps a checked flag and, when it changes, adds Android's checked state to
 * its drawable state and recolours its content. setChecked is the one place that changes the flag,
 * and toggle goes through it. It walks each CardView child, recolours the card, passes the state
 * to Checkable views inside the card's first child, and recolours the full-name TextView found
 * there.
 */
package se.galvitro.app.android.actividades.premium.customlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.core.content.ContextCompat;

import se.galvitro.app.cedula.R;

public class CheckableLayout extends RelativeLayout implements Checkable {

    /**
     * Current state read by isChecked; setChecked compares against it, so writing the field
     * directly skips the drawable refresh and the recolouring of children.
     */
    public boolean checked;

    public CheckableLayout(Context context, AttributeSet attrs){
        // This is the constructor used when inflating from XML; passing 0 applies no default style
        // attribute.
        super(context, attrs, 0);
    }

    public CheckableLayout(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);
    }

    public static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    @Override
    public final int[] onCreateDrawableState(final int extraSpace) {
        // Asks for one extra slot so mergeDrawableStates has room for the single entry of
        // CHECKED_STATE_SET.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        return drawableState;
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public final void toggle() {
        setChecked(!checked);
    }

    @Override
    public void setChecked(final boolean checked) {
        // Returns without work when the state is unchanged, so repeated calls with the same value
        // do not walk the children again.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();

            for(int i = 0; i < this.getChildCount(); i++){
                View view = this.getChildAt(i);

                if(view instanceof CardView){
                    if(checked)
                        ((CardView) view).setCardBackgroundColor(
                                ContextCompat.getColor(getContext().getApplicationContext(), R.color.fondoSeletionCard));
                    else
                        ((CardView) view).setCardBackgroundColor(
                                ContextCompat.getColor(getContext().getApplicationContext(), R.color.fondoClaroCard));


                    // Only one level below the card is visited: its first child must be a
                    // RelativeLayout or the cast throws, and views nested deeper are not updated.
                    if(((CardView) view).getChildAt(0) != null){
                        RelativeLayout viewHijo = (RelativeLayout) ((CardView) view).getChildAt(0);

                        for(int j = 0; j < viewHijo.getChildCount(); j++){
                            View vHjo = viewHijo.getChildAt(j);

                            // The Checkable and TextView tests are separate, so a view that is
                            // both gets the state and, if it has the full-name id, the title
                            // colour.
                            if(vHjo instanceof Checkable)
                                ((Checkable) vHjo).setChecked(checked);
                            if(vHjo instanceof TextView) {
                                if (vHjo.getId() == R.id.textView_dentry_fullName) {
                                    if(checked)
                                        ((TextView) vHjo).setTextColor(
                                            ContextCompat.getColor(getContext().getApplicationContext(), R.color.textoTituloSeletionCard));
                                    else
                                        ((TextView) vHjo).setTextColor(
                                            ContextCompat.getColor(getContext().getApplicationContext(), R.color.textoTituloCard));
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
