/*
 * A public-information record that carries one file name, with a fixed key string passed to the
 * inherited setKey in the constructor.
 */
package se.galvitro.app.android.data.publicInformation.co;

import se.galvitro.app.android.data.publicInformation.PublicInformation;

public class ColpensionesAfiliadoPublicInformation extends PublicInformation {

    private String fileName;

    public ColpensionesAfiliadoPublicInformation() {
        // The constructor is the only place in this class that sets the key.
        setKey("CO_COLPENSIONES_AFILIADO");
    }

    public final String getFileName() {
        return fileName;
    }

    public final void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
