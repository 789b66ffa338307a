/*
 * Builds the typography sets the theme can install and lets composables read the one in force.
 * Four builder functions each fill the fifteen slots of MobileAppTypography from a single style
 * source, and any slot can be overridden by argument. MediathekTheme chooses among them and
 * provides the result through the composition local kept here. Token lookups pass the current set
 * and a token to TypographyMapper to get the final TextStyle, and reads with no provider in scope
 * get the primary set.
 */
package app.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import app.theme5.PrimaryTextStyles
import app.theme5.SecondaryTextStyles
import app.theme5.TertiaryTextStyles
import app.theme5.TextStyle2 as TypographyToken
import app.textstyles.QuaternaryTextStyles
import designsystem.AppTheme
import designsystem.TypographyMapper

/**
 * Because the local is static, providing a new value recomposes everything below the provider, not
 * only the readers; with no provider in scope the default set is built and used.
 */
private val LocalTypography =
    staticCompositionLocalOf<MobileAppTypography> {
        defaultTypography()
    }

/**
 * Exposes the private local only through a getter, so callers can provide and read it but cannot
 * replace the local itself.
 */
val localTypography: ProvidableCompositionLocal<MobileAppTypography>
    get() = LocalTypography

/**
 * Same as createTypography with all defaults, so an unthemed read gets the same styles as the
 * compact layout for the default age group.
 */
private fun defaultTypography(): MobileAppTypography =
    createTypography(
    )

/**
 * Primary source, chosen for the default age group on compact windows: headings take the headline
 * and then the title styles, body takes the display styles, and info takes body medium, small,
 * then large, so info03 is the large one.
 */
fun createTypography(
    heading01: TextStyle = PrimaryTextStyles.instance.headlineLarge,
    heading02: TextStyle = PrimaryTextStyles.instance.headlineMedium,
    heading03: TextStyle = PrimaryTextStyles.instance.headlineSmall,
    heading04: TextStyle = PrimaryTextStyles.instance.titleLarge,
    heading05: TextStyle = PrimaryTextStyles.instance.titleMedium,
    heading06: TextStyle = PrimaryTextStyles.instance.titleSmall,
    body01: TextStyle = PrimaryTextStyles.instance.displayLarge,
    body02: TextStyle = PrimaryTextStyles.instance.displayMedium,
    body03: TextStyle = PrimaryTextStyles.instance.displaySmall,
    label01: TextStyle = PrimaryTextStyles.instance.labelLarge,
    label02: TextStyle = PrimaryTextStyles.instance.labelMedium,
    label03: TextStyle = PrimaryTextStyles.instance.labelSmall,
    info01: TextStyle = PrimaryTextStyles.instance.bodyMedium,
    info02: TextStyle = PrimaryTextStyles.instance.bodySmall,
    info03: TextStyle = PrimaryTextStyles.instance.bodyLarge,
) = MobileAppTypography(
    heading01 = heading01,
    heading02 = heading02,
    heading03 = heading03,
    heading04 = heading04,
    heading05 = heading05,
    heading06 = heading06,
    body01 = body01,
    body02 = body02,
    body03 = body03,
    label01 = label01,
    label02 = label02,
    label03 = label03,
    info01 = info01,
    info02 = info02,
    info03 = info03,
)

/**
 * Secondary source, chosen for the default age group on wider windows, with the same slot layout
 * as createTypography.
 */
fun buildTypography(
    heading01: TextStyle = SecondaryTextStyles.instance.headlineLarge,
    heading02: TextStyle = SecondaryTextStyles.instance.headlineMedium,
    heading03: TextStyle = SecondaryTextStyles.instance.headlineSmall,
    heading04: TextStyle = SecondaryTextStyles.instance.titleLarge,
    heading05: TextStyle = SecondaryTextStyles.instance.titleMedium,
    heading06: TextStyle = SecondaryTextStyles.instance.titleSmall,
    body01: TextStyle = SecondaryTextStyles.instance.displayLarge,
    body02: TextStyle = SecondaryTextStyles.instance.displayMedium,
    body03: TextStyle = SecondaryTextStyles.instance.displaySmall,
    label01: TextStyle = SecondaryTextStyles.instance.labelLarge,
    label02: TextStyle = SecondaryTextStyles.instance.labelMedium,
    label03: TextStyle = SecondaryTextStyles.instance.labelSmall,
    info01: TextStyle = SecondaryTextStyles.instance.bodyMedium,
    info02: TextStyle = SecondaryTextStyles.instance.bodySmall,
    info03: TextStyle = SecondaryTextStyles.instance.bodyLarge,
) = MobileAppTypography(
    heading01 = heading01,
    heading02 = heading02,
    heading03 = heading03,
    heading04 = heading04,
    heading05 = heading05,
    heading06 = heading06,
    body01 = body01,
    body02 = body02,
    body03 = body03,
    label01 = label01,
    label02 = label02,
    label03 = label03,
    info01 = info01,
    info02 = info02,
    info03 = info03,
)

/**
 * Tertiary source, chosen for other age groups on compact windows, again with the createTypography
 * layout.
 */
fun makeTypography(
    heading01: TextStyle = TertiaryTextStyles.instance.headlineLarge,
    heading02: TextStyle = TertiaryTextStyles.instance.headlineMedium,
    heading03: TextStyle = TertiaryTextStyles.instance.headlineSmall,
    heading04: TextStyle = TertiaryTextStyles.instance.titleLarge,
    heading05: TextStyle = TertiaryTextStyles.instance.titleMedium,
    heading06: TextStyle = TertiaryTextStyles.instance.titleSmall,
    body01: TextStyle = TertiaryTextStyles.instance.displayLarge,
    body02: TextStyle = TertiaryTextStyles.instance.displayMedium,
    body03: TextStyle = TertiaryTextStyles.instance.displaySmall,
    label01: TextStyle = TertiaryTextStyles.instance.labelLarge,
    label02: TextStyle = TertiaryTextStyles.instance.labelMedium,
    label03: TextStyle = TertiaryTextStyles.instance.labelSmall,
    info01: TextStyle = TertiaryTextStyles.instance.bodyMedium,
    info02: TextStyle = TertiaryTextStyles.instance.bodySmall,
    info03: TextStyle = TertiaryTextStyles.instance.bodyLarge,
) = MobileAppTypography(
    heading01 = heading01,
    heading02 = heading02,
    heading03 = heading03,
    heading04 = heading04,
    heading05 = heading05,
    heading06 = heading06,
    body01 = body01,
    body02 = body02,
    body03 = body03,
    label01 = label01,
    label02 = label02,
    label03 = label03,
    info01 = info01,
    info02 = info02,
    info03 = info03,
)

/**
 * Quaternary source, chosen for other age groups on wider windows; unlike the other three it fills
 * headings from the display and then the headline styles, body from the body styles and info from
 * the title styles.
 */
fun newTypography(
    heading01: TextStyle = QuaternaryTextStyles.instance.displayLarge,
    heading02: TextStyle = QuaternaryTextStyles.instance.displayMedium,
    heading03: TextStyle = QuaternaryTextStyles.instance.displaySmall,
    heading04: TextStyle = QuaternaryTextStyles.instance.headlineLarge,
    heading05: TextStyle = QuaternaryTextStyles.instance.headlineMedium,
    heading06: TextStyle = QuaternaryTextStyles.instance.headlineSmall,
    body01: TextStyle = QuaternaryTextStyles.instance.bodyLarge,
    body02: TextStyle = QuaternaryTextStyles.instance.bodyMedium,
    body03: TextStyle = QuaternaryTextStyles.instance.bodySmall,
    label01: TextStyle = QuaternaryTextStyles.instance.labelLarge,
    label02: TextStyle = QuaternaryTextStyles.instance.labelMedium,
    label03: TextStyle = QuaternaryTextStyles.instance.labelSmall,
    info01: TextStyle = QuaternaryTextStyles.instance.titleLarge,
    info02: TextStyle = QuaternaryTextStyles.instance.titleMedium,
    info03: TextStyle = QuaternaryTextStyles.instance.titleSmall,
) = MobileAppTypography(
    heading01 = heading01,
    heading02 = heading02,
    heading03 = heading03,
    heading04 = heading04,
    heading05 = heading05,
    heading06 = heading06,
    body01 = body01,
    body02 = body02,
    body03 = body03,
    label01 = label01,
    label02 = label02,
    label03 = label03,
    info01 = info01,
    info02 = info02,
    info03 = info03,
)


/**
 * Resolves a token against the typography that AppTheme.typography reads at this point in the
 * composition, so the same token yields different styles under different themes.
 */
val TypographyToken.typographyValue: TextStyle
    @Composable get() = TypographyMapper.toTextStyle(AppTheme.typography, this)

/** The text style of [token] in the current typography. */
@Composable
@JvmName("typographyValueOf")
fun getTypographyValue(token: TypographyToken): TextStyle = token.typographyValue

/** The role styles of [theme]. */
@Composable
fun getTypography(theme: AppTheme): designsystem.RoleTypography = theme.getTypography()

/**
 * Both getTypographyValue functions would compile to a method taking one TypographyToken, so the
 * two JvmName annotations keep their compiled names apart.
 */
@Composable
@JvmName("typographyValueOfToken")
fun TypographyToken.getTypographyValue(): TextStyle = typographyValue
