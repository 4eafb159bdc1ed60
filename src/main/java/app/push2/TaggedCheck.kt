/*
 * Declares a boolean check paired with a string label returned by tag().
 */
package app.push2

interface TaggedCheck {
    fun check(): Boolean

    fun tag(): String
}
