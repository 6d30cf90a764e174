/*
 * Builds the user-preferences screen: titles the shared toolbar with an empty subtitle, shows the
 * back button, locks the drawer, and gives each of the three option rows its own click listener
 * built with this fragment and an index. Resume only logs the screen view.
 */
package se.galvitro.app.android.actividades;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;
import app.google.sheets.ResourceText;

public final class PreferencesFragment
extends BaseHomeFragment
{
    /**
     * Constant set to 0 by the static block at the end of the class.
     */
    public static final int DEFAULT_VALUE;
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_preferencias_usuario, container, false);
        Toolbar toolbar = this.homeActivity.toolbar;
        toolbar.setTitle(ResourceText.getString(R.string.msg_preferencias_usuario_toolbar_title));
        toolbar.setSubtitle("");
        this.homeActivity.refreshToolbar();
        this.homeActivity.setBackButtonVisible(true);
        this.homeActivity.setDrawerLocked(true);
        LinearLayout cambiarContrasenaLayout = (LinearLayout) view.findViewById(R.id.cambiarContrasenaPU);
        LinearLayout cambiarCorreoLayout = (LinearLayout) view.findViewById(R.id.cambiarCorreoElectronicoPU);
        LinearLayout eliminarCuentaLayout = (LinearLayout) view.findViewById(R.id.eliminarCuentaPU);
        // The indexes passed are 0, 1 and 0; each row gets a separate listener instance.
        cambiarContrasenaLayout.setOnClickListener(new FragmentClickListener(this, 0));
        cambiarCorreoLayout.setOnClickListener(new MultiActionClickListener(this, 1));
        eliminarCuentaLayout.setOnClickListener(new AccountClickListener(this, 0));
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        ((GlobalApplication)GlobalApplication.appContext).getAnalyticsTracker().logScreenView(this.homeActivity, "PreferenciasUsuario");
    }
    
    static {
        DEFAULT_VALUE = 0;
    }
}
