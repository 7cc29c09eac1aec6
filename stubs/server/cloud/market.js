// Stand-in for the product's server: script market (PublishInfo / PublishDetail / PublishUser /
// PublishComment). Each function is written from its caller in app/publish2/PublishRepository.kt
// and PublishCommentRepository.kt (see the table in README.md).
/* global Parse */
const { M, fail, requireUser, requireOfficial, str, int, ownerAcl, userInfoOf, isOfficial, getObj, findAll } = require('./util');

// market sort key "hot" (PublishRepository.queryPublishes style 1, searchPublishes)
function hotOf(p) {
  return (p.get('likes') || 0) * 2 + (p.get('favorites') || 0) * 3 + (p.get('users') || 0) + (p.get('comments') || 0);
}

async function bump(publish, field, delta) {
  publish.increment(field, delta);
  await publish.save(null, M);
  publish.set('hot', hotOf(publish));
  await publish.save(null, M);
  return publish.get(field);
}

// one PublishUser row per (user, publish): the caller's like / favorite / used flags and expireAt
async function publishUserOf(user, publish) {
  const pu = await new Parse.Query('PublishUser').equalTo('user', user).equalTo('publish', publish).first(M);
  if (pu) return pu;
  const o = new Parse.Object('PublishUser');
  o.set({ user: Parse.User.createWithoutData(user.id), publish,
    like: false, favorite: false, used: false });
  o.setACL(ownerAcl(user));
  return o.save(null, M);
}

// like / dislike / favorite / unfavorite / use -> {<count field>: Int, publishUser: PublishUser}
// (PublishRepository.handleResult casts data[countField] as Int and data["publishUser"] as ParsePublishUser)
function toggle(name, flag, value, countField) {
  Parse.Cloud.define(name, async (req) => {
    const user = requireUser(req);
    const publish = await getObj('PublishInfo', req.params.publishId, 'publishId');
    const pu = await publishUserOf(user, publish);
    let count = publish.get(countField) || 0;
    if ((pu.get(flag) === true) !== value) {
      pu.set(flag, value);
      await pu.save(null, M);
      count = await bump(publish, countField, value ? 1 : -1);
    }
    return { [countField]: count, publishUser: pu };
  });
}
toggle('like', 'like', true, 'likes');
toggle('dislike', 'like', false, 'likes');
toggle('favorite', 'favorite', true, 'favorites');
toggle('unfavorite', 'favorite', false, 'favorites');
toggle('use', 'used', true, 'users');

// ScriptClickAction kind 2 -> PublishRepository.setFeatured: {publishId, featured}; official accounts only
Parse.Cloud.define('setFeatured', async (req) => {
  await requireOfficial(req);
  const publish = await getObj('PublishInfo', req.params.publishId, 'publishId');
  publish.set('isFeatured', req.params.featured === true);
  await publish.save(null, M);
  return { isFeatured: publish.get('isFeatured') };
});

// CheckPublishDialog -> PublishRepository.reviewPublish: {detailId, state (1 pass, -1 reject, -2 delist), message}
Parse.Cloud.define('checkPublish', async (req) => {
  await requireOfficial(req);
  const detail = await getObj('PublishDetail', req.params.detailId, 'detailId', { include: ['publish'] });
  const state = int(req.params.state, 'state');
  if (![1, -1, -2].includes(state)) throw fail(Parse.Error.VALIDATION_ERROR, 'invalid state');
  const message = req.params.message == null ? '' : String(req.params.message);
  if (state !== 1 && !message) throw fail(Parse.Error.VALIDATION_ERROR, '审核不通过，必须说明失败原因');
  detail.set({ state, message });
  await detail.save(null, M);
  const publish = detail.get('publish');
  if (state === 1) {
    // the approved version becomes the one the market shows (queries use whereExists("detail"))
    publish.set({ detail, title: detail.get('title') });
    await publish.save(null, M);
  }
  return { state };
});

// OfflineTakedownDialog / ScriptClickAction kind 0 -> offlinePublish: {publishId}; author or official
Parse.Cloud.define('offlinePublish', async (req) => {
  const user = requireUser(req);
  const publish = await getObj('PublishInfo', req.params.publishId, 'publishId', { include: ['author', 'detail'] });
  const author = publish.get('author');
  if (author.get('user').id !== user.id && !(await isOfficial(user))) throw fail(Parse.Error.OPERATION_FORBIDDEN, '没有权限');
  const detail = publish.get('detail');
  if (detail) { detail.set('state', -3); await detail.save(null, M); }
  publish.unset('detail');
  await publish.save(null, M);
  return { state: -3 };
});

// ImportScriptViewModel.loadScript -> fetchDetailContent: {publishId, detailId} -> the script JSON (String)
// for the author, official accounts, free scripts, or a buyer whose PublishUser.expireAt is ahead
Parse.Cloud.define('fetchDetailContent', async (req) => {
  const user = requireUser(req);
  const detail = await getObj('PublishDetail', req.params.detailId, 'detailId');
  const publish = await getObj('PublishInfo', req.params.publishId, 'publishId', { include: ['author'] });
  if (detail.get('publish').id !== publish.id) throw fail(Parse.Error.OBJECT_NOT_FOUND, 'detailId 不存在');
  const isAuthor = publish.get('author').get('user').id === user.id;
  let ok = isAuthor || (await isOfficial(user));
  if (!ok && ![1, -2].includes(detail.get('state'))) throw fail(Parse.Error.OBJECT_NOT_FOUND, '稿件未上架');
  if (!ok && !(detail.get('price') > 0)) ok = true;
  if (!ok) {
    const pu = await new Parse.Query('PublishUser').equalTo('user', user).equalTo('publish', publish).first(M);
    ok = !!(pu && pu.get('expireAt') && pu.get('expireAt').getTime() > Date.now());
  }
  if (!ok) throw fail(Parse.Error.OPERATION_FORBIDDEN, '请先购买该脚本');
  return detail.get('content') || '';
});

// PublishCommentRepository.fetchCloudComments: {publishId, limit, skip} -> List<PublishComment>:
// top-level comments, newest first, with user and reply included and their replies under "children"
Parse.Cloud.define('publishComments', async (req) => {
  const publish = Parse.Object.extend('PublishInfo').createWithoutData(str(req.params.publishId, 'publishId'));
  const limit = Math.min(int(req.params.limit ?? 20, 'limit', { min: 0 }), 100);
  const skip = int(req.params.skip ?? 0, 'skip', { min: 0 });
  const roots = await new Parse.Query('PublishComment').equalTo('publish', publish).doesNotExist('root')
    .notEqualTo('invalid', true).include('user').include('reply').descending('createdAt')
    .limit(limit).skip(skip).find(M);
  const replies = roots.length ? await findAll(new Parse.Query('PublishComment').containedIn('root', roots)
    .notEqualTo('invalid', true).include('user').include('reply').descending('createdAt')) : [];
  return roots.map((c) => {
    const json = c._toFullJSON();
    json.children = replies.filter((r) => r.get('root').id === c.id).map((r) => r._toFullJSON());
    return json;
  });
});

module.exports = { hotOf };
