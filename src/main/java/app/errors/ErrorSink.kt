package app.errors

/** Something that takes the errors a callback runs into (the target of EditorFunctionRef's method reference). */
fun interface ErrorSink {
    fun report(error: Throwable)
}
