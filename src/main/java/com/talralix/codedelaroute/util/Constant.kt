/*
 * Shared constants: a notification channel id and notification id, the name of the bundled
 * database file, an exam value, a log tag, and string keys named for lessons, questions and signs.
 */
package com.talralix.codedelaroute.util

const val NOTIFICATION_CHANNEL_ID="net.larntech.notification"
const val NOTIFICATION_ID = 100

const val DB_NAME = "code_de_route.db"

const val EXAM = "exam"
const val TAG="FireBaseMessagingService"

const val IS_COMING_FROM = "is_coming_from"
const val CURRENT_LESSON = "current_lesson"
const val QUESTIONS_LIST = "list_of_question"
const val CURRENT_SIGN = "current_sign"
const val CURRENT_QUESTION = "current_question"
