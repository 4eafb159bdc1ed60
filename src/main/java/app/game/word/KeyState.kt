package app.game.word

/**
 * The state of a letter after a guess. KeyboardView keeps a key's best state by ordinal, so the
 * order runs from no information to the exact letter.
 */
enum class KeyState { NORMAL, WRONG, WRONG_POSITION, CORRECT }
