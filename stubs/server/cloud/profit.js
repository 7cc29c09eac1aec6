// Stand-in for the product's server: author income (class Profit, written only by the server when
// an order is paid, which the billing stand-in never does) and withdrawals (class Transfer).
// Each function is written from its caller in app/publish2/ProfitRepository.kt.
/* global Parse */
const { M, fail, requireUser, str, int, ownerAcl, newObj, getObj, findAll } = require('./util');

const DAY = 24 * 3600 * 1000;
const TRANSFER_MIN = 1000;             // "单笔提取金额最少10元，支付宝单笔最多10000元" (TransferBalanceContent.kt)
const TRANSFER_MAX_ZFB = 1000000;      // "每24小时内仅可发起一次提取申请"

// ProfitData.decode: today, yesterday, month, total (Int), transferred optional; server local time
function windows(rows) {
  const now = new Date();
  const today = new Date(now.getFullYear(), now.getMonth(), now.getDate()).getTime();
  const month = new Date(now.getFullYear(), now.getMonth(), 1).getTime();
  const out = { today: 0, yesterday: 0, month: 0, total: 0 };
  for (const r of rows) {
    const t = r.createdAt.getTime();
    const a = r.get('amount') || 0;
    out.total += a;
    if (t >= today) out.today += a;
    else if (t >= today - DAY) out.yesterday += a;
    if (t >= month) out.month += a;
  }
  return out;
}

async function transferred(user) {
  const rows = await findAll(new Parse.Query('Transfer').equalTo('user', user).notEqualTo('state', -1));
  return rows.reduce((s, r) => s + (r.get('amount') || 0), 0);
}

// ProfitRepository.refreshTotalProfit: {} -> {today, yesterday, month, total, transferred, totalSkuPeople,
// totalOrderPeople}. A Profit row is written per paid order (author, publish, amount, and the buyer as `user`):
// the orders are the rows, the people the distinct buyers among them.
Parse.Cloud.define('totalProfit', async (req) => {
  const user = requireUser(req);
  const rows = await findAll(new Parse.Query('Profit').equalTo('author', user).select('amount', 'user'));
  const buyers = new Set(rows.filter((r) => r.get('user')).map((r) => r.get('user').id));
  return { ...windows(rows), transferred: await transferred(user), totalSkuPeople: buyers.size, totalOrderPeople: rows.length };
});

// ProfitRepository.queryRecentProfits: {authorId (UserInfo id), limit, skip} -> [{title, time: Long ms, profit: Int}]
Parse.Cloud.define('recentProfits', async (req) => {
  const user = requireUser(req);
  const info = await getObj('UserInfo', req.params.authorId, 'authorId');
  if (info.get('user').id !== user.id) throw fail(Parse.Error.OPERATION_FORBIDDEN, '没有权限');
  const rows = await new Parse.Query('Profit').equalTo('author', user).include('publish').include('publish.detail')
    .descending('createdAt').limit(Math.min(int(req.params.limit ?? 50, 'limit', { min: 0 }), 1000))
    .skip(int(req.params.skip ?? 0, 'skip', { min: 0 })).find(M);
  return rows.map((r) => {
    const p = r.get('publish');
    const title = (p && ((p.get('detail') && p.get('detail').get('title')) || p.get('title'))) || '收益';
    return { title, time: r.createdAt.getTime(), profit: r.get('amount') || 0 };
  });
});

// ProfitRepository.publishProfits (PublishRepository.queryMyPublish): {publishIds} -> {publishId: ProfitData}
Parse.Cloud.define('publishProfits', async (req) => {
  const user = requireUser(req);
  const ids = Array.isArray(req.params.publishIds) ? req.params.publishIds.filter((i) => typeof i === 'string') : [];
  const P = Parse.Object.extend('PublishInfo');
  const rows = ids.length ? await findAll(new Parse.Query('Profit').equalTo('author', user)
    .containedIn('publish', ids.map((id) => P.createWithoutData(id))).select('amount', 'publish')) : [];
  const out = {};
  for (const id of ids) out[id] = windows(rows.filter((r) => r.get('publish') && r.get('publish').id === id));
  return out;
});

// SubmitWithdrawAction -> ProfitRepository.transfer: {amount (fen), method, openId, name} -> a Transfer
// (state 0 "审核中"; the stand-in pays nothing out)
Parse.Cloud.define('transfer', async (req) => {
  const user = requireUser(req);
  const amount = int(req.params.amount, 'amount');
  const method = str(req.params.method, 'method');
  if (!['zhifubao', 'weixin'].includes(method)) throw fail(Parse.Error.VALIDATION_ERROR, '不支持的收款方式');
  const openId = str(req.params.openId, 'openId');
  const name = str(req.params.name, 'name');
  if (amount < TRANSFER_MIN) throw fail(Parse.Error.VALIDATION_ERROR, '单笔提取金额最少10元');
  if (method === 'zhifubao' && amount > TRANSFER_MAX_ZFB) throw fail(Parse.Error.VALIDATION_ERROR, '支付宝单笔最多10000元');
  const recent = await new Parse.Query('Transfer').equalTo('user', user).notEqualTo('state', -1)
    .greaterThan('createdAt', new Date(Date.now() - DAY)).first(M);
  if (recent) throw fail(Parse.Error.VALIDATION_ERROR, '每24小时内仅可发起一次提取申请');
  const profits = await findAll(new Parse.Query('Profit').equalTo('author', user).select('amount'));
  const balance = profits.reduce((s, r) => s + (r.get('amount') || 0), 0) - await transferred(user);
  if (amount > balance) throw fail(Parse.Error.VALIDATION_ERROR, '可提取余额不足');
  return newObj('Transfer', { user, amount, method, openId, name, state: 0 }, ownerAcl(user));
});
