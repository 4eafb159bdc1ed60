package sync

/**
 * What [PagingFactory.createRemoteFlow] returns; nothing reads a member of it.
 */
interface IntTask
