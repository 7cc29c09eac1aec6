/*
 * Joins name with its image source's folder, before or after; none leaves the name alone.
 */
package app.util

data class ResName(
    val name: String,
    val res: ImageSource,
) {
    fun prefixedName() = if (res == ImageSource.none) name else "${res.folder}/$name"
    fun suffixedName() = if (res == ImageSource.none) name else "$name/${res.folder}"
}
