/*
 * Supplies the neighbor function for a depth-first search over callable member descriptors, where
 * each node's neighbors are the descriptors its original overrides.
 */
package app.mapping;

import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor;
import kotlin.reflect.jvm.internal.impl.utils.DFS;

public final class IterableMapper implements DFS.Neighbors {
    /**
     * Holds no state, so this one shared instance can serve every traversal.
     */
    public static final IterableMapper INSTANCE = new IterableMapper();

    @Override
    public final Iterable getNeighbors(Object obj) {
        // obj must be a CallableMemberDescriptor; any other type throws ClassCastException.
        CallableMemberDescriptor listSource = (CallableMemberDescriptor) obj;
        return (Iterable) listSource.getOriginal().getOverriddenDescriptors();
    }
}
