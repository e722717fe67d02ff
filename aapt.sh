#!/usr/bin/env bash
# Unpacks the aars into target/classes (test-only aars into target/test-classes) and makes R with Debian's aapt (run by Maven in generate-sources).
set -e
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
S=; P=
for a in $t/aars/*.aar; do
  n=$t/aar/$(basename "$a" .aar); mkdir -p "$n"; unzip -qo "$a" -d "$n"
  [ ! -f "$n/classes.jar" ] || unzip -qo "$n/classes.jar" -d $t/classes -x 'META-INF/*'
  for j in "$n"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d $t/classes -x 'META-INF/*'; done
  if [ -d "$n/res" ]; then
    S="$S -S $n/res"
    P="$P:$(grep -o 'package="[^"]*' "$n/AndroidManifest.xml" | cut -d'"' -f2)"
  fi
done
for a in $t/test-aars/*.aar; do unzip -qo -p "$a" classes.jar > $t/test.jar && unzip -qo $t/test.jar -d $t/test-classes -x 'META-INF/*'; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S --extra-packages "${P#:}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=cn.fendalor.suerclinic\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
