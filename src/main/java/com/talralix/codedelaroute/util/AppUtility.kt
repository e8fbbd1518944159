/*
 * Scores quiz answers and downloads files from Firebase Storage into app-private storage. copyFile
 * mirrors the storage path folderName/fileName.extension under filesDir. It downloads into a temp
 * file in that folder, renames the file into place on success, and shows a no-connection alert on
 * failure. Separately, it increments the view model's download counter when a progress event
 * reaches 100 percent.
 */
package com.talralix.codedelaroute.util

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager

import com.google.firebase.storage.FirebaseStorage
import com.talralix.codedelaroute.R
import com.talralix.codedelaroute.data.model.remote.Question
import com.talralix.codedelaroute.viewmodel.AppViewModel

import java.io.File

fun calculatCorrectAnswer(questions: List<Question>): Int{
    return questions.filter { it.chosenAnswer == it.correctAnswer }.count()
}

/**
 * Integer division truncates: 7 correct out of 9 gives 700/9 = 77. An empty list divides by zero
 * and throws ArithmeticException.
 */
fun calculerPercentageOfSuccess(questions: List<Question>): Int= calculatCorrectAnswer(questions)*100/questions.size

fun copyFile(
    activity: Activity,
    appViewModel: AppViewModel,
    fileName: String,
    extension: String,
    folderName: String
) {
    val storage = FirebaseStorage.getInstance()
    val storageRef = storage.reference
    // An empty folderName puts the file at the storage root, as "b.png". Otherwise the path
    // becomes "a/b.png".
    val fileRef = storageRef.child((if(folderName.isEmpty()) "" else "$folderName/") + fileName + "." + extension)
    if(folderName.isNotEmpty()){
        val folder = File(activity.filesDir, folderName)
        if(!folder.exists())
            folder.mkdirs()

    }
    // The local folder is created above because createTempFile needs its directory to exist. The
    // temp file sits in the same directory as the final name, so the later rename stays within one
    // folder.
    val localFile = File.createTempFile(fileName, ".${extension}", File(activity.filesDir.toString()+(if(folderName.isEmpty()) "" else "/${folderName}")))

    fileRef.getFile(localFile)
        .addOnSuccessListener {
            // Local temp file has been created
            localFile.renameTo(
                File(
                    activity.filesDir.toString() + (if (folderName.isEmpty()) "/$fileName.$extension" else "/$folderName/$fileName.$extension")
                )
            )
        }.addOnFailureListener {
            // The partial temp file is dropped and the failure is reported; the counter stays.
            localFile.delete()
            AlertUtility.showNeutralAlert(activity, activity.getString(R.string.title_no_internet_connexion),
                activity.getString(R.string.no_internet_connexion), activity.getString(R.string.message_ok))
        }.addOnProgressListener {
            val bytesTransferred = it.bytesTransferred.toDouble()
            val totalByteCount = it.totalByteCount.toDouble()
            // Progress is truncated to an int, so the counter is bumped only by an event reporting
            // the full byte count. A null current value leaves the counter unchanged.
            val progress = (100.0 * bytesTransferred / totalByteCount).toInt()
        if (progress == 100) {
            val current = appViewModel.currentFileLiveData.value
            if (current != null) {
                appViewModel.setCurrentDownloadFile(current + 1)
            }
        }
        }

}

/**
 * Returns true whenever the system reports an active network, without checking that the network
 * actually reaches the internet.
 */
fun isDeviceConnectedToInternet(context: Context): Boolean {

   val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    return connectivityManager.activeNetworkInfo != null
}
