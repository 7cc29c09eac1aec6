package app.ui.others

/** A failed image pick: the launch result's code and the message shown to the user. */
class ImagePickException(val code: Int, message: String) : Exception(message)

/** The Result values ImagePicker.pickImage answers with (callers read them as kotlin.Result). */
object ImagePickResult {
    fun success(bytes: ByteArray): Result<ByteArray> = Result.success(bytes)

    fun error(code: Int, message: String): Result<ByteArray> = Result.failure(ImagePickException(code, message))
}
