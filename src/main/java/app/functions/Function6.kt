/*
 * Six-argument function type: inputs contravariant, result covariant, with no invoke declared.
 */
package app.functions

import kotlin.Function

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
