/*
 * Holds optional settings for a text view with compound drawables. Each side can get a drawable by
 * resource id or as a Drawable, along with padding, icon size, tint, size resources, an RTL flag
 * and a content description. A null field means the setting is not given.
 */
package app.vectortext

import android.graphics.drawable.Drawable

/**
 * compoundDrawablePadding, iconWidth and iconHeight are val, so they can be set only through the
 * constructor or copy. All the other fields are var and can change after construction.
 */
data class VectorTextViewParams(
    // 드로어블
    var drawableStartRes: Int? = null,
    var drawableEndRes: Int? = null,
    var drawableBottomRes: Int? = null,
    var drawableTopRes: Int? = null,

    var drawableStart: Drawable? = null,
    var drawableEnd: Drawable? = null,
    var drawableBottom: Drawable? = null,
    var drawableTop: Drawable? = null,

    var isRtlLayout: Boolean = false,

    var contentDescription: CharSequence = "",

    // 간격 & 아이콘 크기
    val compoundDrawablePadding: Int? = null,
    val iconWidth: Int? = null,
    val iconHeight: Int? = null,
    var compoundDrawablePaddingRes: Int? = null,

    // 틴트
    var tintColor: Int? = null,

    var widthRes: Int? = null,
    var heightRes: Int? = null,

    var squareSizeRes: Int? = null,

)
