/*
 * Sorts audio devices by type for two separate decisions and converts the music stream volume
 * between a percentage and the device's index range. Each classifier lists its known types
 * explicitly. An unknown type falls to the else branch, which logs a warning and returns a fixed
 * default. Both volume functions use the same mapping; the minimum comes from the system on
 * Android 9 and later and is taken as 0 before that.
 */
package app.elderio.util

import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build
import de.briritra.elderio.lib.Logger2

/**
 * True for devices outside the phone, such as headsets, Bluetooth, HDMI or USB. False for
 * built-in, telephony, tuner, bus and IP routes.
 */
fun AudioDeviceInfo.shouldPauseFor() = when (type) {
    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
    AudioDeviceInfo.TYPE_BUILTIN_MIC,
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE,
    AudioDeviceInfo.TYPE_BUS,
    AudioDeviceInfo.TYPE_FM,
    AudioDeviceInfo.TYPE_FM_TUNER,
    AudioDeviceInfo.TYPE_IP,
    AudioDeviceInfo.TYPE_TELEPHONY,
    AudioDeviceInfo.TYPE_TV_TUNER,
    -> false
    AudioDeviceInfo.TYPE_AUX_LINE,
    AudioDeviceInfo.TYPE_BLE_BROADCAST,
    AudioDeviceInfo.TYPE_BLE_HEADSET,
    AudioDeviceInfo.TYPE_BLE_SPEAKER,
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_DOCK,
    AudioDeviceInfo.TYPE_DOCK_ANALOG,
    AudioDeviceInfo.TYPE_HDMI,
    AudioDeviceInfo.TYPE_HDMI_ARC,
    AudioDeviceInfo.TYPE_HDMI_EARC,
    AudioDeviceInfo.TYPE_HEARING_AID,
    AudioDeviceInfo.TYPE_LINE_ANALOG,
    AudioDeviceInfo.TYPE_LINE_DIGITAL,
    AudioDeviceInfo.TYPE_REMOTE_SUBMIX,
    AudioDeviceInfo.TYPE_USB_ACCESSORY,
    AudioDeviceInfo.TYPE_USB_DEVICE,
    AudioDeviceInfo.TYPE_USB_HEADSET,
    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_WIRED_HEADSET,
    -> true
    else -> {
        // Unknown types count as needing a pause.
        Logger2.warn(
            "[AudioDevice]",
            "deemed important for pausing by default - " +
                "type: $type id: $id product: $productName",
        )
        true
    }
}

/**
 * True only for docks, HDMI, remote submix and USB device or accessory routes. Headsets, Bluetooth
 * and built-in routes are false.
 */
fun AudioDeviceInfo.isAllocationRelevant() = when (type) {
    AudioDeviceInfo.TYPE_DOCK,
    AudioDeviceInfo.TYPE_DOCK_ANALOG,
    AudioDeviceInfo.TYPE_HDMI,
    AudioDeviceInfo.TYPE_HDMI_ARC,
    AudioDeviceInfo.TYPE_HDMI_EARC,
    AudioDeviceInfo.TYPE_REMOTE_SUBMIX,
    AudioDeviceInfo.TYPE_USB_ACCESSORY,
    AudioDeviceInfo.TYPE_USB_DEVICE,
    -> true
    AudioDeviceInfo.TYPE_AUX_LINE,
    AudioDeviceInfo.TYPE_BLE_BROADCAST,
    AudioDeviceInfo.TYPE_BLE_HEADSET,
    AudioDeviceInfo.TYPE_BLE_SPEAKER,
    AudioDeviceInfo.TYPE_BLUETOOTH_A2DP,
    AudioDeviceInfo.TYPE_BLUETOOTH_SCO,
    AudioDeviceInfo.TYPE_BUILTIN_EARPIECE,
    AudioDeviceInfo.TYPE_BUILTIN_MIC,
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER,
    AudioDeviceInfo.TYPE_BUILTIN_SPEAKER_SAFE,
    AudioDeviceInfo.TYPE_BUS,
    AudioDeviceInfo.TYPE_FM,
    AudioDeviceInfo.TYPE_FM_TUNER,
    AudioDeviceInfo.TYPE_HEARING_AID,
    AudioDeviceInfo.TYPE_IP,
    AudioDeviceInfo.TYPE_LINE_ANALOG,
    AudioDeviceInfo.TYPE_LINE_DIGITAL,
    AudioDeviceInfo.TYPE_TELEPHONY,
    AudioDeviceInfo.TYPE_TV_TUNER,
    AudioDeviceInfo.TYPE_USB_HEADSET,
    AudioDeviceInfo.TYPE_WIRED_HEADPHONES,
    AudioDeviceInfo.TYPE_WIRED_HEADSET,
    -> false
    else -> {
        // Unknown types count as not relevant.
        Logger2.warn(
            "[AudioDevice]",
            "deemed unimportant to resource allocation by default - " +
                "type: $type id: $id product: $productName",
        )
        false
    }
}

fun setVolumePercent(manager: AudioManager?, percent: Float) {
    if (manager == null) {
        Logger2.error("[Utils]", "cannot set volume on null AudioManager")
        return
    }
    val absVolumeMin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        manager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
    } else 0
    val absVolumeMax = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val absVolumeWidth = absVolumeMax - absVolumeMin
    // The percentage is scaled across the range and truncated. With minimum 0, maximum 15 and 50
    // percent, 15 * 50 / 100 = 7.5 becomes 7, and the index is 0 + 7 = 7.
    val fractionValue = absVolumeMin + (absVolumeWidth * percent / 100f).toInt()
    @Suppress("TooGenericExceptionCaught")
    try {
        manager.setStreamVolume(
            /* streamType = */ AudioManager.STREAM_MUSIC,
            /* index = */ fractionValue,
            /* flags = */ 0,
        )
    } catch (e: SecurityException) {
        // A SecurityException is logged and the volume is left as it was; any other exception
        // propagates.
        Logger2.error("[Utils]", "could not set volume", e)
    }
}

fun getVolumePercent(manager: AudioManager?): Float {
    if (manager == null) {
        // Without a manager the volume is reported as full.
        return 100f
    }
    val absVolumeMin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        manager.getStreamMinVolume(AudioManager.STREAM_MUSIC)
    } else 0
    val absVolumeMax = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
    val absVolumeWidth = absVolumeMax - absVolumeMin
    val currentVolumeAbs = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
    val currentVolumeRel = currentVolumeAbs - absVolumeMin
    // The two functions do not round-trip exactly. Index 7 on a 0 to 15 range reads back as about
    // 46.7 percent, not the 50 that was set.
    return currentVolumeRel.toFloat() / absVolumeWidth.toFloat() * 100f
}
