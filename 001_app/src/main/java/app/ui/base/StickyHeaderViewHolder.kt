package app.ui.base

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A view holder of a list's header rows; RecyclerListAdapter keeps the ones it shows. */
abstract class StickyHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
