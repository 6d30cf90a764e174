package app.barcode;

import java.io.Serializable;

/**
 * A decoded barcode as the scanner hands it on: its kind (20001 PDF417, 20002 QR) and its raw
 * bytes. Passed to the parsers, and between screens as the "barcodedata" extra.
 */
public class BarcodeResult implements Serializable {

    public final int type;
    private final byte[] data;

    public BarcodeResult(int type, byte[] data) {
        this.type = type;
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
