package app.ui.others

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.evdanix.app.zalnebex.R
import com.evdanix.app.zalnebex.data.model.UserInfo
import com.parse.ParseFile
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Size of the drawer's user avatar. */
val IconSize = 40.dp

/** The user's avatar; without one the launcher icon stands in, as on the user card. */
@Composable
fun avatar(file: ParseFile?, modifier: Modifier = Modifier) {
    if (file == null) Image(painterResource(R.mipmap.ic_launcher_dark), null, modifier)
    else AsyncImage(file.url, null, modifier, contentScale = ContentScale.Crop)
}

private fun day(date: Date) = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)

/** Today as yyyy-MM-dd, so it compares with [expireDate] as text. */
val today: String get() = day(Date())

/** The drawer's "device code" line shows the user's id. */
val UserInfo.deviceCode: String get() = userId

val UserInfo.userName: String get() = nickName ?: ""

/** VIP expiry as yyyy-MM-dd; empty (always before today) when the user never had VIP. */
val UserInfo.expireDate: String get() = vipExpiredTime?.let { day(it) } ?: ""
