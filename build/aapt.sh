#!/usr/bin/env bash
# Unpacks each AAR in target/aar: its classes (and its libs' jars) go to target/classes (Maven puts no AAR on a class
# path), its resources beside the app's. Then aapt makes R, the app's and each AAR's, and packs the
# resources and assets that Robolectric loads. Argument: the framework-res.apk to link against.
set -euo pipefail
framework=$1
res=(-S src/main/res)
packages=()
mkdir -p target/classes target/generated-sources/r target/android
for aar in target/aar/*.aar; do
    dir=$PWD/${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$PWD/../$(basename "$aar")")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd target/classes && jar xf "$jar"); fi
    done
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
rm -rf target/classes/META-INF
extra=()
if [ ${#packages[@]} -gt 0 ]; then
    extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
fi
assets=()
if [ -d src/main/assets ]; then
    assets=(-A src/main/assets)
fi
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
    "${res[@]}" "${assets[@]}" "${extra[@]}" -I "$framework" -F target/android/resources.ap_
