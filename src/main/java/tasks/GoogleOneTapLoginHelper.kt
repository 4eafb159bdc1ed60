package tasks

/**
 * The handle that links a continuation to its parent job.
 */
interface GoogleOneTapLoginHelper
