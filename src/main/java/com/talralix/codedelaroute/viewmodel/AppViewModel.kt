/*
 * Holds app-wide state as LiveData: the current download file number, a sub-file flag, and flags
 * for the rating prompt, the interstitial ad and an integer pub value.
 */
package com.talralix.codedelaroute.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AppViewModel : ViewModel() {
    var currentFileLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * Starts true and can be read only through getCurrentSubFile, so the only way to change it is
     * setCurrentSubFile.
     */
    private val currentSubFileLiveData: MutableLiveData<Boolean> = MutableLiveData(true)
    var showRatingReviewLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    var showInterstitialAdLiveData: MutableLiveData<Boolean> = MutableLiveData(false)
    var showPubLiveData: MutableLiveData<Int> = MutableLiveData(1)

    /**
     * Setting value must happen on the main thread, and every observer of getCurrentDownloadFile
     * then gets the new number.
     */
    fun setCurrentDownloadFile(file: Int) {
        currentFileLiveData.value = file
    }

    fun getCurrentDownloadFile(): LiveData<Int> {
        return currentFileLiveData
    }

    fun setCurrentSubFile(subFile: Boolean) {
        currentSubFileLiveData.value = subFile
    }

    fun getCurrentSubFile(): LiveData<Boolean> {
        return currentSubFileLiveData
    }

}
