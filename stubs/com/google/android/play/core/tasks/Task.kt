/*
 * Plain stand-in for the Play Core tasks API (not served from the reachable registries): a task
 * that is already complete, calling each listener as it is added.
 */
package com.google.android.play.core.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T?)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

class Task<T> internal constructor(private val result: T?, private val exception: Exception?) {

    val isSuccessful: Boolean
        get() = exception == null

    fun getResult(): T? = result

    fun addOnCompleteListener(listener: OnCompleteListener<in T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        (listener as OnCompleteListener<T>).onComplete(this)
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in T>): Task<T> = apply {
        @Suppress("UNCHECKED_CAST")
        if (exception == null) listener.onSuccess(result as T)
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> = apply {
        if (exception != null) listener.onFailure(exception)
    }

    companion object {
        fun <T> completed(result: T?): Task<T> = Task(result, null)
    }
}
