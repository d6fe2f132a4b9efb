#!/usr/bin/env bash
# Starts the game as Android does, inside Robolectric on the device stand-in (stubs/device).
# Usage: bash start.sh [COMMAND_FILE]   (commands from the file, or else from standard input; see README)
set -euo pipefail
cd "$(dirname "$0")"
build=${BUILD_DIR:-$PWD/target}
mvn -q -B test-compile dependency:build-classpath -Dbuild.dir="$build" -Dmdep.outputFile="$build/classpath.txt" -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
	-cp "$build/test-classes:$build/classes:$build/aar/monitor/classes.jar:$(cat "$build/classpath.txt")" device.Start "$@"
