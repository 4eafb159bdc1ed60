package types.approx

import types.UnwrappedType
import types.captured.NewCapturedType

/**
 * True only when the type's constructor is a NewCapturedType. Every other constructor gives false.
 */
val CapturedTypeCheck = object : (UnwrappedType) -> Boolean {
  override fun invoke(type: UnwrappedType) = type.constructor is NewCapturedType
}
