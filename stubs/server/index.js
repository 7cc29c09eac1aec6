// Stand-in for the product's server (its own code is not to be had): the real parse-server on
// PostgreSQL, with the app's cloud functions written from the app's callers (cloud/*.js).
// Start: node index.js   (env below; stubs/server/parse-stack.sh sets them and starts PostgreSQL)
const path = require('path');
const { ParseServer, FileSystemAdapter } = require('parse-server');
const standIn = require('./auth/standin');
const { loadSeed } = require('./seed');

const port = Number(process.env.PARSE_PORT || 1337);
const host = process.env.PARSE_HOST || '127.0.0.1';
// The app is pointed at http://<host>:<port><mountPath> (default http://127.0.0.1:1337/parse)
const mountPath = process.env.PARSE_MOUNT || '/parse';
standIn.disableBuiltinBeforeFind(['wechat', 'qq']);

const t0 = Date.now();
ParseServer.startApp({
  appId: process.env.PARSE_APP_ID || 'YOUR_PARSE_APPLICATION_ID',
  masterKey: process.env.PARSE_MASTER_KEY || 'devMasterKey',
  // the master key only from this machine (cloud code, seeding, curl on the loopback)
  masterKeyIps: ['127.0.0.1', '::1'],
  databaseURI: process.env.DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/parse',
  // DATABASE_SOCKET=/var/run/postgresql: connect through the Unix socket (the URI parser only takes a hostname)
  ...(process.env.DATABASE_SOCKET ? { databaseOptions: { host: process.env.DATABASE_SOCKET } } : {}),
  serverURL: `http://${host}:${port}${mountPath}`,
  port, host, mountPath,
  cloud: path.join(__dirname, 'cloud/main.js'),
  // the order callback host's onFreePay (callback.js), the image CDN and its COS bucket (images.js)
  middleware: [require('./callback'), require('./images')],
  auth: {
    telephone: { module: require('./auth/telephone') },
    wechat: { module: standIn('wechat') },
    qq: { module: standIn('qq') },
  },
  allowClientClassCreation: true,          // the Android SDK creates classes by saving objects
  enforcePrivateUsers: false,
  fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
  // Postgres has no GridFS: files go to ./files (relative to the working directory)
  filesAdapter: new FileSystemAdapter(),
  mountGraphQL: false,
  mountPlayground: false,
  logLevel: process.env.PARSE_LOG_LEVEL || 'warn',
  logsFolder: process.env.PARSE_LOGS || path.join(__dirname, '../../target/parse-logs'),
  verbose: false,
}).then(async () => {
  // data the app needs on a new server (seed.json): added only where absent
  await loadSeed(process.env.PARSE_SEED || path.join(__dirname, 'seed.json'));
  require('./callback').listenTls(process.env.PARSE_LOGS || path.join(__dirname, '../../target/parse-logs'));
  console.log(`parse-server ready on http://${host}:${port}${mountPath} after ${Date.now() - t0} ms`);
}).catch((e) => { console.error('parse-server failed to start', e); process.exit(1); });
