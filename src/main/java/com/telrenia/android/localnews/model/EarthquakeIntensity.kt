package com.telrenia.android.localnews.model

import android.graphics.Color

/**
 * Constants run from unknown up to level 7, so ordinal order follows severity. LEVEL_UNKNOWN has
 * empty text and reuses LEVEL_1's colours; a malformed hex string throws when the enum
 * initialises.
 */
enum class EarthquakeIntensity(val text: String, val textColor: Int, val backgroundColor: Int) {
    // intensity not set
    LEVEL_UNKNOWN("", Color.BLACK, Color.parseColor("#D0D0D0")),
    // Escala intensidade 1
    LEVEL_1("1", Color.BLACK, Color.parseColor("#D0D0D0")),
    // Escala intensidade 2
    LEVEL_2("2", Color.WHITE, Color.parseColor("#1998FC")),
    // Escala intensidade 3
    LEVEL_3("3", Color.WHITE, Color.parseColor("#0E59E0")),
    // Escala intensidade 4
    LEVEL_4("4", Color.BLACK, Color.parseColor("#F6EA52")),
    // Escala intensidade 5-
    LEVEL_5_MINUS("5-", Color.BLACK, Color.parseColor("#FEC240")),
    // Escala intensidade 5+
    LEVEL_5_PLUS("5+", Color.BLACK, Color.parseColor("#FD9539")),
    // Escala intensidade 6-
    LEVEL_6_MINUS("6-", Color.WHITE, Color.parseColor("#F61427")),
    // Escala intensidade 6+
    LEVEL_6_PLUS("6+", Color.WHITE, Color.parseColor("#C40039")),
    // Escala intensidade 7
    LEVEL_7("7", Color.WHITE, Color.parseColor("#C00085")),
}
