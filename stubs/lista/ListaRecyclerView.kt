/*
 * Stand-in for io.cabriole.lista.nested.ListaRecyclerView (the lista library is served by no
 * registry here): the RecyclerView that the app's list layouts use; it scrolls as a RecyclerView.
 */
package io.cabriole.lista.nested

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

open class ListaRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr)
