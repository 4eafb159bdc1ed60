/*
 * Implements feed, disk-cache and push interfaces as stubs: the cache stores nothing and always
 * misses, and kind chooses only the tag text. The companion holds standalone helpers. One builds
 * and throws a formatted null-contract error for a numbered case. Others copy text to the
 * clipboard, rethrow a suspend block's failure with an earlier cause attached, capture type
 * projections, interleave two strings and fill an editor hint from the nearest TextInputLayout.
 * substituteTypeArguments calls captureTypeProjection once for each argument and parameter pair.
 */
package app.dispatch2

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector
import com.bumptech.glide.load.Key
import feed.FeedSource
import com.bumptech.glide.load.engine.cache.DiskCache.Writer
import com.google.android.material.textfield.TextInputLayout
import com.bumptech.glide.load.engine.cache.DiskCache
import kotlin.reflect.jvm.internal.impl.types.IndexedParametersSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes.Companion as d1_2
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.TypeProjectionImpl
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedType
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorImpl
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import app.push2.PushSourceInfo
import app.push2.PushTagged
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import java.io.File

/**
 * Every cache override is a no-op, so get always returns null and put never stores anything.
 */
class AppUtils(val kind: Int) :
    FeedSource, DiskCache, PushSourceInfo, PushTagged {

    override fun getChannel() = ""

    override fun isEnabled() = true

    override fun clear() {
    }

    override fun get(key: Key): File? = null

    /**
     * The writer is never invoked, so no file is written for the key.
     */
    override fun put(key: Key, content: Writer) {
    }

    override fun delete(key: Key) {
    }

    /**
     * Only kind 7 gives "post"; every other value, unknown ones included, gives "lottery".
     */
    override fun tag(): String = when (kind) {
        7 -> "post"
        else -> "lottery"
    }

    companion object {

        /**
         * Always throws. Kinds 7 and 10 describe a null return and throw IllegalStateException;
         * every other kind describes a null parameter and throws IllegalArgumentException.
         */
        @JvmStatic
        fun throwNullArgumentError(kind: Int): Nothing {
            val message = when (kind) {
                7,
                10,
                -> {
                    "@NotNull method %s.%s must not return null"
                }
                else -> "Argument for @NotNull parameter '%s' of %s.%s must not be null"
            }
            // Slash-separated class path, used as argument 0 for kinds 7 and 10 and as argument 1
            // for all others.
            val implClass =
                "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckingProcedure"
            val numberOfArguments = when (kind) {
                7,
                10 -> 2
                else -> 3
            }
            // Sized to the number of %s in the chosen template, two or three, so format fills
            // every placeholder.
            val args = arrayOfNulls<Any?>(numberOfArguments)

            // Argument 0 names the null parameter or the class; unlisted kinds such as 0, 2, 17
            // and 19 fall back to "subtype".
            when (kind) {
                1,
                3,
                18,
                20 -> {
                    args[0] = "supertype"
                }
                4 -> {
                    args[0] = "typeCheckingProcedureCallbacks"
                }
                5,
                8,
                23 -> {
                    args[0] = "parameter"
                }
                6,
                9 -> {
                    args[0] = "argument"
                }
                7,
                10 -> {
                    args[0] = implClass
                }
                11 -> {
                    args[0] = "type1"
                }
                12 -> {
                    args[0] = "type2"
                }
                13 -> {
                    args[0] = "typeParameter"
                }
                14 -> {
                    args[0] = "typeArgument"
                }
                15 -> {
                    args[0] = "typeParameterVariance"
                }
                16 -> {
                    args[0] = "typeArgumentVariance"
                }
                21 -> {
                    args[0] = "subtypeArgumentProjection"
                }
                22 -> {
                    args[0] = "supertypeArgumentProjection"
                }
                else -> {
                    args[0] = "subtype"
                }
            }

            args[1] = when (kind) {
                7 -> "getOutType"
                10 -> "getInType"
                else -> {
                    implClass
                }
            }

            // Argument 2 names the method. Kinds 7 and 10 leave it unset because their array has
            // only two slots and writing index 2 would throw. Unlisted kinds such as 0 to 4 use
            // findCorrespondingSupertype.
            when (kind) {
                5,
                6 -> {
                    args[2] = "getOutType"
                }
                7,
                10 -> {
                }
                8,
                9 -> {
                    args[2] = "getInType"
                }
                11,
                12 -> {
                    args[2] = "equalTypes"
                }
                13,
                14,
                15,
                16 -> {
                    args[2] = "getEffectiveProjectionKind"
                }
                17,
                18 -> {
                    args[2] = "isSubtypeOf"
                }
                19,
                20 -> {
                    args[2] = "checkSubtypeForTheSameConstructor"
                }
                21,
                22,
                23 -> {
                    args[2] = "capture"
                }
                else -> {
                    args[2] = "findCorrespondingSupertype"
                }
            }

            // Kind 11 gives "Argument for @NotNull parameter 'type1' of
            // kotlin/.../TypeCheckingProcedure.equalTypes must not be null"; kind 7 gives
            // "@NotNull method kotlin/.../TypeCheckingProcedure.getOutType must not return null".
            val exceptionMessage = message.format(*args)

            throw when (kind) {
                7,
                10 -> {
                    IllegalStateException(exceptionMessage)
                }
                else -> {
                    IllegalArgumentException(exceptionMessage)
                }
            }
        }

        @JvmStatic
        fun copyToClipboard(context: Context, str: String?) {

            // setting clip data to copy it to paste it
            // somewhere else
            (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).apply {
                // Replaces the current primary clip; "label" is the clip's user-visible
                // description, not its content.
                setPrimaryClip(ClipData.newPlainText("label", str))
            }
        }

        // A failure of the block wins; the earlier cause is attached to it as suppressed.
        @JvmStatic
        suspend fun invokeSuspendWithRetry(
            listener: FlowCollector<*>,
            block: suspend (FlowCollector<*>, Throwable?) -> Unit,
            cause: Throwable?
        ) {
            try {
                block(listener, cause)
            } catch (closeException: Throwable) {
                // Rethrows unchanged when there is no cause or the block threw that same object,
                // because Throwable.addSuppressed throws IllegalArgumentException when a throwable
                // is passed to itself.
                if (cause === null || cause === closeException) throw closeException
                closeException.addSuppressed(cause)
                throw closeException
            }
        }

        @JvmStatic
        fun captureTypeProjection(projection: TypeProjection, parameter: TypeParameterDescriptor?): TypeProjection {
            // A null parameter or an invariant projection returns the very same projection object.
            if (parameter == null || projection.projectionKind == Variance.INVARIANT) return projection
            val deprecatedTypeParameter = parameter.variance
            // When parameter.y() equals projection.c(), the result wraps either the projection's
            // own type or, if projection.a() is true, an LazyWrappedType built from it.
            if (deprecatedTypeParameter == projection.projectionKind) {
                // For a star projection the type is wrapped lazily, so projection.type is read on
                // first access, not at this point.
                val firstCorrectType = if (projection.isStarProjection) {
                    TypeProjectionImpl(
                        LazyWrappedType(
                            LockBasedStorageManager.NO_LOCKS,
                            { projection.type }
                        )
                    )
                } else {
                    TypeProjectionImpl(projection.type)
                }
                return firstCorrectType
            }
            // Reached when the parameter's variance differs from the non-invariant projection
            // kind; the projection is wrapped in a CapturedType whose constructor also holds it,
            // with empty type attributes.
            return TypeProjectionImpl(
                CapturedType(projection, CapturedTypeConstructorImpl(projection), false, d1_2.getEmpty())
            )
        }

        @JvmStatic
        fun interleaveStrings(s: String, s1: String): String {
            // s must be as long as s1 or one character longer; ("ace", "bd") gives "abcde", while
            // ("ab", "abc") throws.
            if (s.length - s1.length !in 0..1) throw IllegalArgumentException("Invalid input received")
            // The capacity equals the final length, since each character of both strings is
            // appended exactly once.
            return buildString(s.length + s1.length) {
                for (i in s.indices) {
                    append(s[i])
                    // When s is one longer, the last step has no s1 character to add.
                    if (s1.length > i) append(s1[i])
                }
            }
        }

        @JvmStatic
        fun setHintTextFromParent(outAttributes: EditorInfo, inputConnection: InputConnection?, textView: TextView) {
            // Does nothing without a connection or when a hint is already set, so an existing hint
            // is kept.
            if (inputConnection != null && outAttributes.hintText == null) {
                var parent = textView.parent
                while (true) {
                    // Stops at the first parent that is not a View, or at null. Only the nearest
                    // TextInputLayout ancestor supplies the hint.
                    if (parent !is View) break
                    if (parent is TextInputLayout) {
                        outAttributes.hintText = parent.hint
                        break
                    }
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        fun TypeSubstitution.substituteTypeArguments(): TypeSubstitution {
            if (this is IndexedParametersSubstitution) {
                val parameters = this.parameters
                val capturedArguments = this.arguments
                    .zip(parameters)
                    .map { (typeArgument, parameter) ->
                        captureTypeProjection(typeArgument, parameter)
                    }
                    .toTypedArray()

                // Builds a new substitution with the same parameters and leaves the receiver
                // unchanged.
                return IndexedParametersSubstitution(
                    parameters,
                    capturedArguments,
                    true
                )
            }
            // Types other than IndexedParametersSubstitution are wrapped with capturing substitution, with true.
            return CapturedTypeConstructorKt.wrapWithCapturingSubstitution(this, true)
        }
    }
}
