#!/usr/bin/env bash
# Stand-in for the product's server: a curl walk through every cloud function and the sign-ins,
# against a running stack:  bash stubs/server/parse-stack.sh run bash stubs/server/smoke-test.sh
# (PARSE_DEV=1, the default there). Uses the master key (loopback only) to set up what only the
# product's operators or a paid order would set: an official account, a Profit row.
set -euo pipefail
B=${PARSE_URL:-http://127.0.0.1:${PARSE_PORT:-1337}${PARSE_MOUNT:-/parse}}
APP=${PARSE_APP_ID:-YOUR_PARSE_APPLICATION_ID}
MK=${PARSE_MASTER_KEY:-devMasterKey}
LOG=${PARSE_LOGS:-$(cd "$(dirname "$0")/../.." && pwd)/target/parse-logs}/server.out
RUN=$RANDOM$RANDOM                        # fresh phone numbers and codes on each run
pass=0

# j EXPR: read JSON on stdin, print the JS expression EXPR applied to it (x)
j() { node -e 'let s="";process.stdin.on("data",d=>s+=d).on("end",()=>{const x=JSON.parse(s);const v=eval(process.argv[1]);console.log(typeof v==="object"?JSON.stringify(v):v)})' "$1"; }
req() { # req METHOD PATH TOKEN|- BODY|-  (TOKEN "master" uses the master key)
  local a=(-s -H "X-Parse-Application-Id: $APP" -H "Content-Type: application/json" -X "$1")
  [ "$3" = master ] && a+=(-H "X-Parse-Master-Key: $MK")
  [ "$3" != - ] && [ "$3" != master ] && a+=(-H "X-Parse-Session-Token: $3" -H "X-Parse-Installation-Id: inst-$3")
  [ "$4" != - ] && a+=(-d "$4")
  curl "${a[@]}" "$B$2"
}
fn() { req POST "/functions/$1" "$2" "${3:-{\}}"; }
ok() { # ok DESCRIPTION JSON EXPR: EXPR (over x) must be true
  if [ "$(echo "$2" | j "$3")" = true ]; then pass=$((pass + 1)); echo "ok   $1"; else echo "FAIL $1: $2"; exit 1; fi
}
sms() { grep "SMS code for $1:" "$LOG" | tail -1 | awk '{print $NF}'; }
signup_phone() { # -> session token of a new user signed in by telephone
  fn SendVerifyCode - "{\"phone\":\"$1\"}" >/dev/null
  req POST /users - "{\"authData\":{\"telephone\":{\"id\":\"$1\",\"code\":\"$(sms "$1")\"}}}" | j x.sessionToken
}
clear_codes() { # the 60 s resend window, lifted for the test (master key)
  for id in $(req GET "/classes/VerifyCode?where=$(node -e 'console.log(encodeURIComponent(JSON.stringify({phone:process.argv[1]})))' "$1")" master - | j 'x.results.map(r=>r.objectId).join(" ")'); do
    req DELETE "/classes/VerifyCode/$id" master - >/dev/null; done
}
ptr() { echo "{\"__type\":\"Pointer\",\"className\":\"$1\",\"objectId\":\"$2\"}"; }

PA=139${RUN: -8}; PB=137${RUN: -8}; PC=136${RUN: -8}
r=$(fn GetCurrentTime -); ok "GetCurrentTime is epoch ms" "$r" 'Number.isInteger(x.result) && Math.abs(x.result-Date.now())<60000'

r=$(fn SendVerifyCode - "{\"phone\":\"$PA\"}"); ok "SendVerifyCode" "$r" 'x.result.code===0'
ok "SMS code is in the server log" "{\"c\":\"$(sms "$PA")\"}" '/^[0-9]{6}$/.test(x.c)'
r=$(fn SendVerifyCode - "{\"phone\":\"$PA\"}"); ok "SendVerifyCode again within 60 s -> 1004" "$r" 'x.result.code===1004'
r=$(req POST /users - "{\"authData\":{\"telephone\":{\"id\":\"$PA\",\"code\":\"000000x\"}}}"); ok "telephone sign-up with a wrong code fails" "$r" 'x.code===101'
r=$(req POST /users - "{\"authData\":{\"telephone\":{\"id\":\"$PA\",\"code\":\"$(sms "$PA")\"}}}")
ok "telephone sign-up (POST /users authData) -> session, username = phone" "$r" "!!x.sessionToken && x.username==='$PA'"
TA=$(echo "$r" | j x.sessionToken); UA=$(echo "$r" | j x.objectId)
TB=$(signup_phone "$PB"); TC=$(signup_phone "$PC")
r=$(req GET /users/me "$TB" -); UB=$(echo "$r" | j x.objectId)
r=$(req GET "/classes/UserInfo?where=%7B%22user%22:$(ptr _User "$UA" | node -e 'process.stdin.on("data",d=>process.stdout.write(encodeURIComponent(d.toString().trim())))')%7D" "$TA" -)
ok "a UserInfo row is made for a new account" "$r" 'x.results.length===1'
IA=$(echo "$r" | j 'x.results[0].objectId')
IB=$(req GET "/classes/UserInfo?where=%7B%22user%22:$(ptr _User "$UB" | node -e 'process.stdin.on("data",d=>process.stdout.write(encodeURIComponent(d.toString().trim())))')%7D" "$TB" - | j 'x.results[0].objectId')
r=$(req PUT "/classes/UserInfo/$IA" "$TA" '{"vipExpiredTime":{"__type":"Date","iso":"2099-01-01T00:00:00.000Z"}}'); ok "a client cannot set its own vipExpiredTime" "$r" 'x.code===119'
r=$(req PUT "/classes/UserInfo/$IA" "$TA" '{"nickName":"作者A"}'); ok "a client sets its own nickName" "$r" '!!x.updatedAt'
r=$(req POST /classes/PayOrder "$TA" '{"state":2}'); ok "a client cannot create a PayOrder" "$r" 'x.code===119'

clear_codes "$PC"; fn SendVerifyCode - "{\"phone\":\"$PC\"}" >/dev/null
r=$(fn ResetPassword - "{\"phone\":\"$PC\",\"password\":\"secret123\",\"code\":\"$(sms "$PC")\"}"); ok "ResetPassword" "$r" 'x.result.code===0'
r=$(req POST /login - "{\"username\":\"$PC\",\"password\":\"secret123\"}"); ok "password login with the phone number" "$r" '!!x.sessionToken && x.isPassword===true'
TC=$(echo "$r" | j x.sessionToken)

r=$(fn GetWechatAccessToken - '{"code":"wx-code-'$RUN'"}'); ok "GetWechatAccessToken" "$r" 'x.result.openid.startsWith("wx_") && !!x.result.access_token'
WO=$(echo "$r" | j x.result.openid); WT=$(echo "$r" | j x.result.access_token)
r=$(req POST /users - "{\"authData\":{\"wechat\":{\"id\":\"$WO\",\"access_token\":\"$WT\"}}}"); ok "wechat sign-up" "$r" '!!x.sessionToken'
TO=$(echo "$r" | j x.sessionToken); UO=$(echo "$r" | j x.objectId)
r=$(req POST /users - "{\"authData\":{\"wechat\":{\"id\":\"$WO\",\"access_token\":\"bogus\"}}}"); ok "wechat sign-in with a foreign token fails" "$r" 'x.code===101'
r=$(fn DevIssueQqToken - '{"openid":"qq-'$RUN'"}'); QT=$(echo "$r" | j x.result.access_token)
r=$(req POST /users - "{\"authData\":{\"qq\":{\"id\":\"qq-$RUN\",\"access_token\":\"$QT\"}}}"); ok "qq sign-up" "$r" '!!x.sessionToken'
IO=$(req GET "/classes/UserInfo?where=%7B%22user%22:$(ptr _User "$UO" | node -e 'process.stdin.on("data",d=>process.stdout.write(encodeURIComponent(d.toString().trim())))')%7D" "$TO" - | j 'x.results[0].objectId')
req PUT "/classes/UserInfo/$IO" master '{"isOfficial":true}' >/dev/null   # an operator's official account

r=$(fn GetZhifubaoAuthInfo "$TA"); ok "GetZhifubaoAuthInfo is a String" "$r" 'typeof x.result==="string" && x.result.includes("apiname=")'
r=$(fn GetZhifubaoAccessToken - '{"code":"zfb-'$RUN'"}'); ok "GetZhifubaoAccessToken" "$r" 'x.result.open_id.startsWith("zfb_")'
r=$(fn GetCosCredential "$TA"); ok "GetCosCredential (Int times)" "$r" 'Number.isInteger(x.result.startTime) && x.result.expiredTime>x.result.startTime && !!x.result.sessionToken'

# devices: A has 3 sessions (sign-up + 2 password-less logins via new codes is slow; use master-made sessions)
r=$(fn maxDeviceCount "$TA"); ok "maxDeviceCount (non-VIP) = 1" "$r" 'x.result===1'
S2=$(req POST /classes/_Session master "{\"user\":$(ptr _User "$UA"),\"sessionToken\":\"r:s2-$RUN\",\"installationId\":\"i2\",\"expiresAt\":{\"__type\":\"Date\",\"iso\":\"2099-01-01T00:00:00.000Z\"}}" | j x.objectId)
r=$(fn deviceLogout "$TA" "{\"sessionId\":\"$S2\"}"); ok "deviceLogout of another own session" "$r" 'x.result.code===0'
r=$(fn deviceLogout "$TB" "{\"sessionId\":\"$S2\"}"); ok "deviceLogout of a foreign/removed session fails" "$r" 'x.code===101'
req POST /classes/_Session master "{\"user\":$(ptr _User "$UA"),\"sessionToken\":\"r:s3-$RUN\",\"installationId\":\"i3\",\"expiresAt\":{\"__type\":\"Date\",\"iso\":\"2099-01-01T00:00:00.000Z\"}}" >/dev/null
r=$(fn updateDevice "$TA" '{"device":"Google Pixel","androidId":"abc123"}'); ok "updateDevice names the session, signs out sessions over the limit" "$r" 'x.result.max===1 && x.result.loggedOut===1'
r=$(req GET /sessions/me "$TA" -); ok "session carries the device name" "$r" 'x.device==="Google Pixel"'

r=$(fn GenInviteCode "$TA"); ok "GenInviteCode" "$r" '/^[A-Z0-9]{6}$/.test(x.result)'
CODE=$(echo "$r" | j x.result)
r=$(req GET "/classes/UserInfo/$IA" "$TA" -); ok "invite code stored on UserInfo" "$r" "x.inviteCode==='$CODE'"
r=$(fn GenInviteCode "$TA"); ok "GenInviteCode keeps the code" "$r" "x.result==='$CODE'"
r=$(fn FillInviteCode "$TA" "{\"inviteCode\":\"$CODE\"}"); ok "FillInviteCode with one's own code fails" "$r" 'x.code===142'
r=$(fn FillInviteCode "$TB" "{\"inviteCode\":\"$(echo "$CODE" | tr A-Z a-z)\"}"); ok "FillInviteCode -> UserCoupon object" "$r" 'x.result.className==="UserCoupon" && x.result.type==="vip" && x.result.discount===80'
COUPON=$(echo "$r" | j x.result.objectId)
r=$(fn FillInviteCode "$TB" "{\"inviteCode\":\"$CODE\"}"); ok "FillInviteCode twice fails" "$r" 'x.code===137'
r=$(req GET /classes/Invite "$TA" -); ok "inviter sees the Invite row" "$r" 'x.results.length===1 && x.results[0].amount===0'

# market: A publishes, the official account approves
ACL="{\"*\":{\"read\":true},\"$UA\":{\"write\":true}}"
r=$(req POST /classes/PublishInfo "$TA" "{\"type\":\"script\",\"author\":$(ptr UserInfo "$IA"),\"title\":\"自动签到\",\"likes\":99,\"ACL\":$ACL}"); PID=$(echo "$r" | j x.objectId)
r=$(req GET "/classes/PublishInfo/$PID" "$TA" -); ok "a new PublishInfo starts with zero counts" "$r" 'x.likes===0 && x.isFeatured===false'
r=$(req POST /classes/PublishDetail "$TA" "{\"publish\":$(ptr PublishInfo "$PID"),\"version\":1,\"state\":1,\"title\":\"自动签到\",\"content\":\"{\\\"args\\\":[]}\",\"description\":\"d\",\"instruction\":\"i\",\"price\":990,\"period\":1,\"modifiable\":true,\"sharable\":false,\"ACL\":$ACL}")
DID=$(echo "$r" | j x.objectId)
r=$(req GET "/classes/PublishDetail/$DID" "$TA" -); ok "a client-saved PublishDetail goes to review (state 0)" "$r" 'x.state===0'
r=$(fn checkPublish "$TA" "{\"detailId\":\"$DID\",\"state\":1,\"message\":null}"); ok "checkPublish by a non-official fails" "$r" 'x.code===119'
r=$(fn checkPublish "$TO" "{\"detailId\":\"$DID\",\"state\":-1,\"message\":null}"); ok "checkPublish reject needs a message" "$r" 'x.code===142'
r=$(fn checkPublish "$TO" "{\"detailId\":\"$DID\",\"state\":1,\"message\":null}"); ok "checkPublish approves" "$r" 'x.result.state===1'
r=$(req GET "/classes/PublishInfo/$PID?include=detail" "$TB" -); ok "approved detail is on the PublishInfo" "$r" "x.detail.objectId==='$DID' && x.detail.state===1"
r=$(fn setFeatured "$TO" "{\"publishId\":\"$PID\",\"featured\":true}"); ok "setFeatured" "$r" 'x.result.isFeatured===true'

r=$(fn like "$TB" "{\"publishId\":\"$PID\"}"); ok "like -> {likes:1, publishUser}" "$r" "x.result.likes===1 && x.result.publishUser.className==='PublishUser' && x.result.publishUser.like===true && x.result.publishUser.publish.objectId==='$PID'"
r=$(fn like "$TB" "{\"publishId\":\"$PID\"}"); ok "like twice counts once" "$r" 'x.result.likes===1'
r=$(fn like "$TC" "{\"publishId\":\"$PID\"}"); ok "like by another user" "$r" 'x.result.likes===2'
r=$(fn dislike "$TC" "{\"publishId\":\"$PID\"}"); ok "dislike -> likes" "$r" 'x.result.likes===1 && x.result.publishUser.like===false'
r=$(fn favorite "$TB" "{\"publishId\":\"$PID\"}"); ok "favorite -> favorites" "$r" 'x.result.favorites===1 && x.result.publishUser.favorite===true'
r=$(fn unfavorite "$TC" "{\"publishId\":\"$PID\"}"); ok "unfavorite without favorite keeps the count" "$r" 'x.result.favorites===1'
r=$(fn use "$TB" "{\"publishId\":\"$PID\"}"); ok "use -> users" "$r" 'x.result.users===1 && x.result.publishUser.used===true'
r=$(req GET "/classes/PublishInfo/$PID" "$TB" -); ok "stored counts and hot" "$r" 'x.likes===1 && x.favorites===1 && x.users===1 && x.hot===6'
r=$(req PUT "/classes/PublishInfo/$PID" "$TA" '{"likes":1000}'); ok "the author cannot set counts" "$r" 'x.code===119'
r=$(fn GetUserData - "{\"userInfoId\":\"$IA\"}"); ok "GetUserData (author)" "$r" 'x.result.publish===1 && x.result.likes===1 && x.result.follow===0 && x.result.followed===0'
r=$(req POST /classes/Follow "$TB" "{\"user1\":$(ptr UserInfo "$IB"),\"user2\":$(ptr UserInfo "$IA"),\"follow\":true,\"followed\":false}")
r=$(fn GetUserData - "{\"userInfoId\":\"$IB\"}"); ok "GetUserData (fan): follow, favorites" "$r" 'x.result.follow===1 && x.result.favorites===1 && x.result.publish===0'
r=$(fn GetUserData - "{\"userInfoId\":\"$IA\"}"); ok "GetUserData (author): followed" "$r" 'x.result.followed===1'

r=$(fn fetchDetailContent "$TB" "{\"publishId\":\"$PID\",\"detailId\":\"$DID\"}"); ok "fetchDetailContent unpaid -> refused" "$r" 'x.code===119'
r=$(fn fetchDetailContent "$TA" "{\"publishId\":\"$PID\",\"detailId\":\"$DID\"}"); ok "fetchDetailContent for the author -> JSON String" "$r" 'x.result==="{\"args\":[]}"'

CACL='{"*":{"read":true}}'
r=$(req POST /classes/PublishComment "$TB" "{\"user\":$(ptr UserInfo "$IB"),\"publish\":$(ptr PublishInfo "$PID"),\"content\":\"好用\",\"delete\":false,\"invalid\":false}"); C1=$(echo "$r" | j x.objectId)
r=$(req POST /classes/PublishComment "$TA" "{\"user\":$(ptr UserInfo "$IA"),\"publish\":$(ptr PublishInfo "$PID"),\"root\":$(ptr PublishComment "$C1"),\"reply\":$(ptr UserInfo "$IB"),\"content\":\"谢谢\",\"delete\":false,\"invalid\":false}"); C2=$(echo "$r" | j x.objectId)
r=$(req POST /classes/PublishComment "$TA" "{\"user\":$(ptr UserInfo "$IB"),\"publish\":$(ptr PublishInfo "$PID"),\"content\":\"冒名\"}"); ok "a comment in another's name is refused" "$r" 'x.code===119'
r=$(fn publishComments - "{\"publishId\":\"$PID\",\"limit\":20,\"skip\":0}")
ok "publishComments -> roots with user, reply and children" "$r" "x.result.length===1 && x.result[0].className==='PublishComment' && x.result[0].user.nickName===undefined && x.result[0].user.className==='UserInfo' && x.result[0].children.length===1 && x.result[0].children[0].reply.objectId==='$IB' && x.result[0].children[0].user.nickName==='作者A'"
r=$(req PUT "/classes/PublishComment/$C1" "$TC" '{"delete":true}'); ok "a stranger cannot delete a comment" "$r" 'x.code===119'
r=$(req PUT "/classes/PublishComment/$C1" "$TB" '{"content":"改"}'); ok "a comment's content cannot be edited" "$r" 'x.code===119'
r=$(req PUT "/classes/PublishComment/$C2" "$TO" '{"delete":true}'); ok "an official account soft-deletes a comment" "$r" '!!x.updatedAt'
r=$(req GET "/classes/PublishInfo/$PID" "$TB" -); ok "comment count kept by the server" "$r" 'x.comments===2'

r=$(fn buyPublish "$TA" "{\"publishId\":\"$PID\",\"method\":\"weixin\"}"); ok "buyPublish of one's own script fails" "$r" 'x.code===142'
r=$(fn buyPublish "$TB" "{\"publishId\":\"$PID\",\"method\":\"free\"}"); ok "buyPublish free for a paid script: its trial, an order at 0" "$r" '!!x.result.orderId && !x.result.wxData'
r=$(fn buyPublish "$TB" "{\"publishId\":\"$PID\",\"method\":\"weixin\"}"); ok "buyPublish weixin -> PrepayResult with wxData" "$r" '!!x.result.orderId && Object.values(x.result.wxData).every(v=>typeof v==="string") && Object.keys(x.result.wxData).length===7'
OID=$(echo "$r" | j x.result.orderId)
r=$(fn buyPublish "$TB" "{\"publishId\":\"$PID\",\"method\":\"zhifubao\"}"); ok "buyPublish zhifubao -> zfbData" "$r" 'typeof x.result.zfbData==="string" && x.result.zfbData.includes("alipay.trade.app.pay")'
r=$(req GET "/classes/PayOrder/$OID" "$TB" -); ok "order stored unpaid" "$r" "x.state===0 && x.type==='script' && x.price===990 && x.fee===297 && x.targetId==='$PID' && x.user.objectId==='$UB'"
r=$(req GET "/classes/PayOrder/$OID" "$TA" -); ok "another user cannot read the order" "$r" 'x.code===101'
GID=$(req GET '/classes/Goods?where=%7B%22type%22:%22vip%22%7D&order=sortIndex' "$TB" - | j 'x.results[0].objectId')
r=$(fn buyVip "$TB" "{\"goodsId\":\"$GID\",\"method\":\"test\",\"couponId\":\"$COUPON\"}"); ok "buyVip with the invite coupon" "$r" '!!x.result.orderId && x.result.wxData===undefined'
r=$(req GET "/classes/PayOrder/$(echo "$r" | j x.result.orderId)" "$TB" -); ok "VIP order price less the coupon, unpaid" "$r" 'x.price===960 && x.state===0 && x.type==="vip"'
r=$(fn buyVip "$TA" "{\"goodsId\":\"$GID\",\"method\":\"weixin\",\"couponId\":\"$COUPON\"}"); ok "buyVip with another's coupon fails" "$r" 'x.code===142'
r=$(fn buyDevices "$TB" "{\"count\":2,\"month\":3,\"startAt\":$(date +%s)000,\"method\":\"zhifubao\"}"); ok "buyDevices -> PrepayResult" "$r" '!!x.result.orderId && !!x.result.zfbData'
r=$(req GET "/classes/PayOrder/$(echo "$r" | j x.result.orderId)" "$TB" -); ok "device order: 2 x 5 yuan x 3 months x 0.9" "$r" 'x.price===2700 && x.type==="device" && x.count===2 && x.state===0'
r=$(fn buyDevices "$TB" '{"count":2,"month":5,"startAt":0,"method":"test"}'); ok "buyDevices with an unknown period fails" "$r" 'x.code===142'
r=$(fn maxDeviceCount "$TB"); ok "unpaid device order adds no device" "$r" 'x.result===1'

r=$(fn totalProfit "$TA"); ok "totalProfit (none yet)" "$r" 'x.result.today===0 && x.result.total===0 && x.result.transferred===0'
req POST /classes/Profit master "{\"author\":$(ptr _User "$UA"),\"publish\":$(ptr PublishInfo "$PID"),\"type\":0,\"amount\":1500}" >/dev/null
r=$(fn totalProfit "$TA"); ok "totalProfit sums stored Profit rows" "$r" 'x.result.today===1500 && x.result.month===1500 && x.result.total===1500 && x.result.yesterday===0'
r=$(fn recentProfits "$TA" "{\"authorId\":\"$IA\",\"limit\":50,\"skip\":0}"); ok "recentProfits -> [{title, time, profit}]" "$r" 'x.result.length===1 && x.result[0].title==="自动签到" && x.result[0].profit===1500 && x.result[0].time>1e12'
r=$(fn recentProfits "$TB" "{\"authorId\":\"$IA\",\"limit\":50,\"skip\":0}"); ok "recentProfits of another author refused" "$r" 'x.code===119'
r=$(fn publishProfits "$TA" "{\"publishIds\":[\"$PID\",\"nope\"]}"); ok "publishProfits -> {id: ProfitData}" "$r" "x.result['$PID'].total===1500 && x.result.nope.total===0"
r=$(fn transfer "$TA" '{"amount":5000,"method":"zhifubao","openId":"zfb_x","name":"张三"}'); ok "transfer above the balance fails" "$r" 'x.code===142'
r=$(fn transfer "$TA" '{"amount":1000,"method":"zhifubao","openId":"zfb_x","name":"张三"}'); ok "transfer -> Transfer object (state 0)" "$r" 'x.result.className==="Transfer" && x.result.state===0 && x.result.amount===1000'
r=$(fn transfer "$TA" '{"amount":1000,"method":"zhifubao","openId":"zfb_x","name":"张三"}'); ok "one transfer per 24 h" "$r" 'x.code===142'
r=$(fn totalProfit "$TA"); ok "totalProfit counts the transfer" "$r" 'x.result.transferred===1000'

r=$(fn offlinePublish "$TB" "{\"publishId\":\"$PID\"}"); ok "offlinePublish by a stranger fails" "$r" 'x.code===119'
r=$(fn offlinePublish "$TA" "{\"publishId\":\"$PID\"}"); ok "offlinePublish by the author" "$r" 'x.result.state===-3'
r=$(req GET "/classes/PublishDetail/$DID" "$TA" -); ok "detail state -3, off the market" "$r" 'x.state===-3'

r=$(fn Deregister "$TC"); ok "Deregister" "$r" 'x.result.code===0'
r=$(req POST /login - "{\"username\":\"$PC\",\"password\":\"secret123\"}"); ok "a deregistered account cannot log in" "$r" 'x.code===101'

echo "all $pass checks passed"
