// Stand-in for the product's server, and for the wechat / qq auth providers: accepts { id, access_token } if that pair was issued
// by our own cloud code (GetWechatAccessToken, or DevIssueQqToken in dev mode) and stored in class
// AuthToken (master-key only). No call to api.weixin.qq.com / graph.qq.com is ever made.
module.exports = function standIn(provider) {
  return {
    validateOptions() {},
    validateAppId() { return Promise.resolve(); },
    async validateAuthData(authData) {
      const id = authData && authData.id;
      const token = authData && authData.access_token;
      if (typeof id !== 'string' || typeof token !== 'string' || !id || !token) {
        throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `${provider} auth needs id and access_token`);
      }
      const q = new Parse.Query('AuthToken');
      q.equalTo('provider', provider);
      q.equalTo('openid', id);
      q.equalTo('accessToken', token);
      q.greaterThan('expiresAt', new Date());
      const rec = await q.first({ useMasterKey: true });
      if (!rec) {
        throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, `${provider} auth is invalid for this user.`);
      }
      // nothing returned: authData is stored as sent, so the client's echo of it stays "unchanged"
    },
  };
};

// parse-server ships built-in "wechat" and "qq" adapters. A custom adapter under the same name only
// replaces validateAuthData/validateOptions/...; the built-in `beforeFind` (run on every login) stays
// and calls the real WeChat/QQ HTTP APIs. Neutralize it: our validateAuthData does the check.
module.exports.disableBuiltinBeforeFind = function (names) {
  for (const name of names) {
    const builtin = require(`parse-server/lib/Adapters/Auth/${name}`).default;
    Object.getPrototypeOf(builtin).beforeFind = async function () {};
  }
};
