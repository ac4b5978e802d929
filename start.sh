#!/bin/sh
# Starts the app under Robolectric and plays user actions; see README ("Start the app").
#   ./start.sh 001_com/start/example.txt          a script file, one action a line
#   ./start.sh "click tv_privacy_agree; wait 500"  actions on the command line
# Screens (text) go to stdout, one PNG a step into $START_OUT (default 001_com/target/start).
# SKIP_BUILD=1 skips the build (mvn -o test-compile) when nothing changed since the last run.
set -e
root=$(cd "$(dirname "$0")" && pwd)
script=""
actions=""
if [ -n "$1" ] && [ -f "$1" ]; then script=$(readlink -f "$1"); else actions="$*"; fi
[ -z "$script$actions" ] && actions="dump"   # no actions: just open the launcher
out=$(readlink -m "${START_OUT:-$root/001_com/target/start}")
cd "$root"
if [ -z "$SKIP_BUILD" ]; then
  mvn -B -o -q test-compile -pl 001_com -am -Dkotlin.compiler.daemon=false
fi
cd 001_com
exec java $JAVA_OPTS -Drobolectric.usePreinstrumentedJars=${PREINSTR:-false} -Drobolectric.graphicsMode=NATIVE \
  -Dstart.script="$script" -Dstart.actions="$actions" -Dstart.out="$out" \
  -cp "target/test-classes:target/classes:$(cat target/test-classpath.txt)" \
  org.junit.runner.JUnitCore com.pelriren.geekgamer.StartRun
