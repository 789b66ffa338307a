/*
 * Copies the fragment's channel into the Bundle under the key "channel" on save and assigns it
 * back on restore, through an InjectionHelper built with this class's name.
 */
package de.dradefen.dalletec.ui.alphabet

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

import java.util.HashMap

// The state library looks this class up by the name "<fragment class>$$StateSaver".
class `AlphabetFragment$$StateSaver`<T : AlphabetFragment> : Injector.Object<T>() {

    override fun save(target: T, state: Bundle) {
        HELPER.putParcelable(state, "channel", target.channel)
    }

    override fun restore(target: T, state: Bundle) {
        target.channel = HELPER.getParcelable(state, "channel")
    }

    companion object {
        /**
         * No custom bundlers are registered, so the map stays empty.
         */
        private val BUNDLERS: HashMap<String, Bundler<*>> = HashMap()
        private val HELPER = InjectionHelper("de.dradefen.dalletec.ui.alphabet.AlphabetFragment\$\$StateSaver", BUNDLERS)
    }
}
