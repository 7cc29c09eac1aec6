package opensdk

import org.json.JSONObject

object JsonUtils {
    /** Parses a QQ response; throws JSONException when the text is not a JSON object. */
    @JvmStatic
    fun parseJson(response: String): JSONObject = JSONObject(response)
}
