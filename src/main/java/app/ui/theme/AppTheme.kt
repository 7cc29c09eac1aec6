/*
 * Builds two fixed Material 3 colour schemes, one light and one dark, from ColorPalette's stored
 * numbers, then gives one of them to MaterialTheme on each call. Both schemes are top-level vals,
 * so they are built once when this file's class first loads and the same instances are reused on
 * every recomposition. Each palette entry is a Long that palette() turns into a Compose Color by
 * reading it as the unsigned packed value Color wraps. The stored numbers must therefore already
 * be in Color's packed layout: a plain 0xAARRGGBB number would give a different colour.
 */
package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.color.ColorPalette

/** The palette stores each colour as the packed value of a Compose Color. */
private fun palette(value: Long) = Color(value.toULong())

/**
 * Light roles, each taken from the palette entry with the same name plus a Light suffix. The same
 * 35 roles are set in darkScheme below, so a role added here should be added there too, or the two
 * themes will differ in that role. Any role not passed here keeps lightColorScheme's own default.
 */
private val lightScheme: ColorScheme = lightColorScheme(
    primary = palette(ColorPalette.primaryLight),
    onPrimary = palette(ColorPalette.onPrimaryLight),
    primaryContainer = palette(ColorPalette.primaryContainerLight),
    onPrimaryContainer = palette(ColorPalette.onPrimaryContainerLight),
    secondary = palette(ColorPalette.secondaryLight),
    onSecondary = palette(ColorPalette.onSecondaryLight),
    secondaryContainer = palette(ColorPalette.secondaryContainerLight),
    onSecondaryContainer = palette(ColorPalette.onSecondaryContainerLight),
    tertiary = palette(ColorPalette.tertiaryLight),
    onTertiary = palette(ColorPalette.onTertiaryLight),
    tertiaryContainer = palette(ColorPalette.tertiaryContainerLight),
    onTertiaryContainer = palette(ColorPalette.onTertiaryContainerLight),
    error = palette(ColorPalette.errorLight),
    onError = palette(ColorPalette.onErrorLight),
    errorContainer = palette(ColorPalette.errorContainerLight),
    onErrorContainer = palette(ColorPalette.onErrorContainerLight),
    background = palette(ColorPalette.backgroundLight),
    onBackground = palette(ColorPalette.onBackgroundLight),
    surface = palette(ColorPalette.surfaceLight),
    onSurface = palette(ColorPalette.onSurfaceLight),
    surfaceVariant = palette(ColorPalette.surfaceVariantLight),
    onSurfaceVariant = palette(ColorPalette.onSurfaceVariantLight),
    outline = palette(ColorPalette.outlineLight),
    outlineVariant = palette(ColorPalette.outlineVariantLight),
    scrim = palette(ColorPalette.scrimLight),
    inverseSurface = palette(ColorPalette.inverseSurfaceLight),
    inverseOnSurface = palette(ColorPalette.inverseOnSurfaceLight),
    inversePrimary = palette(ColorPalette.inversePrimaryLight),
    surfaceDim = palette(ColorPalette.surfaceDimLight),
    surfaceBright = palette(ColorPalette.surfaceBrightLight),
    surfaceContainerLowest = palette(ColorPalette.surfaceContainerLowestLight),
    surfaceContainerLow = palette(ColorPalette.surfaceContainerLowLight),
    surfaceContainer = palette(ColorPalette.surfaceContainerLight),
    surfaceContainerHigh = palette(ColorPalette.surfaceContainerHighLight),
    surfaceContainerHighest = palette(ColorPalette.surfaceContainerHighestLight),
)

/**
 * Dark counterpart of lightScheme: the same 35 roles in the same order, each read from the entry
 * with a Dark suffix. Any role not passed here keeps darkColorScheme's own default rather than a
 * palette colour.
 */
private val darkScheme: ColorScheme = darkColorScheme(
    primary = palette(ColorPalette.primaryDark),
    onPrimary = palette(ColorPalette.onPrimaryDark),
    primaryContainer = palette(ColorPalette.primaryContainerDark),
    onPrimaryContainer = palette(ColorPalette.onPrimaryContainerDark),
    secondary = palette(ColorPalette.secondaryDark),
    onSecondary = palette(ColorPalette.onSecondaryDark),
    secondaryContainer = palette(ColorPalette.secondaryContainerDark),
    onSecondaryContainer = palette(ColorPalette.onSecondaryContainerDark),
    tertiary = palette(ColorPalette.tertiaryDark),
    onTertiary = palette(ColorPalette.onTertiaryDark),
    tertiaryContainer = palette(ColorPalette.tertiaryContainerDark),
    onTertiaryContainer = palette(ColorPalette.onTertiaryContainerDark),
    error = palette(ColorPalette.errorDark),
    onError = palette(ColorPalette.onErrorDark),
    errorContainer = palette(ColorPalette.errorContainerDark),
    onErrorContainer = palette(ColorPalette.onErrorContainerDark),
    background = palette(ColorPalette.backgroundDark),
    onBackground = palette(ColorPalette.onBackgroundDark),
    surface = palette(ColorPalette.surfaceDark),
    onSurface = palette(ColorPalette.onSurfaceDark),
    surfaceVariant = palette(ColorPalette.surfaceVariantDark),
    onSurfaceVariant = palette(ColorPalette.onSurfaceVariantDark),
    outline = palette(ColorPalette.outlineDark),
    outlineVariant = palette(ColorPalette.outlineVariantDark),
    scrim = palette(ColorPalette.scrimDark),
    inverseSurface = palette(ColorPalette.inverseSurfaceDark),
    inverseOnSurface = palette(ColorPalette.inverseOnSurfaceDark),
    inversePrimary = palette(ColorPalette.inversePrimaryDark),
    surfaceDim = palette(ColorPalette.surfaceDimDark),
    surfaceBright = palette(ColorPalette.surfaceBrightDark),
    surfaceContainerLowest = palette(ColorPalette.surfaceContainerLowestDark),
    surfaceContainerLow = palette(ColorPalette.surfaceContainerLowDark),
    surfaceContainer = palette(ColorPalette.surfaceContainerDark),
    surfaceContainerHigh = palette(ColorPalette.surfaceContainerHighDark),
    surfaceContainerHighest = palette(ColorPalette.surfaceContainerHighestDark),
)

/**
 * The app's Material 3 theme: the standard-contrast light or dark role set of [ColorPalette], with
 * Material's default typography and shapes.
 */
@Composable
fun AppTheme(dark: Boolean, content: @Composable () -> Unit) {
    // The caller decides whether the theme is dark, and nothing here reads the system setting.
    // When dark changes, only the scheme reference handed to MaterialTheme changes, because
    // neither scheme is rebuilt.
    MaterialTheme(colorScheme = if (dark) darkScheme else lightScheme, content = content)
}
