/*
 * Unchecked exception with a nullable message, a distinct type from ApiSeverException so each can
 * be caught separately.
 */
package com.telrenia.android.localnews.network.header

class ApiSever502Exception(message: String?) : RuntimeException(message)
