package app.util

/** The publish form's name for the gallery helper that picks screenshots. */
typealias ScreenshotPicker = GalleryUtil
