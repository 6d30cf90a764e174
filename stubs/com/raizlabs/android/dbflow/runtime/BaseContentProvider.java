/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.runtime;

/**
 * Only its nested type is used: the tables' PROPERTY_CONVERTER constants are of it.
 */
public abstract class BaseContentProvider {

    /**
     * Type of a table's PROPERTY_CONVERTER constant.
     */
    public interface PropertyConverter {
    }
}
