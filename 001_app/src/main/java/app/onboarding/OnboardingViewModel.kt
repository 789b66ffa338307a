package app.onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.update2.AppVersionSaver
import kotlinx.coroutines.launch

internal class OnboardingViewModel(
    private val setOnboardingShownVersionUseCase: AppVersionSaver,
) : ViewModel() {

    fun markOnboardingShown() {
        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            setOnboardingShownVersionUseCase.storeVersionName()
        }
    }
}
