/*
 * Activity whose only job is to run RecordService.checkAccess and then close itself. It pins its
 * context's font scale to 1.0 and wires an AppStoreLauncher to an activity-result launcher, so
 * results are routed to launcher.onResult.
 */
package com.evdanix.app.zalnebex

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import app.util.AppStoreLauncher
import com.evdanix.app.zalnebex.services.RecordService
import kotlinx.coroutines.launch

class RecordActivity : ComponentActivity() {

    override fun attachBaseContext(newBase: Context?) {

        // Any scale other than 1.0 is replaced. For example, a system scale of 1.3 yields a
        // context with 1.0, so sp sizes here ignore the user's text size setting.
        if (newBase?.resources?.configuration?.fontScale != 1.0f) {
            val newFontScaleConfig = Configuration(newBase?.resources?.configuration).apply {
                fontScale = 1.0f
            }

            val supperContext = newBase?.createConfigurationContext(newFontScaleConfig)

            super.attachBaseContext(supperContext)
        } else {
            super.attachBaseContext(newBase)
        }
    }
    val launcher = AppStoreLauncher()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration has to happen before the activity reaches STARTED, which is why it is done
        // in onCreate.
        launcher.resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), launcher::onResult)

        lifecycleScope.launch {
            RecordService.checkAccess(this@RecordActivity)
            finish()
        }
    }

}
