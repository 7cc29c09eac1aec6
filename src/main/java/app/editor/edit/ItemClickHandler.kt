/*
 * Handles a tap on one image of a SelectImageDialog and ignores the offset. Kind 0 asks before
 * deleting the image, and any other kind toggles it in selectedImages.
 */
package app.editor.edit

import androidx.compose.ui.geometry.Offset

class ItemClickHandler(val owner: SelectImageDialog, val item: String, val kind: Int) :
    Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        when (kind) {
            // Asks only when onConfirm is set and both ids are equal, which includes both being
            // null. Confirming runs ActionLambda kind 1, which deletes the image.
            0 -> if (owner.onConfirm != null && (owner.findSelectedComponent()?.id == owner.currentComponent?.id)) {
                owner.showDialog(
                    title = "温馨提示",
                    message = "确定要删除该图片吗？该操作无法恢复",
                    confirmText = "确定删除",
                    dismissText = "取消",
                    cancelable = true,
                    onConfirm = ActionLambda(1, owner, item)
                )
            }
            else -> if (owner.selectedImages.contains(item)) {
                owner.selectedImages.remove(item)
            } else {
                owner.selectedImages.add(item)
            }
        }
    }
}
