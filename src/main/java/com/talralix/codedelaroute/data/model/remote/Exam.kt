/*
 * Exam with title, status, image reference and its ordered questions.
 */
package com.talralix.codedelaroute.data.model.remote

data class Exam(
    val id: Int,
    val title: String,
    val status: Int,
    val img: String,
    val question: List<Question>,
)
