/*
 * Holds build and device facts and derives three flags at construction: a Fire TV client, a TV
 * client of either type, and an Amazon manufacturer, matched ignoring case.
 */
package app.store2

data class BuildInfo(
    val versionName: String,
    val versionCode: Int,
    val isDebug: Boolean,
    val clientType: ClientType,
    val deviceManufacturer: String,
    val storeTarget: StoreTarget
) {
    val isFireTv = clientType == ClientType.MT_FIRE_TV
    val isTvDevice = clientType == ClientType.MT_FIRE_TV || clientType == ClientType.MT_ANDROID_TV
    val isAmazon = deviceManufacturer.equals("Amazon", ignoreCase = true)
}
