// Stand-in for the QQ Open SDK share constants (the QQ SDK is not available here): Bundle keys and values
// for Tencent.shareToQQ, which fails at once in this build, so the values only need to be distinct.
package com.tencent.connect.share;

public final class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "share_to_qq_key_type";
    public static final int SHARE_TO_QQ_TYPE_APP = 1;
    public static final String SHARE_TO_QQ_EXT_INT = "share_to_qq_ext_int";
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;
    public static final String SHARE_TO_QQ_TITLE = "share_to_qq_title";
    public static final String SHARE_TO_QQ_SUMMARY = "share_to_qq_summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "share_to_qq_target_url";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "share_to_qq_image_local_url";
    public static final String SHARE_TO_QQ_APP_NAME = "share_to_qq_app_name";
    public static final String SHARE_TO_QQ_ARK_INFO = "share_to_qq_ark_info";

    private QQShare() {
    }
}
