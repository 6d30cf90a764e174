/*
 * Abstract base for a piece of public data about a person, carrying a key, an optional Name and an
 * identification. Person reads its checks and getters when it has no document.
 */
package se.galvitro.app.android.data.publicInformation;

import java.io.Serializable;

import se.galvitro.app.android.data.person.Name;

public abstract class PublicInformation implements Serializable {
    /**
     * Set by subclasses, for example in their constructors; no other setter for the remaining
     * fields is present here.
     */
    private String key;
    private Name name;
    private String identification;
    private String country;
    private boolean hasName;
    private boolean hasIdentification;
    private int identificationType;


    public final String getIdentification() {
        return this.identification;
    }

    public final String getKey() {
        return this.key;
    }

    public final Name getName() {
        return name;
    }

    /**
     * True only for a non-null, non-empty identification; "" counts as absent.
     */
    public final boolean hasIdentification() {
        return this.identification != null && !"".equals(this.identification);
    }

    /**
     * Only null-checks the Name, so it can be true even when Name.getFullName would return null.
     */
    public final boolean hasName() {
        return this.name != null;
    }

    public final void setKey(String key) {
        this.key = key;
    }
}
