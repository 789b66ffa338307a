/*
 * Maps the names that components and screens use to drawable resource ids. Each entry is a plain
 * Int read once when the object loads. Several names share one drawable, so callers written
 * against either name get the same image.
 */
package designsystem

import de.dradefen.dalletec.R

/** The drawables of the design system's icons, by the names that components and screens use. */
object ButtonIcons {
    @JvmField val Back = R.drawable.ic_b2_back
    @JvmField val Bookmark = R.drawable.ic_b2_bookmark
    @JvmField val Bookmarked = R.drawable.ic_b2_bookmarked
    @JvmField val Play = R.drawable.ic_b2_play
    @JvmField val actionIcon = R.drawable.ic_b2_action_icon
    @JvmField val add = R.drawable.ic_b2_add
    /**
     * Back and back hold the same drawable as two separate fields; pointing one at another
     * drawable leaves the other unchanged.
     */
    @JvmField val back = R.drawable.ic_b2_back
    @JvmField val backIcon = R.drawable.ic_b2_back_icon
    @JvmField val channelsRes = R.drawable.ic_b2_channels
    @JvmField val chevronDown = R.drawable.ic_b2_chevron_down
    @JvmField val chevronUp = R.drawable.ic_b2_chevron_up
    @JvmField val clear = R.drawable.ic_b2_clear
    @JvmField val closeIcon = R.drawable.ic_b2_close_icon
    @JvmField val collapse = R.drawable.ic_b2_collapse
    @JvmField val delete = R.drawable.ic_b2_delete
    @JvmField val download = R.drawable.ic_b2_download
    @JvmField val dropdown = R.drawable.ic_b2_dropdown
    @JvmField val edit = R.drawable.ic_b2_edit
    @JvmField val epgRes = R.drawable.ic_b2_epg
    @JvmField val expand = R.drawable.ic_b2_expand
    @JvmField val externalLink = R.drawable.ic_b2_external_link
    @JvmField val favorite = R.drawable.ic_b2_favorite
    @JvmField val favoriteSelected = R.drawable.ic_b2_favorite_selected
    @JvmField val firstRowIcon = R.drawable.ic_b2_first_row_icon
    @JvmField val icon = R.drawable.ic_b2_icon
    @JvmField val link = R.drawable.ic_b2_link
    @JvmField val liveTvRes = R.drawable.ic_b2_live_tv
    /**
     * meinsRes and startRes each come with a _selected counterpart that names its own drawable.
     */
    @JvmField val meinsRes = R.drawable.ic_b2_meins
    @JvmField val meinsSelectedRes = R.drawable.ic_b2_meins_selected
    @JvmField val more = R.drawable.ic_b2_more
    /**
     * The image placeholders use the placeholder_ drawables rather than the ic_b2_ icon set.
     */
    @JvmField val portraitImagePlaceholder = R.drawable.placeholder_portrait
    @JvmField val profile = R.drawable.ic_b2_profile
    @JvmField val profileImagePlaceholder = R.drawable.placeholder_profile
    @JvmField val region = R.drawable.ic_b2_region
    @JvmField val save = R.drawable.ic_b2_save
    @JvmField val saved = R.drawable.ic_b2_saved
    @JvmField val search = R.drawable.ic_b2_search
    /**
     * search and searchRes share one drawable in the same way that Back and back do.
     */
    @JvmField val searchRes = R.drawable.ic_b2_search
    @JvmField val secondRowIcon = R.drawable.ic_b2_second_row_icon
    @JvmField val share = R.drawable.ic_b2_share
    @JvmField val squareImagePlaceholder = R.drawable.placeholder_square
    @JvmField val startRes = R.drawable.ic_b2_start
    @JvmField val startSelectedRes = R.drawable.ic_b2_start_selected
    @JvmField val ultraWideImagePlaceholder = R.drawable.placeholder_ultra_wide
    @JvmField val widescreenImagePlaceholder = R.drawable.placeholder_widescreen
}
