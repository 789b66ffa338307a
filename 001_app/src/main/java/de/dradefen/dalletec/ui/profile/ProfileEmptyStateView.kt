/*
 * Custom ConstraintLayout that shows an illustration, a title and a description for an empty
 * profile list. bindRalsaNo picks the texts from the list's type and shows the view only when the
 * list has no teasers. Each show method funnels into showContent. The action button keeps its
 * layout visibility until a click listener is attached, which also makes it visible.
 */
package de.dradefen.dalletec.ui.profile

import common.Strings
import illustrations.Illustrations
import databinding.ProfileEmptyStateViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import teasers.RalsaNo
import userlists.UserTeaserList

class ProfileEmptyStateView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    /**
     * Inflated with this view as parent, so the layout's views are attached during construction.
     */
    val viewBinding = ProfileEmptyStateViewBinding.inflate(LayoutInflater.from(context), this)

    fun showContent(@DrawableRes image: Int, @StringRes title: Int, @StringRes description: Int) {
        viewBinding.image.setImageResource(image)
        viewBinding.title.setText(title)
        viewBinding.description.setText(description)
    }

    fun showDownloadsEmpty() {
        showContent(Illustrations.downloadsEmpty, Strings.downloadsEmptyTitle, Strings.downloadsEmptyDescription)
    }

    fun showDefaultEmpty() {
        showContent(Illustrations.defaultEmpty, Strings.defaultEmptyTitle, Strings.defaultEmptyDescription)
    }

    fun showRecentEmpty() {
        showContent(Illustrations.recentEmpty, Strings.recentEmptyTitle, Strings.recentEmptyDescription)
    }

    fun showPlaylistEmpty() {
        showContent(Illustrations.playlistEmpty, Strings.playlistEmptyTitle, Strings.playlistEmptyDescription)
    }

    fun showRecommendationsEmpty() {
        // Recommendations reuse the recent-list illustration but have their own texts.
        showContent(
            Illustrations.recentEmpty,
            Strings.recommendationsEmptyTitle,
            Strings.recommendationsEmptyDescription
        )
    }

    fun bindRalsaNo(ralsaNo: RalsaNo) {
        // A RalsaNo that is not a UserTeaserList, or that has a type not listed here, falls back
        // to the default texts.
        when {
            ralsaNo is UserTeaserList && ralsaNo.type == UserTeaserList.Type.PLAYLIST -> showPlaylistEmpty()
            ralsaNo is UserTeaserList && ralsaNo.type == UserTeaserList.Type.RECENT -> showRecentEmpty()
            ralsaNo is UserTeaserList && ralsaNo.type == UserTeaserList.Type.RECOMMENDATIONS -> showRecommendationsEmpty()
            ralsaNo is UserTeaserList && ralsaNo.type == UserTeaserList.Type.DOWNLOADS -> showDownloadsEmpty()
            else -> showDefaultEmpty()
        }

        // Content is bound before visibility is decided, so a hidden view still holds the texts
        // for this list.
        visibility = if (ralsaNo.teasers.isEmpty()) VISIBLE else GONE
    }

    fun setActionButtonClickListener(listener: View.OnClickListener) = with(viewBinding.actionButton) {
        setOnClickListener(listener)
        visibility = VISIBLE
    }
}
