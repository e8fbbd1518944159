/*
 * Helpers that turn an image name into a drawable resource ID, and decode a bundled asset file
 * into a Bitmap.
 */
package com.talralix.codedelaroute.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.InputStream

fun getDrawableResourceByName(mContext: Context, img_name: String?): Int {
    val pkgName = mContext.packageName
    // getIdentifier returns 0 when this package has no drawable of that name, so callers must
    // check for 0.
    return mContext.resources.getIdentifier(img_name, "drawable", pkgName)
}

fun getImageFromAsset(context: Context, fileName: String): Bitmap? {
    val assetManager = context.assets
    val input: InputStream = assetManager.open(fileName)
    // get bitmap from stream, closing it after
    return input.use { BitmapFactory.decodeStream(it) }
}
