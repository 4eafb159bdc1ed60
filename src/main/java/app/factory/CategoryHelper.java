/*
 * Keeps a shared CategoryHelper instance, a settable SwitchingProvider slot and a lazy holder
 * backed by SingletonFactory kind 0, which builds a Gson.
 */
package app.factory;

import java.util.ArrayList;
import java.util.List;

import app.lazy.LazyHolder;
import app.lazy.LazyHolders;
import app.sdk.AdType;

public final class CategoryHelper {
    public static final CategoryHelper INSTANCE = new CategoryHelper();
    public static SwitchingProvider cachedHelper;
    public static final LazyHolder lazyFactory = LazyHolders.create(new SingletonFactory(0));

    /**
     * The caller's list is changed before it is copied, so [1, 5] becomes [1, 5, 11] in both the
     * argument and the result. Each call on a list holding 1 adds one more 11. A null list returns
     * null.
     */
    public static List copyWithDefaults(ArrayList arrayList) {
        List result;
        if (arrayList != null) {
            AdType type = AdType.TYPE_BANNER;
            // A list holding type 1 also gets type 11.
            if (arrayList.contains(1)) {
                arrayList.add(11);
            }
            result = kotlin.collections.CollectionsKt.toList(arrayList);
        } else {
            result = null;
        }
        return result;
    }
}
