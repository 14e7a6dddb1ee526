/*
 * Reads a whole asset as text; any failure, including a missing file, becomes an IOException
 * naming the file, without the original exception attached.
 */
package com.rentefen.obs.data.util

import android.content.Context
import java.io.BufferedReader
import java.io.IOException

object AssetReader {
    @Throws(IOException::class)
    fun readAsset(context: Context, filename: String): String {
        try {
            val inputStream = context.assets.open(filename)
            BufferedReader(inputStream.reader()).use { return it.readText() }
        } catch (ex: Exception) {
            throw IOException("Could not load json from $filename")
        }
    }
}
