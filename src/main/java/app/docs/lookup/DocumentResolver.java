/*
 * Declares one operation that maps a barcode's text contents to an AppLogger.
 */
package app.docs.lookup;

import app.logging.AppLogger;

public interface DocumentResolver {

    AppLogger resolve(String barcodeContents);
}
