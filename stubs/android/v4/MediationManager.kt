// Stand-in for the ad SDK (GroMore MediationManager): no ads are shown, so there is nothing to release.
package v4

interface MediationManager {
    fun destroy()
}
