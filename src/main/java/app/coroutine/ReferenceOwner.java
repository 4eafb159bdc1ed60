package app.coroutine;

/**
 * The owner side of a property reference: a reference that can read its property with no
 * receiver.
 */
public interface ReferenceOwner {
    /** Reads the referenced property. */
    interface PropertyGetter {
        Object get();
    }
}
