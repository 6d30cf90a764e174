/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.converter;

/**
 * Base of the converters a DatabaseHolder keeps per model type.
 */
public abstract class TypeConverter {
}
