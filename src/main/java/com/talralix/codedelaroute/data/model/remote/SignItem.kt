/*
 * Single sign entry: an image reference and its body text.
 */
package com.talralix.codedelaroute.data.model.remote

data class SignItem(
    val id: Int,
    val img: String,
    val body: String
)
