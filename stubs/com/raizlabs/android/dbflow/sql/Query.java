/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql;

import java.util.List;

/**
 * A piece of SQL. Values are never written into the text: each is a ? placeholder whose value is added to args,
 * in order.
 */
public interface Query {

    String getQuery(List<Object> args);
}
