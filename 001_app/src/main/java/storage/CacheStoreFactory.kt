package storage

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected into DalleTecApp beside the image loader. The app builds its image caches itself (memory and
 * disk cache in newImageLoader), so this carries no members that the code calls.
 */
@Singleton
class CacheStoreFactory @Inject constructor()
