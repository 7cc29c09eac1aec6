// Stand-in for the product's server: helpers shared by the cloud functions (cloud/*.js).
/* global Parse */
const M = { useMasterKey: true };

function fail(code, msg) { return new Parse.Error(code, msg); }

// No session: 206, not 209, which the app takes for a session ended on another device (TaskContinuation)
function requireUser(req) {
  if (!req.user) throw fail(Parse.Error.SESSION_MISSING, '用户未登录');
  return req.user;
}

function str(v, name) {
  if (typeof v !== 'string' || !v) throw fail(Parse.Error.VALIDATION_ERROR, `${name} required`);
  return v;
}

function int(v, name, { min = -Infinity, max = Infinity } = {}) {
  const n = typeof v === 'string' ? Number(v) : v;
  if (!Number.isInteger(n) || n < min || n > max) throw fail(Parse.Error.VALIDATION_ERROR, `invalid ${name}`);
  return n;
}

function ownerAcl(user, { publicRead = false, others = [] } = {}) {
  const acl = new Parse.ACL();
  acl.setPublicReadAccess(publicRead);
  for (const u of [user, ...others]) if (u) acl.setReadAccess(u.id || u, true);   // read-only: writes need the master key
  return acl;
}

async function newObj(cls, fields, acl) {
  const o = new Parse.Object(cls);
  o.set(fields);
  o.setACL(acl || new Parse.ACL());                    // default: nobody but the master key
  return o.save(null, M);
}

// UserInfo of a _User; created when missing (public read, owner write, server fields guarded by
// the beforeSave trigger in triggers.js)
async function userInfoOf(user) {
  const q = new Parse.Query('UserInfo').equalTo('user', user);
  const found = await q.first(M);
  if (found) return found;
  const info = new Parse.Object('UserInfo');
  info.set({ user: Parse.User.createWithoutData(user.id), isOfficial: false });
  const acl = new Parse.ACL();
  acl.setPublicReadAccess(true);
  acl.setWriteAccess(user.id, true);
  info.setACL(acl);
  return info.save(null, M);
}

async function isOfficial(user) { return (await userInfoOf(user)).get('isOfficial') === true; }

async function requireOfficial(req) {
  const user = requireUser(req);
  if (!(await isOfficial(user))) throw fail(Parse.Error.OPERATION_FORBIDDEN, '没有权限');
  return user;
}

function vipActive(info, now = Date.now()) {
  const t = info.get('vipExpiredTime');
  return !!t && t.getTime() > now;
}

async function getObj(cls, id, name, opts = {}) {
  try {
    const q = new Parse.Query(cls);
    for (const k of opts.include || []) q.include(k);
    return await q.get(str(id, name), M);
  } catch (e) {
    if (e.code === Parse.Error.OBJECT_NOT_FOUND) throw fail(Parse.Error.OBJECT_NOT_FOUND, `${name} 不存在`);
    throw e;
  }
}

// all rows of a query (the REST limit is per page)
async function findAll(q) {
  const out = [];
  q.limit(1000);
  for (let skip = 0; ; skip += 1000) {
    const page = await q.skip(skip).find(M);
    out.push(...page);
    if (page.length < 1000) return out;
  }
}

module.exports = { M, fail, requireUser, str, int, ownerAcl, newObj, userInfoOf, isOfficial, requireOfficial,
  vipActive, getObj, findAll };
