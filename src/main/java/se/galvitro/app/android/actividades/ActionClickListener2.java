package se.galvitro.app.android.actividades;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import org.apache.commons.validator.routines.UrlValidator;

import java.io.FileNotFoundException;
import java.util.concurrent.atomic.AtomicInteger;

import app.google.sheets.ResourceText;
import app.google.sheets.TemplateFiller;
import app.premium.ui.PremiumConfigFragment;
import app.premium.ui.SubscriptionFragment;
import app.premium.ui.UrlConfigFragment;
import app.util.PreferenceStore;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.exception.TokenNotFoundException;
import se.galvitro.app.cedula.R;

/**
 * Opens the language dialog of the general settings; a pick goes to LanguageChangeListener.
 * Built with a fragment and a kind instead: 1 shows or hides the advanced premium options, 2 saves
 * the form-URL settings, 3 opens the premium plans.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    public final TextView label;
    public final AtomicInteger choice;
    public final GeneralSettingsFragment fragment;
    public final String[] languages;
    public final BaseHomeFragment target;
    public final int kind;

    public ActionClickListener2(final TextView label, final AtomicInteger choice, final GeneralSettingsFragment fragment, final String[] languages) {
        this.label = label;
        this.choice = choice;
        this.fragment = fragment;
        this.languages = languages;
        this.target = fragment;
        this.kind = 0;
    }

    public ActionClickListener2(final BaseHomeFragment target, final int kind) {
        this.label = null;
        this.choice = null;
        this.fragment = null;
        this.languages = null;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(final View view) {
        switch (this.kind) {
            case 1: {
                final PremiumConfigFragment premiumConfigFragment = (PremiumConfigFragment) this.target;
                // The three advanced sections open and close together; the arrow shows the state.
                final int visibility = premiumConfigFragment.authConfigLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
                premiumConfigFragment.authConfigLayout.setVisibility(visibility);
                premiumConfigFragment.mySystemLayout.setVisibility(visibility);
                premiumConfigFragment.infoAddLayout.setVisibility(visibility);
                premiumConfigFragment.advancedOptionsIcon.setImageResource(visibility == View.VISIBLE
                        ? R.drawable.flecha_abajo_contorno : R.drawable.flecha_derecha_contorno);
                break;
            }
            case 2: {
                final UrlConfigFragment urlConfigFragment = (UrlConfigFragment) this.target;
                // Saving needs a logged-in premium user; otherwise showPremiumDialog has told why.
                if (urlConfigFragment.showPremiumDialog()) {
                    break;
                }
                final int rows = urlConfigFragment.userParamsList.getChildCount();
                final String[] userParams = new String[rows];
                for (int index = 0; index < rows; index++) {
                    final RelativeLayout relativeGroup = (RelativeLayout) urlConfigFragment.userParamsList.getChildAt(index);
                    final LinearLayout linear = (LinearLayout) relativeGroup.getChildAt(0);
                    final String key = ((EditText) linear.getChildAt(0)).getText().toString().trim();
                    final String value = ((EditText) linear.getChildAt(1)).getText().toString().trim();
                    final String placeholder = ((TextView) linear.getChildAt(2)).getText().toString().trim();
                    if ("".equals(key) || ("".equals(value) && ("".equals(placeholder) || placeholder.equals(urlConfigFragment.valueHint)))) {
                        DialogUtils.showErrorDialog(urlConfigFragment.homeActivity, ResourceText.getString(R.string.information),
                                ResourceText.getString(R.string.revisar_parametros));
                        return;
                    }
                    // A typed value is stored as key=value=1, a placeholder as key=placeholder=0.
                    if ("".equals(placeholder) || placeholder.equals(urlConfigFragment.valueHint)) {
                        userParams[index] = key + "=" + value + "=1";
                    } else {
                        userParams[index] = key + "=" + placeholder + "=0";
                    }
                }
                final String url = urlConfigFragment.urlEdit.getText().toString();
                final String path = urlConfigFragment.pathEdit.getText().toString();
                final String port = urlConfigFragment.portEdit.getText().toString();
                final String completeUrl = TemplateFiller.buildBaseUrl(url, urlConfigFragment.protocol.toLowerCase(), port, path);
                if (!new UrlValidator(UrlValidator.ALLOW_LOCAL_URLS).isValid(completeUrl)) {
                    DialogUtils.showInfoDialog(urlConfigFragment.homeActivity,
                            urlConfigFragment.homeActivity.getResources().getString(R.string.AdminDatosLocalesFragment_informacion),
                            urlConfigFragment.homeActivity.getResources().getString(R.string.ConfigurarURLFragment), null);
                    break;
                }
                PreferenceStore.savePreference("userPref_sendUrlServerClient", url);
                PreferenceStore.savePreference("userPref_sendPathLoadFormClient", path);
                PreferenceStore.savePreference("userPref_sendPortLoadFormClient", port);
                PreferenceStore.savePreference("userPref_sendProtocolLoadFormClient", urlConfigFragment.protocol);
                PreferenceStore.savePreference("userPref_sendMethodLoadFormClient", urlConfigFragment.method);
                PreferenceStore.savePreference("userPref_sendParametersLoadFormClient", new Gson().toJson(userParams));
                try {
                    urlConfigFragment.sendPreferences();
                    urlConfigFragment.homeActivity.getSupportFragmentManager().popBackStack();
                } catch (final FileNotFoundException | TokenNotFoundException exception) {
                    DialogUtils.dismissProgressDialog();
                    DialogUtils.showErrorDialog(urlConfigFragment.homeActivity, ResourceText.getString(R.string.txt_invalid_session),
                            ResourceText.getString(R.string.msg_invalid_session));
                }
                break;
            }
            case 3: {
                final SubscriptionFragment subscriptionFragment = (SubscriptionFragment) this.target;
                DialogUtils.showStartFragment(subscriptionFragment.homeActivity.getSupportFragmentManager(), true);
                break;
            }
            default:
                DialogUtils.showStringChoiceDialog(this.fragment.homeActivity, ResourceText.getString(R.string.title_language_dialog), this.languages,
                        new LanguageChangeListener(this.label, this.choice, this.fragment, this.languages), this.choice.get());
                break;
        }
    }
}
