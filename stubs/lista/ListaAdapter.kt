/*
 * Stand-in for io.cabriole.lista.ListaAdapter (the lista library is served by no registry here):
 * the adapter base of the app's lists, which hands out the item at a position.
 */
package io.cabriole.lista

import androidx.recyclerview.widget.RecyclerView

abstract class ListaAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    abstract fun getItem(position: Int): T
}
