package app.ui.base

/** The guide's top app bar actions; the hosting activity implements it (EpgViewCreator casts it). */
interface ToolbarActionListener {
	fun onProfileClick()
	fun onChannelClick()
	fun onSearchClick()
	fun onBackClick()
}
