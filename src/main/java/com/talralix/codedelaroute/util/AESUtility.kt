/*
 * Reads an encrypted image from the app assets and turns it into a Bitmap. It decrypts the bytes
 * with AES256JNCryptor, using a password that it passes through Base64.decodeInStringForm.
 */
package com.talralix.codedelaroute.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log

import java.io.BufferedInputStream

import org.cryptonode.jncryptor.AES256JNCryptor

/**
 * Returns null if the asset can't be opened, decryption throws, or the plaintext is not a
 * decodable image. A null inputPath makes the !! throw, and the catch also turns that into null.
 */
fun decryptPicWithJNCryptorToBitmap(context: Context, inputPath: String?): Bitmap? {
    var bitmap: Bitmap? = null
    try {
        context.getAssets().open(inputPath!!).use { input ->
            BufferedInputStream(input).use { bufferedInputStream ->
                val bytes = ByteArray(input.available())
                bufferedInputStream.read(bytes, 0, bytes.size)
               val DB_KEY = "Q29kZTIwUm91dGUyMQ=="
                val cryptor = AES256JNCryptor()
                val base64EncodedPassword = Base64.decodeInStringForm(DB_KEY)
                val plaintext = cryptor.decryptData(bytes, base64EncodedPassword.toCharArray())
                bufferedInputStream.close()
                bitmap = BitmapFactory.decodeByteArray(plaintext, 0, plaintext.size)
            }
        }
    } catch (e: Exception) {
        Log.e("release", "I got an error", e)
    }

    return bitmap
}
