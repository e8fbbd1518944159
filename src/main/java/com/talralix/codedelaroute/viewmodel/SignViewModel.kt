/*
 * Holds the currently selected Sign in a LiveData that screens can observe and set.
 */
package com.talralix.codedelaroute.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talralix.codedelaroute.data.model.remote.Sign

class SignViewModel : ViewModel() {
    val signLiveData: MutableLiveData<Sign> = MutableLiveData()
}
