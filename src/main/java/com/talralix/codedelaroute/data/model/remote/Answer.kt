/*
 * One answer option of a Question: an identifier and its text.
 */
package com.talralix.codedelaroute.data.model.remote

data class Answer(
  val id: Int,
  val text: String,
)
