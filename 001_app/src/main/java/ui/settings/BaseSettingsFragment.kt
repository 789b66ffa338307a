package ui.settings

import androidx.preference.PreferenceFragmentCompat

/** The preference screen base that Hilt's generated Hilt_SettingsFragment extends. */
abstract class BaseSettingsFragment : PreferenceFragmentCompat()
