// Stands in for an internal Facebook SDK runnable (renamed background.BackgroundTask, chosen by its kind) that the app's merged callback runs on the SDK executor; no SDK work runs here.
package background;

public final class BackgroundTask implements Runnable {
    public final int kind;

    public BackgroundTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
