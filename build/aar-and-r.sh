#!/usr/bin/env bash
# Unpacks the AARs Maven copied, puts their classes on the class path and makes R with aapt.
set -euo pipefail
aar_dir=$(realpath "$1"); target=$(realpath "$2")
mkdir -p "$target/classes" "$target/generated-sources/r" "$aar_dir/unpacked"
res_args=(); packages=(com.example.vision)
for aar in "$aar_dir"/*.aar; do
  name=$(basename "$aar" .aar); dir="$aar_dir/unpacked/$name"
  if [ ! -d "$dir" ]; then mkdir -p "$dir"; (cd "$dir" && jar xf "$aar"); fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && (cd "$target/classes" && unzip -qo "$jar")
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
