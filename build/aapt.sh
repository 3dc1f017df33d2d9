#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes with the app's (androidx.test's with the
# tests'), and compiles the app's resources with theirs into one resource apk, writing R for the
# app's package and for each AAR package that has resources.
set -euo pipefail
framework=$1 aars=$2 out=$3 classes=$4 testClasses=$5
cd "$(dirname "$0")/.."
args=(-S src/main/res) packages=()
for aar in "$aars"/*.aar; do
  d=${aar%.aar}
  if [ "$aar" -nt "$d.unpacked" ]; then
    rm -rf "$d" && unzip -q -o "$aar" -d "$d"
    # this aapt knows ids declared as <item type="id">, not the newer <id> tag
    if [ -d "$d/res/values" ]; then sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values/*.xml; fi
    touch "$d.unpacked"
    overwrite=-o
  fi
  # classes missing from the output (a clean compile removes what it finds stale) come back each time
  dest=$classes; [ "$(basename "$d")" = monitor ] && dest=$testClasses
  mkdir -p "$dest" && unzip -q "${overwrite:--n}" "$d/classes.jar" -d "$dest"
  overwrite=
  # support-compat gives ARouter its ActivityCompat only: its resources clash with androidx.core's
  [ -d "$d/res" ] && [ "$(basename "$d")" != support-compat ] || continue
  args+=(-S "$d/res")
  packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
mkdir -p "$out/generated-sources/r"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml "${args[@]}" "${assets[@]}" \
  -I "$framework" -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
