// Stand-in for the ad SDK (Pangle/CSJ full-screen video interaction listener, R8 name app.math.p0_2): no ads are shown,
// so no interaction is ever reported.
package app.math

interface p0_2
