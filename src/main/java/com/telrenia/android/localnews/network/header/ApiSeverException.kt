/*
 * Unchecked exception with a nullable message, separate from the 502 variant.
 */
package com.telrenia.android.localnews.network.header

class ApiSeverException(message: String?) : RuntimeException(message)
