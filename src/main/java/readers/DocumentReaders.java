package readers;

import java.util.TreeMap;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;
import se.galvitro.app.android.data.documents.Document;
import se.galvitro.app.android.data.documents.DocumentType;
import se.galvitro.app.android.services.util.GlobalApplication;

/**
 * Reads a scanned barcode into a Document: the parsers of the registered document types of the
 * barcode's kind (GlobalApplication.documentTypesByCode, in code order) are tried in turn.
 */
public final class DocumentReaders {

    private DocumentReaders() {
    }

    /**
     * The document read by the first parser that recognises the barcode, or null when none does.
     * A parser that fails on a barcode of another document, or a type without a parser, counts as
     * not recognising it; so does no barcode (the capture screen's "Escribir").
     */
    public static Document read(BarcodeResult barcodeResult) {
        if (barcodeResult == null) {
            return null;
        }
        for (DocumentType documentType : new TreeMap<>(GlobalApplication.documentTypesByCode).values()) {
            if (documentType.getBarcodeType() != barcodeResult.type) {
                continue;
            }
            try {
                // A type registered without a parser class fails here and is passed over.
                DocumentParser parser = documentType.createRecognizer();
                if (parser == null) {
                    continue;
                }
                Document document = parser.parse(barcodeResult);
                if (document != null) {
                    return document;
                }
            } catch (RuntimeException e) {
                e.getMessage();
            }
        }
        return null;
    }
}
