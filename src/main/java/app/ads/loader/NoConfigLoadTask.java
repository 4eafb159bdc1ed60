package app.ads.loader;

import com.jalvator.ads.optAdApi.bean.OptAdError;
import com.jalvator.ads.optAdApi.bean.OptAdErrorEnum;
import com.jalvator.ads.optAdApi.bean.OptStatus;
import com.jalvator.ads.optAdApi.listener.OptAdLoadListener;
import task.Task2;

/**
 * 无配置加载任务
 * 向监听器回报“无广告配置”的加载失败
 */
public final class NoConfigLoadTask implements Task2 {

    /** 加载结果回调 (Load result callback) */
    public final OptAdLoadListener listener;

    /**
     * 构造函数
     * @param adCache 广告缓存实例
     * @param adUnitId 广告位ID
     * @param listener 加载结果监听器
     * @param forceClear 调用方传入的标志
     */
    public NoConfigLoadTask(AdCache2 adCache, String adUnitId, OptAdLoadListener listener, boolean forceClear) {
        // Only the listener is kept. execute() always reports ERROR_LOAD_NO_CONFIG whatever the
        // other arguments were, and does nothing when the listener is null.
        this.listener = listener;
    }

    /**
     * 执行无配置加载逻辑
     * 立即回调错误结果
     */
    @Override
    public final void execute() {
        // 检查监听器是否存在
        if (listener != null) {
            // 获取无配置错误枚举
            OptAdErrorEnum error = OptAdErrorEnum.ERROR_LOAD_NO_CONFIG;
            // 回调加载失败，包含错误信息
            listener.onAdLoadEnd(OptStatus.STATUS_FAILED, null, 
                new OptAdError(error.getCode(), 0, error.getMsg()));
        }
    }
}
