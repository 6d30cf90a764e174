/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

/**
 * SELECT of the given columns, or of all (*) when none is given; from(...) follows as new From(select, table).
 */
public class Select implements Query {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    static String join(IProperty[] properties) {
        if (properties.length == 0) {
            return "*";
        }
        final StringBuilder text = new StringBuilder();
        for (int i = 0; i < properties.length; i++) {
            if (i > 0) {
                text.append(',');
            }
            text.append(properties[i].getQuery());
        }
        return text.toString();
    }

    @Override
    public String getQuery(List<Object> args) {
        return "SELECT " + join(properties) + " ";
    }
}
