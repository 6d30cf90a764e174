/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;

import java.util.List;

/**
 * The SET part of an UPDATE: the conditions of conditionGroup (column = value) are the new values.
 */
public class Set<T> implements WhereBase<T> {

    private final Query update;
    private final Class<T> table;
    public final ConditionGroup conditionGroup = new ConditionGroup(true);

    public Set(Query update, Class<T> table) {
        this.update = update;
        this.table = table;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public String getQuery(List<Object> args) {
        final StringBuilder query = new StringBuilder(update.getQuery(args)).append("SET ");
        conditionGroup.appendConditionToQuery(query, args);
        return query.toString();
    }
}
