/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Entry point: holds the app's configuration and its databases. The databases come from the class
 * com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder, which the app provides (DBFlow generates it from the
 * app's database and table definitions).
 */
public final class FlowManager {

    private static final String DATABASE_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static volatile FlowConfig config;
    private static volatile DatabaseHolder databaseHolder;

    private FlowManager() {
    }

    /**
     * Keeps the configuration; the databases are opened on first use.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        if (databaseHolder == null) {
            try {
                databaseHolder = (DatabaseHolder) Class.forName(DATABASE_HOLDER).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot load " + DATABASE_HOLDER, e);
            }
        }
        config = flowConfig;
    }

    /**
     * @throws IllegalStateException when init has not been called
     */
    public static Context getContext() {
        final FlowConfig flowConfig = config;
        if (flowConfig == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        return flowConfig.getContext();
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        final DatabaseHolder holder = databaseHolder;
        if (holder == null) {
            throw new IllegalStateException("FlowManager.init(FlowConfig) has not been called");
        }
        final DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException(table.getName() + " is not a table of any database");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }

    /**
     * Closes every database and forgets the configuration; init must be called again before the next use.
     */
    public static synchronized void destroy() {
        final DatabaseHolder holder = databaseHolder;
        if (holder != null) {
            for (DatabaseDefinition database : holder.getDatabaseDefinitions()) {
                database.destroy();
            }
        }
        databaseHolder = null;
        config = null;
    }
}
