/* Stand-in for a class of the vendor ad SDK that its present parts use (the SDK's own class is not in the tree). Forgets a finished load, so that the next request of its URL loads again. */
package com.vivo.mobilead.util.image;

class ClearTaskRunnable implements Runnable {
    private final ImageLoadTask task;

    ClearTaskRunnable(ImageLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        ImageLoader.getTasks().remove(task.url);
    }
}
