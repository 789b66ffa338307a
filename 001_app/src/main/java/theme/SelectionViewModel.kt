package theme

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel

class SelectionViewModel : ViewModel() {
    var selectedId: String? by mutableStateOf(null)
    var selectedKeys: Set<String> by mutableStateOf(emptySet())
    /**
     * Derived only from selectedKeys, so a value in selectedId alone leaves this false.
     */
    val hasSelection: Boolean by derivedStateOf { selectedKeys.isNotEmpty() }

    /**
     * Selects the given id, or sets "none" when it is already the selected one.
     */
    fun toggleSelection(id: String) {
        selectedId = if (selectedId == id) "none" else id
    }
}
