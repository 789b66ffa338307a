package app.labels

import android.content.Context
import de.dradefen.dalletec.R
import sorting.SortingCriteria

/** The texts of the sorting choices that a list header offers, and the choice behind a text. */
object LabelFormatter {
    fun options(context: Context): List<String> = SortingCriteria.entries.map { toText(context, it) }

    fun toText(context: Context, criteria: SortingCriteria): String = context.getString(
        when (criteria) {
            SortingCriteria.SCORE_DESC -> R.string.sorting_score_desc
        }
    )

    fun fromText(context: Context, text: String): SortingCriteria =
        SortingCriteria.entries.first { toText(context, it) == text }
}
