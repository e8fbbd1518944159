/*
 * Question with answer options and a justification; only chosenAnswer can change after
 * construction.
 */
package com.talralix.codedelaroute.data.model.remote

data class Question(
    val id: Int,
    val title: String,
    val img: String,
    var chosenAnswer: Int,
    val correctAnswer: Int,
    val justificationText: String,
    val answer: List<Answer>,
)
