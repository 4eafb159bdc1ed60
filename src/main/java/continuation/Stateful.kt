/*
 * Declares an empty marker interface with a contravariant type parameter Q.
 */
package continuation

internal interface Stateful<in Q>
