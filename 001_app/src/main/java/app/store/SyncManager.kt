package app.store

import android.content.SharedPreferences
import app.firestore.sync.FirestoreListRepository
import app.firestore.sync.FirestoreSource
import app.firestore.sync.FirestoreValueStore
import app.firestore.sync.PreferencesValueSource
import app.firestore.sync.SyncBridge
import app.firestore.sync.SyncChannel
import app.firestore.sync.ValueBridge

/**
 * Keeps registered data sources and preferences in sync with Firestore.
 */
abstract class SyncManager(
  sharedPreferences: SharedPreferences,
  firestoreDataSource: FirestoreSource
) {
  /** Helper class for managing SharedPreferences operations. */
  private val preferences = PreferencesValueSource(sharedPreferences)

  /** Helper class for working with Firestore data sources. */
  private val firestoreStore = FirestoreValueStore(firestoreDataSource)

  /** Synchronizations registered by data source. */
  private val adapterSyncs = mutableListOf<SyncBridge>()

  /** Preferences syncs. */
  private val prefSyncs = mutableListOf<ValueBridge>()

  /** Listener adapters. */
  private val listenerHandles = mutableListOf<SyncListenerAdapter>()

  /**
   * Wraps a RecordStore with a SyncChannel implementation.
   * @param dataSource The data source to wrap.
   * @return A SyncChannel implementation that wraps the raw data source.
   */
  private fun wrapDataSource(dataSource: RecordStore): SyncChannel {
    return DataSourceWrapper(dataSource)
  }

  /**
   * Syncs the given data source through the given adapter.
   * The data source is wrapped in a SyncChannel and gets a listener adapter
   * that forwards its events to the channel.
   * @param dataSource The data source to sync.
   * @param syncAdapter The Firestore collection adapter to sync with.
   */
  protected fun registerDataSource(dataSource: RecordStore, syncAdapter: FirestoreListRepository) {
    // The same wrapper goes to both the listener adapter and the bridge, so events from the data
    // source reach whichever listener the bridge sets.
    val adaptedDataSource = wrapDataSource(dataSource)

    /** Create listener adapters between them. */
    val dataSourceListener = SyncListenerAdapter(adaptedDataSource)
      .also(dataSource::setListener)
      .also(listenerHandles::add)

    /** Listen on changes in both data sources. */
    SyncBridge(adaptedDataSource, syncAdapter)
      .apply(SyncBridge::startSync)
      .also(adapterSyncs::add)
  }

  /**
   * Syncs the preference [prefsKey] with the remote field at [path] in [app].
   *
   * @param prefsKey The shared preferences key that should be synced.
   * @param app The remote location of the field.
   * @param path The path of the field within [app].
   */
  protected fun registerPrefsSync(prefsKey: String, app: String, path: String) {
    val preferenceField = preferences.observe(prefsKey)
    val remoteField = firestoreStore.createField(app, path)

    // The bridge is started before it is kept, so stopSync can stop every bridge registered here.
    ValueBridge(preferenceField, remoteField)
      .apply(ValueBridge::bridgeValues)
      .also(prefSyncs::add)
  }

  /**
   * Starts synchronization: runs [onSetup], then [onStartSync].
   */
  fun startSync() {
    // Setup runs first so that sources and preferences are registered before any start-sync
    // subscriptions.
    onSetup()
    onStartSync()
  }

  /**
   * Stops all preference and data source syncs.
   */
  fun stopSync() {
    // Stop preference sync.
    prefSyncs.forEach(ValueBridge::stopAll)
    // Clearing lets a later startSync register afresh without stopping old bridges twice.
    prefSyncs.clear()
    preferences.unregister()

    // Stop data source syncs.
    adapterSyncs.forEach { it.stopAll() }
    // The bridges and their listener adapters are both dropped.
    adapterSyncs.clear()
    listenerHandles.clear()
  }

  /**
   * Hook for start sync subscriptions.
   */
  protected abstract fun onStartSync()

  /**
   * Hook for setting up data sources and preferences for sync.
   */
  protected abstract fun onSetup()

  /**
   * Adapter that forwards [RecordStore.Listener] events to the listener of a [SyncChannel].
   */
  private class SyncListenerAdapter(
    private val channel: SyncChannel
  ) : RecordStore.Listener {
    /**
     * Forwards [entity] to the channel's listener.
     * @param entity The entity from the data source.
     */
    override fun onStored(entity: Any) {
      // Events that arrive before a listener is set, or after stop, are dropped.
      channel.getListener()?.onStored(entity)
    }
    /**
     * Forwards [id] to the channel's listener.
     * @param id The id from the data source.
     */
    override fun onRemoved(id: String) {
      channel.getListener()?.onRemoved(id)
    }
  }

  /**
   * Implementation of the [SyncChannel].
   */
  private class DataSourceWrapper(private val dataSource: RecordStore) : SyncChannel {
    private var itemListener: SyncChannel.ItemListener? = null

    /**
     * Store [item] in the underlying data source.
     */
    override fun store(item: Any?) {
      dataSource.store(item)
    }
    /**
     * Sets the listener of this channel.
     */
    override fun setListener(listener: SyncChannel.ItemListener) {
      this.itemListener = listener
    }
    /**
     * Gets the currently registered listener.
     */
    override fun getListener(): SyncChannel.ItemListener? {
      return itemListener
    }
    /**
     * Remove item from the underlying data source.
     */
    override fun remove(id: String) {
      dataSource.delete(id)
    }
    /**
     * Drops the listener and detaches from the data source.
     */
    override fun stop() {
      // After stop, store and remove still reach the data source; only events are cut off.
      itemListener = null
      // Detaching means the data source no longer calls the listener adapter.
      dataSource.setListener(null)
    }
  }
}
