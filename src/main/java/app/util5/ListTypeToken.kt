package app.util5

class ListTypeToken : vb.a<MutableList<Any>>()
