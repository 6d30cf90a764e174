package tools;

import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import app.google.sheets.ResourceText;
import app.util.PublicInfoLookup;
import se.galvitro.app.android.actividades.AccountFragment;
import se.galvitro.app.android.data.person.Person;
import se.galvitro.app.android.data.publicInformation.PublicInformation;
import se.galvitro.app.android.data.publicInformation.co.ColpensionesAfiliadoPublicInformation;
import se.galvitro.app.android.data.publicInformation.co.ColpensionesNoPensionPublicInformation;
import se.galvitro.app.android.exception.VerifiqueseException;
import se.galvitro.app.cedula.R;

/**
 * Runs a report source of the home list (the Colpensiones certificates, codes 1035 and 1036) in the
 * background: PublicInfoLookup fetches the certificate into the document the user picked, and the
 * home list then opens it (AccountFragment.openReport) or tells what went wrong. The result is a
 * "file://" path, or "file://ERRORn" for the error markers openReport knows.
 */
public final class DocumentTask extends AsyncTask<Integer, Void, String> {
    public final Person person;
    public final AccountFragment fragment;
    public final Uri uri;

    public DocumentTask(Person person, AccountFragment fragment, Uri uri) {
        this.person = person;
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    protected String doInBackground(Integer... codes) {
        try {
            PublicInformation information = PublicInfoLookup.getPublicInformation(person, codes[0], uri);
            String fileName = null;
            if (information instanceof ColpensionesAfiliadoPublicInformation) {
                fileName = ((ColpensionesAfiliadoPublicInformation) information).getFileName();
            } else if (information instanceof ColpensionesNoPensionPublicInformation) {
                fileName = ((ColpensionesNoPensionPublicInformation) information).getFileName();
            }
            if (fileName == null || fileName.isEmpty()) {
                return "file://ERROR1";
            }
            return fileName.startsWith("file://") ? fileName : "file://" + fileName;
        } catch (VerifiqueseException e) {
            // "VFQ-TO" is the lookup's time-out marker.
            return "VFQ-TO".equals(e.getDetail()) ? "file://ERROR3" : "file://ERROR1";
        }
    }

    @Override
    protected void onPostExecute(String path) {
        fragment.app.sessionActive = false;
        if (fragment.homeActivity == null || fragment.homeActivity.isFinishing()) {
            fragment.documentTask = null;
            return;
        }
        int result = fragment.openReport(path, uri);
        fragment.resetDocumentTask();
        if (result == 4) {
            Toast.makeText(fragment.homeActivity, ResourceText.getString(R.string.msg_generate_source_report_async_error_open_file), Toast.LENGTH_LONG).show();
        } else if (result != 0) {
            fragment.showServiceError();
        }
    }

    @Override
    protected void onCancelled(String path) {
        fragment.app.sessionActive = false;
    }
}
