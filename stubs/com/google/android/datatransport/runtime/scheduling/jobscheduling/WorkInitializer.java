// Stand-in for the Google datatransport runtime's WorkInitializer (not available here): no event
// store and no scheduler, so its start-up scheduling step has nothing to do.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public class WorkInitializer {
    public WorkInitializer() {
    }

    /** Background step of the library: schedules the stored contexts (none are kept here). */
    public static void b(WorkInitializer initializer) {
    }
}
