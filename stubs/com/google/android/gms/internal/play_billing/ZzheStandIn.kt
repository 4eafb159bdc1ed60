// Stands in for an internal getter of Play Billing's message class zzhe (shrunk, not in the served billing 7.1.1): the app's merged helper calls it.
package com.google.android.gms.internal.play_billing

/** The message itself: the served zzhe holds no such getter. */
fun zzhe.zzc(): Any? = this
