package types.approx

import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution as TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor as NewCapturedType

class CapturedTypeSubstitution : TypeSubstitution() {
  override fun get(key: TypeConstructor): TypeProjection? {
    // Constructors that are not captured types map to null, so the substitution leaves them
    // unchanged.
    val projection = (key as? NewCapturedType)?.projection ?: return null
    // A star projection becomes an out projection of its type. Any other projection is returned as
    // it is.
    return if (projection.isStarProjection) {
      TypeProjectionImpl(Variance.OUT_VARIANCE, projection.type)
    } else {
      projection
    }
  }
}
