package app.download

import download2.FileRepository
import na.q_2

class FileFetcher(
    private val fileRemoteSource: FileRepository,
) {

    data class Params(
        val fileUrl: String,
    )

    /**
     * Passes the URL straight to the repository. The result may hold null.
     */
    fun fetchFile(params: Params): q_2<FileData?> {
        return fileRemoteSource.fetchFile(params.fileUrl)
    }
}
