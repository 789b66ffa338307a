/*
 * Fetches one page of a compilation's teasers from the video repository and maps each entity
 * through TeaserMapper, keeping only series, video and compilation models. The kept models are put
 * in a Page of type COMPILATIONS that carries the repository's tracking data.
 */
package de.dradefen.dalletec.domain.usecase.compilations

import de.dradefen.dalletec.data.source.videos.VideoRepository
import de.dradefen.dalletec.domain.mappers.TeaserMapper
import de.dradefen.dalletec.domain.uimodels.common.Page
import de.dradefen.dalletec.domain.uimodels.compilations.CompilationModel
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.series.SeriesModel
import de.dradefen.dalletec.domain.uimodels.video.VideoModel

import io.reactivex.Single

import javax.inject.Inject

class GetCompilationTeasersUseCase @Inject constructor(private val repository: VideoRepository) {

    operator fun invoke(compilationId: String, pageNumber: Int): Single<Page<List<DelegateModel>>> {
        return repository.getCompilationTeasers(compilationId, pageNumber)
            .map {
                val list = mutableListOf<DelegateModel>()
                for (entity in it.data) {
                    val model = TeaserMapper.map(entity)
                    // Any other model type the mapper returns is dropped, so the page can hold
                    // fewer items than the source data. An empty source gives an empty page.
                    if (model is SeriesModel
                        || model is VideoModel
                        || model is CompilationModel
                    ) {
                        list.add(model)
                    }
                }
                Page(Page.PageType.COMPILATIONS, list, it.page.tracking)
            }
    }
}
