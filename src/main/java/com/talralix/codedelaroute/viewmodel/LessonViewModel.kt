/*
 * Holds the currently selected Lesson in a LiveData that screens can observe and set.
 */
package com.talralix.codedelaroute.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.talralix.codedelaroute.data.model.remote.Lesson

class LessonViewModel : ViewModel() {
    val lessonLiveData: MutableLiveData<Lesson> = MutableLiveData()
}
