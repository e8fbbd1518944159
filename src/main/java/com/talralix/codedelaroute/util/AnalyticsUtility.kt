/*
 * Wraps Firebase Analytics event logging: each method packs string values into a Bundle and logs
 * it under the given event name, using the FirebaseAnalytics instance the caller passes in.
 */
package com.talralix.codedelaroute.util

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsUtility {

    fun sendEventsToFireBase(firebaseAnalytics: FirebaseAnalytics, eventName: String, label: String) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, label)
        firebaseAnalytics.logEvent(eventName, bundle)
    }
    /**
     * Unlike the single-label method, this one stores action and label under the custom keys
     * "action" and "label", and null values go in as null entries.
     */
    fun sendEventToFirebase(mFirebaseAnalytics: FirebaseAnalytics, eventName: String, action: String?, label: String?) {
        val params = Bundle()
        params.putString("action", action)
        params.putString("label", label)
        mFirebaseAnalytics.logEvent(eventName, params)
    }

    companion object {
        fun newInstance() : AnalyticsUtility {
            return AnalyticsUtility()
        }
    }
}
