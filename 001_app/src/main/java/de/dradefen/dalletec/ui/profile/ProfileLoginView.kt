/*
 * Profile header that switches between a logged-out prompt and the signed-in user's picture, name
 * and username. It starts logged out, and bindUser moves between the two states. updateButtons
 * keeps the login button and the edit/logout pair from showing at the same time. One listener
 * serves both the login and the logout button, so it receives clicks in either state.
 */
package de.dradefen.dalletec.ui.profile

import common.Drawables
import common.Strings
import common.load
import databinding.ProfileLoginViewBinding
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import account.UserModel
import accountui.AccountStrings

class ProfileLoginView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet) {
    private val viewBinding = ProfileLoginViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // Runs after viewBinding exists, since property initializers and init blocks run in
        // declaration order.
        showLoggedOut()
    }

    private fun setLoggedIn(userModel: UserModel) {
        viewBinding.profileUserIcon.apply {
            load(userModel.imageUrl)
        }
        viewBinding.profileTitle.text = userModel.displayName
        // The username is shown only when present and is formatted into the loggedInAs string.
        userModel.userName?.let { name ->
            showUsername(name)
        } ?: run { viewBinding.profileUsername.visibility = GONE }
        updateButtons(false)
    }

    fun bindUser(userModel: UserModel?) {
        if (userModel != null) {
            setLoggedIn(userModel)
        } else {
            showLoggedOut()
        }
    }

    fun showLoggedOut() {
        viewBinding.profileUserIcon.setImageResource(Drawables.userPlaceholder)
        viewBinding.profileTitle.setText(Strings.loginTitle)
        viewBinding.profileUsername.visibility = GONE
        updateButtons(true)
    }

    /**
     * Accepts null, which is passed into the loggedInAs format string as it is.
     */
    fun showUsername(username: String?) {
        viewBinding.profileUsername.apply {
            text = viewBinding.root.context.getString(AccountStrings.loggedInAs, username)
            visibility = VISIBLE
        }
    }

    /**
     * true is the logged-out state and shows only the login button; false shows only the edit and
     * logout buttons.
     */
    fun updateButtons(show: Boolean) {
        viewBinding.profileLoginButton.visibility = if (show) VISIBLE else GONE
        viewBinding.editAccountButton.visibility = if (!show) VISIBLE else GONE
        viewBinding.profileLogoutButton.visibility = if (!show) VISIBLE else GONE
    }

    fun setLoginButtonClickListener(listener: View.OnClickListener) {
        viewBinding.profileLoginButton.setOnClickListener(listener)
        viewBinding.profileLogoutButton.setOnClickListener(listener)
    }

    fun setOpenAccountSettingsButtonClickListener(listener: View.OnClickListener) {
        viewBinding.editAccountButton.setOnClickListener(listener)
    }
}
