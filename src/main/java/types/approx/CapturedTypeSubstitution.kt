package types.approx

import types.TypeConstructor
import types.TypeProjection
import types.TypeProjectionImpl
import types.TypeSubstitution
import types.Variance
import types.captured.NewCapturedType

class CapturedTypeSubstitution : TypeSubstitution() {
  override fun get(key: TypeConstructor): TypeProjection? {
    // Constructors that are not captured types map to null, so the substitution leaves them
    // unchanged.
    val projection = (key as? NewCapturedType)?.projection ?: return null
    // A star projection becomes an out projection of its type. Any other projection is returned as
    // it is.
    return if (projection.isStarProjection) {
      TypeProjectionImpl(projection.type, Variance.OUT_VARIANCE)
    } else {
      projection
    }
  }
}
