/*
 * Shows a prompt whose body text links to the privacy policy and the user agreement. Each link
 * title is wrapped in a string annotation tagged with the document's name and address, so a tap
 * offset can be matched to the annotation under it. Taps go to an ActionHandler along with the
 * text and this dialog, and the base class hooks report the answer through onResult.
 */
package app.login

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.callbacks.ActionHandler
import app.publish2.DialogController
import app.ui.widgets.BaseDialog

/**
 * 隐私政策与用户协议提示对话框，结果以 true（同意）/ false（取消）回调
 */
class PrivacyDialogContent(
  dialogRepo: DialogController,
  val navController: NavHostController
) : BaseDialog(dialogRepo) {

  @Composable
  override fun ColumnScope.ContentView() {
    /**
     * 隐私协议和用户协议
     */
    val annotatedText = buildAnnotatedString {
      withStyle(
        style = SpanStyle(
          color = MaterialTheme.colorScheme.onSurfaceVariant
        )
      ) {
        append("登录前请仔细阅读")
        // The annotation covers only the highlighted title between this push and the next pop.
        // Taps on the surrounding grey text therefore find no annotation.
        pushStringAnnotation(
          "隐私政策",
          "https://docs.example/privacy/app"
        )
        withStyle(
          style = SpanStyle(
            color = MaterialTheme.colorScheme.primary
          )
        ) {
          append("《隐私政策》")
        }
        // This pop closes the privacy annotation before the connector text. Without it, the
        // connector and everything after it would carry the privacy tag as well.
        pop()
        append("和")
        pushStringAnnotation(
          "用户协议",
          "https://docs.example/agreement/app"
        )
        withStyle(
          style = SpanStyle(
            color = MaterialTheme.colorScheme.primary
          )
        ) {
          append("《用户协议》")
        }
        pop()
        append("文件，点击同意即勾选下方同意隐私政策及用户协议。")
      }
    }

    ClickableText(
      text = annotatedText,
      modifier = Modifier.padding(horizontal = 12.dp),
      style = MaterialTheme.typography.bodyMedium,
      onClick = { ActionHandler(27, annotatedText, this@PrivacyDialogContent)(it) },
    )
  }

  override fun getCancelText(): String = "取消"

  override fun getConfirmText(): String = "同意"

  override fun getTitle() = "温馨提示"

  override fun isCloseButton(): Boolean = false

  override fun onShow() {
    // onShow reports false and onLoad reports true. onResult must be set before either hook runs,
    // because the !! throws NullPointerException when it is null.
    onResult!!.invoke(false)
  }

  override fun onLoad() {
    onResult!!.invoke(true)
  }
}
