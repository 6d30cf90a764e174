/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;

/**
 * An ITransaction bound to its database. execute() hands it to the database's queue, which runs it on its own
 * thread; the success or error callback, when set, is called on that thread.
 */
public final class Transaction {

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public final DatabaseDefinition databaseDefinition;
    private final ITransaction transaction;
    private final Success success;
    private final Error error;

    public Transaction(Builder builder) {
        this.databaseDefinition = builder.databaseDefinition;
        this.transaction = builder.transaction;
        this.success = builder.success;
        this.error = builder.error;
    }

    public void execute() {
        databaseDefinition.getTransactionManager().addTransaction(this);
    }

    /**
     * Runs the transaction on the calling thread. Without an error callback a failure is thrown on.
     */
    public void executeSync() {
        try {
            databaseDefinition.executeTransaction(transaction);
        } catch (RuntimeException e) {
            if (error == null) {
                throw e;
            }
            error.onError(this, e);
            return;
        }
        if (success != null) {
            success.onSuccess(this);
        }
    }

    public static final class Builder {

        final ITransaction transaction;
        final DatabaseDefinition databaseDefinition;
        public Success success;
        public Error error;

        public Builder(ITransaction transaction, DatabaseDefinition databaseDefinition) {
            this.transaction = transaction;
            this.databaseDefinition = databaseDefinition;
        }
    }
}
