/*
 * Holds one generated view id, assigned in a static initializer.
 */
package androidx.savedstate;

public final class R$id {
    public static int view_tree_saved_state_registry_owner;

    static {
        view_tree_saved_state_registry_owner = 2131365406;
    }
}
