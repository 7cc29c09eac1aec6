/*
 * Shows a payment-method picker dialog built on BaseDialog. The overrides give the title, a close
 * button, a confirm label built from the amount in cents, and no cancel label. ContentView draws a
 * sentence naming the item and two selectable rows. Both rows write the chosen key, "weixin" or
 * "zhifubao", into the Compose state selectedMethod, so the radio buttons redraw on each change.
 * When onLoad runs, the current key is handed to the onDismiss callback, which must already be
 * set.
 */
package app.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.R
import app.publish2.DialogController
import app.ui.ModifierHelper

/**
 * amountCents is kept as a property because the confirm label reads it. itemName is copied into a
 * private property below so ContentView can use it.
 */
class PayDialog(
    dialogRepo: DialogController,
    private val amountCents: Int,
    itemName: String,
) : BaseDialog(dialogRepo) {

    override fun getTitle(): String = "选择支付方式"
    override fun isCloseButton(): Boolean = true
    /**
     * Dividing by 100f gives a float amount, so 1999 cents shows as 19.99 and 500 cents shows as
     * 5.0.
     */
    override fun getConfirmText(): String = "确认支付${amountCents / 100f}元"
    override fun getCancelText(): String? = null

    /**
     * selectedMethod is read at call time, so the callback gets the key the user last tapped, or
     * "weixin" if none was tapped. The !! throws NullPointerException if onDismiss has not been
     * assigned.
     */
    override fun onLoad() {
        onDismiss!!.invoke(selectedMethod.value)
    }

    private val itemName: String = itemName
    @JvmField
    val selectedMethod = mutableStateOf("weixin")

    @Composable
    override fun ColumnScope.ContentView() {
        // Pads the content and leaves a 10 dp gap between the prompt and the option box.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 16.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            run {
                Text(
                    buildAnnotatedString {
                        append("您将购买")
                        // Only the item name gets the primary color and medium weight. The text
                        // around it keeps the outer Text color and bodyMedium style.
                        withStyle(
                            SpanStyle(
                                color = MaterialTheme.colorScheme.primary,
                                fontSize = 14.sp,
                                fontFamily = FontFamily.SansSerif,
                                fontWeight = FontWeight.Medium,
                                letterSpacing = 0.25.sp,
                            )
                        ) {
                            append(itemName)
                        }
                        append("，请选择您要使用的支付方式：")
                    },
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
            run {
                // Groups both options in one box styled by ModifierHelper.roundedBackground with
                // 8f and the theme background color, then padded inside.
                Column(
                    modifier = ModifierHelper.roundedBackground(
                        8f,
                        Modifier.fillMaxWidth(),
                        MaterialTheme.colorScheme.background
                    ).padding(horizontal = 8.dp, vertical = 12.dp),
                ) {
                    run {
                        // The whole row is clickable, and the RadioButton sets the same key, so
                        // tapping the icon, the label or the button selects this option.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { selectedMethod.value = "weixin" }
                                .padding(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.weixin),
                                contentDescription = null,
                                modifier = Modifier.size(28.dp),
                                contentScale = ContentScale.Crop
                            )
                            Text(
                                "微信支付",
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.titleMedium
                            )
                            RadioButton(
                                selected = selectedMethod.value == "weixin",
                                onClick = { selectedMethod.value = "weixin" }
                            )
                        }
                    }
                    drawHorizontalDivider()
                    run {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { selectedMethod.value = "zhifubao" }
                                .padding(horizontal = 8.dp),
                            horizontalArrangement = Arrangement.spacedBy(8.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.zhifubao_round),
                                contentDescription = null,
                                modifier = Modifier.size(28.dp),
                                contentScale = ContentScale.FillWidth
                            )
                            Text(
                                "支付宝",
                                modifier = Modifier.weight(1f),
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                                style = MaterialTheme.typography.titleMedium
                            )
                            RadioButton(
                                selected = selectedMethod.value == "zhifubao",
                                onClick = { selectedMethod.value = "zhifubao" }
                            )
                        }

                    }
                }
            }
        }

    }
}
