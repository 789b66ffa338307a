/*
 * Lists the channel categories; only CHANNEL and CHILDREN are marked selectable.
 */
package app.search2

enum class ChannelCategory(val selectable: Boolean = false) {
  CHANNEL(true),
  UT,
  AD,
  DGS,
  CHILDREN(true)
}
