/*
 * Supplies the design tokens to Compose through composition locals. ThemeBox chooses the light or
 * dark colour set and one of four token groups by age group. It provides these with a
 * ButtonStyleStore and a matching Material 3 colour scheme. AppTheme is the read side, where each
 * getter reads the nearest provided value, so outside a ThemeBox the locals' defaults apply. The
 * small classes here re-expose existing tokens under further names.
 */
package designsystem

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * ThemeBox does not provide this local, so scale reads 1f unless an enclosing provider sets it.
 */
val LocalScale = staticCompositionLocalOf { 1f }
val LocalCornerScale = staticCompositionLocalOf { 1f }
/**
 * A store for the light set, read wherever no ThemeBox provides one.
 */
val LocalButtonStyleStore = staticCompositionLocalOf { ButtonStyleStore(AppColorScheme.Light) }

/** The two corner sizes of the app bar's cut shapes. */
class AppShapes(val cornerStart: CornerSize, val cornerEnd: CornerSize) {
    /**
     * Fixed at 8 dp whatever corner radii the age group provides.
     */
    fun cardCornerSize(): Dp = 8.dp
}

/** Whether the theme in force draws dark. */
class Appearance(val isDark: Boolean)

/** Named steps for screens that ask for a spacing, padding or corner by letter. */
class NamedSteps(val s: Dp, val m: Dp, val l: Dp) {
    val p get() = m
}

/** The text styles that screens ask for by role. */
class RoleTypography(
    val title: TextStyle,
    val body: TextStyle,
    val sectionTitle: TextStyle,
    val headline: TextStyle,
    val titleLarge: TextStyle,
    val bodyLarge: TextStyle,
    val labelLarge: TextStyle = body,
    val labelSmall: TextStyle = body,
    val caption: TextStyle = body,
) {
    val titleStyle get() = title
    val bodyStyle get() = body
    val itemTitle get() = title
    val itemBody get() = body
    val headlineSmall get() = headline
    fun titleStyle() = title
    fun bodyStyle() = body
}

/**
 * The design system as the screens read it: colours, the button style store, sizes, gaps,
 * paddings and corners of the nearest [ThemeBox].
 */
object AppTheme {
    const val stableFlags = 0
    const val stable = 0

    val colors: AppColorScheme
        @Composable @ReadOnlyComposable get() = LocalAppColors.current

    @Composable
    @ReadOnlyComposable
    fun colors(): AppColorScheme = LocalAppColors.current

    val appearance: Appearance
        /**
         * Built anew on each read from the current colour set's isDark.
         */
        @Composable @ReadOnlyComposable get() = Appearance(LocalAppColors.current.isDark)

    val buttonStyleStore: ButtonStyleStore
        @Composable @ReadOnlyComposable get() = LocalButtonStyleStore.current

    val buttonStyles: ButtonStyleStore
        @Composable @ReadOnlyComposable get() = LocalButtonStyleStore.current

    val styleStore: ButtonStyleStore
        @Composable @ReadOnlyComposable get() = LocalButtonStyleStore.current

    @Composable
    @ReadOnlyComposable
    fun current(): ButtonStyleStore = LocalButtonStyleStore.current

    val gap: Gap
        @Composable @ReadOnlyComposable get() = localGap.current

    val size: Size2
        @Composable @ReadOnlyComposable get() = localSize.current

    val padding: Padding
        @Composable @ReadOnlyComposable get() = localPadding.current

    val cornerRadii: CornerRadii
        @Composable @ReadOnlyComposable get() = LocalCornerRadius.current

    val tableCell: TableCellTokens
        @Composable @ReadOnlyComposable get() = LocalDisplay.current

    val scale: Float
        @Composable @ReadOnlyComposable get() = LocalScale.current

    val cornerScale: Float
        @Composable @ReadOnlyComposable get() = LocalCornerScale.current

    val shapes: AppShapes
        /**
         * cornerStart takes the provided small radius and cornerEnd the none radius, so both
         * follow the age group's corner set.
         */
        @Composable @ReadOnlyComposable get() = AppShapes(LocalCornerRadius.current.small, LocalCornerRadius.current.none)

    @Composable
    @ReadOnlyComposable
    fun shapes(): AppShapes = shapes

    /** The default icon button colours of the current colour set. */
    @Composable
    @ReadOnlyComposable
    fun iconButtonColors() = LocalAppColors.current.let {
        app.ui.iconbutton.IconButtonColors2(
            containerColor = it.surface,
            iconColor = it.textPrimary,
            borderColor = it.divider,
            shadowColor = it.shadow,
            disabledContainerColor = it.surface,
            disabledIconColor = it.divider,
        )
    }

    val spacing: NamedSteps
        /**
         * Maps the provided gap's small, medium and large onto s, m and l.
         */
        @Composable @ReadOnlyComposable get() = localGap.current.let { NamedSteps(it.small, it.medium, it.large) }

    val paddings: NamedSteps
        /**
         * Skips the medium padding: m is the large padding and l the extraLarge one.
         */
        @Composable @ReadOnlyComposable get() = localPadding.current.let { NamedSteps(it.small, it.large, it.extraLarge) }

    val corners: NamedSteps
        /**
         * Constant 4, 8 and 16 dp, not taken from the age group's corner radii.
         */
        @Composable @ReadOnlyComposable get() = NamedSteps(4.dp, 8.dp, 16.dp)

    @Composable
    @ReadOnlyComposable
    fun getTypography(): RoleTypography = MaterialTheme.typography.let {
        // The arguments are positional: title, body, sectionTitle, headline, titleLarge,
        // bodyLarge, then the two labels and the caption. Both sectionTitle and titleLarge get
        // Material's titleLarge.
        RoleTypography(it.titleMedium, it.bodyMedium, it.titleLarge, it.headlineSmall, it.titleLarge, it.bodyLarge,
            it.labelLarge, it.labelSmall, it.bodySmall)
    }
}

/**
 * Provides the theme for an age group: the default set, or the set of a children's profile.
 * Light or dark follows the system setting unless the caller sets it.
 */
@Composable
fun ThemeBox(ageGroup: AgeGroup?, dark: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) {
    // Both sets are shared companion instances, so remember(colors) sees one of two objects and
    // builds a new store only when light and dark switch.
    val colors = if (dark) AppColorScheme.Dark else AppColorScheme.Light
    val store = remember(colors) { ButtonStyleStore(colors) }
    // A null age group gets the default tokens.
    val group = ageGroup ?: AgeGroup.Default
    // Keyed on the group, so the four token objects are made again only when the age group
    // changes, not on every recomposition.
    val locals = remember(group) {
        when (group) {
            // Each list keeps the order gap, size, padding, corner radius. That order has to match
            // the indexed casts below, or the cast fails with a ClassCastException during
            // composition.
            AgeGroup.Default -> listOf(createGap(), createSize(), createPadding(), createCornerRadius())
            AgeGroup.PreSchool -> listOf(createGapAlternate(), createSizeAlternate(), createPaddingAlternate(), createCornerRadiusOverride())
            AgeGroup.School -> listOf(createGapCompact(), createSizeCompact(), createPaddingCompact(), createCornerRadiusSecondary())
            AgeGroup.PreTeens -> listOf(createGapWide(), createSizeWide(), createPaddingWide(), createCornerRadiusTertiary())
        }
    }
    // Only five roles go into Material's scheme; the others keep Material's own light or dark
    // defaults.
    val material = if (colors.isDark) {
        darkColorScheme(primary = colors.primary, background = colors.background, surface = colors.surface,
            onBackground = colors.textPrimary, onSurface = colors.textPrimary)
    } else {
        lightColorScheme(primary = colors.primary, background = colors.background, surface = colors.surface,
            onBackground = colors.textPrimary, onSurface = colors.textPrimary)
    }
    CompositionLocalProvider(
        LocalAppColors provides colors,
        LocalButtonStyleStore provides store,
        localGap provides locals[0] as Gap,
        localSize provides locals[1] as Size2,
        localPadding provides locals[2] as Padding,
        LocalCornerRadius provides locals[3] as CornerRadii,
    ) {
        // MaterialTheme sits inside the provider, so content sees both the app's locals and the
        // Material scheme.
        MaterialTheme(colorScheme = material, content = content)
    }
}
