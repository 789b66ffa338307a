package teaser.tracking

import list.adapter.ItemAdapter

/**
 * The section list adapter: an [ItemAdapter] that rows and nested lists fill with their delegates.
 */
open class SectionListAdapter : ItemAdapter()
