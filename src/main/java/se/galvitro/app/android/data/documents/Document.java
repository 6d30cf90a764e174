/*
 * Abstract base for scanned documents, holding the fields all of them share: type, identifier and
 * holder name. Gson reads and writes the @Expose fields when its expose-only filter is on.
 * Serializable lets whole instances, subclasses included, be written out as long as their field
 * types allow it.
 */
package se.galvitro.app.android.data.documents;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import se.galvitro.app.android.data.person.Name;

public abstract class Document implements Serializable {

    @Expose
    private DocumentType documentType;
    @Expose
    private String documentId;
    @Expose
    private Name name = new Name();


    public final DocumentType getDocumentType() {
        return documentType;
    }

    public final String getDocumentId() {
        return documentId;
    }

    public final Name getName() {
        return name;
    }

    public final void setName(Name name) {
        this.name = name;
    }

    public final void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public final void setDocumentType(DocumentType documentType) {
        this.documentType = documentType;
    }

    @Override
    public final String toString() {
        return "Document{" +
                "documentType=" + documentType +
                ", documentId='" + documentId + '\'' +
                ", name=" + name +
                '}';
    }

    /**
     * Each subclass renders its own fields as display text.
     */
    public abstract String getDetails();
}
