/*
 * Saves a feedback question through Parse and reports the outcome in a dialog. It suspends until
 * the background save finishes, turns the task into a checked result, then picks the dialog title
 * and message from that result.
 */
package app.ui.others

import app.util.ParseQueries
import com.evdanix.app.zalnebex.data.parse.ParseQuestion
import result.ResultFactory

suspend fun submitQuestion(
    viewModel: DialogViewModel,
    inputTitle: String,
    inputContent: String,
    phoneNumber: String,
    mail: String
) {
    val question = ParseQuestion().apply {
        this.inputTitle = inputTitle
        this.inputContent = inputContent
        this.phoneNumber = phoneNumber
        this.mail = mail
    }

    // 异步保存
    val saved = ParseQueries.awaitTask(question.saveInBackground())
    val r = ParseQueries.taskToResultChecked(saved)
    // Both title and subtitle branch on the same result.
    val title = if (r.isSuccess) "提交成功" else "提交失败"
    val subtitle = if (r.isSuccess) {
        "反馈已成功提交，我们会认真阅读，并及时反馈与您。感谢您的支持与付出，我们将尽最大努力满足您的需求！"
    } else {
        ResultFactory.errorMessage(r, "反馈提交失败")
    }

    // 显示对话框
    viewModel.dialogRepo.showDialog(title, subtitle, cancel = null)
}
