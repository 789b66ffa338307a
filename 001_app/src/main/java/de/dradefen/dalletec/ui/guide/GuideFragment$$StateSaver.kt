/*
 * Copies the fragment's two @State fields into a Bundle and back under the fixed keys
 * "CurrentDate" and "OpenedItem". This keeps the selected guide day and the opened-item flag
 * across recreation. save and restore must keep using the same keys and value types.
 */
package de.dradefen.dalletec.ui.guide

import android.os.Bundle

import com.evernote.android.state.Bundler
import com.evernote.android.state.InjectionHelper
import com.evernote.android.state.Injector

public open class `GuideFragment$$StateSaver`<T : GuideFragment> : Injector.Object<T>() {

    override fun save(fragment: T, bundle: Bundle) {
        HELPER.putLong(bundle, "CurrentDate", fragment.currentDate)
        HELPER.putBoolean(bundle, "OpenedItem", fragment.openedItem)
    }

    override fun restore(fragment: T, bundle: Bundle) {
        fragment.currentDate = HELPER.getLong(bundle, "CurrentDate")
        fragment.openedItem = HELPER.getBoolean(bundle, "OpenedItem")
    }

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val HELPER = InjectionHelper("de.dradefen.dalletec.ui.guide.GuideFragment\$\$StateSaver", BUNDLERS)
    }
}
