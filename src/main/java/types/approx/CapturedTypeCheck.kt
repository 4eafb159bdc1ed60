package types.approx

import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor

/**
 * True only when the type's constructor is a NewCapturedTypeConstructor. Every other constructor gives false.
 */
val CapturedTypeCheck = object : (UnwrappedType) -> Boolean {
  override fun invoke(type: UnwrappedType) = type.constructor is NewCapturedTypeConstructor
}
