package app.util

import androidx.compose.ui.unit.IntRect

class VisionResult constructor(
    val text: String,
    val score: Int,
    val box: IntRect
) {
    /**
     * Two results are equal when text, score and box are all equal.
     */
    public override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is VisionResult) {
            return false
        }
        if (this.text != other.text) {
            return false
        }
        if (this.score != other.score) {
            return false
        }
        if (this.box != other.box) {
            return false
        }
        return true
    }

    /**
     * Built from the same three fields as equals, so equal results hash alike.
     */
    public override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + score
        result = 31 * result + box.hashCode()
        return result
    }

    public override fun toString(): String {
        return "VisionResult(text=$text, score=$score, box=$box)"
    }
}
