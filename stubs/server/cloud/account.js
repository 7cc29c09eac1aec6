// Stand-in for the product's server: account, sign-in helpers, devices and invites.
// Each function is written from its caller in the app (see the table in README.md).
/* global Parse */
const crypto = require('crypto');
const { M, fail, requireUser, str, ownerAcl, newObj, userInfoOf, vipActive, getObj, findAll } = require('./util');

const DEV = process.env.PARSE_DEV === '1';              // test/dev mode: verify codes also in the reply
const CODE_TTL = Number(process.env.VERIFY_CODE_TTL_MS || 10 * 60 * 1000);
const CODE_RESEND_MS = 60 * 1000;
const TOKEN_TTL = 2 * 60 * 60 * 1000;
const VIP_DEVICES = 3;                                  // "高级会员默认支持3个设备同时登录" (ui/vip/VipBenefits.kt)
const BASE_DEVICES = Number(process.env.BASE_DEVICE_COUNT || 1);
const INVITE_WINDOW_MS = 3 * 24 * 3600 * 1000;          // InviteManager.checkCanFillInviteCode: 3 days
// "8折高级会员优惠券 ... 有效期为3天" (ui/vip/PromotionWrapperContent.kt); amount 0: a discount (ApplyCouponEffect)
const INVITE_COUPON = { type: 'vip', amount: 0, discount: 80, minPrice: 0, days: 3 };

const hash = (s) => crypto.createHash('sha256').update(s).digest('hex');

async function issueToken(provider, openid) {
  const accessToken = crypto.randomBytes(24).toString('hex');
  // the nickname the provider's user-info stand-in answers for this openid (callback.js)
  const nickname = (provider === 'qq' ? 'QQ用户' : '微信用户') + openid.slice(-4);
  await newObj('AuthToken', { provider, openid, accessToken, nickname, expiresAt: new Date(Date.now() + TOKEN_TTL) });
  return { access_token: accessToken, expires_in: TOKEN_TTL / 1000, openid, scope: 'snsapi_userinfo' };
}

// ServerClock.syncServerTime -> ServerTimeCallback: a Long of epoch ms
Parse.Cloud.define('GetCurrentTime', () => Date.now());

// SMS stand-in: the code goes to the server log (one line per code), nothing is sent
Parse.Cloud.define('SendVerifyCode', async (req) => {
  const phone = req.params.phone;
  if (typeof phone !== 'string' || !/^\+?[0-9]{5,20}$/.test(phone)) {
    throw fail(Parse.Error.VALIDATION_ERROR, 'invalid phone');
  }
  const recent = await new Parse.Query('VerifyCode').equalTo('phone', phone)
    .greaterThan('createdAt', new Date(Date.now() - CODE_RESEND_MS)).first(M);
  if (recent) return { code: 1004, msg: '发送过于频繁，请稍后再试' };
  const code = String(crypto.randomInt(0, 1000000)).padStart(6, '0');
  await newObj('VerifyCode', { phone, code, expiresAt: new Date(Date.now() + CODE_TTL) });
  console.log(`SMS code for ${phone}: ${code}`);
  return DEV ? { code: 0, msg: 'ok', devVerifyCode: code } : { code: 0, msg: 'ok' };
});

async function takeVerifyCode(phone, code) {
  const rec = await new Parse.Query('VerifyCode').equalTo('phone', phone).equalTo('code', code)
    .greaterThan('expiresAt', new Date()).first(M);
  if (!rec) throw fail(Parse.Error.VALIDATION_ERROR, '验证码错误或已过期');
  await rec.destroy(M);
}

async function userByPhone(phone) {
  return (await new Parse.Query(Parse.User).equalTo('authData.telephone.id', phone).first(M))
    || new Parse.Query(Parse.User).equalTo('username', phone).first(M);
}

// UserRepository.resetPassword: {phone, password, code}; the app logs out afterwards
Parse.Cloud.define('ResetPassword', async (req) => {
  const phone = str(req.params.phone, 'phone');
  const password = str(req.params.password, 'password');
  if (password.length < 6) throw fail(Parse.Error.VALIDATION_ERROR, '密码至少6位');
  await takeVerifyCode(phone, str(req.params.code, 'code'));
  const user = await userByPhone(phone);
  if (!user) throw fail(Parse.Error.OBJECT_NOT_FOUND, '该手机号未注册');
  user.set('password', password);
  user.set('isPassword', true);
  await user.save(null, M);
  return { code: 0, msg: 'ok' };
});

// UserRepository.deregister: the account and what hangs on it are removed
Parse.Cloud.define('Deregister', async (req) => {
  const user = requireUser(req);
  for (const cls of ['UserSettings', 'UserInfo']) {
    await Parse.Object.destroyAll(await findAll(new Parse.Query(cls).equalTo('user', user)), M);
  }
  await Parse.Object.destroyAll(await findAll(new Parse.Query(Parse.Session).equalTo('user', user)), M);
  await Parse.User.createWithoutData(user.id).destroy(M);
  return { code: 0, msg: 'ok' };
});

// Stand-in for WeChat's sns/oauth2/access_token exchange: the "code" from the WeChat SDK is mapped
// to a stable openid, and a fresh access_token is issued and stored for the wechat auth adapter.
Parse.Cloud.define('GetWechatAccessToken', async (req) => {
  const code = str(req.params.code, 'code');
  return issueToken('wechat', 'wx_' + hash(code).slice(0, 24));
});

// Stand-in for Alipay's auth info string (handed to AuthTask.authV2 by app/login/LoginCoroutine.kt)
Parse.Cloud.define('GetZhifubaoAuthInfo', async (req) => {
  requireUser(req);
  const target = crypto.randomBytes(8).toString('hex');
  return `apiname=com.alipay.account.auth&app_id=standin&app_name=mc&auth_type=AUTHACCOUNT&biz_type=openservice`
    + `&method=alipay.open.auth.sdk.code.get&pid=standin&product_id=APP_FAST_LOGIN&scope=kuaijie&sign_type=RSA2`
    + `&target_id=${target}&sign=standin`;
});

// Stand-in for Alipay's system.oauth.token: auth code -> stable open_id
Parse.Cloud.define('GetZhifubaoAccessToken', async (req) => {
  const code = str(req.params.code, 'code');
  return { open_id: 'zfb_' + hash(code).slice(0, 24), access_token: crypto.randomBytes(16).toString('hex'),
    expires_in: TOKEN_TTL / 1000 };
});

// UserInfoRepository.fetchUserData -> UserData.decode: five Ints
Parse.Cloud.define('GetUserData', async (req) => {
  const info = await getObj('UserInfo', req.params.userInfoId, 'userInfoId');
  const F = () => new Parse.Query('Follow');
  const [f1, f2, fans1, fans2] = await Promise.all([
    F().equalTo('user1', info).equalTo('follow', true).count(M),
    F().equalTo('user2', info).equalTo('followed', true).count(M),
    F().equalTo('user2', info).equalTo('follow', true).count(M),
    F().equalTo('user1', info).equalTo('followed', true).count(M),
  ]);
  const pubs = await findAll(new Parse.Query('PublishInfo').equalTo('author', info).exists('detail').select('likes'));
  const favorites = await new Parse.Query('PublishUser').equalTo('user', info.get('user')).equalTo('favorite', true).count(M);
  return {
    follow: f1 + f2,
    followed: fans1 + fans2,
    publish: pubs.length,
    likes: pubs.reduce((s, p) => s + (p.get('likes') || 0), 0),
    favorites,
  };
});

// Stand-in for Tencent COS temporary credentials (app/util/CosCredentialProvider.kt): times in s, as Int
Parse.Cloud.define('GetCosCredential', async (req) => {
  requireUser(req);
  const now = Math.floor(Date.now() / 1000);
  return { tmpSecretId: 'standin-' + crypto.randomBytes(8).toString('hex'),
    tmpSecretKey: crypto.randomBytes(16).toString('hex'),
    sessionToken: crypto.randomBytes(24).toString('hex'), startTime: now, expiredTime: now + 1800 };
});

async function maxDevices(user) {
  const now = new Date();
  const base = vipActive(await userInfoOf(user)) ? VIP_DEVICES : BASE_DEVICES;
  const extra = await findAll(new Parse.Query('Device').equalTo('user', user).equalTo('enable', true)
    .lessThanOrEqualTo('startAt', now).greaterThan('endAt', now));
  return base + extra.reduce((s, d) => s + (d.get('count') || 0), 0);
}

// DeviceRepository.fetchMaxDeviceCount: an Int
Parse.Cloud.define('maxDeviceCount', async (req) => maxDevices(requireUser(req)));

// app/ads/AdCoroutine.kt (after sign-in): names this session's device, then signs out the oldest
// sessions beyond the allowed device count (the app tells the user "已在其他设备上登录")
Parse.Cloud.define('updateDevice', async (req) => {
  const user = requireUser(req);
  const token = user.getSessionToken();
  const session = token && await new Parse.Query(Parse.Session).equalTo('sessionToken', token).first(M);
  if (session) {
    session.set('device', String(req.params.device || ''));
    session.set('androidId', String(req.params.androidId || ''));
    await session.save(null, M);
  }
  const max = await maxDevices(user);
  const sessions = await findAll(new Parse.Query(Parse.Session).equalTo('user', user).descending('createdAt'));
  const others = sessions.filter((s) => !session || s.id !== session.id);
  const over = others.slice(Math.max(0, max - 1));
  if (over.length) await Parse.Object.destroyAll(over, M);
  return { max, loggedOut: over.length };
});

// DeviceRepository.logoutDevice: {sessionId} of one of the caller's sessions
Parse.Cloud.define('deviceLogout', async (req) => {
  const user = requireUser(req);
  const s = await getObj(Parse.Session, req.params.sessionId, 'sessionId');
  if (!s.get('user') || s.get('user').id !== user.id) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'sessionId 不存在');
  await s.destroy(M);
  return { code: 0 };
});

// InviteManager.getOrCreateInviteCode: a String, also stored on UserInfo.inviteCode
Parse.Cloud.define('GenInviteCode', async (req) => {
  const info = await userInfoOf(requireUser(req));
  if (info.get('inviteCode')) return info.get('inviteCode');
  const ALPHA = 'ABCDEFGHJKLMNPQRSTUVWXYZ23456789';
  for (;;) {
    const code = Array.from({ length: 6 }, () => ALPHA[crypto.randomInt(ALPHA.length)]).join('');
    if (await new Parse.Query('UserInfo').equalTo('inviteCode', code).first(M)) continue;
    info.set('inviteCode', code);
    await info.save(null, M);
    return code;
  }
});

// InviteManager.fillInviteCode: {inviteCode} (uppercased) -> the invitee's reward UserCoupon
Parse.Cloud.define('FillInviteCode', async (req) => {
  const user = requireUser(req);
  const code = str(req.params.inviteCode, 'inviteCode').toUpperCase();
  const inviterInfo = await new Parse.Query('UserInfo').equalTo('inviteCode', code).first(M);
  if (!inviterInfo) throw fail(Parse.Error.OBJECT_NOT_FOUND, '邀请码不存在');
  const inviter = inviterInfo.get('user');
  if (inviter.id === user.id) throw fail(Parse.Error.VALIDATION_ERROR, '不能填写自己的邀请码');
  if (user.createdAt.getTime() < Date.now() - INVITE_WINDOW_MS) {
    throw fail(Parse.Error.VALIDATION_ERROR, '您的账号创建已经超过3天，不属于新用户，无法填写邀请码');
  }
  if (await new Parse.Query('Invite').equalTo('invitees', user).first(M)) {
    throw fail(Parse.Error.DUPLICATE_VALUE, '您已填写过邀请码');
  }
  await newObj('Invite', { inviter, invitees: user, amount: 0, total: false }, ownerAcl(inviter, { others: [user] }));
  const c = INVITE_COUPON;
  return newObj('UserCoupon', { user, type: c.type, amount: c.amount, discount: c.discount, minPrice: c.minPrice,
    expireAt: new Date(Date.now() + c.days * 24 * 3600 * 1000) }, ownerAcl(user));
});

if (DEV) {
  // QQ's SDK hands openid + access_token to the device directly; tests get such a pair here.
  Parse.Cloud.define('DevIssueQqToken', async (req) => issueToken('qq', String(req.params.openid || 'qq_test')));
}


