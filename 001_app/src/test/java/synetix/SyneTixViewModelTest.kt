/*
 * Builds SyneTixViewModel from the real use cases and AuthSessionStore, over an in-memory profile
 * DAO and a navigator that only records targets. The DAO keeps its rows in one MutableStateFlow,
 * so replacing that list is enough for every observer to see the new profiles. The order of steps
 * matters: first the signed-out state and the login action are checked with no rows, then two
 * profiles are added and the state moves to a profile switch.
 */
package synetix

import android.content.Context
import android.os.Looper
import androidx.navigation.NavOptionsBuilder
import androidx.test.core.app.ApplicationProvider
import app.auth2.AuthSessionStore
import app.destinations.Flag
import app.destinations.FlagHolder
import app.destinations.NavTarget
import app.navigation2.AppNavigator
import app.navigation2.Destination
import app.profiles.ProfileDao
import app.profiles.UserProfileEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profile.GetCurrentProfileUseCase
import profile.InterceptorProvider
import profiles.GetProfilesUseCase
import warning.ChildWarningAction
import warning.ChildWarningState

/** The warning before child content is left offers login when signed out, a profile switch when there are others. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SyneTixViewModelTest {

    private class RowsDao : ProfileDao {
        val rows = MutableStateFlow(emptyList<UserProfileEntity>())
        override fun observeProfiles() = rows
        /**
         * Current profiles are derived from the same flow, so setCurrentUser and updateProfiles
         * reach both observers.
         */
        override fun observeCurrentProfiles() = rows.map { list -> list.filter { it.isCurrentUser } }
        /**
         * Marks exactly the row with the given id as current and sets every other row to not
         * current.
         */
        override fun setCurrentUser(userId: String) { rows.value = rows.value.map { it.copy(isCurrentUser = it.userId == userId) } }
        /**
         * Removes the rows equal to the given ones; since the rows are data-class copies, a row is
         * removed only if every field matches.
         */
        override fun deleteProfiles(profiles: List<UserProfileEntity>) { rows.value = rows.value - profiles.toSet() }
        override fun updateProfiles(profiles: List<UserProfileEntity>) { rows.value = profiles }
    }

    private class Navigator : AppNavigator {
        val targets = mutableListOf<NavTarget>()
        /**
         * Only navigateToTarget records anything; navigation to a graph or a route is ignored.
         */
        override fun navigateToGraph(graph: FlagHolder, allowNavigationWhileOnChild: Boolean, navOptionsBuilder: NavOptionsBuilder.() -> Unit) = Unit
        override fun navigateToTarget(target: NavTarget, allowNavigationWhileOnChild: Boolean, navOptionsBuilder: NavOptionsBuilder.() -> Unit) { targets += target }
        override fun navigateToRoute(route: Flag, allowNavigationWhileOnChild: Boolean, navOptionsBuilder: NavOptionsBuilder.() -> Unit) = Unit
    }

    private fun profile(id: String, current: Boolean) =
        UserProfileEntity(id, "", id, id == "main", current, null, 18, null, null, null, null, -1)

    @Test
    fun signedOutOffersLoginAndTwoProfilesOfferASwitch() {
        val dao = RowsDao()
        // Nothing is stored in these preferences, so the auth store starts without a session,
        // which gives LoginRequired.
        val prefs = ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("auth_preferences", 0)
        val navigator = Navigator()
        val viewModel = SyneTixViewModel(GetProfilesUseCase(dao), GetCurrentProfileUseCase(dao), navigator,
            AuthSessionStore(Dispatchers.Unconfined, prefs, InterceptorProvider(dao)))
        // Idling the main looper lets the view model collect its flows before its state is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChildWarningState.LoginRequired, viewModel.uiState.value)

        viewModel.onAction(ChildWarningAction.LOGIN)
        // The login action navigates to the login destination with false as its argument.
        assertEquals(listOf<NavTarget>(Destination.Login(false)), navigator.targets)

        // Once the DAO holds two profiles, one of them current, the state becomes
        // SwitchProfileRequired even though the auth store still has no session.
        dao.rows.value = listOf(profile("main", true), profile("kid", false))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ChildWarningState.SwitchProfileRequired, viewModel.uiState.value)
    }
}
