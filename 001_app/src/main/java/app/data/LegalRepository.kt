/*
 * Fetches one of four legal texts from the remote content API and turns it into a flat list of
 * header and text models for display. loadContent picks the API call by LegalType, converts the
 * result with toSingle, then maps it through ContentMapper, so subscribers only receive the list
 * once the mapping has run.
 */
package app.data

import app.api2.RemoteContentApi
import app.model.content.HeaderModel
import app.model.content.TextModel
import app.network4.toSingle
import de.dradefen.dalletec.api.model.daserste.GeneralContent
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import javax.inject.Inject

class LegalRepository @Inject constructor(private val service: RemoteContentApi) {

    object ContentMapper : Function<GeneralContent, List<Any>> {
        override fun apply(content: GeneralContent): List<Any> {
            val copyTexts = mutableListOf<Any>()
            copyTexts.add(HeaderModel(content.headline))
            content.subHeadline?.let { copyTexts.add(HeaderModel(it)) }

            // Each copy block becomes a TextModel except type "ueberschrifth2", which becomes a
            // HeaderModel; unknown types fall back to text, so no block is dropped.
            content.copytext.forEach {
                when (it.type) {
                    "absatz" -> copyTexts.add(TextModel(it.text))
                    "ueberschrifth2" -> copyTexts.add(HeaderModel(it.text))
                    else -> copyTexts.add(TextModel(it.text))
                }
            }
            return copyTexts
        }
    }

    enum class LegalType {
        IMPRESS, TERMS_OF_USE, DATA_PROTECTION, DATA_PROTECTION_AMS
    }

    fun loadContent(type: LegalType): Single<List<Any>> = when (type) {
        LegalType.IMPRESS -> service.getImprint()
        LegalType.TERMS_OF_USE -> service.getTermsOfUse()
        LegalType.DATA_PROTECTION -> service.getPrivacyPolicy()
        LegalType.DATA_PROTECTION_AMS -> service.getAccountPrivacy()
    }.toSingle().map(ContentMapper)
}
