/*
 * Holds toolbar state in four mutable LiveData holders: back-button visibility, a chrono flag, the
 * title text and an isComingFrom flag.
 */
package com.talralix.codedelaroute.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ToolbarViewModel : ViewModel() {

    private val btnBackLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val chronoLiveData: MutableLiveData<Boolean> = MutableLiveData()
    private val titleLiveData: MutableLiveData<String> = MutableLiveData()
    private val isComingFromLiveData: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Getters return MutableLiveData, so callers both observe and set toolbar state through them.
     */
    fun getBtnBackLiveData(): MutableLiveData<Boolean> {
        return btnBackLiveData
    }

    fun getChronoLiveData(): MutableLiveData<Boolean> {
        return chronoLiveData
    }

    fun getTitleLiveData(): MutableLiveData<String> {
        return titleLiveData
    }

    fun isComingFromLiveData(): MutableLiveData<Boolean> {
        return isComingFromLiveData
    }

    /**
     * This returns the same holder as getBtnBackLiveData, as do the next two getters for their
     * pairs, so a value set through one getter is seen through the other.
     */
    fun getShowBtnBackLiveData(): MutableLiveData<Boolean> {
        return btnBackLiveData
    }

    fun getShowChronoLiveData(): MutableLiveData<Boolean> {
        return chronoLiveData
    }

    fun getTitleToolBarLiveData(): MutableLiveData<String> {
        return titleLiveData
    }

}
