package app.ui

import app.publish2.VersionChecker
import app.util.ActivityLauncher

/** Opens the app's page in the store of the channel; without that store, the official site. */
fun VersionChecker.startUpdate() = ActivityLauncher.openStoreOrFallback(context, getChannelName(), null)
