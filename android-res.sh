#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the support library's AARs, puts their
# classes on the class path, and has Debian's aapt make R for the app and for each library package
# and the resource apk that Robolectric reads.
set -euo pipefail
t=target
rm -rf $t/aar-unpacked $t/generated-sources/r
mkdir -p $t/aar-unpacked $t/classes/com/android/tools $t/generated-sources/r
res=() packages=()
for aar in $t/aar/*.aar; do
    dir=$t/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $t/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
    -F $t/tamilwritepad.ap_ --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$PWD/$t/tamilwritepad.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=pad.tamilwritepad.tamilwritepadapp
PROPS
