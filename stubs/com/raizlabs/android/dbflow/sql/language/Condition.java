/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * A column compared with one value, which is passed as a parameter. A boolean is passed as 1 or 0, as stored.
 */
public class Condition implements SQLCondition {

    private final IProperty property;
    private final String operation;
    private final Object value;

    public Condition(IProperty property, String operation, Object value) {
        this.property = property;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(property.getQuery()).append(operation).append('?');
        if (value instanceof Boolean) {
            args.add((Boolean) value ? 1L : 0L);
        } else {
            args.add(value);
        }
    }
}
