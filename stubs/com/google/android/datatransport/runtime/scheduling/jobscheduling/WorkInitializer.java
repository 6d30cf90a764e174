// Stand-in for the Google datatransport runtime's WorkInitializer (not available here): no event
// store and no scheduler; it only records that the start-up scheduling step ran.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    private volatile boolean contextsScheduled;

    public WorkInitializer() {
    }

    /** Background step of the library: schedules the stored contexts (none are kept here). */
    public static void b(WorkInitializer initializer) {
        initializer.contextsScheduled = true;
    }
}
