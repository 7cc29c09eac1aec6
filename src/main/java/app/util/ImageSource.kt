package app.util

/**
 * Which copy of a script image is meant. none is the image itself (template images of the
 * scripts); low, middle and high are the sizes the image server derives from it, named by folder
 * (appended to the URL, prepended to the local path, see ResName). Levels up to low are kept on
 * disk, higher ones in memory only (ScriptImageCache.loadBitmap).
 */
enum class ImageSource(val level: Int, val folder: String) {
    none(0, ""),
    low(1, "low"),
    middle(2, "middle"),
    high(3, "high"),
}
