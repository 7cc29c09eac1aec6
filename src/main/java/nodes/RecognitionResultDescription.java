/*
 * Formats a successful vision result for the log, with the mode picking the wording: 0 colour, 1
 * colour region, 2 image, 3 number, anything else text. Every branch reads the result's text and
 * the centre of its box. Image, number and text also add the box size, and only the text branch
 * adds the score.
 */
package nodes;

import androidx.compose.ui.unit.IntOffset;
import androidx.compose.ui.unit.IntRect;
import androidx.compose.ui.unit.IntSize;

import app.util.VisionResult;

import kotlin.jvm.functions.Function0;

public final class RecognitionResultDescription implements Function0 {
    public final int mode;
    /**
     * Supplies the text, the box and, in the text branch, the score.
     */
    public final VisionResult result;

    public RecognitionResultDescription(VisionResult result, int mode) {
        this.mode = mode;
        this.result = result;
    }

	@Override
	public final Object invoke() {
		String center;
		switch (this.mode) {
			case 0:
				VisionResult colorResult = this.result;
				StringBuilder sb = new StringBuilder("颜色识别成功：");
				sb.append(colorResult.text);
				sb.append(", ");
				// The centre comes from the box's IntRect centre, formatted as an integer offset.
				center = IntOffset.toString_impl(colorResult.box.getCenter_nOcc_ac());
				sb.append(center);
				return sb.toString();
			case 1:
				VisionResult areaResult = this.result;
				StringBuilder areaBuilder = new StringBuilder("颜色区域识别成功：");
				areaBuilder.append(areaResult.text);
				areaBuilder.append(", ");
				areaBuilder.append(IntOffset.toString_impl(areaResult.box.getCenter_nOcc_ac()));
				return areaBuilder.toString();
			case 2:
				VisionResult imageResult = this.result;
				String imageName = imageResult.text;
				IntRect imageBox = imageResult.box;
				String imageCenter = IntOffset.toString_impl(imageBox.getCenter_nOcc_ac());
				String imageSize = IntSize.toString_impl(imageBox.getSize_YbymL2g());
				// Image wording separates the name from the centre with a space, not a comma, and
				// prefixes "图片".
				StringBuilder imageBuilder = new StringBuilder("图片识别成功：图片").append(imageName).append(" ").append(imageCenter).append(", ");
				imageBuilder.append(imageSize);
				return imageBuilder.toString();
			case 3:
				VisionResult numberResult = this.result;
				String numberText = numberResult.text;
				// The number branch parses text as a float, so non-numeric text throws
				// NumberFormatException here, and "12" prints as 12.0.
				float number = Float.parseFloat(numberText);
				IntRect numberBox = numberResult.box;
				return "数字识别成功：" + number + ", " + IntOffset.toString_impl(numberBox.getCenter_nOcc_ac()) + ", " + IntSize.toString_impl(numberBox.getSize_YbymL2g());
			// Any mode outside 0..3, negatives included, uses the text wording.
			default:
				VisionResult textResult = this.result;
				String text = textResult.text;
				int score = textResult.score;
				IntRect textBox = textResult.box;
				String textCenter = IntOffset.toString_impl(textBox.getCenter_nOcc_ac());
				String textSize = IntSize.toString_impl(textBox.getSize_YbymL2g());
				StringBuilder textBuilder = new StringBuilder("文字识别成功：");
				textBuilder.append(text);
				textBuilder.append(", 分数");
				textBuilder.append(score);
				textBuilder.append(", ");
				textBuilder.append(textCenter);
				textBuilder.append(", ");
				textBuilder.append(textSize);
				return textBuilder.toString();
		}
	}
}
