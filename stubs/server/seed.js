// Stand-in for the product's server: loads seed.json (data the app's jobs need on a new server)
// into parse-server at start. A class is seeded only when it holds no row yet; a Parse Config key
// only when it is unset, so edits made on a running server survive restarts.
/* global Parse */
const fs = require('fs');

const M = { useMasterKey: true };
const DATE_KEYS = /(At|Time)$/;          // ISO strings under such keys are stored as Dates

function toFields(row) {
  const out = {};
  for (const [k, v] of Object.entries(row)) {
    out[k] = typeof v === 'string' && DATE_KEYS.test(k) && !isNaN(Date.parse(v)) ? new Date(v) : v;
  }
  return out;
}

async function loadSeed(file) {
  if (!fs.existsSync(file)) { console.log(`seed: ${file} not found, nothing seeded`); return; }
  const seed = JSON.parse(fs.readFileSync(file, 'utf8'));

  const config = await Parse.Config.get(M);
  const missing = {};
  for (const [k, v] of Object.entries(seed.config || {})) {
    if (config.get(k) === undefined) missing[k] = v;
  }
  if (Object.keys(missing).length) {
    await Parse.Config.save(missing);
    console.log(`seed: config ${Object.keys(missing).join(', ')}`);
  }

  for (const [cls, rows] of Object.entries(seed.classes || {})) {
    // first(), not count(): on PostgreSQL parse-server counts a class without a where clause by the
    // table's estimate (0 until analysed), which seeded the rows again at each start.
    if (await new Parse.Query(cls).first(M).catch(() => undefined)) continue;
    const objs = rows.map((row) => {
      const o = new Parse.Object(cls);
      o.set(toFields(row));
      const acl = new Parse.ACL();
      acl.setPublicReadAccess(true);          // readable by everyone, written only with the master key
      o.setACL(acl);
      return o;
    });
    await Parse.Object.saveAll(objs, M);
    console.log(`seed: ${cls} x${objs.length}`);
  }
}

module.exports = { loadSeed };
