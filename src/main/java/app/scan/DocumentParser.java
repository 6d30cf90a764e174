package app.scan;

import app.barcode.BarcodeResult;

import se.galvitro.app.android.data.documents.Document;

/**
 * A reader for one kind of document barcode: the document read from it, or null when the
 * barcode is not of its kind.
 */
public interface DocumentParser {
    Document parse(BarcodeResult barcodeResult);
}
