/*
 * Switches TermsAndConditionsFragment from its loading state to its error layout. It is packaged
 * as a Runnable so it can be posted to run on the UI thread, where view changes must happen.
 */
package se.galvitro.app.android.actividades;

import android.view.View;

/** Oculta el progreso y muestra la capa de error. */
public final class ShowLayoutRunnable implements Runnable
{
    public final TermsAndConditionsFragment fragment;

    public ShowLayoutRunnable( final TermsAndConditionsFragment fragment )
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        final TermsAndConditionsFragment fragment = this.fragment;
        fragment.showLoading( false );
        fragment.errorLayout.setVisibility( View.VISIBLE );
    }
}
