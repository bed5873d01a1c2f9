package io

import okio.ByteString.Companion.encodeUtf8

/**
 * Standard and URL-safe Base64 alphabets as bytes.
 */
internal object Base64Alphabet {
    /**
     * Indexes 62 and 63 are '+' and '/'.
     */
    val MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
    /**
     * Same as MAP except indexes 62 and 63 are '-' and '_', which need no escaping in URLs.
     */
    val URL_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()
}
