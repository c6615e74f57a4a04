// Stands in for androidx.compose.material.icons (Material icons for Compose), which no registry
// serves at the Material 2 coordinates. The icons the app uses live in icons/filled.
package androidx.compose.material.icons

object Icons {
    /** The filled icon set; its icons are extension properties in androidx.compose.material.icons.filled. */
    object Filled

    val Default: Filled = Filled
}
