/*
 * Handles a dialog confirmation for one of two hosts, chosen by kind. Kind 0 treats the host as
 * TermsAndConditionsFragment, releases the shared purchase-service binding and finishes the splash
 * activity. Any other kind treats it as PremiumConfigFragment and shows the start fragment.
 */
package se.galvitro.app.android.actividades;

import android.content.DialogInterface;

import app.premium.ui.PremiumConfigFragment;
import app.purchases.PendingPurchaseRegistry;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.services.util.GlobalApplication;

/** Desvincula el servicio enlazado y finaliza la actividad, o muestra el fragmento inicial. */
public final class UnbindAndFinishListener implements DialogInterface.OnClickListener
{
    public final int kind;
    public final BaseHomeFragment host;

    public UnbindAndFinishListener( final BaseHomeFragment host, final int kind )
    {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick( final DialogInterface dialog, final int which )
    {
        switch ( this.kind )
        {
            case 0:
            {
                final TermsAndConditionsFragment host = (TermsAndConditionsFragment) this.host;

                // Si hay un servicio enlazado
                if ( PendingPurchaseRegistry.serviceBound )
                {
                    // The flag guards the unbind and is cleared right after it. A repeated click
                    // therefore does not unbind a connection that is no longer bound, which
                    // unbindService rejects with an exception.
                    GlobalApplication.appContext.unbindService( PendingPurchaseRegistry.serviceConnection );
                    PendingPurchaseRegistry.serviceBound = false;
                }

                // With no splash activity attached, only the unbind happens.
                if ( host.splashActivity != null )
                {
                    host.splashActivity.finish();
                }

                break;
            }
            default:
            {
                final PremiumConfigFragment host = (PremiumConfigFragment) this.host;
                DialogUtils.showStartFragment( host.homeActivity.getSupportFragmentManager(), true );

                break;
            }
        }
    }

}
