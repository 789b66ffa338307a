/*
 * A folder under the app's private files directory, created on construction, that stores
 * downloaded response bodies and deletes one named file or all its entries.
 */
package download2

import okhttp3.ResponseBody
import android.content.Context
import java.io.File
import java.io.FileOutputStream

class DownloadDirectory(context: Context, name: String) : File(context.filesDir, name) {

    init {
        mkdir()
    }

    fun clearFiles() {
        if (exists()) {
            listFiles()?.forEach { file ->
                file.delete()
            }
        }
    }

    fun deleteFile(fileName: String) {
        if (exists()) {
            listFiles()?.firstOrNull { file -> file.name == fileName}
                ?.delete()
        }
    }

    /**
     * Returns the number of bytes copied; use closes both streams, even when copying throws.
     */
    fun saveResponseBody(responseBody: ResponseBody, fileName: String): Long {
        val input = responseBody.byteStream()

        return input.use { inputStream ->
            FileOutputStream(File(this, fileName)).use { fileOutputStream ->
                inputStream.copyTo(fileOutputStream)
            }
        }
    }
}
