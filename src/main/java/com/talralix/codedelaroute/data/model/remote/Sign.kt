/*
 * Sign category with title, image and colour, grouping its SignItem entries.
 */
package com.talralix.codedelaroute.data.model.remote

data class Sign(
    val id: Int,
    val title: String,
    val img: String,
    val color: String,
    val list: List<SignItem>,
)
