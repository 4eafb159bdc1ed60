package gcs

object PathUtil {
    var basePath: String? = null

    // Joins two path parts, adding a '/' only when neither side has one
    operator fun invoke(path: String, other: String): String {
        var path = path
        // If either part is empty, path comes back unchanged; ("a", "b") gives "a/b".
        if (path.isNotEmpty() && other.isNotEmpty()) {
            path = if (path[path.length - 1] != '/' && other[0] != '/') {
                "$path/$other"
            } else {
                path + other
            }
        }
        return path
    }
}
