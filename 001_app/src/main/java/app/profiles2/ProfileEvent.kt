/*
 * Declares each user action the profiles screen can raise as one sealed type, so a when expression
 * over it compiles only once all eleven cases are covered.
 */
package app.profiles2

/**
 * User actions on the profiles screen.
 */
sealed interface ProfileEvent {
    data object OnLogin : ProfileEvent
    data class OnEditProfile(val profileId: String) : ProfileEvent
    data object OnForgotPin : ProfileEvent
    /**
     * Like the other warn-sign flags here, it defaults to false when the caller omits it.
     */
    data class OnSelectProfile(val profileId: String, val showChildWarnSign: Boolean = false) : ProfileEvent
    data class OnManageAccount(val mainProfileId: String, val showSubprofileWarnSign: Boolean = false) : ProfileEvent
    data object OnAddProfile : ProfileEvent
    data object OnLogout : ProfileEvent
    data object OnRefresh : ProfileEvent
    data class OnOpenSettings(val showChildWarnSign: Boolean = false) : ProfileEvent
    data object OnTrackPageInfoExitChildSection : ProfileEvent
    data object OnTrackPagePin : ProfileEvent
}
