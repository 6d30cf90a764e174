// Stand-in for Firebase Performance's TransportManager (not available here): it has no transport and
// sends nothing, so its start-up steps have nothing to do.
package com.google.firebase.perf.transport;

public class TransportManager {
    private TransportManager() {
    }

    /** Background start-up step of the library. */
    public static void b(TransportManager manager) {
    }

    /** Background start-up step of the library. */
    public static void d(TransportManager manager) {
    }
}
