// Stand-in for the GroMore GDT adapter (ad SDK): an ad error as the adapter reports it.
package gdt

import com.qq.e.comm.util.AdError

class AdErrorInfo(error: AdError?) {
    val code: Int = error?.errorCode ?: -1
    val message: String? = error?.errorMsg

    override fun toString(): String = "AdErrorInfo(code=$code, message=$message)"
}
