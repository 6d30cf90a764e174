package app.premium.ui;

import app.services.AnalyticsTracker;
import androidx.fragment.app.FragmentManager;

import cz.msebera.android.httpclient.Header;


import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

/**
 * This class captures the registration response and notifies the user about service error cases and perform
 * navigation when service reply is OK.
 *
 */
public final class RegistrationResponseHandler extends ApiResponseHandler {
    /**
     * This stores the context used to do the request.
     */
    public final RegisterUserFragment owner;

    /**
     * Constructs an instance that assigns the initial value to owner field.
     *
     * @param owner This stores the context used to do the request.
     */
    public RegistrationResponseHandler(RegisterUserFragment owner) {
        super();

        this.owner = owner;
    }

    /**
     * Analyze the service error and show a dialog with the approached description.
     *
     * @param statusCode     THe http status code of the response.
     * @param headers        The http headers of response.
     * @param responseString The string representing the error.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString) {
        // The progress dialog is dismissed before any error dialog appears.
        DialogUtils.dismissProgressDialog();
        // Four service codes map to specific messages, and any other string leaves idMessage at
        // -1. responseString must be non-null because equals is called on it.
        int idMessage = -1;
        if (responseString.equals("AUM01")) {
            idMessage = R.string.AUM_REGISTRY_USER_DATA_NONCOMPLETE_ERROR;
        } else if (responseString.equals("AUM02")) {
            idMessage = R.string.AUM_REGISTRY_USER_ALREADY_EXIST_ERROR;
        } else if (responseString.equals("AUM03")) {
            idMessage = R.string.AUM_REGISTRY_MUST_VALIDATE_ACCOUNT_ERROR;
        } else if (responseString.equals("AUM04")) {
            idMessage = R.string.AUM_REGISTRY_VALIDATION_EMAIL_NOT_SEND_ERROR;
        }
        DialogUtils.showErrorDialog(owner.activity, ResourceText.getString(R.string.error_premium_generic_title),
                ResourceText.getString(idMessage));
    }

    /**
     * Notify to client when the registration is completely. Shows an alert and goes
     * to next step.
     *
     * @param statusCode  The http status code of response.
     * @param headers     The http headers of response.
     * @param apiResponse The actual string returned on the response.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
        // The progress dialog is dismissed before navigating away.
        DialogUtils.dismissProgressDialog();
        AnalyticsTracker.logCategorizedEvent("registro_exitoso_servicios_premium", null,
                "Registro exitoso servicios Premium", null);

        // Go to the registration complete fragment.
        FragmentManager transaction = owner.homeActivity.getSupportFragmentManager();
        // The completion screen replaces the current main fragment, and the true flag is passed to
        // replaceMainFragment.
        DialogUtils.replaceMainFragment(new RegistrationCompleteFragment(), transaction, true);
    }
}
