package app.store2

/** Which app and device kind this build is (the MT and AT apps on phones, TVs and cars). */
enum class ClientType {
    MT_MOBILE, MT_ANDROID_TV, MT_FIRE_TV, AT_MOBILE, AT_AUTOMOTIVE
}
