/*
 * Maps an integer case index to one composable view of a PublishDetail field, so a caller can fill
 * a detail screen from numbered slots. Each instance keeps its detail and index from construction.
 * Calling the instance inside composition reads the chosen field and shows it as text, a row of
 * tags, a column of labels or a lazy image row. Boolean fields appear as the labels 是 or 否, and
 * any index outside 0 to 11 falls through to an optional adapt badge.
 */
package app.publish

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.evdanix.app.zalnebex.data.model.PublishDetail
import java.text.SimpleDateFormat
import java.util.Locale

/** Renders one field of a [PublishDetail], chosen by [caseIndex]. */
class DetailSlot(private val detail: PublishDetail, private val caseIndex: Int) {
    /**
     * Because invoke is an operator, an instance is called like a composable function, for example
     * DetailSlot(detail, 6)() shows the title. It must run inside composition because it reads
     * MaterialTheme.
     */
    @Composable
    operator fun invoke() {
        // The index is fixed for each instance, so showing a different field needs a new instance.
        when (caseIndex) {
            0 -> {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(2.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // Tags go in a plain Row that neither scrolls nor wraps, so a long tag list is
                    // not wrapped onto more lines. An empty list emits an empty Row.
                    for (tag in detail.tags) {
                        Text(
                            tag,
                            modifier = Modifier
                                .background(MaterialTheme.colorScheme.outlineVariant, CircleShape)
                                .padding(horizontal = 4.dp, vertical = 2.dp),
                            style = MaterialTheme.typography.bodySmall,
                            color = MaterialTheme.colorScheme.onSurfaceVariant
                        )
                    }
                }
            }
            1 -> {
                // The description here and the instruction in slot 2 share the same full-width,
                // padded body style, and both wrap freely over as many lines as they need.
                Text(
                    detail.description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            2 -> {
                Text(
                    detail.instruction,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }

            3 -> {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    verticalArrangement = Arrangement.spacedBy(4.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    // Both labels are built as finished strings before they are passed to
                    // LabelWithValue, and each gets its own colour. The design resolution is
                    // interpolated as it stands.
                    LabelWithValue(
                        "设计分辨率：${detail.designResolution}",
                        MaterialTheme.colorScheme.tertiary
                    )
                    // The adapt flag adds 是 when true and 否 otherwise after the 适配 prefix.
                    LabelWithValue(
                        "适配：" + (if (detail.adaptResolution) "是" else "否"),
                        MaterialTheme.colorScheme.primary
                    )
                }
            }

            4 -> {
                // The logChecked flag is rendered as 是 or 否 in title style.
                Text(
                    if (detail.logChecked) "是" else "否",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            5 -> {
                Text(
                    detail.updatedAt.let {
                        // The pattern gives year/month/day and then hour:minute on a 24-hour
                        // clock, with month, day, hour and minute padded to two digits.
                        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.CHINESE).format(
                            it
                        )
                    },
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            6 -> {
                // The title is cut to one line with an ellipsis, unlike the description and
                // instruction slots.
                Text(
                    detail.title,
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            7 -> {
                // Shows the same flag as the second label of slot 3, but alone and in title style.
                Text(
                    if (detail.adaptResolution) "是" else "否",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            8 -> {
                // The content lambda comes from ImageRowContent and is remembered with detail as
                // its key. It is rebuilt only when a different detail is passed, not on every
                // recomposition.
                LazyRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    content = remember(detail) { ImageRowContent(detail, 0) },
                )
            }

            9 -> {
                // Only a period of exactly 0 shows 不收费. Any other value, including a negative one,
                // shows 收费.
                Text(
                    if (detail.period == 0) "不收费" else "收费",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            10 -> {
                Text(
                    if (detail.modifiable) "是" else "否",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            11 -> {
                Text(
                    if (detail.sharable) "是" else "否",
                    style = MaterialTheme.typography.titleSmall,
                    color = MaterialTheme.colorScheme.onSurface
                )
            }

            else -> {
                // Indexes below 0 or above 11 land here. When adaptResolution is false nothing is
                // emitted, so the slot takes no space.
                if (detail.adaptResolution) {
                    Text(
                        "适配",
                        style = MaterialTheme.typography.bodySmall,
                        modifier = Modifier
                            .border(
                                1.dp,
                                MaterialTheme.colorScheme.primary,
                                RoundedCornerShape(4.dp)
                            )
                            .padding(horizontal = 4.dp, vertical = 2.dp),
                        color = MaterialTheme.colorScheme.primary
                    )
                }
            }
        }
    }
}
