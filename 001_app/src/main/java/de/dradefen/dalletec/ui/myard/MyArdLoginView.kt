/*
 * Shows either a logged-out prompt with a login button or the signed-in user's photo and name with
 * a Compose edit-profile button. setUserProfile switches between the two states. The profile and
 * both click listeners are stored in fields, so that after an orientation change the layout can be
 * inflated again and the same state and listeners applied anew. The login button and the Compose
 * view are kept mutually exclusive: exactly one is visible at a time.
 */
package de.dradefen.dalletec.ui.myard

import app.auth.model.ContentEntity
import app.actions.Buttons as ActionButtons
import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ComposeRowBinding
import app.button.ActionStyle
import designsystem.AgeGroup
import designsystem.ButtonIcons
import app.resources.ids.ResourceIds as ProfileStrings
import app.res.AppTheme as AgeGroupTheme
import res.DrawableRes
import res.StringResources
import res.loadUrl
import app.resources.ResourceIds

class MyArdLoginView : ConstraintLayout {

    /**
     * Kept as a var because onConfigurationChanged replaces it with a fresh inflation.
     */
    private var binding = ComposeRowBinding.inflate(LayoutInflater.from(context), this)
    /**
     * The orientation seen at inflation time; comparing against it lets configuration changes that
     * keep the orientation skip the rebuild.
     */
    private var orientation: Int? = context.resources.configuration.orientation
    private var userProfile: ContentEntity? = null
    private var loginListener: OnClickListener? = null
    private var openAccountSettingsListener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setLoggedOutState()
    }

    /**
     * Also called from the constructor, so a new view starts logged out until setUserProfile is
     * called.
     */
    private fun setLoggedOutState() {
        binding.imageView.setImageResource(DrawableRes.profileIcon)
        binding.subtitleView.setText(StringResources.loggedOutText)
        binding.imageView.visibility = View.GONE
        setLoginButtonsVisible(true)
    }

    private fun showUsername(username: String?) {
        // The name is passed as a format argument to the errorText string; a null name is passed
        // through as-is.
        binding.subtitleView.text =
            binding.root.context.getString(ResourceIds.errorText, username)
        binding.subtitleView.visibility = View.VISIBLE
    }

    private fun setLoginButtonsVisible(show: Boolean) {
        binding.button.visibility = if (show) View.VISIBLE else View.GONE
        binding.composeView.visibility = if (show) View.GONE else View.VISIBLE
    }

    private fun setLoggedIn(userProfile: ContentEntity) {
        binding.imageView.visibility = View.VISIBLE
        binding.imageView.loadUrl(userProfile.photoUrl)
        showUsername(userProfile.displayName)
        setLoginButtonsVisible(false)

        // The click lambda reads openAccountSettingsListener when clicked, so a listener set after
        // this content is built still receives the click.
        binding.composeView.setContent {
            // The theme is chosen from the profile's ageRating through AgeGroup.lookup.
            AgeGroupTheme(AgeGroup.lookup(userProfile.ageRating)) {
                ActionButtons.secondaryButton(
                    onClick = { openAccountSettingsListener?.onClick(binding.composeView) },
                    text = stringResource(ProfileStrings.editProfileLabel),
                    style = ActionStyle.IconContent(ButtonIcons.profile)
                )
            }
        }
    }

    fun setUserProfile(userProfile: ContentEntity?) {
        this.userProfile = userProfile
        if (userProfile != null) {
            setLoggedIn(userProfile)
        } else {
            setLoggedOutState()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // A null newConfig gives a null orientation, which counts as a change whenever a non-null
        // orientation was stored.
        if (orientation != newConfig?.orientation) {
            // The old children are removed before inflating again; otherwise the new row would be
            // added beside the old one.
            removeAllViews()
            binding = ComposeRowBinding.inflate(LayoutInflater.from(context), this)
            // State is replayed onto the new binding: profile first, then any stored listeners.
            // Each listener is reattached through its setter, which also stores it again.
            setUserProfile(userProfile)
            loginListener?.run(::setLoginButtonClickListener)
            openAccountSettingsListener?.run(::setOpenAccountSettingsButtonClickListener)

            orientation = newConfig?.orientation
        }
    }

    fun setLoginButtonClickListener(listener: OnClickListener) {
        loginListener = listener
        binding.button.setOnClickListener(listener)
    }

    fun setOpenAccountSettingsButtonClickListener(listener: OnClickListener) {
        openAccountSettingsListener = listener
        // The account-settings listener is attached to the title view. The Compose button reaches
        // the same listener through its own onClick.
        binding.titleView.setOnClickListener(listener)
    }
}
