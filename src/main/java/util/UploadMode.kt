package util

/** The quality an image is uploaded at (none keeps full quality). */
typealias UploadMode = app.util.ImageSource
