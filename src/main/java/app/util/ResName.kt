package app.util

data class ResName(
    val name: String,
    val res: ImageSource,
) {
    /**
     * ImageSource.none leaves the name bare; otherwise the folder is joined with a slash.
     */
    val prefixedName get() = if (res == ImageSource.none) name else "${res.folder}/$name"
    val suffixedName get() = if (res == ImageSource.none) name else "$name/${res.folder}"
}
