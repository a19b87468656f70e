#!/bin/bash
# Unpacks the AAR libraries, puts their classes into target/classes and builds the resource table with aapt.
set -euo pipefail
t=target; rm -rf $t/aar-x $t/generated-sources/r; mkdir -p $t/aar-x $t/classes $t/generated-sources/r
# Keep the view ids that the code holds as numbers (app/core/ResourceIds.java): pin them with a public.xml
ids=src/main/java/app/core/ResourceIds.java; g=$t/generated-res/values; mkdir -p $g
{ echo '<resources>'; [ -f $ids ] && grep -oE 'int [A-Za-z0-9_]+ = [0-9]+' $ids | awk '{printf "<item type=\"id\" name=\"%s\"/><public type=\"id\" name=\"%s\" id=\"0x%x\"/>\n", $2, $2, $4}'; echo '</resources>'; } > $g/public.xml
res=(-S src/main/res -S $t/generated-res); pk=()
for a in $t/aar/*.aar; do
  n=$(basename "$a" .aar); d=$t/aar-x/$n; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qqo "$d/classes.jar" -d $t/classes -x 'META-INF/*.SF' 'META-INF/*.MF' 'META-INF/*.RSA' 'META-INF/*.version' 2>/dev/null
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1); [ -n "$p" ] && pk+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pk[*]}")" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > $t/test-classes/com/android/tools/test_config.properties
for a in $t/test-aar/*.aar; do unzip -p "$a" classes.jar > "$(dirname $a)/$(basename $a .aar | sed "s/-[0-9.]*$//").jar"; done
