// Stand-in for the product's server: triggers that keep server-owned data server-owned (counts,
// review state, VIP time, orders) and create each new account's UserInfo row, which the app reads
// but never creates (UserDataQuery / UserInfoRepository).
/* global Parse */
const { M, fail, userInfoOf, isOfficial } = require('./util');
const { hotOf } = require('./market');

const forbidden = () => fail(Parse.Error.OPERATION_FORBIDDEN, 'Permission denied');

// written only with the master key (cloud code, seed)
for (const cls of ['PublishUser', 'PayOrder', 'Device', 'Invite', 'UserCoupon', 'Transfer', 'Profit',
  'Goods', 'Version', 'Tutorial', 'Channel', 'VerifyCode', 'AuthToken']) {
  Parse.Cloud.beforeSave(cls, (req) => { if (!req.master) throw forbidden(); });
  Parse.Cloud.beforeDelete(cls, (req) => { if (!req.master) throw forbidden(); });
}

function guard(req, keys) {
  for (const k of keys) if (req.object.dirty(k)) throw forbidden();
}

async function ownInfoId(req) {
  if (!req.user) throw fail(Parse.Error.SESSION_MISSING, '用户未登录');
  return (await userInfoOf(req.user)).id;
}

// A phone number becomes the username (the password login takes "手机/邮箱/用户名") when it is free
Parse.Cloud.beforeSave(Parse.User, async (req) => {
  const phone = req.object.get('authData')?.telephone?.id;
  if (!phone || req.object.get('username') === phone) return;
  const taken = await new Parse.Query(Parse.User).equalTo('username', phone).first(M);
  if (!taken) req.object.set('username', phone);
});

Parse.Cloud.afterSave(Parse.User, async (req) => {
  if (!req.original) await userInfoOf(req.object);
});

Parse.Cloud.beforeSave('UserInfo', (req) => {
  if (req.master) return;
  if (!req.original) throw forbidden();
  guard(req, ['user', 'vipExpiredTime', 'isOfficial', 'inviteCode']);
});

Parse.Cloud.beforeSave('PublishInfo', async (req) => {
  if (req.master) return;
  if (req.original) { guard(req, ['author', 'type', 'detail', 'likes', 'favorites', 'users', 'comments', 'hot', 'isFeatured']); return; }
  if (req.object.get('author')?.id !== await ownInfoId(req)) throw forbidden();
  req.object.set({ likes: 0, favorites: 0, users: 0, comments: 0, hot: 0, isFeatured: false });
  req.object.unset('detail');
});

// PublishRepository.savePublish: a new or edited version always goes to review (state 0)
Parse.Cloud.beforeSave('PublishDetail', async (req) => {
  if (req.master) return;
  const publish = await new Parse.Query('PublishInfo').get(req.object.get('publish')?.id || '-', M).catch(() => null);
  if (!publish || publish.get('author')?.id !== await ownInfoId(req)) throw forbidden();
  if (req.original && ![0, -1].includes(req.original.get('state'))) throw forbidden();
  req.object.set({ state: 0, message: '' });
});

// Comments: public read; only the "delete" flag may change later, by the author or an official account
Parse.Cloud.beforeSave('PublishComment', async (req) => {
  if (req.master) return;
  const me = await ownInfoId(req);
  if (req.original) {
    const changed = req.object.dirtyKeys().filter((k) => k !== 'updatedAt');
    if (changed.some((k) => k !== 'delete') || req.object.get('delete') !== true) throw forbidden();
    if (req.original.get('user')?.id !== me && !(await isOfficial(req.user))) throw forbidden();
    return;
  }
  if (req.object.get('user')?.id !== me) throw forbidden();
  req.object.set({ invalid: false, delete: false });
  const acl = new Parse.ACL();
  acl.setPublicReadAccess(true);
  acl.setPublicWriteAccess(true);       // checked above: only the soft delete, by its author or an official
  req.object.setACL(acl);
});
Parse.Cloud.beforeDelete('PublishComment', (req) => { if (!req.master) throw forbidden(); });

Parse.Cloud.afterSave('PublishComment', async (req) => {
  if (req.original) return;
  const publish = req.object.get('publish');
  if (!publish) return;
  const p = await new Parse.Query('PublishInfo').get(publish.id, M).catch(() => null);
  if (!p) return;
  p.increment('comments', 1);
  await p.save(null, M);
  p.set('hot', hotOf(p));
  await p.save(null, M);
});

// Follow rows (FollowRepository): one of the two users must be the caller
Parse.Cloud.beforeSave('Follow', async (req) => {
  if (req.master) return;
  const me = await ownInfoId(req);
  const a = (req.original || req.object).get('user1')?.id;
  const b = (req.original || req.object).get('user2')?.id;
  if (me !== a && me !== b) throw forbidden();
  if (req.original) guard(req, ['user1', 'user2']);
});
