/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

/**
 * A condition of a WHERE or SET clause.
 */
public interface SQLCondition {

    /**
     * Appends the condition's SQL to query and its values, in order, to args.
     */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
