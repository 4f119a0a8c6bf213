package app.imageloader.core.cache.task;

/** A piece of image loading work for the background executor. */
public abstract class LoadTask implements Runnable {
    public abstract void execute();

    @Override
    public void run() {
        execute();
    }
}
