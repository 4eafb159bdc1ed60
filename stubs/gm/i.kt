// Stands in for a library class shrunk into the app under gm.i (its package sits among the shrunk packages of Kotlin's compiler); the app's copy of a storage manager (sync.PagingFactory) takes it and calls nothing on it, so what it was can't be told.
package gm

interface i
