package core;

/**
 * Marks a holder of resources that its owner lets go of when done with it.
 */
public interface Releasable {
}
