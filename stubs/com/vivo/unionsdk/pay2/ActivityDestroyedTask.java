/* Stand-in for a billing SDK task (not in the first commit): after a page closes, the assistant hides if none is left. */
package com.vivo.unionsdk.pay2;

public class ActivityDestroyedTask implements Runnable {
    private final ActivityLifecycleTracker tracker;

    public ActivityDestroyedTask(ActivityLifecycleTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        if (UnionController.getActiveActivities(tracker.manager).isEmpty()) {
            UnionController.hideAssistView(tracker.manager, UnionController.getPackageName(tracker.manager), 0L, "destroyed");
        }
    }
}
