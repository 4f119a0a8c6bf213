/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Joins a task's listener to the load of the same URL that is already running. */
package com.vivo.mobilead.util.image;

class CacheHitRunnable implements Runnable {
    private final ImageLoadTask task;

    CacheHitRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        LoadTask running = (LoadTask) ImageLoader.getTasks().get(task.url);
        if (running != null) {
            running.addListener(task.listener);
        }
    }
}
