/*
 * A titled list of compilation models, copied into a mutable list and identified by its title.
 */
package de.dradefen.dalletec.domain.uimodels.compilations

import de.dradefen.dalletec.domain.uimodels.lists.ListDelegateModel

class CompilationList(val title: String, list: List<CompilationModel>) :
    ListDelegateModel<CompilationModel>(list.toMutableList()) {

    override val delegateId: String get() = title
}
