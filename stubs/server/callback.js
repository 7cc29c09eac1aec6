// Stand-in for the product's order callback host (PublishRepository.confirmFreePay posts
// {orderId, tradeId} to <app.backend>/app/callback/onFreePay after buyPublish with method "free").
// Only a free order (method "free", price 0) of a script is completed here: state 2 and the buyer's
// PublishUser row (no expireAt: a free script does not expire; a paid script's free order is its trial,
// "12小时试用": expireAt 12 hours ahead). Paid orders are never completed (billing stand-in, see
// cloud/pay.js); onTestPay is not served.
/* global Parse */
const M = { useMasterKey: true };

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

module.exports = (req, res, next) => {
  if (req.method !== 'POST' || req.path !== '/app/callback/onFreePay') return next();
  readJson(req).then((body) => onFreePay(body.orderId))
    .then(() => res.status(200).json({ code: 0 }))
    .catch((e) => res.status(400).json({ code: 1, msg: e.message }));
};
