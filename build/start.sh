#!/usr/bin/env bash
# The start command: builds, starts the backend replacement on 127.0.0.1 (port $1, default 8080) and
# the app's launcher activity under Robolectric, then reads commands from standard input.
# JAVA_OPTS passes system properties to the device, e.g. -Damap.latitude=.. -Damap.longitude=.. (location stand-in).
set -euo pipefail
cd "$(dirname "$0")/.."
B=${BUILD_DIR:-$PWD/target}  # another build folder lets two builds run side by side
mvn -q -B test-compile dependency:build-classpath -DbuildDir="$B" -Dmdep.outputFile="$B/test-cp.txt" -Dmdep.includeScope=test >&2
exec java ${JAVA_OPTS:-} -Drobolectric.usePreinstrumentedJars=false -XX:+UnlockDiagnosticVMOptions -XX:-BytecodeVerificationRemote \
  -Dmaven.repo.local="$HOME/.m2/repository" -Drobolectric.logging=stderr \
  -cp "$B/test-classes:$B/classes:$(cat "$B/test-cp.txt")" com.altarel.youyan.host.Host "$@"
