/*
 * Parses a list of exams from a downloaded JSON file with Gson, holds the exam being shown, and
 * tracks a response position in clickCount, which countResponseLiveData mirrors.
 */
package com.talralix.codedelaroute.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.talralix.codedelaroute.data.model.remote.Exam
import com.talralix.codedelaroute.util.getAssetJsonData
import java.lang.reflect.Type

class ExamViewModel : ViewModel() {

    val currentExamLiveData: MutableLiveData<Exam> = MutableLiveData()
    /**
     * Starts at -1 until setCountOfResponse stores a position.
     */
    var clickCount: Int = -1
    fun parseExamsData(activity: AppCompatActivity, name: String): List<Exam> {
        val data: String? = getAssetJsonData(activity, name)
        // The TypeToken keeps the generic List<Exam> type, so Gson builds Exam objects and not
        // plain maps.
        val type: Type = object : TypeToken<List<Exam?>?>() {}.type
        // A file not yet downloaded gives null data, which parses to null: no exams then.
        return Gson().fromJson<List<Exam>?>(data, type) ?: emptyList()
    }

    var countResponseLiveData = MutableLiveData<Int>()

    /**
     * Copies clickCount into the LiveData before returning it, so a new observer sees the latest
     * position, for example -1 before any set.
     */
    fun getCountOfResponse(): LiveData<Int> {
        countResponseLiveData.value = clickCount
        return countResponseLiveData
    }

    /**
     * Updates the field and the LiveData together so that later reads through getCountOfResponse
     * agree.
     */
    fun setCountOfResponse(position: Int) {
        clickCount = position
        countResponseLiveData.value = position
    }

}
