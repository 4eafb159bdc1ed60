package app.ads.loader;

import app.ads4.AdsContextHolder;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import scheduler.TaskScheduler;

/**
 * 广告加载任务类
 * 实现Runnable接口，用于异步执行广告加载操作
 */
public final class LoadTask implements Runnable {

    /** 广告加载请求，包含广告位ID (Ad load request containing placement ID) */
    public final AdRequest2 request;

    /** 加载结果监听器，用于回调加载结果 (Ad load result listener for callback) */
    public final OptAdLoadListener listener;

    /** 传递给无配置任务的标志 (Flag passed on to the no-config task) */
    public final boolean forceRefresh;

    /**
     * 构造函数
     * 
     * @param request 广告加载请求对象
     * @param forceRefresh 传递给无配置任务的标志
     * @param listener 加载结果监听器
     */
    public LoadTask(AdRequest2 request, boolean forceRefresh, OptAdLoadListener listener) {
        this.request = request;
        this.forceRefresh = forceRefresh;
        this.listener = listener;
    }

    /**
     * 执行广告加载任务
     * 提交无配置任务
     */
    @Override
    public final void run() {
        // 获取广告缓存实例
        AdCache2 adCache = AdCache2.getInstance();
        // request must be non-null, or this throws NullPointerException before any task is queued.
        String placementId = request.placementId;

        // 在广告上下文中执行任务
        AdsContextHolder.getInstance().getAppContext();

        // 排队任务
        TaskScheduler taskScheduler = TaskScheduler.getInstance();
        // 提交无配置任务
        NoConfigLoadTask noConfigTask = new NoConfigLoadTask(adCache, placementId, listener, forceRefresh);
        // The failure callback runs later from the scheduler, not from this run(), so the listener
        // never hears back before run() returns.
        taskScheduler.submit(noConfigTask);
    }
}
