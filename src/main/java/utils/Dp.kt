package utils

import app.util5.dpToPx

/** This many dp in pixels on the current screen density. */
val Number.dp: Float get() = dpToPx(this)
