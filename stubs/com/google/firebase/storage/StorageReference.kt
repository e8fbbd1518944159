/*
 * Part of the Firebase Storage replacement (see FirebaseStorage): a path inside the local bucket.
 */
package com.google.firebase.storage

import java.io.File

class StorageReference internal constructor(private val bucket: File, val path: String) {

    fun child(pathString: String): StorageReference =
        StorageReference(bucket, if (path.isEmpty()) pathString else "$path/$pathString")

    /** Starts copying this object of the bucket into destinationFile. */
    fun getFile(destinationFile: File): FileDownloadTask = FileDownloadTask(File(bucket, path), destinationFile)
}
