#!/usr/bin/env bash
# The filtered copy of src/main/java that kapt, kotlinc and javac compile (target/main-java).
# tools/excluded-sources.txt lists what stays out, one glob a line relative to src/main/java;
# "!glob" takes a file back in; the last line that matches a file decides, as in .gitignore.
set -euo pipefail
cd "$(dirname "$0")/.."
src=src/main/java out=target/main-java
rm -rf "$out"; mkdir -p "$out"
mapfile -t rules < <(grep -v '^\s*\(#\|$\)' tools/excluded-sources.txt)
kept=0 left=0
while IFS= read -r f; do
  rel=${f#"$src"/}; keep=1
  for r in "${rules[@]}"; do
    if [[ $r == !* ]]; then [[ $rel == ${r:1} ]] && keep=1
    else [[ $rel == $r ]] && keep=0; fi
  done
  if ((keep)); then mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"; kept=$((kept+1)); else left=$((left+1)); fi
done < <(find "$src" -type f | sort)
echo "app-sources: $kept files compiled, $left left out (tools/excluded-sources.txt)"
