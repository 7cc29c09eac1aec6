package app.ads

/**
 * The custom controller MainApplication hands to the ad SDK config (l4.m.d). It adds no settings of
 * its own, so the SDK's defaults apply.
 */
class AdCustomController
