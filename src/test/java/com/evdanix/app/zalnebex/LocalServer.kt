package com.evdanix.app.zalnebex

import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/** The local Parse Server stand-in that the tests run against (stubs/server): its SMS log and its REST API. */
object LocalServer {
    private val base = System.getProperty("app.parse.server", "http://127.0.0.1:1337/parse/").trimEnd('/')
    private val log = File(System.getenv("PARSE_LOGS") ?: "target/parse-logs", "server.out")

    /** The last code the SMS stand-in wrote for [phone]. */
    fun smsCode(phone: String): String {
        val line = log.readLines().lastOrNull { it.contains("SMS code for $phone:") }
            ?: error("no SMS code for $phone in $log")
        return line.substringAfter("SMS code for $phone:").trim().take(6)
    }

    /** A REST call with the master key (test data and checks only). */
    fun master(method: String, path: String, body: JSONObject? = null): JSONObject {
        val c = URL("$base/$path").openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID")
        c.setRequestProperty("X-Parse-Master-Key", "devMasterKey")
        c.setRequestProperty("Content-Type", "application/json")
        if (body != null) { c.doOutput = true; c.outputStream.use { it.write(body.toString().toByteArray()) } }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return JSONObject(text)
    }

    /** Parse keeps its setup in statics, which outlive a test in Robolectric's sandbox: each test that sets Parse up ends here. */
    fun destroyParse() {
        com.parse.Parse::class.java.getDeclaredMethod("destroy").apply { isAccessible = true }.invoke(null)
    }
}
