#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes on the class paths (main: target/classes,
# test-only: target/test-aar-classes), and runs Debian's aapt over the app's and the AARs' resources:
# R classes for the app and each library package, and a resource APK with a test_config for Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf $T/aar $T/test-aar-classes && mkdir -p $T/aar $T/classes $T/test-aar-classes $T/generated-sources/r $T/test-config/com/android/tools
res=() pkgs=()
classes() {
    unzip -qo "$1" -d "$2" && rm -rf "$2/META-INF"
}
for a in $T/aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then classes "$d/classes.jar" $T/classes; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res"); pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
for a in $T/test-aars/*.aar; do
    d=$T/aar/$(basename "$a" .aar); mkdir -p "$d"; unzip -qo "$a" -d "$d"
    classes "$d/classes.jar" $T/test-aar-classes
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
cat > $T/test-config/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.solvatro.utopkids
P
