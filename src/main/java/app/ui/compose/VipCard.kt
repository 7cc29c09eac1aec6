/*
 * Draws the VIP card as a rounded, primary-container column of three text lines: name, id and VIP
 * state. The card takes taps only when the caller asks for it.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * VIP card of the VIP centre: user name and id, and the VIP state (days left for a member).
 * clickable makes the whole card call onClick.
 */
@Composable
fun vip(clickable: Boolean, isVip: Boolean, title: String, userId: String, days: Int?, onClick: () -> Unit) {
    // Background and clickable come before padding, so the coloured rounded area and the tap
    // target both include the 12dp inset. With clickable false the empty Modifier is chained, and
    // onClick is never called.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.primaryContainer, RoundedCornerShape(12.dp))
            .then(if (clickable) Modifier.clickable { onClick() } else Modifier)
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(title, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onPrimaryContainer)
        Text("ID：$userId", style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.outline)
        // For a member with days 30 this reads "高级会员，剩余30天"; a null days gives just "高级会员". For a
        // non-member, days is ignored.
        Text(
            if (isVip) "高级会员" + (days?.let { "，剩余${it}天" } ?: "") else "未开通高级会员",
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.primary
        )
    }
}
