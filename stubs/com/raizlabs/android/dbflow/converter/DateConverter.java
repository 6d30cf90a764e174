/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.converter;

/**
 * The converter registered for java.util.Date. The app's adapters turn dates into epoch milliseconds themselves.
 */
public class DateConverter extends TypeConverter {
}
