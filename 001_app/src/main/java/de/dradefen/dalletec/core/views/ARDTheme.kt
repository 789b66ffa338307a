package de.dradefen.dalletec.core.views

import android.content.Context
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.BehaviorSubject

/**
 * The channel theme that the older version's views follow: [update] switches it, and the views
 * observe it and read their colours from the new theme's attributes.
 */
object ARDTheme {

    private val themes = BehaviorSubject.create<Int>()

    /** The context whose resources [observeColorChanges] reads the theme's colours from. */
    lateinit var context: Context

    fun update(theme: Int) = themes.onNext(theme)

    fun observeThemeChanges(): Observable<Int> = themes.distinctUntilChanged()

    fun observeColorChanges(attr: Int): Observable<Int> =
        observeThemeChanges().map { resolveColor(context, it, attr) }

    fun observeColorChanges(view: View, attr: Int, consumer: Consumer<Int>): Disposable =
        observeThemeChanges().map { resolveColor(view.context, it, attr) }.subscribe(consumer)

    private fun resolveColor(context: Context, theme: Int, attr: Int): Int {
        val typedArray = ContextThemeWrapper(context, theme).obtainStyledAttributes(intArrayOf(attr))
        val color = typedArray.getColor(0, 0)
        typedArray.recycle()
        return color
    }
}
