package tasks

/**
 * Marks a state that is still being decided: readers wait until it is replaced.
 */
interface PendingState
