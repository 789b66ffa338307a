/*
 * Single-method contract for anything that can supply Compose PaddingValues.
 */
package app.ui.state;

import androidx.compose.foundation.layout.PaddingValues;

public interface PaddingProvider {
    PaddingValues getPadding();
}
