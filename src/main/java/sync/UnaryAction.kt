/*
 * A one-argument function type that classes can implement by name.
 */
package sync

interface UnaryAction<P, R> : (P) -> R
