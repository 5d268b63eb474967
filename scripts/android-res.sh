#!/usr/bin/env bash
# Android resources and AAR classes for a plain Maven / Robolectric build, with Debian's aapt (v1).
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin copied the
# AARs to target/aar/main/*.aar (compile and runtime scope) and target/aar/test/*.aar (test scope only).
#
#   target/classes, target/test-classes      <- classes.jar (+ libs/*.jar) of each AAR
#   target/generated-sources/aapt/**/R.java  <- R for the app package, every AAR package and the stand-ins' packages
#   target/resources.ap_                     <- compiled resources + manifest + assets (read by Robolectric)
#
# usage: android-res.sh <basedir> <target-dir> <app-package> <framework-res.apk>
set -euo pipefail
BASE=$1 T=$2 APP_PKG=$3 FRAMEWORK=$4

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool not found: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
shopt -s nullglob

# unzip the AARs to target/aar/<scope>/<group.artifact>/, their classes into the scope's classes
explode() { # <scope-dir> <classes-dir>
mkdir -p "$2"
for aar in "$1"/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && unzip -q -o "$aar" -d "$d"
  # aapt v1 reads neither <id name="x"/> nor re-typed framework attrs, as newer AARs write them
  for v in "$d"/res/values*/*.xml; do
    sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g;
               s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$v"
  done
  # aapt v1 rejects @id/x before @+id/x: declare every @+id of the AAR up front
  if [ -d "$d/res" ]; then
    declared=$(find "$d/res" -path '*/values*/*.xml' -exec cat {} + </dev/null | grep -oE '<item [^>]*type="id"[^>]*>' | sed -E 's/.*name="([^"]*)".*/\1/' | sort -u || true)
    ids=$(grep -rhoE '@\+id/[A-Za-z0-9_.]+' "$d/res" 2>/dev/null | sed 's#@+id/##' | sort -u | comm -23 - <(echo "$declared") || true)
    if [ -n "$ids" ]; then
      mkdir -p "$d/res/values"
      { echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
        for i in $ids; do echo "  <item type=\"id\" name=\"$i\"/>"; done
        echo '</resources>'; } > "$d/res/values/aapt1-ids.xml"
    fi
  fi
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$2"
  done
done
}
explode "$T/aar/main" "$T/classes"
explode "$T/aar/test" "$T/test-classes"

# app res first (wins), then the stand-ins' res, then every AAR's res as overlay
res_args=(-S "$BASE/src/main/res" -S "$BASE/stubs/res")
pkgs=(com.kaopiz.kprogresshud)
for d in "$T"/aar/main/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

gen="$T/generated-sources/aapt"
rm -rf "$gen" && mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${res_args[@]}" -A "$BASE/src/main/assets" \
  -I "$FRAMEWORK" \
  -J "$gen" --extra-packages "$extra" \
  -F "$T/resources.ap_"
