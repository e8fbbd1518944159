/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): copies the bucket's file into the
 * destination on the main thread, after the caller has added its listeners, reporting progress up
 * to 100 %, then success; or failure when the bucket has no such file.
 */
package com.google.firebase.storage

import android.os.Handler
import android.os.Looper
import java.io.File
import java.io.FileNotFoundException

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}

fun interface OnProgressListener<T> {
    fun onProgress(snapshot: T)
}

class FileDownloadTask internal constructor(private val source: File, private val destination: File) {

    class TaskSnapshot internal constructor(val bytesTransferred: Long, val totalByteCount: Long)

    private val successListeners = mutableListOf<OnSuccessListener<in TaskSnapshot>>()
    private val failureListeners = mutableListOf<OnFailureListener>()
    private val progressListeners = mutableListOf<OnProgressListener<in TaskSnapshot>>()

    init {
        /**
         * The copy runs in one later main-loop turn, so only listeners added before that turn are
         * called. Firebase Storage also calls listeners added after completion.
         */
        Handler(Looper.getMainLooper()).post { run() }
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in TaskSnapshot>): FileDownloadTask =
        apply { successListeners.add(listener) }

    fun addOnFailureListener(listener: OnFailureListener): FileDownloadTask =
        apply { failureListeners.add(listener) }

    fun addOnProgressListener(listener: OnProgressListener<in TaskSnapshot>): FileDownloadTask =
        apply { progressListeners.add(listener) }

    private fun run() {
        if (!source.isFile) {
            // A missing object fails with FileNotFoundException here, where Firebase Storage gives
            // a StorageException.
            val error = FileNotFoundException("Object does not exist at location: $source")
            failureListeners.forEach { it.onFailure(error) }
            return
        }
        val total = source.length()
        var done = 0L
        source.inputStream().use { input ->
            destination.outputStream().use { output ->
                val buffer = ByteArray(CHUNK)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    output.write(buffer, 0, read)
                    done += read
                    progressListeners.forEach { it.onProgress(TaskSnapshot(done, total)) }
                }
            }
        }
        successListeners.forEach { it.onSuccess(TaskSnapshot(done, total)) }
    }

    private companion object {
        const val CHUNK = 8192
    }
}
