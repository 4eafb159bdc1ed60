package annotations.lazy;

/**
 * empty is one shared instance for callers that need a Defaults with no behaviour.
 */
public interface Defaults {
    EmptyDefaults empty = new EmptyDefaults();

    // Implementation with no behaviour of its own
    final class EmptyDefaults implements Defaults {
    }
}
