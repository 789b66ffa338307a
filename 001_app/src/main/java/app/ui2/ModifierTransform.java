/*
 * Takes a base Modifier and returns a Modifier built from it.
 */
package app.ui2;

import androidx.compose.ui.Modifier;

public interface ModifierTransform {
    Modifier applyModifier(Modifier base);
}
