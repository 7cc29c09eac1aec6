#!/bin/bash
# The README's start command runs this (inside stubs/server/parse-stack.sh run): it builds the app and the session
# (src/test/java/.../Launch.kt), then starts the session in a plain JVM, so that the session reads its commands from
# this shell's standard input (Maven keeps a forked process from reading it). APP_PARSE_SERVER overrides the server,
# APP_BACKEND the backend's root (the order callback host and the image CDN's stand-in under /script-images/).
set -e
cd "$(dirname "$0")/.."
mvn -q -B test-compile dependency:build-classpath -Dmdep.includeScope=test -Dmdep.outputFile=target/launch-classpath.txt </dev/null
exec java -Drobolectric.usePreinstrumentedJars=false -Dmaven.repo.local="$HOME/.m2/repository" \
  -Dapp.parse.server="${APP_PARSE_SERVER:-http://127.0.0.1:1337/parse/}" -Dapp.backend="${APP_BACKEND:-http://127.0.0.1:1337}" -Dapp.wechat.api="${APP_BACKEND:-http://127.0.0.1:1337}" -Dapp.images="${APP_BACKEND:-http://127.0.0.1:1337}/script-images/" \
  -Djavax.net.ssl.trustStore=target/parse-logs/standin-trust.p12 -Djavax.net.ssl.trustStorePassword=standin -Xmx3g -Xverify:none --add-opens java.base/java.io=ALL-UNNAMED \
  -cp "target/test-classes:target/classes:$(cat target/launch-classpath.txt)" com.evdanix.app.zalnebex.LaunchKt
