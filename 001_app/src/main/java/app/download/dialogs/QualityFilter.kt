/*
 * Trims each variant's list of formats down to at most four distinct heights for the quality
 * picker.
 */
package app.download.dialogs

import androidx.media3.common.Format
import app.model.playlist.StreamVariant

class QualityFilter {
    class FrameRateComparator : Comparator<Format> {
        override fun compare(left: Format?, right: Format?): Int {
            // The arguments are swapped, so sorting puts the highest frame rate first;
            // HeightComparator does the same for height.
            return compareValues(right?.frameRate, left?.frameRate)
        }
    }
    class HeightComparator : Comparator<Format> {
        override fun compare(left: Format?, right: Format?): Int {
            return compareValues(right?.height, left?.height)
        }
    }
    // keep the two highest, the middle and the lowest quality format
    fun filterQualities(qualities: List<Format>): List<Format> {
        // in case of doubled height prefer higher frame rate
        val qualitiesByHeight = qualities
            .sortedWith(FrameRateComparator())
            .distinctBy {it.height }
            .sortedWith(HeightComparator())

        // With seven heights, lastIndex is 6 and middle is 3, so positions 0, 1, 3 and 6 are kept;
        // with four or fewer heights, every one is kept.
        val lastIndex = qualitiesByHeight.size - 1
        val middle = lastIndex / 2
        return qualitiesByHeight
            .mapIndexed { index, format ->
                format.takeIf {
                    index in listOf(0, 1, middle, qualitiesByHeight.size - 1) || qualitiesByHeight.size <= 4
                }
            }.filterNotNull()
    }

    /**
     * mapValues keeps every variant key, so the result can be looked up with the same keys as the
     * input.
     */
    fun filterFormats(formats: Map<StreamVariant, List<Format>>): Map<StreamVariant, List<Format>> {
        return formats.mapValues { (_, qualities) ->
            filterQualities(qualities)
        }
    }
}
