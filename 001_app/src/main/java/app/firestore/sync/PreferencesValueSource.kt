/*
 * Wraps one SharedPreferences file so callers read, write and watch a single key at a time. Each
 * Field made by observe is kept in a list so that unregister can detach all of them at once. A
 * Field registers itself with the preferences only when its first callback is set, and it reacts
 * only to its own key.
 */
package app.firestore.sync

import android.content.SharedPreferences

/** Single values of the app's preferences, observed by key. */
class PreferencesValueSource(private val preferences: SharedPreferences) {
    /**
     * Fields are only ever added, in observe, and the list is emptied only by unregister.
     */
    private val fields = mutableListOf<Field>()

    fun observe(key: String): Field = Field(key).also { fields.add(it) }

    /** Drops every observer registered through [observe]. */
    fun unregister() {
        // listen(null) unregisters each field from the preferences before the list is cleared.
        fields.forEach { it.listen(null) }
        fields.clear()
    }

    inner class Field(private val key: String) : SharedPreferences.OnSharedPreferenceChangeListener {
        private var listener: ((Any?) -> Unit)? = null

        /**
         * Reading through preferences.all returns the value in whatever type it was stored, or
         * null when the key is absent.
         */
        fun get(): Any? = preferences.all[key]

        fun set(value: Any?) {
            val editor = preferences.edit()
            // A null value removes the key. Types other than the four primitives are stored as
            // their toString text, so they read back as a String.
            when (value) {
                null -> editor.remove(key)
                is Boolean -> editor.putBoolean(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                else -> editor.putString(key, value.toString())
            }
            editor.apply()
        }

        /** Calls [onChange] with each new value of the key; null stops. */
        fun listen(onChange: ((Any?) -> Unit)?) {
            // Registering only when moving from no callback to a callback means that replacing a
            // callback does not register the field twice.
            if (listener == null && onChange != null) preferences.registerOnSharedPreferenceChangeListener(this)
            if (onChange == null) preferences.unregisterOnSharedPreferenceChangeListener(this)
            listener = onChange
        }

        override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, changedKey: String?) {
            // Changes to other keys of the same file are ignored, and the new value is read back
            // through get.
            if (changedKey == key) listener?.invoke(get())
        }
    }
}
