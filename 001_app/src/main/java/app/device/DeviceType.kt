package app.device

/**
 * The "devicetype" parameter of the item pages.
 */
enum class DeviceType(val value: String) {
    MOBILE("mobile"),
}
