package se.galvitro.app.android.actividades;

import se.galvitro.app.android.data.documents.Document;

public final class DocumentTypeMatcher {

    /**
     * Compares type with the document type's id (its code). A null type throws, while a null code just
     * gives false.
     */
    public static boolean matchesType(Document document, String type) {
        return type.equals(document.getDocumentType().getId());
    }
}
