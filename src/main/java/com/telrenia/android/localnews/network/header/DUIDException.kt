/*
 * An IOException subtype, so any code catching IOException also catches it.
 */
package com.telrenia.android.localnews.network.header

import java.io.IOException

class DUIDException(message: String?):IOException(message)
