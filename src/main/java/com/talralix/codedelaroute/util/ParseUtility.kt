/*
 * Reads a named JSON file from the app's private files directory as UTF-8 text, and checks whether
 * such a file exists.
 */
package com.talralix.codedelaroute.util

import android.content.Context
import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.IOException

fun getAssetJsonData(context: Context, name: String): String? {
    return try {
        // The extension is added here, so a name of exam1 opens filesDir/exam1.json.
        val file = File(context.filesDir, "$name.json")
        val inputStream = FileInputStream(file)
        val size = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.use {
            inputStream.read(buffer)
        }
        String(buffer, Charsets.UTF_8)
            .also { Log.i("data", it) }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
}

/**
 * Builds the same path as getAssetJsonData, so the two agree on which file counts.
 */
fun checkFileIsExist(context: Context, name: String): Boolean = File(context.filesDir, "$name.json").exists()
