package opensdk

/** The action a QQ request code stands for; 11101 is the QQ login request. */
object RequestCodeMapper {
    @JvmStatic
    fun getAction(requestCode: Int): String? = when (requestCode) {
        11101 -> "action_login"
        else -> null
    }
}
