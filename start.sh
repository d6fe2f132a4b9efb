#!/usr/bin/env bash
# Starts the game as Android does, inside Robolectric on the device stand-in (stubs/device).
# Usage: bash start.sh [COMMAND_FILE]   (commands from the file, or else from standard input; see README)
set -euo pipefail
cd "$(dirname "$0")"
mvn -q -B test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test >&2
exec java -Drobolectric.usePreinstrumentedJars=false --add-opens java.base/java.io=ALL-UNNAMED \
	-cp "target/test-classes:target/classes:target/aar/monitor/classes.jar:$(cat target/classpath.txt)" device.Start "$@"
