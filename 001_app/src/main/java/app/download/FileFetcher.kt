/*
 * Fetches a remote file as response bodies by taking the URL out of Params and handing it to the
 * injected FileRepository.
 */
package app.download

import download2.FileRepository
import io.reactivex.rxjava3.core.Observable
import okhttp3.ResponseBody
import javax.inject.Inject

class FileFetcher @Inject constructor(
    private val fileRemoteSource: FileRepository,
) {

    data class Params(
        val fileUrl: String,
    )

    /**
     * Passes the URL straight to the repository.
     */
    fun fetchFile(params: Params): Observable<ResponseBody> {
        return fileRemoteSource.fetchFile(params.fileUrl)
    }
}
