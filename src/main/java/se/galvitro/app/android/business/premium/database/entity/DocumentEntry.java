/*
 * Holds one row of the DocumentEntry table: document identity fields, name parts, birth date,
 * extra data, send status, coordinates, an entry Date and the row id. Every value is a plain
 * string except id and entryDate, and each setter stores its argument without checks. getFullName
 * and getFecha derive their results from other fields, and a second set of getters returns the
 * same fields under other names.
 */
package se.galvitro.app.android.business.premium.database.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Registra un resumen de la lectura de un documento.
 */
public class DocumentEntry extends BaseModel {

    /**
     * Stays 0 until the adapter stores the key assigned on insert; exists treats 0 as not stored.
     */
    private long id;

    private String documentName;
    private String documentCountry;
    private String documentId;
    private String firstName;
    /**
     * Public, and read and written directly by the adapter in addition to its getter and setter.
     */
    public String secondName;
    private String surename;
    private String secondSurename;
    private String birthDate;
    private String fullName;
    private String documentExtra;
    private String documentWasSent;
    private Date entryDate;
    private String latitud;
    private String longitud;

    /**
     * Formats entryDate with a 12-hour clock and an AM/PM marker in the device's default locale.
     * For example, a time of 14:05:09 shows as 02:05:09 followed by the locale's PM marker.
     * Returns null when entryDate is null, and builds a new formatter on each call.
     */
    public String getFecha() {
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss a", Locale.getDefault());

        String date = null;
        if (entryDate != null) {
            date = dateFormat.format(entryDate);
        }
        return date;
    }

    /**
     * Rebuilds and stores fullName on every call, starting from firstName and adding each non-null
     * part after a space. For example, firstName A, secondName null, surename B and secondSurename
     * C give A B C. Any value stored by setFullName or loadFromCursor is therefore replaced here.
     */
    public String getFullName() {
        fullName = firstName;

        if (secondName != null) {
            fullName += " " + secondName;
        }
        if (surename != null) {
            fullName += " " + surename;
        }
        if (secondSurename != null) {
            fullName += " " + secondSurename;
        }
        return fullName;
    }


    public String getBirthDate() {
        return birthDate;
    }

    public String getDocumentCountry() {
        return documentCountry;
    }

    public String getDocumentExtra() {
        return documentExtra;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public String getDocumentWasSent() {
        return documentWasSent;
    }

    public Date getEntryDate() {
        return entryDate;
    }

    /**
     * getFechaNacimiento, getNumeroCedula, getPais, getPrimerApellido, getPrimerNombre,
     * getSegundoApellido, getSegundoNombre and getTipoDocumento each return the same field as one
     * of the English-named getters, so both names always give the same value.
     */
    public String getFechaNacimiento() {
        return birthDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public long getId() {
        return id;
    }

    public String getLatitud() {
        return latitud;
    }

    public String getLongitud() {
        return longitud;
    }

    public String getNumeroCedula() {
        return documentId;
    }

    public String getPais() {
        return documentCountry;
    }

    public String getPrimerApellido() {
        return surename;
    }

    public String getPrimerNombre() {
        return firstName;
    }

    public String getSecondName() {
        return secondName;
    }

    public String getSecondSurename() {
        return secondSurename;
    }

    public String getSegundoApellido() {
        return secondSurename;
    }

    public String getSegundoNombre() {
        return secondName;
    }

    public String getSurename() {
        return surename;
    }

    public String getTipoDocumento() {
        return documentName;
    }

    /**
     * Stored as given, as text; no format is checked or parsed.
     */
    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setDocumentCountry(String documentCountry) {
        this.documentCountry = documentCountry;
    }

    public void setDocumentExtra(String documentExtra) {
        this.documentExtra = documentExtra;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public void setDocumentWasSent(String documentWasSent) {
        this.documentWasSent = documentWasSent;
    }

    public void setEntryDate(Date entryDate) {
        this.entryDate = entryDate;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * The value lasts only until the next getFullName call, including the one the adapter makes
     * when saving.
     */
    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Called by the adapter after an insert and when loading from a cursor, where a missing id
     * becomes 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setLatitud(String latitud) {
        this.latitud = latitud;
    }

    public void setLongitud(String longitud) {
        this.longitud = longitud;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public void setSecondSurename(String secondSurename) {
        this.secondSurename = secondSurename;
    }

    public void setSurename(String surename) {
        this.surename = surename;
    }
}
