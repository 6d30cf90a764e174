/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.List;

/**
 * DELETE; from(...) follows as new From(delete, table).
 */
public class Delete implements Query {

    @Override
    public String getQuery(List<Object> args) {
        return "DELETE ";
    }
}
