#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied to target/aar by maven-dependency-plugin), puts their
# classes where javac and surefire see them, and runs aapt over the app's and the AARs' resources:
# R.java goes to target/generated-sources/r, the resource package to target/deviceid.ap_.
# Usage (from the project root): scripts/aapt-package.sh <framework-res.apk>
set -euo pipefail
framework_res=$1
res_dirs=()
packages=()
for aar in target/aar/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    name=$(basename "$aar" .aar)
    dir=target/aars/$name
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    classes=target/classes
    [ "$scope" = test ] && classes=target/test-classes
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes"
    done
    if [ "$scope" != test ]; then
        [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
mkdir -p target/generated-sources/r
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -A src/main/assets -I "$framework_res" --extra-packages "$extra" \
    -J target/generated-sources/r -F target/deviceid.ap_
