/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;

import java.util.List;

/**
 * The FROM part of a SELECT or DELETE.
 */
public class From<T> implements WhereBase<T> {

    private final Query queryBase;
    private final Class<T> table;

    public From(Query queryBase, Class<T> table) {
        this.queryBase = queryBase;
        this.table = table;
    }

    @Override
    public Class<T> getTable() {
        return table;
    }

    @Override
    public String getQuery(List<Object> args) {
        return queryBase.getQuery(args) + "FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    public Where<T> where(SQLCondition... conditions) {
        return new Where<>(this, conditions);
    }

    public List<T> queryList() {
        return where().queryList();
    }
}
