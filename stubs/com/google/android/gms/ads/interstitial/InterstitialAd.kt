/*
 * Plain stand-in for the Mobile Ads interstitial (see com.google.android.gms.ads.MobileAds).
 */
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
    open fun onAdFailedToLoad(adError: LoadAdError) {}
}

class InterstitialAd private constructor(val adUnitId: String) {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    /**
     * Reports shown, then dismissed, at once and draws nothing, whereas the SDK reports dismissal
     * only after the user closes the ad.
     */
    fun show(activity: Activity) {
        Log.i(TAG, "show $adUnitId (stand-in)")
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        private const val TAG = "InterstitialAd"

        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            Log.i(TAG, "load $adUnitId (stand-in)")
            callback.onAdLoaded(InterstitialAd(adUnitId))
        }
    }
}
