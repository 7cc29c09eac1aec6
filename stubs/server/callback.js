// Stand-in for the product's order callback host (PublishRepository.confirmFreePay posts
// {orderId, tradeId} to <app.backend>/app/callback/onFreePay after buyPublish with method "free").
// Only a free order (method "free", price 0) of a script is completed here: state 2 and the buyer's
// PublishUser row (no expireAt: a free script does not expire; a paid script's free order is its trial,
// "12小时试用": expireAt 12 hours ahead). Paid orders are never completed (billing stand-in, see
// cloud/pay.js); onTestPay is not served.
// Also the sign-in providers' user-info stand-ins: QQ's /user/get_user_info (asked by the QQ SDK stand-in,
// stubs/android/com/tencent/connect/UserInfo.java) and WeChat's /sns/userinfo (WeChatHelper.fetchUserInfo, host:
// the setting app.wechat.api), which answer for a token this server issued (AuthToken, cloud/account.js) with the
// nickname kept there and a picture this server serves, over https too (listenTls: the app makes QQ's figureurl https).
/* global Parse */
const fs = require('fs');
const M = { useMasterKey: true };
const HOST = process.env.PARSE_HOST || '127.0.0.1';
const TLS_PORT = Number(process.env.PARSE_TLS_PORT || Number(process.env.PARSE_PORT || 1337) + 1000);
const PICTURE = `https://${HOST}:${TLS_PORT}/standin/avatar.png`;
const PNG = Buffer.from('iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mMQmnabJMQwqmFUw/DVAAD0sYMQLNCWpQAAAABJRU5ErkJggg==', 'base64');

function readJson(req) {
  return new Promise((resolve) => {
    let body = '';
    req.on('data', (c) => { body += c; });
    req.on('end', () => { try { resolve(JSON.parse(body || '{}')); } catch (e) { resolve({}); } });
  });
}

async function onFreePay(orderId) {
  const order = await new Parse.Query('PayOrder').get(String(orderId), M);
  if (order.get('method') !== 'free' || order.get('price') !== 0 || order.get('type') !== 'script') {
    throw new Error('该订单不是免费订单');
  }
  if (order.get('state') !== 2) {
    const publish = Parse.Object.extend('PublishInfo').createWithoutData(order.get('targetId'));
    const user = order.get('user');
    let pu = await new Parse.Query('PublishUser').equalTo('user', user).equalTo('publish', publish).first(M);
    if (!pu) {
      pu = new Parse.Object('PublishUser');
      pu.set({ user, publish, like: false, favorite: false, used: false });
      const acl = new Parse.ACL();
      acl.setReadAccess(user.id, true);
      pu.setACL(acl);
    }
    const detail = await new Parse.Query('PublishDetail').get(order.get('detailId'), M);
    if (detail.get('price')) pu.set('expireAt', new Date(Date.now() + 12 * 3600 * 1000));
    await pu.save(null, M);
    order.set('state', 2);
    await order.save(null, M);
  }
}

// the nickname kept for the openid of an unexpired token this server issued (AuthToken), or null
async function nickname(provider, openid, accessToken) {
  const rec = await new Parse.Query('AuthToken').equalTo('provider', provider).equalTo('openid', String(openid))
    .equalTo('accessToken', String(accessToken)).greaterThan('expiresAt', new Date()).first(M);
  return rec ? rec.get('nickname') : null;
}

const PROFILES = {
  '/user/get_user_info': (q) => nickname('qq', q.get('openid'), q.get('access_token')).then((name) => (name
    ? { ret: 0, msg: '', nickname: name, figureurl_qq_1: PICTURE, figureurl_qq_2: PICTURE, figureurl_qq: PICTURE }
    : { ret: 100016, msg: 'access token check failed' })),
  '/sns/userinfo': (q) => nickname('wechat', q.get('openid'), q.get('access_token')).then((name) => (name
    ? { openid: q.get('openid'), nickname: name, headimgurl: PICTURE }
    : { errcode: 40001, errmsg: 'invalid credential, access_token is invalid or not latest' })),
};

module.exports = (req, res, next) => {
  const url = new URL(req.url, 'http://host');
  if (req.method === 'GET' && url.pathname === '/standin/avatar.png') {
    res.writeHead(200, { 'Content-Type': 'image/png' });
    return res.end(PNG);
  }
  if (req.method === 'GET' && PROFILES[url.pathname]) {
    return PROFILES[url.pathname](url.searchParams).then((body) => {
      res.writeHead(200, { 'Content-Type': 'application/json; charset=utf-8' });
      res.end(JSON.stringify(body));
    }, next);
  }
  if (req.method !== 'POST' || req.path !== '/app/callback/onFreePay') return next();
  readJson(req).then((body) => onFreePay(body.orderId))
    .then(() => res.status(200).json({ code: 0 }))
    .catch((e) => res.status(400).json({ code: 1, msg: e.message }));
};

// the same paths over https on PARSE_TLS_PORT (default port + 1000) with the certificate parse-stack.sh makes;
// unref'd, so the process ends when parse-server shuts down (SIGTERM from parse-stack.sh stop)
module.exports.listenTls = (dir) => fs.existsSync(`${dir}/standin-tls.key`) && require('https').createServer({
  key: fs.readFileSync(`${dir}/standin-tls.key`), cert: fs.readFileSync(`${dir}/standin-tls.crt`),
}, (req, res) => module.exports(req, res, () => { res.statusCode = 404; res.end(); }))
  .on('error', (e) => console.error(`https stand-in on ${TLS_PORT}: ${e.message}`)).listen(TLS_PORT, HOST).unref();
