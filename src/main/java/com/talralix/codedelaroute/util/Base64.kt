/*
 * Stand-in for the app's Base64 helper, which unhides the key of the encrypted question pictures.
 * By this project's rule on hidden strings it decodes nothing: it always refuses, and
 * decryptPicWithJNCryptorToBitmap turns that into no picture.
 */
package com.talralix.codedelaroute.util

object Base64 {
    fun decodeInStringForm(encoded: String): String =
        throw UnsupportedOperationException("hidden key: not decoded in this build")
}
