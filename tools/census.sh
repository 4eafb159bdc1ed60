#!/usr/bin/env bash
# Census: compiles every file of src/main/java and stubs/, whatever build-sources.txt says, and prints every error:
# first kotlinc over all (Kotlin and Java sources), then javac over the Java files alone.
# usage: tools/census.sh [BUILD_DIR] > census.log 2>&1; python3 ../shared/census.py census.log [--area KEY] [--files]
cd "$(dirname "$0")/.."
dir=${1:-$PWD/target}
mvn -B compile -Pcensus -Dbuild.dir="$dir" -Dkotlin.compiler.daemon=false
mvn -B compile -Pcensus,census-java -Dbuild.dir="$dir" -Dkotlin.compiler.daemon=false
exit 0
