package app.splash

/**
 * Fixes vb.a's type argument to Int and adds no members.
 */
class IntegerTypeHolder : vb.a<Int>()
