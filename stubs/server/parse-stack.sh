#!/usr/bin/env bash
# Stand-in for the product's server: starts Debian's PostgreSQL and parse-server (index.js in this
# folder) for the app, and stops them again.
#   parse-stack.sh run CMD...   start both, wait for health, run CMD, stop both (exit code of CMD) - for .ci/run
#   parse-stack.sh start        start both in the background and return (pid and logs under $PARSE_LOGS)
#   parse-stack.sh stop         stop what `start` started
#   parse-stack.sh status       health of the running server
# The app reaches it at http://$PARSE_HOST:$PARSE_PORT$PARSE_MOUNT (default http://127.0.0.1:1337/parse).
# Env: PARSE_PORT PARSE_HOST PARSE_MOUNT PARSE_APP_ID PARSE_MASTER_KEY DATABASE_URI PARSE_LOGS
#      PARSE_DEV (1: SendVerifyCode also returns the code; DevIssueQqToken exists) PARSE_RESET_DB (1: empty database first)
# Needs root, Debian packages and the npm registry on a new machine; Node >= 20.19.
set -euo pipefail
SERVER_DIR=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)
REPO_DIR=$(cd "$SERVER_DIR/../.." && pwd)
PG_VER=${PG_VER:-15}
export PARSE_PORT=${PARSE_PORT:-1337}
export PARSE_HOST=${PARSE_HOST:-127.0.0.1}
export PARSE_MOUNT=${PARSE_MOUNT:-/parse}
export PARSE_APP_ID=${PARSE_APP_ID:-YOUR_PARSE_APPLICATION_ID}
export PARSE_MASTER_KEY=${PARSE_MASTER_KEY:-devMasterKey}
export DATABASE_URI=${DATABASE_URI:-postgres://parse:parse@127.0.0.1:5432/parse}
export PARSE_DEV=${PARSE_DEV:-1}
export PARSE_LOGS=${PARSE_LOGS:-$REPO_DIR/target/parse-logs}
export TZ=${TZ:-Asia/Shanghai}            # "today"/"month" of the profit sums
HEALTH="http://$PARSE_HOST:$PARSE_PORT$PARSE_MOUNT/health"
PIDFILE="$PARSE_LOGS/parse-server.pid"
PG_MARK="$PARSE_LOGS/postgres-started-here"
t0=$(date +%s)
ts() { echo "[parse-stack +$(( $(date +%s) - t0 ))s] $*"; }

start_postgres() {
  if ! command -v pg_ctlcluster >/dev/null || ! pg_lsclusters -h 2>/dev/null | grep -q "^$PG_VER main"; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq postgresql >/dev/null
  fi
  if ! pg_lsclusters -h | grep -q "^$PG_VER main .* online"; then
    pg_ctlcluster "$PG_VER" main start
    touch "$PG_MARK"
  fi
  su postgres -c "psql -qAtc \"SELECT 1 FROM pg_roles WHERE rolname='parse'\"" | grep -q 1 \
    || su postgres -c "psql -qc \"CREATE ROLE parse LOGIN PASSWORD 'parse'\""
  if [ "${PARSE_RESET_DB:-0}" = 1 ]; then su postgres -c "psql -qc 'DROP DATABASE IF EXISTS parse'"; fi
  su postgres -c "psql -qAtc \"SELECT 1 FROM pg_database WHERE datname='parse'\"" | grep -q 1 \
    || su postgres -c "psql -qc 'CREATE DATABASE parse OWNER parse'"
  ts "postgres up"
}

install_server() {
  # exact versions from package-lock.json (incl. the router@2.2.0 override); skipped when unchanged
  local stamp="$SERVER_DIR/node_modules/.lock-sha"
  local sha; sha=$(sha256sum "$SERVER_DIR/package-lock.json" | cut -d' ' -f1)
  if [ "$(cat "$stamp" 2>/dev/null)" != "$sha" ]; then
    ( cd "$SERVER_DIR" && npm ci --omit=optional --no-audit --no-fund --loglevel=error )
    echo "$sha" > "$stamp"
    ts "npm ci done"
  fi
}

start_server() {
  # the https side of the sign-in stand-ins' picture (callback.js): a certificate for $PARSE_HOST, which runs trust
  # through $PARSE_LOGS/standin-trust.p12 (pom.xml, tools/launch.sh)
  [ -f "$PARSE_LOGS/standin-trust.p12" ] || { openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=$PARSE_HOST" \
    -addext "subjectAltName=IP:$PARSE_HOST" -keyout "$PARSE_LOGS/standin-tls.key" -out "$PARSE_LOGS/standin-tls.crt" 2>/dev/null \
    && keytool -importcert -noprompt -alias standin -file "$PARSE_LOGS/standin-tls.crt" -keystore "$PARSE_LOGS/standin-trust.p12" \
    -storetype PKCS12 -storepass standin >/dev/null 2>&1; }
  # cwd = $PARSE_LOGS: FileSystemAdapter writes uploaded files to ./files of the working directory
  ( cd "$PARSE_LOGS" && exec node "$SERVER_DIR/index.js" ) >> "$PARSE_LOGS/server.out" 2>&1 &
  echo $! > "$PIDFILE"
  for _ in $(seq 1 120); do
    curl -sf -m 2 "$HEALTH" >/dev/null && { ts "parse-server healthy at ${HEALTH%/health}"; return 0; }
    kill -0 "$(cat "$PIDFILE")" 2>/dev/null || { tail -50 "$PARSE_LOGS/server.out"; echo "parse-server died"; return 1; }
    sleep 0.5
  done
  tail -50 "$PARSE_LOGS/server.out"; echo "parse-server not healthy"; return 1
}

stop_all() {
  if [ -f "$PIDFILE" ]; then
    local pid; pid=$(cat "$PIDFILE")
    kill "$pid" 2>/dev/null && { for _ in $(seq 1 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done; } || true
    rm -f "$PIDFILE"
  fi
  if [ -f "$PG_MARK" ]; then pg_ctlcluster "$PG_VER" main stop 2>/dev/null || true; rm -f "$PG_MARK"; fi
}

up() {
  mkdir -p "$PARSE_LOGS"
  if [ -f "$PIDFILE" ] && kill -0 "$(cat "$PIDFILE")" 2>/dev/null; then
    echo "parse-server already running (pid $(cat "$PIDFILE"))"; return 0
  fi
  start_postgres
  install_server
  start_server
  STARTED=1
}

case "${1:-}" in
  start) up ;;
  stop) stop_all; ts "stopped" ;;
  status) curl -sf "$HEALTH" && echo || { echo "not running"; exit 1; } ;;
  run)
    shift
    [ $# -gt 0 ] || { echo "usage: $0 run CMD..."; exit 2; }
    trap '[ "${STARTED:-0}" = 1 ] && stop_all' EXIT   # leaves a server that `start` started running
    up </dev/null   # the command keeps standard input (the start command reads its commands from it)
    "$@"
    ;;
  *) sed -n '2,11p' "$0"; exit 2 ;;
esac
