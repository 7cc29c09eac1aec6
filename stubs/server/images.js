// Stand-in for the product's image CDN and its COS bucket (setting `app.images`, <this server>/script-images/ in runs):
// the COS stand-in (stubs/android/com/tencent/cos/xml/transfer/TransferManager.java) puts each uploaded object here
// (PUT /script-images/KEY), and GET /script-images/KEY serves it, as ScriptImageCache and the screens ask for it. The
// CDN's size styles (KEY/low, KEY/middle, KEY/high) are served as the object itself, unscaled. Objects are kept under
// script-images/ in the working directory (target/parse-logs).
const fs = require('fs');
const path = require('path');

const root = path.resolve('script-images');
const styles = ['low', 'middle', 'high'];

module.exports = (req, res, next) => {
  if (!req.path.startsWith('/script-images/')) return next();
  const parts = req.path.slice('/script-images/'.length).split('/').filter((p) => p && p !== '..');
  if (req.method === 'PUT') {
    const file = path.join(root, ...parts);
    const chunks = [];
    req.on('data', (c) => chunks.push(c));
    req.on('end', () => {
      fs.mkdirSync(path.dirname(file), { recursive: true });
      fs.writeFileSync(file, Buffer.concat(chunks));
      res.status(200).end();
    });
    return undefined;
  }
  if (req.method !== 'GET') return next();
  if (styles.includes(parts[parts.length - 1])) parts.pop();
  const file = path.join(root, ...parts);
  if (!parts.length || !fs.existsSync(file)) return res.status(404).end();
  res.set('Content-Type', 'image/jpeg');
  return res.send(fs.readFileSync(file));
};
