/*
 * Every function here ends in ButtonStyleStore.resolve. The plain functions take a store, and the
 * composable ones read AppTheme.buttonStyleStore during composition, so they follow the current
 * theme. Names under one signature give the same colour. The last function builds a new store from
 * a colour set on each call.
 */
package designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import app.theme5.ColorToken

/** Turns colour tokens into the colours of the current theme. */
object ColorTokens {
    /**
     * JvmStatic lets Java call ColorTokens.resolve(store, token) directly instead of going through
     * the object's INSTANCE.
     */
    @JvmStatic
    @JvmName("resolve")
    fun resolve(store: ButtonStyleStore, token: ColorToken): Color = store.resolve(token)

    @JvmStatic
    @JvmName("resolveColor")
    fun resolveColor(store: ButtonStyleStore, token: ColorToken): Color = store.resolve(token)

    /**
     * ReadOnlyComposable fits here because the function only reads the theme's store and emits no
     * UI.
     */
    @Composable
    @ReadOnlyComposable
    fun currentColor(token: ColorToken): Color = AppTheme.buttonStyleStore.resolve(token)

    @Composable
    @ReadOnlyComposable
    fun toColor(token: ColorToken): Color = currentColor(token)

    @Composable
    @ReadOnlyComposable
    fun color(token: ColorToken): Color = currentColor(token)
}

/**
 * This is the property form, so a token can be written as token.currentColor inside composition.
 */
val ColorToken.currentColor: Color
    @Composable @ReadOnlyComposable get() = ColorTokens.currentColor(this)

@Composable
@ReadOnlyComposable
fun currentColor(token: ColorToken): Color = ColorTokens.currentColor(token)

@Composable
@ReadOnlyComposable
fun resolveColor(token: ColorToken): Color = ColorTokens.currentColor(token)

@Composable
@ReadOnlyComposable
fun resolve(token: ColorToken): Color = ColorTokens.currentColor(token)

/** The colour of [token] in the colour set [colors], outside of composition. */
fun resolveColor(colors: AppColors, token: ColorToken): Color = ButtonStyleStore(colors).resolve(token)
