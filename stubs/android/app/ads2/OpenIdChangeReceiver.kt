// Stand-in for the ad SDK's OAID helper (receiver of Meizu OpenID changes): the stand-in keeps no ids, so a change
// needs no work.
package app.ads2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class OpenIdChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) = Unit
}
