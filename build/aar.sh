#!/bin/bash
# Unpacks each AAR of <aar-files-dir> into <unpack-dir>/<name>/ and puts its classes.jar
# (and libs/*.jar) into <classes-dir>, so javac and surefire see them.
# usage: aar.sh <aar-files-dir> <unpack-dir> <classes-dir>
set -euo pipefail
files=$1; out=$2; classes=$3
rm -rf "$out"; mkdir -p "$out" "$classes"
shopt -s nullglob
for f in "$files"/*.aar; do
  d="$out/$(basename "$f" .aar)"
  mkdir -p "$d"
  unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$j" ]; then
      # META-INF (manifests, *.version) of the jars is not wanted in target/classes
      # exit 11: the jar has no META-INF to leave out
      { unzip -q -o "$j" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]; } 2>&1 | { grep -v 'excluded filename not matched' || true; } >&2
    fi
  done
done
