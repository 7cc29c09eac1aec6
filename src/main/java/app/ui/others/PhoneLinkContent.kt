/*
 * Lays out a form with a title, a phone field, a verification-code field and a submit button. The
 * phone value belongs to the caller and goes back through onPhoneChange. The code lives in the
 * passed MutableState, which this class both reads and writes. Submitting passes the current code
 * to onSubmit.
 */
package app.ui.others

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.Smartphone
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import decoration.decorate
import app.ui.widgets.InputFieldText
import app.ui.widgets.InputFieldType

/**
 * phone is a plain val, so the field shows a new number only after the caller builds a new
 * instance from onPhoneChange's value.
 */
class PhoneLinkContent(
    val phone: String,
    val onPhoneChange: (String) -> Unit,
    val onCodeChange: suspend () -> Unit,
    val codeLength: Int,
    val onSendCode: () -> Unit,
    val onSubmit: (String) -> Unit,
    val code: MutableState<String>,
) {
    /**
     * Called like a composable with the surrounding padding, which goes on the outer Box before
     * the column's own 60 dp top inset.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Box(
            modifier = Modifier.padding(paddingValues).fillMaxSize()
        ) {
            Column(
                modifier = Modifier.fillMaxSize().padding(start = 12.dp, top = 60.dp, end = 12.dp),
                verticalArrangement = Arrangement.spacedBy(60.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = "大力连点器",
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.headlineMedium,
                )

                Column(
                    modifier = Modifier.padding(vertical = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Keyed on onPhoneChange, so the same lambda is kept across recompositions
                    // until a different callback arrives.
                    val phoneChange = remember(this@PhoneLinkContent.onPhoneChange) {
                        { value: String -> this@PhoneLinkContent.onPhoneChange(value) }
                    }
                    InputFieldText(
                        "手机号码",
                        Icons.Outlined.Smartphone,
                        this@PhoneLinkContent.phone,
                        phoneChange,
                        InputFieldType.Clear,
                        KeyboardType.Phone,
                        11,
                    )

                    // Has no keys, so it keeps writing to the code state captured on first
                    // composition; callers must keep passing the same MutableState.
                    val codeChange = remember {
                        { value: String -> this@PhoneLinkContent.code.value = value }
                    }
                    // Takes 6 where the phone field takes 11, then also gets onCodeChange,
                    // codeLength and onSendCode, whose order must match InputFieldText's
                    // parameters.
                    InputFieldText(
                        "验证码",
                        Icons.Outlined.Shield,
                        this@PhoneLinkContent.code.value,
                        codeChange,
                        InputFieldType.VerifyCode,
                        KeyboardType.Number,
                        6,
                        this@PhoneLinkContent.onCodeChange,
                        this@PhoneLinkContent.codeLength,
                        this@PhoneLinkContent.onSendCode,
                    )

                    // Reads code.value at click time rather than at composition, so the last typed
                    // code is submitted.
                    val submit = remember(this@PhoneLinkContent.onSubmit) {
                        { this@PhoneLinkContent.onSubmit(this@PhoneLinkContent.code.value) }
                    }
                    // decorate receives 100 and the primary color with the padded full-width
                    // modifier, and 4 dp vertical padding is added after it.
                    Button(
                        onClick = submit,
                        modifier = decorate(
                            100,
                            Modifier.padding(top = 44.dp).fillMaxWidth().height(IntrinsicSize.Max),
                            MaterialTheme.colorScheme.primary,
                        ).padding(vertical = 4.dp),
                        content = PhoneLinkComposables.buttonContent,
                    )
                }
            }
        }
    }
}
