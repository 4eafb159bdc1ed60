package translation

import types.Translator

/**
 * Keeps the translators list exactly as passed in; no copy is made.
 */
class TranslatorList(
    val translators: List<Translator>
)
