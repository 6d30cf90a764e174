/*
 * Holds three string values marked @Expose, which Gson includes when it is set to serialize only
 * exposed fields. getDetails turns the non-empty values into labelled text lines.
 */
package se.galvitro.app.android.data.documents.br;

import com.google.gson.annotations.Expose;

import se.galvitro.app.android.data.documents.Document;

public class CadastroPessoasFisicasBrasilDocument extends Document {

    // add as required more fields for serialization

    @Expose
    private String registrationNumber;
    @Expose
    private String birthDay;
    @Expose
    private String dateEmission;

    public CadastroPessoasFisicasBrasilDocument() {
        super();
    }

    /**
     * Appends "label value\n" for each of registration number, birth day and emission date that is
     * neither null nor empty, in that order. If all three are unset it returns an empty string.
     * The class has no setters, so these values are only read here.
     */
    @Override
    public final String getDetails() {

        StringBuilder details = new StringBuilder();

        if (this.registrationNumber != null && !"".equals(this.registrationNumber)) {
            details.append("Número de inscrição: ").append(this.registrationNumber).append("\n");
        }

        if (this.birthDay != null && !"".equals(this.birthDay)) {
            details.append("Nascimiento: ").append(this.birthDay).append("\n");
        }

        if (this.dateEmission != null && !"".equals(this.dateEmission)) {
            details.append("Emissão: ").append(this.dateEmission).append("\n");
        }

        return details.toString();

    }
}
