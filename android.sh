#!/usr/bin/env bash
# Called by Maven in generate-sources. Unpacks the AARs that Maven copied to target/aars (their classes go to
# target/classes, or target/test-classes for test-scope ones) and runs Debian's aapt, which makes R.java for the app
# and each library package and the resources APK that Robolectric loads (target/resources.ap_).
set -e
t=target
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() pkgs=() fresh=
[ -f $t/aar/.done ] && [ $t/aar/.done -nt pom.xml ] && fresh=1
for aar in $t/aars/main/*.aar $t/aars/test/*.aar; do
  d=$t/aar/$(basename "$aar" .aar) out=$t/classes
  case $aar in */test/*) [ -f $t/aars/main/$(basename "$aar") ] && continue; out=$t/test-classes ;; esac
  if [ -z "$fresh" ]; then
    rm -rf "$d" && unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $out; done
  fi
  if [ $out = $t/classes ] && [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
done
touch $t/aar/.done
# aapt runs again only when a resource changed, so a build that changes none leaves R.java alone.
[ -f $t/resources.ap_ ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml -newer $t/resources.ap_ | head -1)" ] && exit 0
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" -A src/main/assets \
  -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
