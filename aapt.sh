#!/usr/bin/env bash
# Makes R and the resource apk for the app: unpacks the AARs that Maven copied to target/aars (their
# classes go to target/aar-classes), rewrites what Debian's aapt v1 can't read in their res/, and runs
# aapt over the app's and the libraries' resources. Called by Maven (generate-sources) with the
# framework-res.apk to compile against.
set -euo pipefail
cd "$(dirname "$0")"
fw=$1
t=target
rm -rf $t/aar-unpacked $t/aar-classes $t/generated-sources/r
mkdir -p $t/aar-unpacked/ids/res/values $t/aar-classes $t/generated-sources/r $t/test-classes/com/android/tools
res=()
pkgs=()
for aar in $t/aars/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d $t/aar-classes -x 'META-INF/*' 2> /dev/null; fi
    done
    if [ -d "$d/res" ] && [ -s "$d/R.txt" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
# aapt v1 reads neither <id name="x"/> in values files nor format= on android: attrs.
find $t/aar-unpacked -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]+)"[^>]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
# Ids that library layouts use as @id/ and never declare.
grep -rhoE '@id/[A-Za-z0-9_]+' $t/aar-unpacked/*/res/layout* | sed 's#@id/##' | sort -u > $t/ids-used
grep -rhoE 'type="id" name="[A-Za-z0-9_]+' $t/aar-unpacked/*/res/values* | sed 's#.*"##' | sort -u > $t/ids-declared
{
    echo '<resources>'
    comm -23 $t/ids-used $t/ids-declared | sed 's#.*#<item type="id" name="&"/>#'
    echo '</resources>'
} > $t/aar-unpacked/ids/res/values/ids.xml
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$fw" \
    -S src/main/res "${res[@]}" -S $t/aar-unpacked/ids/res -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J $t/generated-sources/r -F $t/resources.apk
cat > $t/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=tai.led.dammu
EOF
