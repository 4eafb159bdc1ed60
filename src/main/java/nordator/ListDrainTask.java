package nordator;

import java.util.LinkedList;

/**
 * Runs, in order, the queued work items that QueuedWorkList moved out of QueuedWork's list.
 */
public final class ListDrainTask implements Runnable {

    private final LinkedList<?> list;

    public ListDrainTask(LinkedList<?> list) {
        this.list = list;
    }

    @Override
    public void run() {
        for (Object work : list) {
            ((Runnable) work).run();
        }
    }
}
