/*
 * Wraps a JsRut value and maps it onto the base document. The constructor only stores the JsRut.
 * populate must be called to copy its nit into the document id, split razonSocial into a Name and
 * attach a fixed document type. getDetails shows the dv, fechaActual and registroActivo values
 * straight from the wrapped object.
 */
package se.galvitro.app.android.data.documents.co;

import com.google.gson.annotations.Expose;

import app.document.parser.NullDocumentParser;

import se.galvitro.app.android.actividades.helper.JsRut;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.data.person.Name;

public class NitColombiaDocument extends Document {

    // add as required more fields for serialization
    @Expose
    private JsRut js;


    /**
     * There is no null check; a null JsRut makes both getDetails and populate throw
     * NullPointerException.
     */
    public NitColombiaDocument(JsRut nitResponse) {
        this.js = nitResponse;
    }

    @Override
    public final String getDetails() {
        StringBuilder details = new StringBuilder();

        // Only null is tested, so an empty value still produces a line.
        if (this.js.dv != null) {
            details.append("DV: ").append(this.js.dv).append("\n");
        }
        if (this.js.fechaActual != null) {
            details.append("Fecha Actual: ").append(this.js.fechaActual)
                    .append("\n");
        }
        if (this.js.registroActivo != null) {
            details.append("Registro Activo: ").append(this.js.registroActivo)
                    .append("\n");
        }

        return details.toString();
    }

    public final void populate() {
        this.setDocumentId(this.js.nit);
        Name name = new Name();
        // Splits on runs of whitespace. A leading space yields an empty first token, and a null
        // razonSocial throws NullPointerException.
        String[] nameSplit = this.js.razonSocial.split("\\s+");
        // Exactly two tokens, such as "A B", give first name A and surname B, with "-" for both
        // second parts, and name type 902.
        if (nameSplit.length == 2) {
            name.setFirstName(nameSplit[0]);
            name.setSecondName("-");
            name.setSurename(nameSplit[1]);
            name.setSecondSurename("-");
            name.setNameType(902);
        } else {
            // Any count other than two fills surnames first, then names, with "-" for missing parts.
            // Example: "S1 S2 N1 N2" gives surnames S1 and S2, then names N1 and N2. Tokens after
            // the fourth are ignored.
            name.setFirstName(nameSplit.length > 2 ? nameSplit[2] : "-");
            name.setSecondName(nameSplit.length > 3 ? nameSplit[3] : "-");
            // A single token becomes the surname, with "-" for every other part. An empty
            // razonSocial splits to one empty token, which is stored as an empty surname.
            name.setSurename(nameSplit[0]);
            name.setSecondSurename(nameSplit.length > 1 ? nameSplit[1] : "-");
            name.setNameType(901);
        }


        this.setName(name);

        // Each call builds new Name and DocumentType objects, so calling populate again replaces
        // both.
        this.setDocumentType(new DocumentType(
                "CO",
                "1009",
                "NIT",
                "NIT",
                20002,
                NullDocumentParser.class));
    }


}
