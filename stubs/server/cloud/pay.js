// Stand-in for the product's server: orders. Billing here is a stand-in that answers unpaid: each
// buy* function creates a PayOrder (state 0) and returns what the app needs to start a payment
// (PrepayResult: orderId, wxData for "weixin", zfbData for "zhifubao"); nothing ever marks an order
// paid (state 2), so the app's order polling ends unpaid and no VIP time, device or script is granted.
/* global Parse */
const crypto = require('crypto');
const { M, fail, requireUser, str, int, ownerAcl, newObj, userInfoOf, vipActive, getObj } = require('./util');

const METHODS = ['weixin', 'zhifubao', 'test', 'free'];    // PublishRepository.buyPublish doc comment
const DEVICE_PRICE = 500;                                   // "5元/台/月" (app/publish/AssignExecutor.kt)
const DEVICE_FACTOR = { 1: 1.0, 3: 0.9, 6: 0.8, 12: 0.7 };  // ui/vip/StepAction.java presets

function checkMethod(method, price) {
  if (!METHODS.includes(method)) throw fail(Parse.Error.VALIDATION_ERROR, 'invalid method');
  if (method === 'free' && price !== 0) throw fail(Parse.Error.VALIDATION_ERROR, '该订单不是免费订单');
}

// PrepayResult.decode / WxPayData.decode: every wxData value a String
async function createOrder(user, method, fields) {
  checkMethod(method, fields.price);
  const order = await newObj('PayOrder', { user, method, state: 0, fee: 0, ...fields }, ownerAcl(user));
  const result = { orderId: order.id };
  const nonce = crypto.randomBytes(8).toString('hex');
  if (method === 'weixin') {
    const timestamp = String(Math.floor(Date.now() / 1000));
    const prepayid = 'standin_' + order.id;
    result.wxData = { appid: 'wx_standin', partnerid: 'standin', prepayid, package: 'Sign=WXPay', noncestr: nonce,
      timestamp, sign: crypto.createHash('md5').update(prepayid + nonce + timestamp).digest('hex').toUpperCase() };
  } else if (method === 'zhifubao') {
    const biz = { out_trade_no: order.id, total_amount: (fields.price / 100).toFixed(2), subject: fields.name };
    result.zfbData = `app_id=standin&biz_content=${encodeURIComponent(JSON.stringify(biz))}`
      + `&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=${Date.now()}&version=1.0&sign=standin`;
  }
  console.log(`order ${order.id}: ${fields.type} "${fields.name}" ${fields.price} fen via ${method}, left unpaid (billing stand-in)`);
  return result;
}

// VipRepo.buyVip: {goodsId, method, couponId?}; the coupon rule is ui/vip/ApplyCouponEffect.kt's
Parse.Cloud.define('buyVip', async (req) => {
  const user = requireUser(req);
  const goods = await getObj('Goods', req.params.goodsId, 'goodsId');
  if (goods.get('type') !== 'vip') throw fail(Parse.Error.VALIDATION_ERROR, '商品不存在');
  let price = goods.get('price');
  let coupon;
  if (req.params.couponId) {
    coupon = await getObj('UserCoupon', req.params.couponId, 'couponId');
    if (coupon.get('user').id !== user.id || coupon.get('type') !== 'vip' || coupon.get('order')
      || coupon.get('expireAt').getTime() <= Date.now() || price < (coupon.get('minPrice') || 0)) {
      throw fail(Parse.Error.VALIDATION_ERROR, '优惠券不可用');
    }
    price = coupon.get('amount') === 0 ? Math.floor(coupon.get('discount') * price / 100) : price - coupon.get('amount');
    price = Math.max(0, price);
  }
  const result = await createOrder(user, req.params.method, { type: 'vip', name: goods.get('title'), targetId: goods.id,
    price, months: goods.get('months') || 1, ...(coupon ? { coupon } : {}) });
  // the coupon is spent on this order (VipRepo.fetchVipCoupon offers only coupons without an "order")
  if (coupon) await coupon.save({ order: Parse.Object.extend('PayOrder').createWithoutData(result.orderId) }, M);
  return result;
});

// PublishViewModel3.purchase / PayFlow / AccountActionCoroutine.purchase -> buyPublish: {publishId, method};
// VIP buyers pay price*0.95 (PublishViewModel3.kt), the author's fee is 25% (VIP) or 30% (PublishWrapperContent.kt)
Parse.Cloud.define('buyPublish', async (req) => {
  const user = requireUser(req);
  const publish = await getObj('PublishInfo', req.params.publishId, 'publishId', { include: ['detail', 'author'] });
  const detail = publish.get('detail');
  if (!detail || detail.get('state') !== 1) throw fail(Parse.Error.VALIDATION_ERROR, '该脚本已下架');
  const author = publish.get('author');
  if (author.get('user').id === user.id) throw fail(Parse.Error.VALIDATION_ERROR, '不能购买自己发布的脚本');
  const base = detail.get('price') || 0;
  // "free" on a paid script is its 12-hour trial (立即试用), once per buyer and script: an order at 0, completed by
  // callback.js onFreePay; a second free order (立即续费 after the trial) is refused, so the script stays locked
  if (req.params.method === 'free' && base && await new Parse.Query('PayOrder').equalTo('user', user)
    .equalTo('targetId', publish.id).equalTo('method', 'free').first(M)) {
    throw fail(Parse.Error.VALIDATION_ERROR, '该脚本已试用过，请购买后使用');
  }
  const price = req.params.method === 'free' ? 0 : vipActive(await userInfoOf(user)) ? Math.floor(base * 0.95) : base;
  const fee = Math.floor(price * (vipActive(author) ? 0.25 : 0.30));
  return createOrder(user, str(req.params.method, 'method'), { type: 'script', name: detail.get('title'),
    targetId: publish.id, price, fee, detailId: detail.id, period: detail.get('period') || 0 });
});

// PayClickHandler -> DeviceRepository.buyDevices: {count, month, startAt (epoch ms), method}
Parse.Cloud.define('buyDevices', async (req) => {
  const user = requireUser(req);
  const count = int(req.params.count, 'count', { min: 1, max: 100 });
  const month = int(req.params.month, 'month');
  if (!DEVICE_FACTOR[month]) throw fail(Parse.Error.VALIDATION_ERROR, 'invalid month');
  const startAt = new Date(int(req.params.startAt, 'startAt', { min: 0 }));
  const price = Math.round(count * DEVICE_PRICE * month * DEVICE_FACTOR[month]);
  return createOrder(user, str(req.params.method, 'method'), { type: 'device',
    name: `多设备扩充${count}台，时长${month}个月`, targetId: '', price, count, month, startAt });
});
