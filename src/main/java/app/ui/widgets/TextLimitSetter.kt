package app.ui.widgets

// Field 0 updates the name (cut to 16 characters), any other field updates the icon
internal class TextLimitSetter(
    private val owner: EditFolderDialog,
    private val fieldIndex: Int,
) : Function1<String, Unit> {
    override fun invoke(t: String) {
        when (fieldIndex) {
            0 -> {
                // Only longer input is cut. A 20-character entry keeps its first 16, and shorter
                // entries pass through unchanged.
                if (t.length > 16) {
                    owner.nameState.value = t.substring(0, 16)
                } else {
                    owner.nameState.value = t
                }
            }

            else -> owner.iconState.value = t
        }
    }
}
