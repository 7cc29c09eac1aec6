// Stand-in for the product's server (its own server code is not to be had): the app's cloud
// functions, written from the app's callers. Entry point given to parse-server as `cloud`.
require('./account');     // GetCurrentTime, SendVerifyCode, ResetPassword, Deregister, GetWechatAccessToken,
                          // GetZhifubaoAuthInfo, GetZhifubaoAccessToken, GetUserData, GetCosCredential,
                          // maxDeviceCount, updateDevice, deviceLogout, GenInviteCode, FillInviteCode
require('./market');      // like, dislike, favorite, unfavorite, use, setFeatured, checkPublish,
                          // offlinePublish, fetchDetailContent, publishComments
require('./pay');         // buyVip, buyPublish, buyDevices (billing stand-in: orders stay unpaid)
require('./profit');      // totalProfit, recentProfits, publishProfits, transfer
require('./triggers');    // UserInfo for new accounts; server-owned fields and classes
