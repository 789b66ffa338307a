/*
 * Hands out the app's AccessibilityHelper: create wraps the given resource provider and
 * accessibility data source in a new DateLabelFormatter.
 */
package accessibility

import app.dates.AccessibilityHelper
import app.dates.DateLabelFormatter
import app.titles.AccessibilityDataSource
import resources.ResourceProvider

object AccessibilityHelperFactory {

    fun create(
        resourceProvider: ResourceProvider,
        accessibilityDataSource: AccessibilityDataSource,
    ): AccessibilityHelper {
        return DateLabelFormatter(resourceProvider, accessibilityDataSource)
    }
}
