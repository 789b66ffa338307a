/*
 * Fetches the imprint or privacy text from DasersteService and turns it into a flat list of list
 * models for display. The request becomes a Single, and the mapping puts the headline first as a
 * header, then adds one model for each copytext entry in order.
 */
package de.dradefen.dalletec.domain.usecase

import de.fennevik.core.api.toSingle
import de.dradefen.dalletec.api.services.daserste.DasersteService
import de.dradefen.dalletec.domain.uimodels.lists.DelegateModel
import de.dradefen.dalletec.domain.uimodels.lists.HeaderModel
import de.dradefen.dalletec.domain.uimodels.lists.TextModel
import io.reactivex.Single
import javax.inject.Inject

class GetInfoUseCase @Inject constructor(private val service: DasersteService) {

    enum class Type {
        IMPRESS,
        DATA_PROTECTION
    }

    operator fun invoke(type: Type): Single<List<DelegateModel>> {
        val request = when (type) {
            Type.IMPRESS -> service.getImprint()
            Type.DATA_PROTECTION -> service.getPrivacy()
        }
        return request.toSingle()
            .map { content ->
                val lines = mutableListOf<DelegateModel>()
                lines.add(HeaderModel(content.headline))
                // Only the type "ueberschrifth2" becomes a header; "absatz" and any other type,
                // known or not, fall back to plain text, so every entry is still shown.
                content.copytext.forEach { line ->
                    when (line.type) {
                        "absatz" -> lines.add(TextModel(line.text))
                        "ueberschrifth2" -> lines.add(HeaderModel(line.text))
                        else -> lines.add(TextModel(line.text))
                    }
                }
                lines
            }
    }
}
