/*
 * Connects the UI to stored results: writes go through ResultRepository on a background IO
 * coroutine, and reads return the repository's LiveData of all results.
 */
package com.talralix.codedelaroute.viewmodel

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import com.talralix.codedelaroute.data.model.local.DatabaseApp
import com.talralix.codedelaroute.data.model.local.entity.ResultEntity
import com.talralix.codedelaroute.data.repository.ResultRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class ResultViewModel(application: Application) : ViewModel() {

    /**
     * Parent of every coroutine launched here, so cancelling it in onCleared stops any pending
     * writes when the ViewModel is cleared.
     */
    private var parentJob: CompletableJob = Job()
    private val coroutineContext: CoroutineContext
        get() = parentJob + Dispatchers.Main
    /**
     * The context is read once at construction and combines parentJob with the main dispatcher.
     */
    private val scope = CoroutineScope(coroutineContext)
    private val repository: ResultRepository = ResultRepository(
        DatabaseApp.getInstance(application).resultDao()
    )


    /**
     * Dispatchers.IO replaces the scope's main dispatcher, which keeps the database write off the
     * UI thread. The returned Job lets the caller wait for the write or cancel it.
     */
    fun upsertResult(resultEntity: ResultEntity): Job = scope.launch(Dispatchers.IO) {
        repository.upsertResult(resultEntity)
    }

    fun getAllResults(): LiveData<List<ResultEntity>> {
        return repository.allResults
    }

    override fun onCleared() {
        super.onCleared()
        parentJob.cancel()
    }

}
