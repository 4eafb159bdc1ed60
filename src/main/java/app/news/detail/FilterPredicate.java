/*
 * Tests items in one of two modes chosen by kind. Kind 0 delegates to a wrapped function and
 * unboxes its Boolean result. Any other kind accepts a GaConfig.PlatformRule whose platform equals
 * the held AdPlatform's id.
 */
package app.news.detail;

import app.dao.MiscFunction;
import app.sdk.AdPlatform;

import model.GaConfig;

import java.util.function.Predicate;

public final class FilterPredicate implements Predicate {

    public final int kind;
    public final Object target;

    public FilterPredicate(final Object obj,
            final int t) {
        kind = t;
        target = obj;
    }

    @Override
    public boolean test(Object o) {
        switch (kind) {
            case 0:
                // A null result from the function throws on unboxing.
                return ((Boolean) ((MiscFunction) target).invoke(o)).booleanValue();
            default:
                final GaConfig.PlatformRule rule = (GaConfig.PlatformRule) o;
                final AdPlatform platform = (AdPlatform) target;
                return rule.getPlatform() == platform.getPlatformId();
        }
    }
}
