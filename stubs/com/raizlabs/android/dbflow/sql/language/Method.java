/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

/**
 * An SQL function over columns, e.g. COUNT(*).
 */
public class Method implements IProperty {

    private final String name;
    private final IProperty[] properties;

    public Method(String name, IProperty... properties) {
        this.name = name;
        this.properties = properties;
    }

    /**
     * COUNT over the given columns, or COUNT(*) when none is given.
     */
    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    @Override
    public String getQuery() {
        return name + "(" + Select.join(properties) + ")";
    }
}
