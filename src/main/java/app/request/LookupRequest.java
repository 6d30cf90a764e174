package app.request;

/**
 * What a registry lookup asks about: the document number and, for sources that need it, a second
 * value such as the document-type code ("1006").
 */
public class LookupRequest {

    public String documentNumber;
    public String secondaryId;

    public LookupRequest() {
    }

    public LookupRequest(String documentNumber) {
        this.documentNumber = documentNumber;
    }
}
