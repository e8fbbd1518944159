/*
 * Lesson entry with title, image, colour and url, all mutable.
 */
package com.talralix.codedelaroute.data.model.remote

data class Lesson(
    var id: Int,
    var title: String,
    var img: String,
    var color: String,
    var url: String,
)
