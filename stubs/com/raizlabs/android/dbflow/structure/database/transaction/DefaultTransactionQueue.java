/*
 * Stand-in for DBFlow (Raizlabs), the ORM the app keeps its local SQLite database with; the library is not
 * served here. A small replacement over android.database.sqlite with the members the app calls.
 */
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * A thread that runs a database's queued transactions one after another, in the order they were added. It starts
 * with the first transaction.
 */
public class DefaultTransactionQueue extends Thread {

    private static final String TAG = "DefaultTransactionQueue";

    /**
     * Transactions waiting to run. A user removing one holds the lock on this queue.
     */
    public final LinkedBlockingQueue<Transaction> queue = new LinkedBlockingQueue<>();
    private volatile boolean isQuitting;

    public DefaultTransactionQueue(String name) {
        super(name);
        setDaemon(true);
    }

    @Override
    public void run() {
        while (!isQuitting) {
            final Transaction transaction;
            try {
                transaction = queue.take();
            } catch (InterruptedException e) {
                continue;
            }
            try {
                transaction.executeSync();
            } catch (RuntimeException e) {
                Log.e(TAG, "Transaction failed", e);
            }
        }
    }

    public void add(Transaction transaction) {
        synchronized (queue) {
            if (!queue.contains(transaction)) {
                queue.add(transaction);
            }
        }
        synchronized (this) {
            if (getState() == State.NEW && !isQuitting) {
                start();
            }
        }
    }

    /**
     * Stops the thread; transactions still queued do not run.
     */
    public void quit() {
        isQuitting = true;
        interrupt();
    }
}
