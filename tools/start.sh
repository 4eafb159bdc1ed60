#!/usr/bin/env bash
# After the build (mvn -B -o verify -Dkotlin.compiler.daemon=false): starts the server stand-in (stubs/server) as its
# own process on a free port, runs StartTest's start of the app against it (-Dlocalnews.server), prints what the main
# screen shows (target/start/main-screen.txt, beside its picture main-screen.png) and stops the server.
# Use, from the project's root: tools/start.sh
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p target/start
mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=target/start/classpath.txt -Dmdep.includeScope=test >/dev/null
port=$(python3 -c 'import socket; s=socket.socket(); s.bind(("127.0.0.1", 0)); print(s.getsockname()[1]); s.close()')
java -cp "target/test-classes:target/classes:$(cat target/start/classpath.txt)" server.StandInServer "$port" \
  >target/start/server.log 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null || true' EXIT
for _ in $(seq 1 100); do
  grep -q "^http://" target/start/server.log 2>/dev/null && break
  kill -0 "$server" 2>/dev/null || { cat target/start/server.log; exit 1; }
  sleep 0.2
done
echo "stand-in server: http://127.0.0.1:$port/ (its log: target/start/server.log)"
mvn -B -q -o surefire:test -Dkotlin.compiler.daemon=false -Dsurefire.failIfNoSpecifiedTests=false \
  -Dtest='StartTest#splashHandsOnToTheMainScreenWithTheFeed' -Dlocalnews.server="http://127.0.0.1:$port/" \
  >target/start/test.log 2>&1 || { tail -40 target/start/test.log; exit 1; }
echo "--- the main screen (target/start/main-screen.txt, main-screen.png):"
cat target/start/main-screen.txt
