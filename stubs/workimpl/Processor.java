// Stands in for androidx.work.impl.Processor (a WorkManager internal): the lock, the running workers and the execution listeners that its onExecuted step uses.
package workimpl;

import androidx.work.impl.ExecutionListener;
import androidx.work.impl.WorkerWrapper;
import java.util.ArrayList;
import java.util.HashMap;

public class Processor {
    public final Object lock = new Object();
    public final ArrayList<ExecutionListener> executionListeners = new ArrayList<>();
    private final HashMap<String, WorkerWrapper> workers = new HashMap<>();

    public WorkerWrapper getWorker(String workSpecId) {
        return workers.get(workSpecId);
    }

    public WorkerWrapper removeWorker(String workSpecId) {
        return workers.remove(workSpecId);
    }
}
