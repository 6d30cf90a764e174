// Stand-in for Firebase Installations (not available here): makes a local installation id and keeps
// it in memory, registers nothing with a server.
package com.google.firebase.installations;

import java.util.UUID;

public class FirebaseInstallations {
    private String id;

    private FirebaseInstallations() {
    }

    /** Background step of the library: registration, here making the local id if there is none. */
    public static void b(FirebaseInstallations installations) {
        synchronized (installations) {
            if (installations.id == null) {
                installations.id = UUID.randomUUID().toString().replace("-", "").substring(0, 22);
            }
        }
    }
}
