#!/usr/bin/env bash
# Build step run by Maven in generate-sources (see pom.xml): unpacks the aar libraries that
# maven-dependency-plugin copied to <target>/aar/<scope>/, makes R.java and resources.ap_ for the app
# and every library with Debian's aapt, and puts the libraries' classes beside the app's.
set -euo pipefail
cd "$(dirname "$0")"
t=$1
rm -rf "$t/aar-x" "$t/generated-sources/aapt"
mkdir -p "$t/aar-x" "$t/classes" "$t/test-classes" "$t/generated-sources/aapt"
res=()
pkgs=()
for aar in "$t"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  d="$t/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  out=classes
  [ "$scope" = test ] && out=test-classes
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d "$t/$out" -x 'META-INF/*' 2>/dev/null
  [ "$scope" = test ] && continue
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 against the API-29 framework rejects these two forms in library values
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' {} +
    res+=(-S "$d/res")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets --extra-packages "$extra" \
  -J "$t/generated-sources/aapt" -F "$t/resources.ap_"
