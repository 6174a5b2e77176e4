#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that copy-dependencies put in target/aar
# (main) and target/aar-test (tests only): their classes go to target/classes or
# target/test-classes. One aapt run then makes R for the app and for each main library, and the
# resources APK, with the app's assets, that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/target"
res=() pkgs=()
for pair in aar:classes aar-test:test-classes; do
  dir=${pair%%:*} out=${pair#*:}
  mkdir -p "$out" unpacked
  for aar in "$dir"/*.aar; do
    name=$(basename "$aar" .aar)
    [ "$dir" = aar-test ] && [ -f "aar/$name.aar" ] && continue
    x=unpacked/$name
    rm -rf "$x" && unzip -qo "$aar" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    if [ "$dir" = aar ]; then
      [ -d "$x/res" ] && res+=(-S "$x/res")
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
mkdir -p generated-sources/r tmp test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" com.tormetia.loadout.doom \
  > test-classes/com/android/tools/test_config.properties
