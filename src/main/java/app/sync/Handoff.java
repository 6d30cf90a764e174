/*
 * Keeps the latest SyncRequest. When ready is already set, publishing marks the request done and
 * calls signalAll on its condition.
 */
package app.sync;

@Deprecated
public final class Handoff {

    public SyncRequest request;

    public boolean ready;

    public void publish(SyncRequest request) {
        this.request = request;
        if (ready) {
            request.done = true;
            request.condition.signalAll();
        }
    }
}
