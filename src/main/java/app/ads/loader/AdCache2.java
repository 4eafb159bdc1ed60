package app.ads.loader;

import java.util.HashMap;

/**
 * 广告缓存类
 * 单例，持有一个映射表
 */
public final class AdCache2 {

    /** 单例实例 (Singleton instance) */
    public static volatile AdCache2 instance;

    /** 缓存映射表 (Cache map) */
    public final HashMap cache = new HashMap();

    /**
     * 获取AdCache2的单例实例
     * 使用双重检查锁定模式确保线程安全的单例
     * 
     * @return AdCache2的单例实例
     */
    public static AdCache2 getInstance() {
        // 第一次检查，避免不必要的同步
        if (instance == null) {
            // 同步块，确保只创建一个实例
            synchronized (AdCache2.class) {
                // 第二次检查，确保线程安全
                if (instance == null) {
                    // 创建AdCache2实例
                    instance = new AdCache2();
                }
            }
        }
        // 返回单例实例
        return instance;
    }
}
