package util

/** When the battery receiver last started a load, in epoch milliseconds; 0 before the first. */
var lastLoadMillis: Long = 0L

/** When the screen-on receiver last navigated, in epoch milliseconds; 0 before the first. */
var lastNavigateMillis: Long = 0L
