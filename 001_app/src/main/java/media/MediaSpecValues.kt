package media

import de.dradefen.dalletec.R

/**
 * String resources of the tracking specs: ImageSpec reads a page's title, id and chapters from here,
 * VideoSpec a widget's id, title, type and recommendation flag. An empty string is left out of the
 * tracked parameters.
 */
object MediaSpecValues {
    // ImageSpec01: page title, page id, chapter 1, chapter 2
    val imageSpec01Width = R.string.f_page_01
    val imageSpec01Height = R.string.f_page_01_id
    val imageSpec01Bitrate = R.string.f_page_chapter
    val imageSpec01SizeLimit = R.string.f_empty
    // ImageSpec02: page title, page id, chapter 1, chapter 2
    val imageSpec02Width = R.string.f_page_02
    val imageSpec02Height = R.string.f_page_02_id
    val imageSpec02Bitrate = R.string.f_page_chapter
    val imageSpec02SizeLimit = R.string.f_empty
    // ImageSpec03: page title, page id, chapter 1, chapter 2
    val imageSpec03Height = R.string.f_page_03_id
    val imageSpec03Bitrate = R.string.f_page_chapter
    val imageSpec03SizeLimit = R.string.f_empty
    // ImageSpec04: page title, page id, chapter 1, chapter 2
    val imageSpec04Width = R.string.f_page_04
    val imageSpec04Height = R.string.f_page_04_id
    val imageSpec04Bitrate = R.string.f_page_chapter
    val imageSpec04SizeLimit = R.string.f_empty
    // ImageSpec05: page title, page id, chapter 1, chapter 2
    val imageSpec05Width = R.string.f_page_05
    val imageSpec05Height = R.string.f_page_05_id
    val imageSpec05Bitrate = R.string.f_page_chapter
    val imageSpec05SizeLimit = R.string.f_empty
    // ImageSpec06: page title, page id, chapter 1, chapter 2
    val imageSpec06Height = R.string.f_page_06_id
    val imageSpec06Bitrate = R.string.f_page_chapter
    val imageSpec06SizeLimit = R.string.f_empty
    // ImageSpec07: page title, page id, chapter 1, chapter 2
    val imageSpec07Width = R.string.f_page_07
    val imageSpec07Height = R.string.f_page_07_id
    val imageSpec07Bitrate = R.string.f_page_chapter
    val imageSpec07SizeLimit = R.string.f_empty
    // ImageSpec08: page title, page id, chapter 1, chapter 2
    val imageSpec08Width = R.string.f_page_08
    val imageSpec08Height = R.string.f_page_08_id
    val imageSpec08Bitrate = R.string.f_page_chapter
    val imageSpec08SizeLimit = R.string.f_empty
    // ImageSpec09: page title, page id, chapter 1, chapter 2
    val imageSpec09Width = R.string.f_page_09
    val imageSpec09Height = R.string.f_page_09_id
    val imageSpec09Bitrate = R.string.f_page_chapter
    val imageSpec09SizeLimit = R.string.f_empty
    // ImageSpec10: page title, page id, chapter 1, chapter 2
    val imageSpec10Height = R.string.f_page_10_id
    val imageSpec10Bitrate = R.string.f_page_chapter
    val imageSpec10SizeLimit = R.string.f_empty
    // ImageSpec11: page title, page id, chapter 1, chapter 2
    val imageSpec11Width = R.string.f_page_11
    val imageSpec11Height = R.string.f_page_11_id
    val imageSpec11Bitrate = R.string.f_page_chapter
    val imageSpec11SizeLimit = R.string.f_empty
    // ImageSpec12: page title, page id, chapter 1, chapter 2
    val imageSpec12Width = R.string.f_page_12
    val imageSpec12Height = R.string.f_page_12_id
    val imageSpec12Bitrate = R.string.f_page_chapter
    val imageSpec12SizeLimit = R.string.f_empty
    // ImageSpec13: page title, page id, chapter 1, chapter 2
    val imageSpec13Width = R.string.f_page_13
    val imageSpec13Height = R.string.f_page_13_id
    val imageSpec13Bitrate = R.string.f_page_chapter
    val imageSpec13SizeLimit = R.string.f_empty
    // ImageSpec14: page title, page id, chapter 1, chapter 2
    val imageSpec14Height = R.string.f_page_14_id
    val imageSpec14Bitrate = R.string.f_page_chapter
    val imageSpec14SizeLimit = R.string.f_empty
    // ImageSpec15: page title, page id, chapter 1, chapter 2
    val imageSpec15Width = R.string.f_page_15
    val imageSpec15Height = R.string.f_page_15_id
    val imageSpec15Bitrate = R.string.f_page_chapter
    val imageSpec15SizeLimit = R.string.f_empty
    // ImageSpec16: page title, page id, chapter 1, chapter 2
    val imageSpec16Width = R.string.f_page_16
    val imageSpec16Height = R.string.f_page_16_id
    val imageSpec16Bitrate = R.string.f_page_chapter
    val imageSpec16SizeLimit = R.string.f_empty
    // ImageSpec17: page title, page id, chapter 1, chapter 2
    val imageSpec17Height = R.string.f_page_17_id
    val imageSpec17Bitrate = R.string.f_page_chapter
    val imageSpec17SizeLimit = R.string.f_empty
    // ImageSpec18: page title, page id, chapter 1, chapter 2
    val imageSpec18Width = R.string.f_page_18
    val imageSpec18Height = R.string.f_page_18_id
    val imageSpec18Bitrate = R.string.f_page_chapter
    val imageSpec18SizeLimit = R.string.f_empty
    // ImageSpec19: page title, page id, chapter 1, chapter 2
    val imageSpec19Width = R.string.f_page_19
    val imageSpec19Height = R.string.f_page_19_id
    val imageSpec19Bitrate = R.string.f_page_chapter
    val imageSpec19SizeLimit = R.string.f_empty
    // ImageSpec20: page title, page id, chapter 1, chapter 2
    val imageSpec20Width = R.string.f_page_20
    val imageSpec20Height = R.string.f_page_20_id
    val imageSpec20Bitrate = R.string.f_page_chapter
    val imageSpec20SizeLimit = R.string.f_empty
    // ImageSpec21: page title, page id, chapter 1, chapter 2
    val imageSpec21Width = R.string.f_page_21
    val imageSpec21Height = R.string.f_page_21_id
    val imageSpec21Bitrate = R.string.f_page_chapter
    val imageSpec21SizeLimit = R.string.f_empty
    // VideoSpec01: widget id, widget title, widget type, teaser recommended
    val videoSpec01Width = R.string.f_widget_01_id
    val videoSpec01Height = R.string.f_widget_01
    val videoSpec01Bitrate = R.string.f_widget_type
    val videoSpec01SizeLimit = R.string.f_empty
    // VideoSpec02: widget id, widget title, widget type, teaser recommended
    val videoSpec02Width = R.string.f_widget_02_id
    val videoSpec02Height = R.string.f_widget_02
    val videoSpec02Bitrate = R.string.f_widget_type
    val videoSpec02SizeLimit = R.string.f_empty
    // VideoSpec03: widget id, widget title, widget type, teaser recommended
    val videoSpec03Width = R.string.f_widget_03_id
    val videoSpec03Height = R.string.f_widget_03
    val videoSpec03Bitrate = R.string.f_widget_type
    val videoSpec03SizeLimit = R.string.f_empty
    // VideoSpec04: widget id, widget title, widget type, teaser recommended
    val videoSpec04Width = R.string.f_widget_04_id
    val videoSpec04Height = R.string.f_widget_04
    val videoSpec04Bitrate = R.string.f_widget_type
    val videoSpec04SizeLimit = R.string.f_empty
    // VideoSpec05: widget id, widget title, widget type, teaser recommended
    val videoSpec05Width = R.string.f_widget_05_id
    val videoSpec05Height = R.string.f_widget_05
    val videoSpec05Bitrate = R.string.f_widget_type
    val videoSpec05SizeLimit = R.string.f_empty
    // VideoSpec06: widget id, widget title, widget type, teaser recommended
    val videoSpec06Width = R.string.f_widget_06_id
    val videoSpec06Height = R.string.f_widget_06
    val videoSpec06Bitrate = R.string.f_widget_type
    val videoSpec06SizeLimit = R.string.f_empty
}
