// Stand-in for the QQ Open SDK's data reporter, as the app's share code names it (the QQ SDK is not available
// here): nothing is reported.
package stats

class RomAdapterHuawei private constructor() {
    companion object {
        private val instance = RomAdapterHuawei()

        fun getInstance(): RomAdapterHuawei = instance
    }
}
