/*
 * Records through AppVersionSaver that onboarding was shown, launching the save in viewModelScope
 * so the caller is not blocked and the work stops if the ViewModel is cleared.
 */
package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update2.AppVersionSaver
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
internal class OnboardingViewModel @Inject constructor(
    private val setOnboardingShownVersionUseCase: AppVersionSaver,
) : ViewModel() {

    fun markOnboardingShown() {
        viewModelScope.launch {
            setOnboardingShownVersionUseCase.storeVersionName()
        }
    }
}
