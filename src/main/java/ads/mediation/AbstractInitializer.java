/*
 * Runs an SDK's initialization at most once at a time and lets any number of callers wait on it.
 * initState moves from 1 (not started) to 2 (running) and then to 3 (success) or 4 (failure).
 * initialize queues the caller and starts startInit only when no run is in progress.
 * notifyInitResult, reached through InitCallbackBridge, records the outcome and calls every queued
 * listener.
 */
package ads.mediation;

import ads.helper.InitListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 基类：把“状态机 + 回调队列”收口
 */
public abstract class AbstractInitializer implements BiddingTokenProvider {

    public final ConcurrentLinkedQueue<InitListener> pendingCallbacks =
            new ConcurrentLinkedQueue<>();

    /** 1=未初始化，2=初始化中，3=成功，4=失败 */
    public volatile int initState = 1;

    /** true=成功，false=失败（msg 给失败原因） */
    public final void notifyInitResult(String msg, boolean success) {
        List<InitListener> drained = new ArrayList<>();
        // State is set and the queue emptied under the same lock initialize uses. A concurrent
        // caller therefore either sees the final state or is queued before the drain. The
        // listeners themselves are called outside the lock.
        synchronized (this) {
            initState = success ? 3 : 4;
            InitListener cb;
            while ((cb = pendingCallbacks.poll()) != null) {
                drained.add(cb);
            }
        }
        for (InitListener cb : drained) {
            if (success) cb.onInitSuccess();
            else cb.onInitFailed(msg);
        }
    }

    /** 子类只需实现“真正的 SDK 初始化”逻辑，通过 bridge 回报结果 */
    public abstract void startInit(InitCallbackBridge bridge);

    @Override
    public final void initialize(InitListener callback) {
        boolean ready;
        boolean start = false;
        synchronized (this) {
            // Only success short-circuits. State 4 is handled like 1, so a call after a failure
            // queues again and retries startInit.
            ready = initState == 3;
            if (!ready) {
                pendingCallbacks.add(callback);
                // State 2 means a run is already in progress, so this caller only waits in the
                // queue and does not start a second run.
                if (initState != 2) {
                    initState = 2;
                    start = true;
                }
            }
        }
        if (ready) {
            callback.onInitSuccess();
        } else {
            if (start) {
                try {
                    // startInit runs on the caller's thread, outside the lock.
                    startInit(new InitCallbackBridge(this));
                } catch (Throwable t) {
                    t.printStackTrace();
                    // An exception from startInit counts as a failure, and every queued listener,
                    // including this caller, gets onInitFailed with the exception message.
                    notifyInitResult(t.getMessage(), false);
                }
            }
        }
    }
}
