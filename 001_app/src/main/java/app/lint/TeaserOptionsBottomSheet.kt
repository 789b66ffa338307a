/*
 * Shows a bottom sheet of options for one video and carries out the option the user picks.
 * newInstance stores the VideoModel in the arguments, and onCreate reads it back and builds a
 * DownloadController from the injected download services and two view models. onViewCreated
 * renders the options list in Compose. The list comes from a flow that MediaItemViewModel builds
 * from that controller. Tapping an entry calls handleOption, which acts and then closes the sheet.
 */
package app.lint

import android.os.Bundle
import android.view.View
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.media3.datasource.DataSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.download.dialogs.DownloadDialogs
import app.downloads.DownloadViewModel
import app.downloads.SubtitlesScheduler
import app.designsystem.MediathekTheme
import app.lint.MediaItemViewModel.MenuAction as TeaserOption
import app.model.playlist.DownloadConfig
import app.model.playlist.VideoModel
import app.permission.ShareHelper
import app.res.LayoutIds
import dagger.hilt.android.AndroidEntryPoint
import de.dradefen.dalletec.downloads.DownloadButtonViewModel
import de.dradefen.dalletec.downloads.DownloadController
import de.dradefen.dalletec.downloads.DownloadProgressTracker
import designsystem.AgeGroup
import designsystem.AppTheme
import javax.inject.Inject

@AndroidEntryPoint(BottomSheetDialogFragment::class)
class TeaserOptionsBottomSheet : Hilt_TeaserOptionsBottomSheet(LayoutIds.compose_bottom_sheet) {

    companion object Factory {
        /**
         * The fragment must be created here, because onCreate reads the "model" argument with !!
         * and throws if it is absent.
         */
        fun newInstance(videoModel: VideoModel) =
            TeaserOptionsBottomSheet().apply {
                arguments = bundleOf("model" to videoModel)
            }
    }

    private lateinit var videoModel: VideoModel
    /**
     * Built in onCreate and used both to prepare the option list and to act on download options,
     * so it must exist before the view is created.
     */
    private lateinit var downloadHandler: DownloadController

    @Inject
    lateinit var downloadDataSourceFactory: DataSource.Factory

    @Inject
    lateinit var downloadConfig: DownloadConfig

    @Inject
    lateinit var downloadProgressDispatcher: DownloadProgressTracker

    @Inject
    lateinit var subtitlesDownloadManager: SubtitlesScheduler

    private val downloadsViewModel by viewModels<DownloadButtonViewModel>()
    /**
     * Scoped to the activity, so this view model is shared with other screens, while the two
     * viewModels() instances belong to this sheet alone.
     */
    private val itemViewModel: DownloadViewModel by activityViewModels<DownloadViewModel>()

    private val teaserOptionsViewModel: MediaItemViewModel by viewModels()

    /**
     * Every branch ends in dismiss(), so the sheet closes even for PENDING_DOWNLOAD, which does
     * nothing.
     */
    private fun handleOption(item: TeaserOption) {
        when (item) {
            // The two bookmark options call the same method and differ only in the boolean passed.
            TeaserOption.ADD_BOOKMARK -> teaserOptionsViewModel.toggleBookmark(videoModel, false)
            TeaserOption.CLEAR_BOOKMARK -> teaserOptionsViewModel.toggleBookmark(videoModel, true)
            TeaserOption.START_DOWNLOAD -> DownloadDialogs(
                requireActivity(),
                downloadHandler
            ).showFormatSelection(downloadHandler.getTrackFormats())

            TeaserOption.SHARE -> ShareHelper.shareVideo(requireActivity(), videoModel)
            // Deleting and cancelling both go through trackCurrentContent on the controller.
            TeaserOption.DELETE_DOWNLOAD,
            TeaserOption.CANCEL_DOWNLOAD -> downloadHandler.trackCurrentContent()

            TeaserOption.PENDING_DOWNLOAD -> Unit
        }
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        videoModel = requireArguments().getParcelable("model")!!
        // The injected fields are read only after super.onCreate has run.
        downloadHandler = DownloadController(
            requireContext(),
            downloadDataSourceFactory,
            downloadConfig.downloadManager,
            downloadProgressDispatcher,
            itemViewModel,
            downloadsViewModel,
            subtitlesDownloadManager
        )
    }

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (view as ComposeView).setContent {
            MediathekTheme(AgeGroup.fromValue(0)) {
                ModalBottomSheet(
                    onDismissRequest = { this@TeaserOptionsBottomSheet.dismiss() },
                    containerColor = AppTheme.colors.brandPrimary,
                    dragHandle = {},
                ) {
                    // remember keeps one flow across recompositions, and an empty list is shown
                    // until it emits.
                    val options = remember {
                        teaserOptionsViewModel.prepareDownload(downloadHandler, videoModel)
                    }.collectAsState(initial = emptyList())

                    showOptionItems(
                        options = options.value,
                        onOptionSelected = { item -> handleOption(item) },
                    )
                }
            }
        }
    }
}
