/*
 * Unchecked exception with an optional message, so callers need not declare it.
 */
package com.telrenia.android.localnews.network.header

class ApiClientException(message:String?):RuntimeException(message)
