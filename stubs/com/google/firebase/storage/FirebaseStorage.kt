/*
 * Working replacement for Firebase Storage (not served from the reachable registries): a local
 * folder stands for the bucket. The folder is the system property "storage.bucket.dir", by default
 * stubs/storage.
 */
package com.google.firebase.storage

class FirebaseStorage private constructor(private val bucket: java.io.File) {

    val reference: StorageReference
        get() = StorageReference(bucket, "")

    companion object {
        const val BUCKET_DIR_PROPERTY = "storage.bucket.dir"

        @JvmStatic
        fun getInstance(): FirebaseStorage =
            FirebaseStorage(java.io.File(System.getProperty(BUCKET_DIR_PROPERTY, "stubs/storage")))
    }
}
