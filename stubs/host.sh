#!/bin/sh
# Starts the console host, the stand-in for Forge and the game: builds the mod and stubs/, then runs
# them in one JVM with their libraries. jvm.options keeps host names on this machine and shows the
# mod's INFO log. Arguments: <game folder> ssp|smp <player> [<player> ...]
root=$(dirname "$0")/..
mvn -q -B -f "$root/pom.xml" compile dependency:build-classpath -Dmdep.outputFile=target/classpath < /dev/null >&2 || exit 1
exec java @"$root/stubs/jvm.options" -cp "$root/target/classes:$(cat "$root/target/classpath")" host.ConsoleHost "$@"
