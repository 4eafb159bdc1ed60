/*
 * Four-argument function type: inputs contravariant, result covariant, with no invoke declared.
 */
package app.functions

import kotlin.Function

interface Function4<in P1, in P2, in P3, in P4, out R> : Function<R>
