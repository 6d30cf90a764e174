/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps one entity class to its table; the app's subclass gives the SQL and the column bindings.
 */
public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    /**
     * Every column's value, keyed by column name, for an update.
     */
    public abstract void bindToContentValues(ContentValues values, T model);

    /**
     * Binds the placeholders of getInsertStatementQuery.
     */
    public abstract void bindToInsertStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    /**
     * The condition that picks the model's row by its primary key.
     */
    public abstract ConditionGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(Cursor cursor, T model);

    public abstract Class<T> getModelClass();

    public abstract IProperty[] getAllColumnProperties();

    /**
     * The quoted table name.
     */
    public abstract String getTableName();

    public abstract String getCreationQuery();

    public abstract String getInsertStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract T newInstance();

    /**
     * The AUTOINCREMENT column whose new value insert writes back with updateAutoIncrement; null when the table has
     * none.
     */
    public String getAutoIncrementingColumnName() {
        return null;
    }

    public void updateAutoIncrement(T model, Number id) {
        throw new IllegalStateException(getTableName() + " has no auto-incrementing column");
    }

    public void save(T model) {
        if (exists(model, databaseDefinition.getWritableDatabase())) {
            update(model);
        } else {
            insert(model);
        }
    }

    public void insert(T model) {
        final DatabaseStatement statement = databaseDefinition.getWritableDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToInsertStatement(statement, model);
            final long id = statement.executeInsert();
            if (getAutoIncrementingColumnName() != null) {
                updateAutoIncrement(model, id);
            }
        } finally {
            statement.close();
        }
    }

    public void update(T model) {
        final ContentValues values = new ContentValues();
        bindToContentValues(values, model);
        final List<Object> args = new ArrayList<>();
        final StringBuilder where = new StringBuilder();
        getPrimaryConditionClause(model).appendConditionToQuery(where, args);
        databaseDefinition.getWritableDatabase().update(getTableName(), values, where.toString(), DatabaseWrapper.toStringArgs(args));
    }

    public void delete(T model) {
        final List<Object> args = new ArrayList<>();
        final StringBuilder query = new StringBuilder("DELETE FROM ").append(getTableName()).append(" WHERE ");
        getPrimaryConditionClause(model).appendConditionToQuery(query, args);
        databaseDefinition.getWritableDatabase().execSQL(query.toString(), args.toArray());
    }
}
