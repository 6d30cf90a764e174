/*
 * Holds a person's name parts and a numeric name type, and assembles them into one display string.
 * getFullName is what Person relies on; reset returns the object to its freshly built state so it
 * can be reused.
 */
package se.galvitro.app.android.data.person;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class Name implements Serializable {

    /**
     * Defaults to 0; getFullName checks it against 903 to decide whether the first surname is
     * included.
     */
    @Expose
    private int nameType;
    @Expose
    private String firstName;
    @Expose
    private String secondName;
    @Expose
    private String surename;
    @Expose
    private String secondSurename;

    public Name() {
    }

    /**
     * Returns null only when both firstName and surename are null. Parts are joined with single
     * spaces, skipping null ones.
     */
    public final String getFullName() {
        String fullName;

        // With a first name, every present part is appended. For example, "Ana", null, "Ruiz",
        // "Gil" gives "Ana Ruiz Gil" when nameType is 1, but "Ana Gil" when nameType is 903.
        if (firstName != null) {
            fullName = this.firstName;
            fullName += this.secondName != null ? " " + this.secondName : "";
            // Name type 903 carries no surname in the full name
            fullName += this.nameType != 903 && this.surename != null ? " " + this.surename : "";
            fullName += this.secondSurename != null ? " " + this.secondSurename : "";
        } else if (this.surename != null) {
            fullName = this.surename;
        } else {
            fullName = null;
        }

        return fullName;
    }


    /**
     * Null parts print as 'null' inside quotes, so this is for logging, not display.
     */
    @Override
    public final String toString() {
        return "Name{" +
                "nameType=" + nameType +
                ", firstName='" + firstName + '\'' +
                ", secondName='" + secondName + '\'' +
                ", surename='" + surename + '\'' +
                ", secondSurename='" + secondSurename + '\'' +
                '}';
    }

    /** Clears every part of the name. */
    public final void reset() {
        this.nameType = 0;
        this.firstName = null;
        this.secondName = null;
        this.surename = null;
        this.secondSurename = null;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    public final String getSecondName() {
        return this.secondName;
    }

    public final String getSecondSurename() {
        return this.secondSurename;
    }

    public final String getSurename() {
        return this.surename;
    }

    public final void setFirstName(String name) {
        this.firstName = name;
    }

    public final void setNameType(int nameType) {
        this.nameType = nameType;
    }

    public final void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public final void setSecondSurename(String secondSurename) {
        this.secondSurename = secondSurename;
    }

    public final void setSurename(String surename) {
        this.surename = surename;
    }
}
