package util

import app.util5.dpToPx

/** This many dp in pixels on the current screen density. */
val Number.px: Float get() = dpToPx(this)
