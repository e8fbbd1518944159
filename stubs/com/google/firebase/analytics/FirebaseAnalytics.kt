/*
 * Plain stand-in for Firebase Analytics (not served from the reachable registries): each event is
 * written to the log with its parameters.
 */
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        val values = params?.keySet()?.sorted()?.joinToString { "$it=${params.get(it)}" }
        Log.i(TAG, "event $name {${values.orEmpty()}}")
    }

    object Param {
        const val ITEM_NAME = "item_name"
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    companion object {
        const val TAG = "FirebaseAnalytics"

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics()
    }
}
