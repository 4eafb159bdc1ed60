/*
 * Replaces captured type constructors with the projection they captured, and returns null for
 * every other constructor so it stays unsubstituted.
 */
package types.approx

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor

class CapturedTypeSubstitution : TypeConstructorSubstitution() {
  override fun get(key: TypeConstructor): TypeProjection? {
    val projection = (key as? NewCapturedTypeConstructor)?.projection ?: return null
    // A star projection is rewritten as an out projection of its own type; any other projection,
    // such as in String, is returned unchanged.
    return if (projection.isStarProjection) {
      TypeProjectionImpl(Variance.OUT_VARIANCE, projection.type)
    } else {
      projection
    }
  }
}
