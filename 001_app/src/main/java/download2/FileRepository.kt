/*
 * Downloads a file by URL through the injected API and returns it as an observable.
 */
package download2

import ard.api.FileDownloadApi
import javax.inject.Inject
import app.network4.toObservable

class FileRepository @Inject constructor(private val fileService: FileDownloadApi) {
    fun fetchFile(fileUrl: String) = fileService.downloadFile(fileUrl).toObservable()
}
