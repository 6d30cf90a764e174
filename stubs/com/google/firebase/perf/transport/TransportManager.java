// Stand-in for Firebase Performance's TransportManager (not available here): only its start-up
// state; it has no transport and sends nothing.
package com.google.firebase.perf.transport;

public class TransportManager {
    private static final TransportManager instance = new TransportManager();

    private volatile boolean initialized;

    private TransportManager() {
    }

    public static TransportManager getInstance() {
        return instance;
    }

    /** Background start-up step of the library: leaves the manager initialised. */
    public static void b(TransportManager manager) {
        manager.initialized = true;
    }

    /** Background start-up step of the library: leaves the manager initialised. */
    public static void d(TransportManager manager) {
        manager.initialized = true;
    }
}
