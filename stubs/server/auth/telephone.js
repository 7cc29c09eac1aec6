// Stand-in for the product's server: sign-in by phone number and SMS verify code.
// Custom auth adapter "telephone": authData = { id: <phone>, code: <verify code> }.
// The code must have been issued by the cloud function SendVerifyCode (stored in class VerifyCode,
// master-key only). Codes are single-use and expire after VERIFY_CODE_TTL_MS.
// `Parse` is the global that parse-server installs; it is only used at request time.
module.exports = {
  validateOptions() {},
  validateAppId() { return Promise.resolve(); },
  async validateAuthData(authData, options, request) {
    const phone = authData && authData.id;
    const code = authData && authData.code;
    if (typeof phone !== 'string' || typeof code !== 'string' || !phone || !code) {
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'telephone auth needs id and code');
    }
    // The phone login the signed-in user already holds, sent again beside a new login that another user holds
    // (linking QQ / WeChat): parse-server checks it once more before answering 208, and its code is used up.
    const held = request && request.user
      && (await new Parse.Query(Parse.User).get(request.user.id, { useMasterKey: true })).get('authData');
    if (held && held.telephone && held.telephone.id === phone && held.telephone.code === code) return;
    const q = new Parse.Query('VerifyCode');
    q.equalTo('phone', phone);
    q.equalTo('code', code);
    q.greaterThan('expiresAt', new Date());
    const rec = await q.first({ useMasterKey: true });
    if (!rec) {
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'telephone auth is invalid for this user.');
    }
    await rec.destroy({ useMasterKey: true });   // single use
    // Store authData as sent ({id, code}). The client keeps exactly that and echoes it back on
    // linkWith()/user saves; parse-server skips validation only when the echo equals what is stored.
    // Returning { save: { id } } here makes every later linkWith fail with 206 "Permission denied".
  },
};
