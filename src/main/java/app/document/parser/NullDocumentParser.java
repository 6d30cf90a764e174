/*
 * Placeholder parser whose parse ignores the barcode and returns null, which is what callers get
 * for unsupported documents.
 */
package app.document.parser;

import java.io.Serializable;

import app.barcode.BarcodeResult;
import app.scan.DocumentParser;

import se.galvitro.app.android.data.documents.Document;

public final class NullDocumentParser
implements DocumentParser,Serializable{
	@Override
	public final Document parse(final BarcodeResult barcodeResult){
		return null;
	}
}
