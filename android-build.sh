#!/bin/bash
# Unpacks the AAR dependencies (Maven puts none on a class path), compiles the app's and the AARs'
# resources with aapt into target/resources.ap_ and the R classes, and tells Robolectric where they lie.
set -euo pipefail
cd "$(dirname "$0")"
T="$PWD/target"
GEN="$T/generated-sources/r"
rm -rf "$T/aar/unpacked" "$GEN"
mkdir -p "$T/aar/unpacked" "$GEN" "$T/classes" "$T/test-classes/com/android/tools"

RES_ARGS=()
PACKAGES="app.wallpaper"
for aar in "$T"/aar/main/*.aar "$T"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/unpacked/$name"
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir"
    out="$T/classes"
    [ -f "$T/aar/main/$name.aar" ] || out="$T/test-classes"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"
    done
    [ -f "$T/aar/main/$name.aar" ] || continue
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES:$pkg"
    if [ -d "$dir/res" ]; then
        # aapt (v1) does not take <id name="x"/>.
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name="\([^"]*\)"\/>/<item type="id" name="\1"\/>/g' {} +
        RES_ARGS+=(-S "$dir/res")
    fi
done

aapt package -f -m -J "$GEN" -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    --auto-add-overlay --extra-packages "$PACKAGES" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.evvonor.korean_hairstyles_for_men
EOF
