/*
 * Models a person identified either by a scanned Document or by entries of public information
 * keyed by string. Lookups prefer the document and fall back to scanning the map. toDescription
 * then composes a localized multi-line report from string resources, the document type's country
 * and name, the person type and the document details.
 */
package se.galvitro.app.android.data.person;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.publicInformation.PublicInformation;
import se.galvitro.app.android.services.util.GlobalApplication;
import se.galvitro.app.cedula.R;

import app.google.sheets.ResourceText;

public class Person implements Serializable {

    /**
     * Type codes: toDescription labels 1 as "Natural" and 2 as "Juridica"; any other value gets an
     * empty label.
     */
    public static final int PERSON_TYPE_NATURAL_PERSON = 1;
    public static final int PERSON_TYPE_LEGAL_ENTITY = 2;
    @Expose
    private Document document;
    private Map<String, PublicInformation> publicInformations;
    private int type = PERSON_TYPE_NATURAL_PERSON;

    public Person() {
        this.publicInformations = new HashMap<>();
    }

    /**
     * If a document is set, its id is returned even when that id is null. Only without a document
     * is the map searched, returning the first entry with a non-empty identification. HashMap
     * order is unspecified, so with several such entries the pick is arbitrary.
     */
    public final String getDocumentNumber() {
        if (document != null) {
            return this.document.getDocumentId();
        } else {
            for (String key : this.publicInformations.keySet()) {
                PublicInformation publicInformation = this.publicInformations.get(key);
                if (publicInformation.hasIdentification()) {
                    return publicInformation.getIdentification();
                }
            }
            return null;
        }
    }

    public final Document getDocument() {
        return this.document;
    }

    public final void setDocument(Document document) {
        this.document = document;
    }

    /**
     * Returns the full name. The document's name comes first; otherwise the
     * first public entry with a name, in unspecified HashMap order, or null.
     */
    public final String getFullName() {
        if (document != null) {
            return this.document.getName().getFullName();
        } else {
            for (String key : this.publicInformations.keySet()) {
                PublicInformation publicInformation = this.publicInformations.get(key);
                if (publicInformation.hasName()) {
                    return publicInformation.getName().getFullName();
                }
            }
            return null;
        }
    }

    /**
     * Returns the map itself, so entries a caller adds or removes change what getDocumentNumber
     * and getFullName find.
     */
    public final Map<String, PublicInformation> getPublicInformations() {
        return this.publicInformations;
    }

    /**
     * Requires a non-null document: the country, type, number and details lines all read it
     * unconditionally. getFullName is then document-based, so the map fallback never applies here.
     */
    public final String toDescription() {
        StringBuilder data = new StringBuilder();
        data.append(ResourceText.getString(R.string.msg_title_person_info)).append("\n");
        data.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_pais)).append(" ").append(this.document.getDocumentType().getCountry()).append("\n");
        // Maps the type code to a label; with the default type 1 this prints "Natural".
        data.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_tipo_persona)).append(" ").append(this.type == PERSON_TYPE_NATURAL_PERSON ? "Natural" : (this.type == PERSON_TYPE_LEGAL_ENTITY ? "Juridica" : "")).append("\n");
        data.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_tipo_documento)).append(" ").append(this.document.getDocumentType().getName()).append("\n");
        data.append(((GlobalApplication) GlobalApplication.appContext).getString(R.string.texto_numero_documento)).append(" ").append(this.document.getDocumentId()).append("\n");

        // CO uses the full name or the "name not found" text; the surname fallback below is not
        // used for it.
        if ("CO".equals(this.document.getDocumentType().getCountry())) {
            data.append(ResourceText.getString(R.string.msg_title_name_co_person)).append(" ").append(this.getFullName() != null ? this.getFullName() : ResourceText.getString(R.string.msg_name_not_found)).append("\n");
        }
        // For CL, AR, EC, CR and PE the name falls back from full name to surname, then to the
        // "not found" text. Any exception while building this line is swallowed and the report
        // continues.
        if ("CL".equals(this.document.getDocumentType().getCountry()) || "AR".equals(this.document.getDocumentType().getCountry())
                || "EC".equals(this.document.getDocumentType().getCountry()) || "CR".equals(this.document.getDocumentType().getCountry())
                || "PE".equals(this.document.getDocumentType().getCountry())) {
            try {
                String fullName = this.getFullName();
                String surname = document != null ? document.getName().getSurename() : null;
                data.append(ResourceText.getString(R.string.msg_title_name_cl_person)).append(" ").append(fullName != null ? fullName : surname != null ? surname : ResourceText.getString(R.string.msg_name_not_found)).append("\n");
            } catch (Exception ignored) {
            }
        }
        // Closes with the extra-info title followed by the document's own getDetails text, which
        // already ends each line with a newline.
        data.append(ResourceText.getString(R.string.msg_title_extra_info_person)).append("\n");
        data.append(this.document.getDetails());
        return data.toString();
    }

    public final int getType() {
        return this.type;
    }
}
