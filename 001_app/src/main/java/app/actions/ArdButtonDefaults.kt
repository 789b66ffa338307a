/*
 * Builds the colour sets of the filled and text buttons from design tokens and keeps each set on
 * the theme's style store. Every getter first reads its slot on the store. Only when that slot is
 * null does it resolve the tokens and write the result back, so later calls in the same theme get
 * the same object. The three filled styles share one builder that spreads five tokens over ten
 * colour roles, while the text style builds its set directly.
 */
package app.actions

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.button.ArdButtonColors
import app.theme5.ColorToken
import app.ui.theme.ButtonLiveColors
import app.ui.theme.ButtonPrimaryColors
import app.ui.theme.ButtonSecondaryColors
import app.ui.theme.MediumColorTokens
import designsystem.AppTheme
import designsystem.ButtonStyleStore

/**
 * The colours of each button style, resolved from its tokens against the current theme's
 * [ButtonStyleStore] and kept there, so each set is built once per theme. ButtonColorDefaults.java
 * beside this file is the Compose compiler's output of this object (its traces name
 * ArdButtonDefaults) and stays out of the build.
 */
object ArdButtonDefaults {
    /**
     * The getter reads AppTheme.current() as a read-only composable. The elvis falls through to
     * building only while the store's slot is null, and also writes the built set into that slot.
     */
    @Composable
    @ReadOnlyComposable
    fun liveFilledButtonColors(): ArdButtonColors = AppTheme.current().let { store ->
        store.liveFilledButtonColors ?: ButtonLiveColors.INSTANCE.let {
            // Live style: container liveDefault, label and icon accent03, shadow and border
            // accent05Temp, then the disabled container and label tokens.
            filled(store, it.liveDefault, it.accent03, it.accent05Temp, it.liveDisabled, it.textDisabled)
        }.also { store.liveFilledButtonColors = it }
    }

    @Composable
    @ReadOnlyComposable
    fun primaryFilledButtonColors(): ArdButtonColors = AppTheme.current().let { store ->
        store.primaryFilledButtonColors ?: ButtonPrimaryColors.INSTANCE.let {
            filled(store, it.primaryDefault, it.textPrimaryInvertTemp, it.accent07Temp, it.primaryDisabled, it.textDisabled)
        }.also { store.primaryFilledButtonColors = it }
    }

    @Composable
    @ReadOnlyComposable
    fun secondaryFilledButtonColors(): ArdButtonColors = AppTheme.current().let { store ->
        store.secondaryFilledButtonColors ?: ButtonSecondaryColors.INSTANCE.let {
            // Each filled style differs only in the five tokens it hands to filled; the role
            // mapping is the same.
            filled(store, it.secondaryDefault, it.accent06Temp, it.shadow01Temp, it.secondaryDisabled, it.textDisabled)
        }.also { store.secondaryFilledButtonColors = it }
    }

    /** Text buttons have no container, shadow or border: only label and icon take colours. */
    @Composable
    @ReadOnlyComposable
    fun textButtonColors(): ArdButtonColors = AppTheme.current().let { store ->
        store.textButtonColors ?: MediumColorTokens.INSTANCE.let {
            // Label and icon share one resolved colour, as do the disabled label and icon; the
            // other six roles are transparent.
            val label = store.resolve(it.accent06Temp)
            val disabled = store.resolve(it.textDisabled)
            // The arguments are positional, so they must stay in the order of the ArdButtonColors
            // constructor.
            ArdButtonColors(
                Color.Transparent, label, label, Color.Transparent, Color.Transparent,
                Color.Transparent, disabled, disabled, Color.Transparent, Color.Transparent,
            )
        }.also { store.textButtonColors = it }
    }

    /**
     * Resolves each token once against the store. The label colour also paints the icon and the
     * shadow colour also draws the border. The disabled label colour serves the disabled icon and
     * border, while the disabled shadow is always transparent.
     */
    private fun filled(
        store: ButtonStyleStore,
        container: ColorToken,
        label: ColorToken,
        shadow: ColorToken,
        disabledContainer: ColorToken,
        disabledLabel: ColorToken,
    ): ArdButtonColors {
        val labelColor = store.resolve(label)
        val shadowColor = store.resolve(shadow)
        val disabledLabelColor = store.resolve(disabledLabel)
        return ArdButtonColors(
            containerColor = store.resolve(container),
            labelColor = labelColor,
            iconColor = labelColor,
            shadowColor = shadowColor,
            borderColor = shadowColor,
            disabledContainerColor = store.resolve(disabledContainer),
            disabledLabelColor = disabledLabelColor,
            disabledIconColor = disabledLabelColor,
            disabledShadowColor = Color.Transparent,
            disabledBorderColor = disabledLabelColor,
        )
    }
}
