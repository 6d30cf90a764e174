package app.premium.ui;

import android.widget.Toast;

import cz.msebera.android.httpclient.Header;

import app.google.sheets.ApiResponseHandler;
import app.google.sheets.ResourceText;

import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.business.premium.ApiResponse;
import se.galvitro.app.cedula.R;

/**
 * Response handler used to process the received questions and show
 * them in an alert dialog.
 *
 */
public final class SecurityQuestionsResponseHandler extends ApiResponseHandler {
    /**
     * The fragment contains the view to use to show the dialog.
     */
    public final RegisterUserFragment owner;

    /**
     * Construct an instance that assigns the owner.
     *
     * @param owner The fragment contains the view to use to show the dialog.
     */
    public SecurityQuestionsResponseHandler(RegisterUserFragment owner) {
        super();

        this.owner = owner;
    }

    /**
     * The service returns the list of questions to use to recover the account; it is
     * shown to the client.
     *
     * @param statusCode  the http status line containing the status code
     * @param headers     return HTTP headers or null
     * @param apiResponse The response with questions list.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, ApiResponse apiResponse) {
        // The progress dialog is dismissed first on both the success and failure paths.
        DialogUtils.dismissProgressDialog();
        // The pipe is escaped because split takes a regular expression. "A|B|C" gives three
        // questions, an empty string gives one empty question, and trailing empty items are
        // dropped.
        String[] questions = apiResponse.getStringData().split("\\|");
        if (questions != null) {
            DialogUtils.showListDialog(owner.homeActivity, ResourceText.getString(R.string.RegistrarUserFragment_escoger_pregunta), questions,
                    new SecurityQuestionClickListener(this, questions));
        }
    }

    /**
     * The service return an error during question list request.
     *
     * @param statusCode     The http status line containing the status code.
     * @param headers        Return http headers or null.
     * @param responseString The error message with the service error description.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString) {
        // On failure the progress dialog is closed and an error message is shown to the user.
        DialogUtils.dismissProgressDialog();
        Toast.makeText(owner.homeActivity, ResourceText.getString(R.string.error_http400_msg), Toast.LENGTH_LONG).show();
    }
}
