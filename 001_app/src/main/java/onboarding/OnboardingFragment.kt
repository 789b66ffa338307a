package onboarding

import androidx.fragment.app.Fragment

/**
 * An onboarding page shown inside MainActivity's nav host. Back goes to the page first: it returns
 * true while its page animation runs, and MainActivity then keeps the screen.
 */
abstract class OnboardingFragment : Fragment() {
    abstract fun handleBackPressed(): Boolean
}
