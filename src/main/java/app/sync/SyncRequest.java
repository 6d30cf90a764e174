package app.sync;

import java.util.concurrent.locks.Condition;

/**
 * A request handed over through Handoff: done is set once it is served, and waiters on condition
 * are then woken.
 */
public final class SyncRequest {

    public boolean done;

    public Condition condition;
}
