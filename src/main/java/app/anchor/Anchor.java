/*
 * Declares an empty final class with no members.
 */
package app.anchor;

public final class Anchor {
}
