/*
 * Renders the balance-withdrawal form as a composable content lambda that receives the inner
 * padding from its host. The amount, payout method and real-name values live in MutableState
 * holders passed in by the caller, so the text fields and the radio button write straight into the
 * caller's state. Authorization goes through onAuthorize with the chosen method and the activity.
 * Submission hands those same holders, plus content, spacing and navController, to a
 * NavSubmitAction. The class keeps no state of its own, so one instance can be invoked again on
 * every recomposition.
 */
package app.ui.compose2

import android.app.Activity
import com.evdanix.app.zalnebex.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController

/**
 * Implements the composable function type (PaddingValues) -> Unit, so an instance can be passed
 * anywhere such a content lambda is expected. The authorizable flag drives both whether the
 * authorization button is enabled and what SetIntervalLambda is given for its label.
 */
class TransferBalanceContent(
    private val content: (Float, String, String?, String, NavHostController?) -> Unit,
    private val spacing: Float,
    private val navController: NavHostController?,
    private val amountState: MutableState<String>,
    private val payMethodState: MutableState<String?>,
    private val authorizable: Boolean,
    private val onAuthorize: (String, Activity) -> Unit,
    private val activity: Activity,
    private val realNameState: MutableState<String>
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // This only requests a numeric keypad and does not validate anything. Pasted or typed
        // non-digit text still reaches amountState unchanged.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(vertical = 8.dp, horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy((12).dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Every edit is stored as-is in amountState with no filtering or parsing, so the field
            // can hold an empty or non-numeric string. Label, leading icon and supporting text all
            // come from the lambdas and ScriptClickAction named here.
            OutlinedTextField(
                value = amountState.value,
                onValueChange = { amountState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = sheetCloseLambda,
                leadingIcon = sheetDragLambda,
                trailingIcon = {
                    if (amountState.value.isNotEmpty()) {
                        // The clear button appears only while text is present. Setting the value
                        // to "" removes the button on the next recomposition.
                        IconButton(onClick = { amountState.value = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                supportingText = ScriptClickAction(spacing),
                keyboardOptions = keyboardOptions,
                singleLine = true
            )

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "收款方式：",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // This option is selected only when payMethodState holds exactly "zhifubao".
                    // An initial null leaves it unselected. As the sole option, once chosen it
                    // cannot be cleared from this screen.
                    RadioButton(
                        selected = payMethodState.value == "zhifubao",
                        onClick = { payMethodState.value = "zhifubao" }
                    )
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.main_tab_more),
                            contentDescription = null,
                            modifier = Modifier.size(20.dp),
                            contentScale = ContentScale.FillWidth
                        )
                        Text(
                            text = "支付宝",
                            color = MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "收款授权：",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
                // A null payout method is sent to onAuthorize as "". The button is disabled
                // whenever authorizable is true, so authorization can be started only while that
                // flag is false.
                OutlinedButton(
                    onClick = {
                        onAuthorize(payMethodState.value ?: "", activity)
                    },
                    enabled = !authorizable,
                    content = SetIntervalLambda(authorizable)
                )
            }


            // The real-name field mirrors the amount field's pattern, writing each edit to
            // realNameState and showing a clear button only while the value is non-empty. No
            // keyboard restriction applies here.
            OutlinedTextField(
                value = realNameState.value,
                onValueChange = { realNameState.value = it },
                modifier = Modifier.fillMaxWidth(),
                label = sheetContentLambda,
                placeholder = sheetButtonLambda,
                trailingIcon = {
                    if (realNameState.value.isNotEmpty()) {
                        IconButton(onClick = { realNameState.value = "" }) {
                            Icon(Icons.Default.Clear, contentDescription = null)
                        }
                    }
                },
                singleLine = true
            )

            // This is a bordered notes panel with a 0.5dp outline and 8dp rounded corners. Padding
            // is applied after the border, so the text sits 4dp inside the outline.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .border(0.5.dp, MaterialTheme.colorScheme.outlineVariant, RoundedCornerShape(8.dp))
                    .padding(4.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "提取余额说明",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.titleSmall
                )

                // The notes are static strings. Nothing in this composable checks the amount, the
                // request frequency or the name against the rules they state.
                Text(
                    text = " 1. 每24小时内仅可发起一次提取申请；",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )

                Text(
                    text = " 2. 单笔提取金额最少10元，支付宝单笔最多10000元；",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )

                Text(
                    text = " 3. 收款方式目前仅支持支付宝，并且必须提供与其一致的真实姓名，否则会导致提取失败；",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )

                Text(
                    text = " 4. 提取金额一般在24小时内到账，请耐心等待；",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )

                Text(
                    text = " 5. 如有疑问请在“问题反馈”中选择“加入群聊”联系客服；",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.labelMedium
                )
            }

            // NavSubmitAction is rebuilt on every recomposition and receives the state holders
            // themselves rather than their current values. The button's label comes from
            // sheetFooterLambda.
            Button(
                onClick = NavSubmitAction(
                    content,
                    spacing,
                    navController,
                    amountState,
                    payMethodState,
                    realNameState
                ) as () -> Unit,
                content = sheetFooterLambda
            )
        }
    }
}
