package app.publish

import androidx.compose.runtime.Composable
import com.evdanix.app.zalnebex.data.model.PublishDetail

/**
 * The trailing content of a market card's name row: the "适配" badge [DetailSlot] draws for a
 * detail that adapts to the screen resolution (nothing otherwise).
 */
fun PublishDetailContent2(detail: PublishDetail): @Composable () -> Unit = { DetailSlot(detail, -1)() }
