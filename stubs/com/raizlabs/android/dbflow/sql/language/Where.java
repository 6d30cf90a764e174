/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.queriable.Queriable;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A whole statement: its FROM or SET part and the WHERE conditions (joined with AND, or with OR through or()). No
 * condition means no WHERE clause.
 */
public class Where<T> implements Query, Queriable {

    private final WhereBase<T> whereBase;
    private final ConditionGroup conditionGroup = new ConditionGroup();

    public Where(WhereBase<T> whereBase, SQLCondition... conditions) {
        this.whereBase = whereBase;
        for (SQLCondition condition : conditions) {
            conditionGroup.and(condition);
        }
    }

    public Where<T> or(SQLCondition condition) {
        conditionGroup.or(condition);
        return this;
    }

    @Override
    public Class<T> getTable() {
        return whereBase.getTable();
    }

    @Override
    public String getQuery(List<Object> args) {
        final StringBuilder query = new StringBuilder(whereBase.getQuery(args));
        if (!conditionGroup.isEmpty()) {
            query.append(" WHERE ");
            conditionGroup.appendConditionToQuery(query, args);
        }
        return query.toString();
    }

    private DatabaseWrapper getDatabase() {
        return FlowManager.getDatabaseForTable(getTable()).getWritableDatabase();
    }

    private List<T> query(String suffix) {
        final List<Object> args = new ArrayList<>();
        final String query = getQuery(args) + suffix;
        final ModelAdapter<T> modelAdapter = FlowManager.getModelAdapter(getTable());
        final List<T> models = new ArrayList<>();
        final Cursor cursor = getDatabase().rawQuery(query, DatabaseWrapper.toStringArgs(args));
        try {
            while (cursor.moveToNext()) {
                final T model = modelAdapter.newInstance();
                modelAdapter.loadFromCursor(cursor, model);
                models.add(model);
            }
        } finally {
            cursor.close();
        }
        return models;
    }

    /**
     * Runs a SELECT and loads every row.
     */
    public List<T> queryList() {
        return query("");
    }

    /**
     * Runs a SELECT and loads its first row, or returns null when there is none.
     */
    public T querySingle() {
        final List<T> models = query(" LIMIT 1");
        return models.isEmpty() ? null : models.get(0);
    }

    /**
     * Runs a SELECT COUNT(...) and returns the count.
     */
    public long count(DatabaseWrapper databaseWrapper) {
        final List<Object> args = new ArrayList<>();
        final String query = getQuery(args);
        return databaseWrapper.longForQuery(query, DatabaseWrapper.toStringArgs(args));
    }

    /**
     * Runs a DELETE or UPDATE.
     */
    public void execute() {
        execute(getDatabase());
    }

    @Override
    public void execute(DatabaseWrapper databaseWrapper) {
        final List<Object> args = new ArrayList<>();
        final String query = getQuery(args);
        databaseWrapper.execSQL(query, args.toArray());
    }
}
