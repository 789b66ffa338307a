package list.adapter

/** The section view holder, under the name some callers import. */
typealias SectionViewHolder = teaser.tracking.SectionViewHolder
