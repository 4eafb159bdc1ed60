/*
 * Holds a fixed list of type attribute translators as one value.
 */
package translation

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator

class TranslatorList(
    val translators: List<TypeAttributeTranslator>
)
