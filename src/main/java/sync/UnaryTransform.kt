/*
 * Has the same shape as UnaryAction but is a separate type.
 */
package sync

interface UnaryTransform<P, R> : (P) -> R
