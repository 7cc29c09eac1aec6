/*
 * Validates a feedback form and starts its submission, or forwards a slide gesture to a recorder,
 * through one four-argument call. The variant fixed at construction decides which path every
 * invoke takes and how the untyped arguments are cast, so arguments of the wrong types fail with
 * ClassCastException.
 */
package app.ui.others

import androidx.compose.ui.geometry.Offset
import androidx.lifecycle.viewModelScope
import recorder.ui.ClickRecordViewModel
import java.util.regex.Pattern
import kotlin.coroutines.Continuation

/**
 * Bound function reference; [variant] 0 submits feedback on a [DialogViewModel],
 * any other value records a slide on a [ClickRecordViewModel].
 */
class FeedbackSubmitAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val variant: Int
) : kotlin.jvm.internal.m(arity, receiver, owner, name, signature, flags), Function4<Any?,Any?,Any?,Any?,Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // The checks run in order and only the first failing one shows a dialog; submission is
        // launched only when none fail.
        if (variant == 0) {
            val category = p1 as String
            val title = p2 as String
            val phone = p3 as String
            val email = p4 as String
            val r = receiver as DialogViewModel
            when {
                title.length < 4 -> r.dialogRepo.showDialog("温馨提示", "描述不能少于4个字")
                phone.isEmpty() && email.isEmpty() -> r.dialogRepo.showDialog("温馨提示", "请最少填写一种联系方式")
                // The phone format is checked only when a phone is given: 11 digits, starting with
                // 1 and then 3 to 9, so 13812345678 passes and 12812345678 fails.
                Pattern.compile("^1[3456789]\\d{9}$").matcher(phone)
                    .matches().not() && phone.isNotEmpty() ->
                    r.dialogRepo.showDialog("温馨提示", "请输入正确的手机号")
                // The email format is likewise skipped when the email is empty, which the earlier
                // check allows only if a phone was given.
                Pattern.compile("^[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}$")
                    .matcher(email).matches().not() && email.isNotEmpty() ->
                        r.dialogRepo.showDialog("温馨提示", "请输入正确的邮箱")
                else -> r.dialogRepo.launchWithText(r.viewModelScope, "提交中...",
                    QuestionSubmitter(r, category, title, phone, email, null))
            }
            return Unit
        } else {
            val p1um = p1 as Offset
            val p2um = p2 as Offset
            // Any boxed number is accepted, so an Int or a Long duration both work.
            val duration: Long = (p3 as Number).toLong()
            val continuation = p4 as Continuation<Any?>
            val r = receiver as ClickRecordViewModel
            return r.recordSlide(p1um,p2um,duration, continuation)
        }
    }

}
