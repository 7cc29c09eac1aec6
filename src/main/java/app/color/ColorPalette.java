/*
 * Holds six fixed color schemes as static long fields. Each field is built once by passing an ARGB
 * literal to Compose's Color(long) and keeping the packed Color value it returns. The blocks run
 * light, then dark, and each comes in standard, medium-contrast and high-contrast form. Every
 * block lists the same roles in the same order, from primary through the surface container steps.
 * Nothing here picks a scheme; callers read the fields directly. Many literals repeat across
 * blocks, so a change to one shade often has to be copied to its twins, as the notes below point
 * out.
 */
package app.color;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract and made only of static fields, so it serves as a namespace. Each field is set by a
 * method call rather than a constant expression, so its value is not inlined into callers; it is
 * computed in this class's static initializer when the class is first used. Every literal fits in
 * the low 32 bits that Color(long) reads as ARGB. The stored long is the packed Color that Compose
 * returns, not the literal itself.
 */
public abstract class ColorPalette {

    // Light scheme
    public static final long primaryLight = ColorKt.Color(4278610779L);
    /**
     * onPrimaryLight uses the same literal as onSecondaryLight, onTertiaryLight, onErrorLight and
     * surfaceContainerLowestLight. They are separate fields, so editing one leaves the others
     * unchanged.
     */
    public static final long onPrimaryLight = ColorKt.Color(4294967295L);
    /**
     * primaryContainerLight shares its literal with onPrimaryContainerDark. The secondary,
     * tertiary and error containers below pair the same way with the matching on-container field
     * of the dark scheme, so a change on one side usually belongs on both.
     */
    public static final long primaryContainerLight = ColorKt.Color(4288738014L);
    public static final long onPrimaryContainerLight = ColorKt.Color(4278198298L);
    public static final long secondaryLight = ColorKt.Color(4283065181L);
    public static final long onSecondaryLight = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLight = ColorKt.Color(4291684576L);
    public static final long onSecondaryContainerLight = ColorKt.Color(4278591514L);
    public static final long tertiaryLight = ColorKt.Color(4282606200L);
    public static final long onTertiaryLight = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLight = ColorKt.Color(4291356415L);
    public static final long onTertiaryContainerLight = ColorKt.Color(4278197806L);
    public static final long errorLight = ColorKt.Color(4290386458L);
    public static final long onErrorLight = ColorKt.Color(4294967295L);
    public static final long errorContainerLight = ColorKt.Color(4294957782L);
    public static final long onErrorContainerLight = ColorKt.Color(4282449922L);
    /**
     * backgroundLight, surfaceLight and surfaceBrightLight share one literal. The medium-contrast
     * and high-contrast light blocks reuse it for the same three roles.
     */
    public static final long backgroundLight = ColorKt.Color(4294310903L);
    /**
     * onBackgroundLight and onSurfaceLight match each other, and they also match
     * surfaceContainerLowDark.
     */
    public static final long onBackgroundLight = ColorKt.Color(4279704859L);
    public static final long surfaceLight = ColorKt.Color(4294310903L);
    public static final long onSurfaceLight = ColorKt.Color(4279704859L);
    public static final long surfaceVariantLight = ColorKt.Color(4292601312L);
    /**
     * onSurfaceVariantLight is the literal that surfaceVariantDark and outlineVariantDark use,
     * while outlineVariantLight mirrors onSurfaceVariantDark.
     */
    public static final long onSurfaceVariantLight = ColorKt.Color(4282337606L);
    public static final long outlineLight = ColorKt.Color(4285495670L);
    public static final long outlineVariantLight = ColorKt.Color(4290759108L);
    /**
     * The scrim literal is the same in all six schemes.
     */
    public static final long scrimLight = ColorKt.Color(4278190080L);
    /**
     * inverseSurfaceLight equals inverseOnSurfaceDark. inversePrimaryLight, two lines down, equals
     * primaryDark, just as primaryLight equals inversePrimaryDark. Editing one side of any of
     * these pairs without the other breaks the symmetry between the light and dark schemes.
     */
    public static final long inverseSurfaceLight = ColorKt.Color(4281020976L);
    public static final long inverseOnSurfaceLight = ColorKt.Color(4293718767L);
    public static final long inversePrimaryLight = ColorKt.Color(4286895810L);
    public static final long surfaceDimLight = ColorKt.Color(4292205528L);
    public static final long surfaceBrightLight = ColorKt.Color(4294310903L);
    /**
     * The surface container steps from Lowest to Highest repeat unchanged in both other light
     * blocks. surfaceContainerHighestLight also shares its literal with onBackgroundDark,
     * onSurfaceDark and inverseSurfaceDark.
     */
    public static final long surfaceContainerLowestLight = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLight = ColorKt.Color(4293916145L);
    public static final long surfaceContainerLight = ColorKt.Color(4293521388L);
    public static final long surfaceContainerHighLight = ColorKt.Color(4293126886L);
    public static final long surfaceContainerHighestLight = ColorKt.Color(4292797664L);

    // Light scheme, medium contrast
    public static final long primaryLightMediumContrast = ColorKt.Color(4278209600L);
    /**
     * Every on-color in this block, from onPrimary through onErrorContainer, uses the same literal
     * as onPrimaryLight.
     */
    public static final long onPrimaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long primaryContainerLightMediumContrast = ColorKt.Color(4281172593L);
    public static final long onPrimaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    /**
     * The base colors of this block (primary, secondary, tertiary and error) reappear as the
     * matching container colors in the high-contrast light block. For example,
     * secondaryLightMediumContrast and secondaryContainerLightHighContrast share one literal.
     */
    public static final long secondaryLightMediumContrast = ColorKt.Color(4281288513L);
    public static final long onSecondaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLightMediumContrast = ColorKt.Color(4284512883L);
    public static final long onSecondaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryLightMediumContrast = ColorKt.Color(4280698459L);
    public static final long onTertiaryLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLightMediumContrast = ColorKt.Color(4284053647L);
    public static final long onTertiaryContainerLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long errorLightMediumContrast = ColorKt.Color(4287365129L);
    public static final long onErrorLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long errorContainerLightMediumContrast = ColorKt.Color(4292490286L);
    public static final long onErrorContainerLightMediumContrast = ColorKt.Color(4294967295L);
    /**
     * From background down, this block copies the standard light block except for
     * onSurfaceVariant, outline and outlineVariant.
     */
    public static final long backgroundLightMediumContrast = ColorKt.Color(4294310903L);
    public static final long onBackgroundLightMediumContrast = ColorKt.Color(4279704859L);
    public static final long surfaceLightMediumContrast = ColorKt.Color(4294310903L);
    public static final long onSurfaceLightMediumContrast = ColorKt.Color(4279704859L);
    public static final long surfaceVariantLightMediumContrast = ColorKt.Color(4292601312L);
    /**
     * This literal is the one that both outline fields of the high-contrast light block use.
     */
    public static final long onSurfaceVariantLightMediumContrast = ColorKt.Color(4282074434L);
    public static final long outlineLightMediumContrast = ColorKt.Color(4283916638L);
    public static final long outlineVariantLightMediumContrast = ColorKt.Color(4285758841L);
    public static final long scrimLightMediumContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceLightMediumContrast = ColorKt.Color(4281020976L);
    public static final long inverseOnSurfaceLightMediumContrast = ColorKt.Color(4293718767L);
    public static final long inversePrimaryLightMediumContrast = ColorKt.Color(4286895810L);
    public static final long surfaceDimLightMediumContrast = ColorKt.Color(4292205528L);
    public static final long surfaceBrightLightMediumContrast = ColorKt.Color(4294310903L);
    public static final long surfaceContainerLowestLightMediumContrast = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLightMediumContrast = ColorKt.Color(4293916145L);
    public static final long surfaceContainerLightMediumContrast = ColorKt.Color(4293521388L);
    public static final long surfaceContainerHighLightMediumContrast = ColorKt.Color(4293126886L);
    public static final long surfaceContainerHighestLightMediumContrast = ColorKt.Color(4292797664L);

    // Light scheme, high contrast
    public static final long primaryLightHighContrast = ColorKt.Color(4278200353L);
    /**
     * The on-colors from onPrimary through onErrorContainer here use the same literal as in the
     * medium-contrast light block.
     */
    public static final long onPrimaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long primaryContainerLightHighContrast = ColorKt.Color(4278209600L);
    public static final long onPrimaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long secondaryLightHighContrast = ColorKt.Color(4279117345L);
    public static final long onSecondaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long secondaryContainerLightHighContrast = ColorKt.Color(4281288513L);
    public static final long onSecondaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryLightHighContrast = ColorKt.Color(4278199608L);
    public static final long onTertiaryLightHighContrast = ColorKt.Color(4294967295L);
    public static final long tertiaryContainerLightHighContrast = ColorKt.Color(4280698459L);
    public static final long onTertiaryContainerLightHighContrast = ColorKt.Color(4294967295L);
    public static final long errorLightHighContrast = ColorKt.Color(4283301890L);
    public static final long onErrorLightHighContrast = ColorKt.Color(4294967295L);
    public static final long errorContainerLightHighContrast = ColorKt.Color(4287365129L);
    public static final long onErrorContainerLightHighContrast = ColorKt.Color(4294967295L);
    /**
     * From background down, this block differs from the standard light block only in onSurface,
     * onSurfaceVariant, outline, outlineVariant, inverseOnSurface and inversePrimary.
     */
    public static final long backgroundLightHighContrast = ColorKt.Color(4294310903L);
    public static final long onBackgroundLightHighContrast = ColorKt.Color(4279704859L);
    public static final long surfaceLightHighContrast = ColorKt.Color(4294310903L);
    /**
     * Unlike in the other two light blocks, onSurface here does not match onBackground; it takes
     * the scrim literal.
     */
    public static final long onSurfaceLightHighContrast = ColorKt.Color(4278190080L);
    public static final long surfaceVariantLightHighContrast = ColorKt.Color(4292601312L);
    public static final long onSurfaceVariantLightHighContrast = ColorKt.Color(4280100387L);
    /**
     * outline and outlineVariant share one literal in this block.
     */
    public static final long outlineLightHighContrast = ColorKt.Color(4282074434L);
    public static final long outlineVariantLightHighContrast = ColorKt.Color(4282074434L);
    public static final long scrimLightHighContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceLightHighContrast = ColorKt.Color(4281020976L);
    public static final long inverseOnSurfaceLightHighContrast = ColorKt.Color(4294967295L);
    public static final long inversePrimaryLightHighContrast = ColorKt.Color(4289395943L);
    public static final long surfaceDimLightHighContrast = ColorKt.Color(4292205528L);
    public static final long surfaceBrightLightHighContrast = ColorKt.Color(4294310903L);
    public static final long surfaceContainerLowestLightHighContrast = ColorKt.Color(4294967295L);
    public static final long surfaceContainerLowLightHighContrast = ColorKt.Color(4293916145L);
    public static final long surfaceContainerLightHighContrast = ColorKt.Color(4293521388L);
    public static final long surfaceContainerHighLightHighContrast = ColorKt.Color(4293126886L);
    public static final long surfaceContainerHighestLightHighContrast = ColorKt.Color(4292797664L);

    // Dark scheme
    public static final long primaryDark = ColorKt.Color(4286895810L);
    public static final long onPrimaryDark = ColorKt.Color(4278204462L);
    public static final long primaryContainerDark = ColorKt.Color(4278210884L);
    public static final long onPrimaryContainerDark = ColorKt.Color(4288738014L);
    public static final long secondaryDark = ColorKt.Color(4289842372L);
    public static final long onSecondaryDark = ColorKt.Color(4280104239L);
    public static final long secondaryContainerDark = ColorKt.Color(4281551685L);
    public static final long onSecondaryContainerDark = ColorKt.Color(4291684576L);
    public static final long tertiaryDark = ColorKt.Color(4289383396L);
    public static final long onTertiaryDark = ColorKt.Color(4279317320L);
    public static final long tertiaryContainerDark = ColorKt.Color(4280961631L);
    public static final long onTertiaryContainerDark = ColorKt.Color(4291356415L);
    public static final long errorDark = ColorKt.Color(4294948011L);
    public static final long onErrorDark = ColorKt.Color(4285071365L);
    public static final long errorContainerDark = ColorKt.Color(4287823882L);
    public static final long onErrorContainerDark = ColorKt.Color(4294957782L);
    /**
     * backgroundDark, surfaceDark and surfaceDimDark share one literal. Every dark block reuses it
     * for those roles, and also reuses the base block's surfaceBright, surfaceVariant,
     * onBackground and inverseSurface values and its surface container steps.
     */
    public static final long backgroundDark = ColorKt.Color(4279112979L);
    public static final long onBackgroundDark = ColorKt.Color(4292797664L);
    public static final long surfaceDark = ColorKt.Color(4279112979L);
    /**
     * onSurfaceDark takes a different literal in each dark block; the high-contrast one matches
     * onPrimaryLight.
     */
    public static final long onSurfaceDark = ColorKt.Color(4292797664L);
    public static final long surfaceVariantDark = ColorKt.Color(4282337606L);
    public static final long onSurfaceVariantDark = ColorKt.Color(4290759108L);
    public static final long outlineDark = ColorKt.Color(4287206287L);
    public static final long outlineVariantDark = ColorKt.Color(4282337606L);
    public static final long scrimDark = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDark = ColorKt.Color(4292797664L);
    /**
     * In this block inverseOnSurface mirrors inverseSurfaceLight. The medium-contrast dark block
     * uses the surfaceContainerHighDark literal here instead, and the high-contrast dark block
     * uses the scrim literal.
     */
    public static final long inverseOnSurfaceDark = ColorKt.Color(4281020976L);
    public static final long inversePrimaryDark = ColorKt.Color(4278610779L);
    public static final long surfaceDimDark = ColorKt.Color(4279112979L);
    public static final long surfaceBrightDark = ColorKt.Color(4281613112L);
    public static final long surfaceContainerLowestDark = ColorKt.Color(4278783758L);
    public static final long surfaceContainerLowDark = ColorKt.Color(4279704859L);
    public static final long surfaceContainerDark = ColorKt.Color(4279968031L);
    public static final long surfaceContainerHighDark = ColorKt.Color(4280625961L);
    public static final long surfaceContainerHighestDark = ColorKt.Color(4281349684L);

    // Dark scheme, medium contrast
    public static final long primaryDarkMediumContrast = ColorKt.Color(4287224518L);
    public static final long onPrimaryDarkMediumContrast = ColorKt.Color(4278196757L);
    public static final long primaryContainerDarkMediumContrast = ColorKt.Color(4283277197L);
    /**
     * The four on-container colors of this block share the scrim literal, while each on-base color
     * above them has its own value.
     */
    public static final long onPrimaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    /**
     * As on the light side, primary, secondary, tertiary and error here reappear as the container
     * colors of the high-contrast dark block.
     */
    public static final long secondaryDarkMediumContrast = ColorKt.Color(4290105800L);
    public static final long onSecondaryDarkMediumContrast = ColorKt.Color(4278327829L);
    public static final long secondaryContainerDarkMediumContrast = ColorKt.Color(4286355086L);
    public static final long onSecondaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryDarkMediumContrast = ColorKt.Color(4289712104L);
    public static final long onTertiaryDarkMediumContrast = ColorKt.Color(4278196263L);
    public static final long tertiaryContainerDarkMediumContrast = ColorKt.Color(4285896108L);
    public static final long onTertiaryContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long errorDarkMediumContrast = ColorKt.Color(4294949553L);
    public static final long onErrorDarkMediumContrast = ColorKt.Color(4281794561L);
    public static final long errorContainerDarkMediumContrast = ColorKt.Color(4294923337L);
    public static final long onErrorContainerDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long backgroundDarkMediumContrast = ColorKt.Color(4279112979L);
    public static final long onBackgroundDarkMediumContrast = ColorKt.Color(4292797664L);
    public static final long surfaceDarkMediumContrast = ColorKt.Color(4279112979L);
    public static final long onSurfaceDarkMediumContrast = ColorKt.Color(4294376696L);
    public static final long surfaceVariantDarkMediumContrast = ColorKt.Color(4282337606L);
    /**
     * This literal is the one that both outline fields of the high-contrast dark block use.
     */
    public static final long onSurfaceVariantDarkMediumContrast = ColorKt.Color(4291022281L);
    public static final long outlineDarkMediumContrast = ColorKt.Color(4288390561L);
    public static final long outlineVariantDarkMediumContrast = ColorKt.Color(4286285186L);
    public static final long scrimDarkMediumContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDarkMediumContrast = ColorKt.Color(4292797664L);
    public static final long inverseOnSurfaceDarkMediumContrast = ColorKt.Color(4280625961L);
    public static final long inversePrimaryDarkMediumContrast = ColorKt.Color(4278211141L);
    public static final long surfaceDimDarkMediumContrast = ColorKt.Color(4279112979L);
    public static final long surfaceBrightDarkMediumContrast = ColorKt.Color(4281613112L);
    public static final long surfaceContainerLowestDarkMediumContrast = ColorKt.Color(4278783758L);
    public static final long surfaceContainerLowDarkMediumContrast = ColorKt.Color(4279704859L);
    public static final long surfaceContainerDarkMediumContrast = ColorKt.Color(4279968031L);
    public static final long surfaceContainerHighDarkMediumContrast = ColorKt.Color(4280625961L);
    public static final long surfaceContainerHighestDarkMediumContrast = ColorKt.Color(4281349684L);

    // Dark scheme, high contrast
    public static final long primaryDarkHighContrast = ColorKt.Color(4293722104L);
    /**
     * Every on-color from onPrimary through onErrorContainer in this block uses the scrim literal,
     * and so does inverseOnSurface.
     */
    public static final long onPrimaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long primaryContainerDarkHighContrast = ColorKt.Color(4287224518L);
    public static final long onPrimaryContainerDarkHighContrast = ColorKt.Color(4278190080L);
    /**
     * secondaryDarkHighContrast repeats the primaryDarkHighContrast literal; in no other block do
     * primary and secondary match.
     */
    public static final long secondaryDarkHighContrast = ColorKt.Color(4293722104L);
    public static final long onSecondaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long secondaryContainerDarkHighContrast = ColorKt.Color(4290105800L);
    public static final long onSecondaryContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryDarkHighContrast = ColorKt.Color(4294573055L);
    public static final long onTertiaryDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long tertiaryContainerDarkHighContrast = ColorKt.Color(4289712104L);
    public static final long onTertiaryContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long errorDarkHighContrast = ColorKt.Color(4294965753L);
    public static final long onErrorDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long errorContainerDarkHighContrast = ColorKt.Color(4294949553L);
    public static final long onErrorContainerDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long backgroundDarkHighContrast = ColorKt.Color(4279112979L);
    public static final long onBackgroundDarkHighContrast = ColorKt.Color(4292797664L);
    public static final long surfaceDarkHighContrast = ColorKt.Color(4279112979L);
    public static final long onSurfaceDarkHighContrast = ColorKt.Color(4294967295L);
    public static final long surfaceVariantDarkHighContrast = ColorKt.Color(4282337606L);
    public static final long onSurfaceVariantDarkHighContrast = ColorKt.Color(4294180344L);
    /**
     * outline and outlineVariant share one literal, as in the high-contrast light block.
     */
    public static final long outlineDarkHighContrast = ColorKt.Color(4291022281L);
    public static final long outlineVariantDarkHighContrast = ColorKt.Color(4291022281L);
    public static final long scrimDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long inverseSurfaceDarkHighContrast = ColorKt.Color(4292797664L);
    public static final long inverseOnSurfaceDarkHighContrast = ColorKt.Color(4278190080L);
    public static final long inversePrimaryDarkHighContrast = ColorKt.Color(4278202408L);
    public static final long surfaceDimDarkHighContrast = ColorKt.Color(4279112979L);
    public static final long surfaceBrightDarkHighContrast = ColorKt.Color(4281613112L);
    public static final long surfaceContainerLowestDarkHighContrast = ColorKt.Color(4278783758L);
    public static final long surfaceContainerLowDarkHighContrast = ColorKt.Color(4279704859L);
    public static final long surfaceContainerDarkHighContrast = ColorKt.Color(4279968031L);
    public static final long surfaceContainerHighDarkHighContrast = ColorKt.Color(4280625961L);
    public static final long surfaceContainerHighestDarkHighContrast = ColorKt.Color(4281349684L);
}
