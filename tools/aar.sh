#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes into target/classes,
# and runs aapt: R for the app and for each AAR's package, and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar-unpacked $T/classes $T/generated-sources/r
RES_ARGS=()
PKGS=()
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    if [ ! -f "$dir/AndroidManifest.xml" ] || [ "$aar" -nt "$dir/AndroidManifest.xml" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qq -o "$jar" -d $T/classes
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        RES_ARGS+=(-S "$dir/res")
        PKGS+=("$pkg")
    fi
done
# Robolectric's own AARs (androidx.test) go on the test class path.
mkdir -p $T/test-classes
for aar in $T/test-aars/*.aar; do
    [ -f "$aar" ] && unzip -qq -o -p "$aar" classes.jar > $T/test-aar.jar && unzip -qq -o $T/test-aar.jar -d $T/test-classes
done
rm -f $T/test-aar.jar
rm -rf $T/classes/META-INF $T/test-classes/META-INF $T/generated-sources/r/*
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$EXTRA"
# aapt writes its own Manifest.java for the declared permission; the checked-in one stays.
rm -f $T/generated-sources/r/com/melladex/yingpu/Manifest.java
