/*
 * Loads one day's programme guide and turns it into two UI lists: a flat single-channel list of
 * time headers and teasers, and, for tablet or extended layouts, a grid covering every channel.
 * The raw response stays in epgData and a mapped copy in channels. Both builders also read the
 * selected channel id and the region choices in regionIds, so changing either rebuilds the lists.
 * Selection, focus and one-shot actions are exposed as LiveData or a StateFlow, and playlist
 * changes run through RxJava chains held in one CompositeDisposable. setTablet must be called
 * before loadEpg for grid rows to be built.
 */
package epg2

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import androidx.compose.runtime.Stable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.widget.WidgetMapper
import app.data3.ChannelRegistry
import app.data3.StationCodeMapper
import app.dates.BerlinDates
import app.epg2.ChannelInfo
import app.epg2.EpgChannel
import app.epg2.EpgChannelEntry
import app.epg2.EpgItem
import app.epg2.EpgTimeEntry
import app.epg2.EpgTimeSlot
import app.epg2.EpgWarningEntry
import app.epg2.LocalChannel
import app.epg2.Teaser
import app.epg2.TeaserSplit
import app.settings2.AppPreferences
import app.video.repository.PageRepository
import app.video.repository.VideoRepository
import app.video.repository.VideoViewTracker
import epg.domain.LoadEpgData
import epg.domain.LoadTeaser
import de.dradefen.dalletec.api.model.ard.tracking.TrackingPiano
import de.dradefen.dalletec.tracking.events.PianoEventTracker
import de.dradefen.mediathek.epg.dto.EpgDto
import de.dradefen.mediathek.epg.dto.TeaserDto
import epg.ui.EpgListItem
import logging.Logs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers
import teaser.presenter.TvStrings
import profile.GetCurrentProfileUseCase
import resources.ResourceProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@Stable
@HiltViewModel
class EpgViewModel @Inject constructor(
		private val appPreferences: AppPreferences,
		private val loadEpgData: LoadEpgData,
		private val loadTeaser: LoadTeaser,
		private val getPlaylistVideosUseCase: PageRepository,
		private val addPlaylistVideoUseCase: VideoRepository,
		private val removePlaylistVideoUseCase: VideoViewTracker,
		private val getVideoUseCase: download.VideoRepository,
		private val resourceProvider: ResourceProvider,
		private val eventTracker: PianoEventTracker,
		private val getCurrentProfileUseCase: GetCurrentProfileUseCase
) : ViewModel() {

	/**
	 * Position of a teaser inside channel.entriesClean; pos is -1 when createSelection cannot find
	 * the entry.
	 */
	data class Selection(val pos: Int, val channel: EpgChannel)
	/**
	 * Grid focus target: channel is a column index into the response's channels, block a time-slot
	 * index and itemId a teaser contentId. The initial value and updateFocusShadow(false) post
	 * channel -1 with an empty itemId.
	 */
	data class FocusItem(val channel: Int, val block: Int, val itemId: String, val isLive: Boolean = false)

	private val disposables = CompositeDisposable()
	/**
	 * Chosen regional variant per main channel id. It is filled from preferences in
	 * loadChannelAliases, changed by selectChannel, and read by both row builders to filter local
	 * teasers.
	 */
	private val regionIds = mutableMapOf<String, String>()
	/**
	 * Mapped channels of the last load. Access is synchronized because loadEpg fills the list on
	 * the IO dispatcher while the finders may run on other threads.
	 */
	private val channels = mutableListOf<EpgChannel>()

	/**
	 * Set by updateFocusShadow: the focus before a placeholder was posted, or null after clearing.
	 */
	private var shadowFocusItem: FocusItem? = null
	private val _focusItem = MutableLiveData(FocusItem(-1, 0, ""))
	val focusItemState: LiveData<FocusItem> get() = _focusItem
	private var extendedLayout = false
	private var isTablet = false
	private var pendingFocus = false

	private val _loading = MutableLiveData(false)
	val loading: LiveData<Boolean> get() = _loading

	private val _detailTeaser = MutableLiveData<Teaser?>(null)
	val detailTeaser: MutableLiveData<Teaser?> get() = _detailTeaser

	/** A teaser with follow-ups whose list is open in the inline (dialog) mode. */
	val followUpTeaser = MutableLiveData<Teaser?>(null)

	private val _loadingIndicator = MutableLiveData(false)
	private var started = false
	val loadingIndicatorState: LiveData<Boolean> get() = _loadingIndicator
	/**
	 * Shows the loading indicator once per ViewModel for five seconds. The started flag makes
	 * later calls no-ops, even after the timer has ended.
	 */
	fun startLoadingTimeout() {
		if (started) return
		_loadingIndicator.value = true
		started = true

		viewModelScope.launch {
			delay(5000)
			_loadingIndicator.value = false
		}
	}

	private val _liveOnly = MutableLiveData(false)
	val liveOnly: MutableLiveData<Boolean> get() = _liveOnly

	private val _selectedChannelId = MutableLiveData("daserste")
	val selectedChannelId: MutableLiveData<String> get() = _selectedChannelId

	private val _channelIds = MutableLiveData<List<String>>(emptyList())
	val channelIds: MutableLiveData<List<String>> get() = _channelIds

	private val _programIds = MutableLiveData<List<String>>(emptyList())
	val programIds: MutableLiveData<List<String>> get() = _programIds

	private val selectionState = MutableStateFlow<Selection?>(null)
	val selection get() = selectionState

	/**
	 * Single-channel list; it is a MediatorLiveData so init can rebuild it whenever
	 * selectedChannelId changes.
	 */
	private val _epgSlots = MediatorLiveData<ImmutableList<EpgItem>>(emptyList<EpgItem>().toImmutableList())
	/**
	 * Last successful response; it is null while loading or after an error, so the builders and
	 * getRelatedTeasers return empty results then.
	 */
	private var epgData: EpgDto? = null
	val rows: MediatorLiveData<ImmutableList<EpgItem>> get() = _epgSlots

	private val _epgRows = MutableLiveData<ImmutableList<EpgListItem>?>(null)
	val epgRows: MutableLiveData<ImmutableList<EpgListItem>?> get() = _epgRows

	private val _error = MutableLiveData<String?>(null)
	val error: MutableLiveData<String?> get() = _error

	private val _dayOffset = MutableLiveData(0)
	val dayOffset: MutableLiveData<Int> get() = _dayOffset

	private val _action = MutableLiveData<Any?>(null)
	val action: MutableLiveData<Any?> get() = _action

	private val firstLoad = MutableLiveData(true)
	val firstLoadData: MutableLiveData<Boolean> get() = firstLoad

	/** Whether the guide is on screen; the TV grid takes its first focus only then. */
	val isVisible = MutableLiveData(true)

	/** Whether the single-channel list is tinted in the selected channel's colour. */
	val isChannelColorEnabled = MutableLiveData(false)

	/** Whether the single-channel list is scrolled to its first row. */
	val isScrolledToTop = MutableLiveData(true)

	/** True while prime time is in view, so a list built again (other channel or day) opens there. */
	var isPrimeTimeDefault = false
		private set

	fun setPrimeTimeVisible(visible: Boolean) {
		isPrimeTimeDefault = visible
	}

	/**
	 * Resets everything derived from the previous load. It is called from the IO coroutine, so
	 * LiveData goes through postValue. updateFocusShadow(true) also posts a focus that keeps only
	 * the channel column.
	 */
	private fun clearEpg() {
		updateFocusShadow(true)
		_error.postValue(null)
		epgData = null
		synchronized(channels) { channels.clear() }
		_epgRows.postValue(null)
		_epgSlots.postValue(emptyList<EpgItem>().toImmutableList())
	}

	/**
	 * Converts the response's Piano tracking block to a map via WidgetMapper and sends it as a
	 * custom event.
	 */
	private fun trackEvent(track: TrackingPiano?) {
		val map = WidgetMapper.trackingPianoToMap(track)
		@Suppress("UNCHECKED_CAST")
		eventTracker.trackCustom(map as Map<String, String>)
	}

	/**
	 * Builds the flat list for the selected channel: for each time slot, one EpgTimeEntry header
	 * followed by that slot's teasers, or a warning entry when none are left. It returns empty
	 * when there is no data or the selected id is not among the channels. Example: two slots with
	 * 3 and 0 teasers give header, 3 teasers, header, warning.
	 */
	private fun buildChannelRows(): ImmutableList<EpgItem> {
		val epg = epgData ?: return emptyList<EpgItem>().toImmutableList()
		val channels = epg.channels ?: return emptyList<EpgItem>().toImmutableList()
		val channelDto = channels.firstOrNull { channel ->
			channel.id == _selectedChannelId.value
		} ?: return emptyList<EpgItem>().toImmutableList()
		val channelIndex = channels.indexOfFirst { channel ->
			channel.id == _selectedChannelId.value
		}
		val channel = ChannelInfo(
			channelId = _selectedChannelId.value!!,
			crid = channelDto.crid,
			regionId = "",
			regions = channelDto.localChannelList?.map { item ->
				LocalChannel.fromDto(item)
			},
			mainChannelId = _selectedChannelId.value!!
		)
		// Region used to filter local broadcasts: the user's stored choice, otherwise the
		// channel's default local variant. When live-only is off, a local teaser is kept only if
		// its channel id equals this region.
		val regionId = regionIds[_selectedChannelId.value!!] ?: channel.regions?.firstOrNull { it.isDefault }?.id
		val rows = mutableListOf<EpgItem>()
		for ((timeSlotIdx, timeSlot) in channelDto.timeSlots.withIndex()) {
			val data = timeSlot.filter {
				(_liveOnly.value == true)
						|| (it.isLocal != true)
						|| (it.channel?.id == regionId)
			}.mapIndexed { index, item ->
				Teaser.fromDto(
					item = item,
					regionalSplit = item.splitPart.toSplitPart(),
					channel = channel,
					teaserIndex = index,
					channelIndex = channelIndex,
					trackingPiano = channelDto.trackingPiano
				)
			}.toMutableList<EpgItem>()
			if (data.isEmpty()) {
				data.add(EpgWarningEntry(resourceProvider.getString(TvStrings.noTeasers)))
			}
			// The header is inserted at index 0 after the warning check, so an empty slot still
			// gets its title. The title is read from epgData.timeSlots at the same index as the
			// channel's slot.
			data.add(
				0, EpgTimeEntry(
					label = epgData!!.timeSlots[timeSlotIdx].title,
					block = timeSlotIdx
				)
			)
			rows.addAll(data)
		}
		return rows.toImmutableList()
	}

	/**
	 * Maps a teaser to its index in the owning channel's cleaned entries. It returns null if the
	 * channel is not loaded, and pos -1 if the entry is missing.
	 */
	private fun createSelection(teaser: Teaser): Selection? {
		val channel = findChannel(teaser.channelInfo.channelId) ?: return null
		val indexOfFirst = channel.entriesClean.map { it.contentId }.indexOf(teaser.entryId)
		return Selection(
			pos = indexOfFirst,
			channel = channel
		)
	}

	/**
	 * Lookup by id under the channels lock; it returns null before the first successful load.
	 */
	fun findChannel(channelId: String): EpgChannel? {
		val channel = synchronized(channels) {
			channels.firstOrNull { channel ->
				channel.id == channelId
			}
		}
		return channel
	}

	/**
	 * Loads one day's guide on the IO dispatcher and rebuilds all rows. The channel requested is
	 * the explicit channelId, or the selected channel when live-only is on; with neither, null
	 * asks for all channels and no "channel" type is sent. The offset is clamped to ±7 days, so 10
	 * becomes 7. Any failure, including an empty channel list, posts the load error and empty
	 * rows.
	 */
	fun loadEpg(
			offsetInDays: Int = 0, channelId: String? = null, deepLinkTeaser: TeaserDto? = null
	) {
		val selection = channelId ?: if (_liveOnly.value == true) selectedChannelId.value else null
		val validOffset = offsetInDays.coerceIn(-7, 7)
		val dateString = formatDate(validOffset)
		viewModelScope.launch(Dispatchers.IO) {
			try {
				_dayOffset.postValue(validOffset)
				// clearEpg runs before the request, so the old rows disappear while loading.
				clearEpg()
				val epgById = loadEpgData.load(
					selection, dateString, if (selection != null)
						"channel"
					else
						null
				)
				trackEvent(epgById.trackingPiano)
				if (epgById.channels.isEmpty()) {
					throw Exception("EPG is empty")
				}
				epgData = epgById
				// The list is cleared and refilled inside one lock, so readers never see a
				// half-filled list.
				synchronized(channels) {
					channels.clear()
					channels += epgById.channels.map { channel ->
						EpgChannel.fromDto(channel)
					}
				}
				_channelIds.postValue(epgById.channels.map { channel ->
					channel.id
				})
				// The grid is built only for tablet or extended layouts; otherwise epgRows keeps
				// the null posted by clearEpg.
				if (extendedLayout || isTablet) {
					_epgRows.postValue(buildEpgRows(epgById))
				}
				_epgSlots.postValue(buildChannelRows())
				// Deep-link selection runs after channels is filled, because it searches that
				// list.
				if (deepLinkTeaser != null) {
					selectDeepLinkTeaser(deepLinkTeaser)
				}
			} catch (e: Exception) {
				Logs.compositeLogger.logException(e, "getChannelData: ")
				_error.postValue(resourceProvider.getString(TvStrings.loadError))
				_epgRows.postValue(emptyList<EpgListItem>().toImmutableList())
				_epgSlots.postValue(emptyList<EpgItem>().toImmutableList())
				_channelIds.postValue(emptyList())
			}
		}
	}

	/**
	 * Finds the first time slot of the selected channel that holds a live broadcast, and picks the
	 * enum entry whose dayOffset equals that slot index. It falls back to TIME_2015 when there is
	 * no data, no live broadcast (index -1) or no matching entry. Example: a live item in slot 2
	 * returns the entry with dayOffset 2.
	 */
	val currentTimeSlot: EpgTimeSlot
		get() {
			val entries = epgData?.channels?.firstOrNull { channel ->
				channel.id == _selectedChannelId.value
			}?.timeSlots
			entries?.let {
				val slotIndex = it.indexOfFirst { dates ->
					dates.any { date ->
						date.live == true
					}
				}
				val slot = EpgTimeSlot.entries.firstOrNull { time ->
					(time.dayOffset == slotIndex) && (slotIndex != -1)
				}
				return slot ?: EpgTimeSlot.TIME_2015
			}
			return EpgTimeSlot.TIME_2015
		}

	fun observeCurrentProfile() = getCurrentProfileUseCase.observe()

	/**
	 * Wire value of splitPart to the teaser's regional split marker; 0 and any unknown value mean
	 * no split.
	 */
	private fun Int.toSplitPart(): TeaserSplit = when (this) {
		1 -> TeaserSplit.START
		2 -> TeaserSplit.BOTH
		3 -> TeaserSplit.END
		else -> TeaserSplit.NONE
	}

	/**
	 * Lays out the grid in height units. Time headers go at xPos 0 starting at baseSlot, each one
	 * advanced by the slot's heightUnits plus channelRow. Every channel also gets a header at yHu
	 * 0, with its teasers stacked downward. Example: with baseSlot 3 and slots of height 10 and 8,
	 * the headers sit at 3 and 16.
	 */
	private fun buildEpgRows(data: EpgDto): ImmutableList<EpgListItem> {
		val items = ArrayList<EpgListItem>(700)
		val baseSlot = if (extendedLayout) 4 else 3
		val channelRow = if (extendedLayout) 4 else 3
		var slot = baseSlot
		var blockIdx = 0
		for (ts in data.timeSlots) {
			items += EpgListItem(xPos = 0, yHu = slot, block = blockIdx, epgListEntry = EpgTimeEntry(ts.title, blockIdx))
			slot += ts.heightUnits + channelRow
			blockIdx++
		}
		for ((colIdx, ch) in data.channels.withIndex()) {
			items += EpgListItem(xPos = colIdx, yHu = 0, block = 0, epgListEntry = EpgChannelEntry(ch.id))
			// The region falls back to the channel's localChannelName when the user has not chosen
			// one.
			val regionId = regionIds[ch.id] ?: ch.localChannelName
			val epgChannel = ChannelInfo(
				channelId = ch.id,
				crid = ch.crid,
				regionId = regionId,
				regions = ch.localChannelList?.map { LocalChannel.fromDto(it) },
				mainChannelId = ch.id,
			)
			// each channel column starts again below the header rows
			var rowIndex = baseSlot
			// rowIndex skips channelRow units before each block, matching the gap added after each
			// time header; each teaser then takes its own heightUnits. Example: with baseSlot 3
			// and channelRow 3, teasers of height 4 and 6 get yHu 6 and 10, and the next block
			// starts at 19.
			for ((blockIdx, slotItems) in ch.timeSlots.withIndex()) {
				rowIndex += channelRow
				// Unlike buildChannelRows, live-only has no effect here: a local teaser stays only
				// if its channel is the chosen region.
				val filtered = slotItems.filter { dto ->
					!(dto.isLocal == true && dto.channel?.id != regionId)
				}
				for ((teaserIdx, d) in filtered.withIndex()) {
					items += EpgListItem(
						xPos = colIdx, yHu = rowIndex, block = blockIdx,
						epgListEntry = Teaser.fromDto(
							item = d,
							regionalSplit = d.splitPart.toSplitPart(),
							channel = epgChannel,
							teaserIndex = teaserIdx,
							channelIndex = colIdx,
							trackingPiano = ch.trackingPiano
						),
						firstInBlock = teaserIdx == 0,
						lastInBlock = teaserIdx == filtered.lastIndex,
					)
					rowIndex += d.heightUnits
				}
			}
		}
		return items.toImmutableList()
	}

	/**
	 * Finds the first teaser in one channel column for a slot. NOW matches a live teaser; other
	 * slots match by block equal to dayOffset. It returns null before the grid is built.
	 */
	fun findTeaserForSlot(target: EpgTimeSlot, channelIndex: Int): EpgListItem? {
		val rows = epgRows.value ?: return null
		fun matchesSlot(item: EpgListItem) =
			if (target == EpgTimeSlot.NOW) (item.epgListEntry as? Teaser)?.isLive == true
			else item.block == target.dayOffset
		return rows.find { it.epgListEntry is Teaser && it.xPos == channelIndex && matchesSlot(it) }
	}

	/**
	 * Matches like findTeaserForSlot but across all columns, and returns the yHu so the grid can
	 * scroll there; -1 means nothing matched or there is no grid. For a non-NOW slot, the time
	 * header of that block comes first in the list, so the header's yHu is returned.
	 */
	fun findTeaserIndex(target: EpgTimeSlot): Int {
		val rows = epgRows.value ?: return -1
		return rows.find {
			if (target == EpgTimeSlot.NOW) (it.epgListEntry as? Teaser)?.isLive == true
			else it.block == target.dayOffset
		}?.yHu ?: -1
	}

	/**
	 * Shifts Berlin's current date by the clamped offset in days and formats it as yyyy-MM-dd for
	 * the request.
	 */
	private fun formatDate(offset: Int): String {
		val cal = BerlinDates.nowCalendar()
		cal.add(Calendar.DATE, offset.coerceIn(-7, 7))
		return dateFormat.format(cal.time)
	}

	/**
	 * Selects the deep-linked teaser once channels is loaded. A missing channel makes first throw,
	 * and a missing content id throws as well; both only log, leaving the selection unchanged.
	 * MutableStateFlow accepts value writes from any thread, so this can run on IO.
	 */
	private fun selectDeepLinkTeaser(deepLinkTeaser: TeaserDto) {
		try {
			val channel = synchronized(channels) {
				channels.first { channel ->
					channel.id == deepLinkTeaser.channel!!.id
				}
			}
			val index = channel.entriesClean.indexOfFirst { item ->
				item.contentId == deepLinkTeaser.contentId
			}
			if (index == -1) throw Exception("Teaser not found in EPG")
			_selectedChannelId.postValue(channel.id)
			selectionState.value = Selection(
				pos = index,
				channel = channel
			)
		} catch (e: Exception) {
			Logs.compositeLogger.logException(e, "getChannelData: failed to find deeplink teaser")
		}
	}

	/**
	 * Cold flow that loads one teaser by id and emits it with minimal channel info (no crid or
	 * regions). Any error is logged with the id and turned into a single null emission.
	 */
	fun loadTeaser(id: String) = flow<Teaser?> {
		val (teaser) = loadTeaser.load(id)
		val broadcastChannel = teaser.channel!!
		val channelInfo = ChannelInfo(
			channelId = broadcastChannel.id, crid = "", regionId = null,
			regions = null, mainChannelId = broadcastChannel.mainChannelId
		)
		val epgTeaser = Teaser.fromDto(
			item = teaser,
			regionalSplit = TeaserSplit.NONE,
			channel = channelInfo,
			teaserIndex = 0,
			channelIndex = 0,
			trackingPiano = null
		)
		emit(epgTeaser)
	}.catch { e: Throwable ->
		val msg = "Error loading EPG Teaser"
		Logs.compositeLogger.putMetaData("epgTeaserId", id)
		Logs.compositeLogger.logException(e, msg)
		emit(null)
	}

	/**
	 * Returns the teaser and its follow-ups, rebuilt from the stored response with the original
	 * tracking positions and heightUnits set to 0. It returns empty if there is no data, no
	 * matching channel or no matching content id.
	 */
	fun getRelatedTeasers(teaser: Teaser): List<Teaser> {
		val epg = epgData ?: return emptyList()
		val channel = epg.channels?.firstOrNull { c ->
			c.id == teaser.channelInfo.channelId
		} ?: return emptyList()
		val dto = channel.timeSlots.flatten().firstOrNull { broadcastEntry ->
			broadcastEntry.contentId == teaser.entryId
		} ?: return emptyList()
		val siblings = listOf(dto) + (dto.followUps ?: emptyList())
		return siblings.map { related ->
			Teaser.fromDto(
				item = related,
				regionalSplit = TeaserSplit.NONE,
				channel = teaser.channelInfo,
				teaserIndex = teaser.trackingTeaserPosition,
				channelIndex = teaser.trackingWidgetPosition,
				trackingPiano = related.trackingPiano,
			).copy(heightUnits = 0)
		}
	}

	companion object {
		/**
		 * Locale.ROOT keeps the yyyy-MM-dd digits independent of the device locale; the zone is Berlin's,
		 * as BerlinDates counts the day.
		 */
		private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).apply {
			timeZone = TimeZone.getTimeZone("Europe/Berlin")
		}
	}

	/**
	 * Fills regionIds for each featured channel: a stored per-channel region wins; otherwise the
	 * app-wide region is mapped through StationCodeMapper. Channels with no result stay absent, so
	 * the builders fall back to their defaults.
	 */
	private fun loadChannelAliases() {
		val region = appPreferences.getRegionId()
		ChannelRegistry.featuredChannels.forEach { info ->
			val regionForChannel = appPreferences.regionForChannel(info.channelId) ?: StationCodeMapper.mapCode(
				channelId = info.channelId,
				station = region
			)
			if (regionForChannel != null) {
				regionIds[info.channelId] = regionForChannel
			}
		}
	}
	/**
	 * Reloads the playlist page and publishes its video ids as programIds, observed on the main
	 * thread.
	 */
	private fun loadChannels() {
		disposables.add(getPlaylistVideosUseCase.loadPage(PageRepository.Params())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(Consumer { videoItems ->
					_programIds.postValue(videoItems.map { it.id })
				}))
	}

	/**
	 * Fetches the video, maps its page to a VideoModel and saves it; once the save succeeds the
	 * playlist ids are reloaded. The inner save chain is added to the same CompositeDisposable, so
	 * onCleared stops it too.
	 */
	fun addVideoToPlaylist(id: String) {
		disposables.add(getVideoUseCase.getVideo(id)
				.map(PlaylistItemMapper)
				.doOnSuccess { playlistItem ->
					disposables.add(addPlaylistVideoUseCase.saveVideoTeaser(playlistItem)
							.subscribeOn(Schedulers.io())
							.doOnSuccess { loadChannels() }
							.subscribe())
				}
				.subscribe())
	}

	/**
	 * Marks the video as viewed on the IO scheduler, then reloads the playlist ids.
	 */
	fun removeVideoFromPlaylist(id: String) {
		disposables.add(removePlaylistVideoUseCase.markVideoAsViewed(id)
				.subscribeOn(Schedulers.io())
				.doOnSuccess { loadChannels() }
				.subscribe())
	}

	/**
	 * With clearShadow, forgets the saved focus and posts one that keeps only the current channel
	 * column (0 if none). Without it, saves the current focus and posts channel -1. In both cases
	 * block and itemId are reset.
	 */
	fun updateFocusShadow(clearShadow: Boolean) {
		shadowFocusItem = if (clearShadow) null else _focusItem.value
		_focusItem.postValue(
			FocusItem(
				channel = if (clearShadow) _focusItem.value?.channel ?: 0 else -1,
				block = 0,
				itemId = ""
			)
		)
	}

	fun setFocusItem(focusItem: FocusItem) {
		_focusItem.postValue(focusItem)
	}

	fun setPendingFocus(pending: Boolean) { pendingFocus = pending }
	/**
	 * Loads a teaser for the detail view on IO, publishes it through detailTeaser and passes it to
	 * onLoaded on that IO thread. Failures are only logged, so onLoaded is not called then.
	 */
	fun loadTeaserDetailsForTracking(teaserId: String, onLoaded: (Teaser) -> Unit) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val detailDto = loadTeaser.load(teaserId)
				val (teaser) = detailDto
				val channelInfo = teaser.channel!!
				val channel = ChannelInfo(
					channelId = channelInfo.id,
					crid = "",
					regionId = null,
					regions = null,
					mainChannelId = channelInfo.mainChannelId
				)
				val t = Teaser.fromDto(
					item = teaser,
					regionalSplit = TeaserSplit.NONE,
					channel = channel,
					teaserIndex = 0,
					channelIndex = 0,
					trackingPiano = null
				)
				_detailTeaser.postValue(t)
				onLoaded(t)
			} catch (e: Exception) {
				Logs.compositeLogger.logException(e, "loadDetailsPianoTrackingData: ")
			}
		}
	}

	/**
	 * Loads a teaser by id and counts how many Berlin days its broadcast lies from today. It then
	 * reloads that day with the teaser as the deep link, so the teaser gets selected.
	 */
	fun openTeaser(teaserId: String) {
		viewModelScope.launch(Dispatchers.IO) {
			try {
				val (teaser) = loadTeaser.load(teaserId)
				val offset = BerlinDates.daysFromToday(teaser.broadcastedOnDate.time)
				loadEpg(offset, deepLinkTeaser = teaser)
			} catch (e: Exception) {
				Logs.compositeLogger.logException(e, "openTeaser: ")
			}
		}
	}

	/**
	 * Null clears the selection; in the extended layout, clearing also resends the page tracking
	 * event.
	 */
	fun selectTeaser(teaser: Teaser?) {
		selectionState.value = teaser?.let { createSelection(it) }
		if (teaser == null && extendedLayout) {
			trackEvent(epgData?.trackingPiano)
		}
	}

	fun hasSelection(): Boolean = selectionState.value != null

	fun isToday(): Boolean = _dayOffset.value == 0

	fun clearDialog() {
		followUpTeaser.value = null
	}

	fun clearSelection() {
		selectionState.value = null
		_detailTeaser.value = null
	}

	/**
	 * Returns the display crid. For local teasers it is the teaser's own; otherwise it is the main
	 * channel's regional variant (chosen region, else the default), or the channel crid when the
	 * channel has no variants. An unknown main channel is logged with the teaser's details and
	 * falls back to the teaser crid.
	 */
	fun getChannelName(teaser: Teaser): String {
		if (teaser.isLocal) return teaser.channelInfo.crid
		val channel = synchronized(channels) {
			channels.firstOrNull { c ->
				c.id == teaser.channelInfo.mainChannelId
			}
		}
		if (channel == null) {
			val msg = "EPG Teaser has invalid channelInfo"
			Logs.compositeLogger.run {
				putMetaData("epg_teaser_id", teaser.entryId)
				putMetaData("epg_teaser_title", teaser.title)
				putMetaData("epg_teaser_bcd", teaser.broadcastDate)
				putMetaData("epg_teaser_channelId", teaser.channelInfo.channelId)
				putMetaData("epg_teaser_channelCrid", teaser.channelInfo.crid)
				logException(Exception(msg))
			}
			return teaser.channelInfo.crid
		}
		return channel.localChannelList?.takeIf {
			it.isNotEmpty()
		}?.let { channels ->
			val regionId = regionIds[channel.id]
			val regionalChannel = channels.firstOrNull { r ->
				r.id == regionId
			} ?: channels.first { r ->
				r.isDefault
			}
			regionalChannel.crid
		} ?: channel.crid
	}

	/**
	 * Switches a channel's region while trying to keep focus on the same broadcast. The focused
	 * teaser is looked up in the grid, and an item with the same broadcast date on the new
	 * region's channel replaces it. Then regionIds is updated, both row lists are rebuilt off the
	 * main thread, and the choice is saved.
	 */
	fun selectChannel(channelId: String, regionId: String) {
		clearAction()
		val oldFocus = _focusItem.value
		if (oldFocus != null) {
			val oldTeaser = epgRows.value?.firstOrNull {
				(it.epgListEntry as? Teaser)?.entryId == oldFocus.itemId
			}?.epgListEntry as? Teaser
			if (oldTeaser != null) {
				// The search runs over all time slots of the channel at the focused column index,
				// matching broadcast date and the new region's channel id.
				val channelItem = epgData?.channels?.get(oldFocus.channel)?.timeSlots?.flatten()?.firstOrNull { item ->
					item.broadcastedOnDate == oldTeaser.broadcastDate && item.channel?.id == regionId
				}
				if (channelItem != null) {
					_focusItem.postValue(oldFocus.copy(itemId = channelItem.contentId, isLive = channelItem.live == true))
				}
			}
		}
		// This is written before the rebuild coroutine starts, so both builders read the new
		// region.
		regionIds[channelId] = regionId
		viewModelScope.launch(Dispatchers.Default) {
			epgData?.let { handler ->
				_epgSlots.postValue(buildChannelRows())
				_epgRows.postValue(buildEpgRows(handler))
			}
			appPreferences.saveChannelRegion(channelId, regionId)
		}
	}

	fun setTablet(isTablet: Boolean) { this.isTablet = isTablet }
	fun isPendingFocus() = pendingFocus

	/**
	 * action carries one-shot requests to the UI: a ChannelInfo or the showDatePicker string.
	 * These setters use setValue, so they must run on the main thread.
	 */
	fun setChannelInfo(channelInfo: ChannelInfo) {
		_action.value = channelInfo
	}

	fun showDatePicker() {
		_action.value = "showDatePicker"
	}

	fun clearAction() {
		_action.value = null
	}

	/**
	 * Disposes the RxJava chains; coroutines end with viewModelScope itself.
	 */
	override fun onCleared() {
		disposables.clear()
		super.onCleared()
	}

	/**
	 * loadChannelAliases runs before any rows are built, so regionIds is already filled. addSource
	 * then rebuilds the single-channel list for the current selectedChannelId once rows is
	 * observed, and again on every later change.
	 */
	init {
		loadChannels()
		loadChannelAliases()
		_epgSlots.addSource(_selectedChannelId) {
			_epgSlots.value = buildChannelRows()
		}
	}
}
