/*
 * Describes one kind of document: its country, identifier, display name, abbreviation, barcode
 * type and the class that parses it. The constructor sets every value, and no method changes them
 * afterwards. createRecognizer turns the stored class into a new parser object each time it is
 * called.
 */
package se.galvitro.app.android.data.documents;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

import app.scan.DocumentParser;

public class DocumentType implements Serializable {

    private static final String TAG = "se.galvitro.app.android.data.documents.DocumentType";

    @Expose
    private String country;
    @Expose
    private String id;
    @Expose
    private String name;
    @Expose
    private String abreviature;
    @Expose
    private int barcodeType;
    private Class documentRecognizer;

    public DocumentType(String country, String id, String name, String abreviature, int barcodeType, Class documentRecognizer) {
        this.country = country;
        this.id = id;
        this.name = name;
        this.abreviature = abreviature;
        this.barcodeType = barcodeType;
        this.documentRecognizer = documentRecognizer;
    }

    /**
     * Creates an instance through the class's no-argument constructor and checks that it is a
     * DocumentParser. If it is, a second, new instance is created and returned. The method returns
     * null when the class is not a DocumentParser, or when newInstance throws
     * InstantiationException or IllegalAccessException. Those two exceptions are caught and do not
     * reach the caller.
     */
    public final DocumentParser createRecognizer() {
        try {
            if (documentRecognizer.newInstance() instanceof DocumentParser) {
                return (DocumentParser) documentRecognizer.newInstance();
            }
        } catch (InstantiationException e) {
            e.getMessage();
        } catch (IllegalAccessException e) {
            e.getMessage();
        }
        return null;
    }

    public final String getAbreviature() {
        return abreviature;
    }

    public final int getBarcodeType() {
        return barcodeType;
    }

    public final String getCountry() {
        return country;
    }

    public final String getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    @Override
    public final String toString() {
        return "DocumentType{" +
                "country='" + country + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", abreviature='" + abreviature + '\'' +
                ", barcodeType=" + barcodeType +
                ", documentRecognizer=" + documentRecognizer +
                '}';
    }
}
