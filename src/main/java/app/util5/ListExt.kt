package app.util5

/** Adds each item that no element of the list matches yet. */
fun <T> MutableList<T>.addMissingItems(items: List<T>, same: (T, T) -> Boolean) {
    for (item in items) {
        if (none { same(it, item) }) add(item)
    }
}

/** Keeps only the elements that match none of the given items (the follow list minus removed cities). */
fun <T> MutableList<T>.replaceWithUniqueItems(items: List<T>, same: (T, T) -> Boolean) {
    removeAll { element -> items.any { same(element, it) } }
}
