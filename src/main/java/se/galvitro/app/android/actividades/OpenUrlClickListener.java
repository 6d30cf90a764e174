package se.galvitro.app.android.actividades;

import android.content.DialogInterface;
import android.os.Bundle;

import app.google.sheets.TemplateFiller;
import se.galvitro.app.android.actividades.helper.DialogUtils;
import se.galvitro.app.android.data.documents.ar.CedulaArgentinaDocument;
import se.galvitro.app.android.data.documents.ar.LicenciaConduccionArgentinaDocument;

/**
 * Opens the selected source in a WebViewFragment, using a URL filled with the person's data.
 */
public final class OpenUrlClickListener implements DialogInterface.OnClickListener {

    private final AccountFragment host;
    private final Bundle arguments;

    public OpenUrlClickListener(AccountFragment host, Bundle arguments) {
        this.host = host;
        this.arguments = arguments;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A missing gender defaults to "M" before the URL is filled, so placeholders see a value.
        // For the licence, the nested cedula must not be null.
        if (host.person.getDocument() instanceof CedulaArgentinaDocument
                && ((CedulaArgentinaDocument) host.person.getDocument()).getGender() == null) {
            ((CedulaArgentinaDocument) host.person.getDocument()).setGender("M");
        }
        if (host.person.getDocument() instanceof LicenciaConduccionArgentinaDocument
                && ((LicenciaConduccionArgentinaDocument) host.person.getDocument())
                .getCedulaArgentinaDocument().getGender() == null) {
            ((LicenciaConduccionArgentinaDocument) host.person.getDocument())
                    .getCedulaArgentinaDocument().setGender("M");
        }
        arguments.putString("extra_parameter_title", host.selectedSource.description);
        // Person placeholders in the source URL are filled in before the URL is passed on, and the
        // person is passed as well.
        arguments.putString("extra_parameter_url",
                TemplateFiller.fillPersonPlaceholders(host.selectedSource.url, host.person,
                        host.homeActivity));
        arguments.putSerializable("extra_parameter_person", host.person);
        arguments.putString("extra_parameter_domain_url", host.selectedSource.domainUrl);
        arguments.putString("extra_parameter_source_url", host.selectedSource.sourceUrl);
        DialogUtils.replaceFragment(host.homeActivity.getSupportFragmentManager(),
                new WebViewFragment(), arguments);
    }
}
