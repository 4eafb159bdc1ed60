/*
 * Declares no members and only carries two type parameters, K and V.
 */
package sync

interface KeyValueEntry<K, V>
