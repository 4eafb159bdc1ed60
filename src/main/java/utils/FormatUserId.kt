package utils

/**
 * Masks a user id for display: the first and last two characters stay, the rest become "*", so
 * "123456" gives "12**56". Ids of four characters or fewer become "****".
 */
fun formatUserId(userId: String): String =
    if (userId.length <= 4) "****" else userId.take(2) + "*".repeat(userId.length - 4) + userId.takeLast(2)
