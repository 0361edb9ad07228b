/*
 * Turns files into URIs, MIME types, suffixes, Base64 text or bytes and image sizes, and decodes
 * Base64 strings. getMimeType asks a URL connection for the content type; getCorrectSuffix builds
 * on it, as do both Base64 encoders when withScheme adds a data: URI header.
 */
package com.example.recordevent.common.util

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.util.Base64
import androidx.core.content.FileProvider
import com.example.recordevent.common.ApplicationHolder
import org.apache.commons.io.FileUtils
import java.io.File
import java.io.IOException

fun File.getUri(authority: String): Uri {
    // From Android N on, a content URI is issued through FileProvider under the given authority;
    // older versions get a plain file URI.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        FileProvider.getUriForFile(ApplicationHolder.application, authority, this)
    } else {
        Uri.fromFile(this)
    }
}

@Throws(IOException::class)
fun File.getMimeType(): String {
    val uc = this.toURL().openConnection()
    return uc.contentType
}

@Throws(IOException::class)
fun File.getCorrectSuffix(): String {
    // E.g. "image/jpeg" becomes "jpg" and "image/png" becomes "png".
    return this.getMimeType().substringAfterLast("/").replace("jpeg", "jpg")
}

@Throws(IOException::class)
fun File.toBase64ByteArray(withScheme: Boolean): ByteArray {
    val contentBytes = FileUtils.readFileToByteArray(this)
    val sb = StringBuilder()
    if (withScheme) {
        sb.append("data:").append(this.getMimeType()).append(";base64,")
    }
    val contentBase64Bytes =
        Base64.encode(contentBytes, Base64.NO_WRAP)
    val schemeBytes = sb.toString().toByteArray()
    // NO_WRAP leaves no line breaks; the header and Base64 bytes are copied back to back, the same
    // content as toBase64Str but as bytes.
    val resultBytes = ByteArray(schemeBytes.size + contentBase64Bytes.size)
    System.arraycopy(schemeBytes, 0, resultBytes, 0, schemeBytes.size)
    System.arraycopy(contentBase64Bytes, 0, resultBytes, schemeBytes.size, contentBase64Bytes.size)
    return resultBytes
}

@Throws(IOException::class)
fun File.toBase64Str(withScheme: Boolean): String {
    val contentBytes = FileUtils.readFileToByteArray(this)
    val contentBase64Str =
        Base64.encodeToString(contentBytes, Base64.NO_WRAP)
    val sb = StringBuilder()
    if (withScheme) {
        sb.append("data:").append(this.getMimeType()).append(";base64,")
    }
    sb.append(contentBase64Str)
    return sb.toString()
}

fun String.parseBase64(): ByteArray? {
    return try {
        // Malformed input gives null instead of throwing.
        Base64.decode(this, Base64.DEFAULT)
    } catch (e: Exception) {
        null
    }
}

fun String.isImageBase64(): Boolean {
    return this.startsWith("data:image")
}

fun File.getImageWidthAndHeight(): Pair<Int, Int> {
    val options = BitmapFactory.Options()
    // Only the header is read, so no bitmap is allocated; if decoding fails both sizes are -1.
    options.inJustDecodeBounds = true
    BitmapFactory.decodeFile(this.absolutePath, options)
    return options.outWidth to options.outHeight
}
