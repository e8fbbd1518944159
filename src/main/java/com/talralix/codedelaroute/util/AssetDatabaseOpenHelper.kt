package com.talralix.codedelaroute.util

import android.content.Context
import android.content.ContextWrapper
import android.util.Log

import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Copies database from the assets-folder
 *
 * @param myContext the android context
 */
@Throws(IOException::class)
private fun copyDataBase(myContext: Context) {
    Log.i("Database", "New database is being copied to device!")
    var myOutput: OutputStream? = null
    var myInput: InputStream? = null
    var length: Int
    // Path to the just created empty db
    val outFileName = ContextWrapper(myContext).filesDir.absolutePath+
            "/databases/" + DB_NAME
    // The database is copied in 1024-byte chunks.
    val buffer = ByteArray(1024)
    // The target is filesDir/databases/DB_NAME. If that folder does not exist, the output stream
    // throws; the error is logged and passed on to the caller, and the streams are closed.
    try {
        // Open your local db as the input stream
        myInput = myContext.assets.open(DB_NAME)
        //Open the empty db as the output stream
        myOutput = FileOutputStream(outFileName)
        // transfer bytes from the input file to the output file
        length = myInput.read(buffer)
        // read returns -1 at end of stream, which ends the loop.
        while (length > 0) {
            myOutput.write(buffer, 0, length)
            length = myInput.read(buffer)
        }
        //Close the streams
        myOutput.flush()
        myOutput.close()
        myInput.close()
        Log.i("Database", "New database has been copied to device!")
    } catch (e: IOException) {
        e.printStackTrace()
        throw e
    } finally {
        myOutput?.close()
        myInput?.close()
    }
}
