#!/usr/bin/env bash
# Puts the classes of every AAR dependency on the class path (target/classes) and links the app's
# resources with theirs through aapt: R classes into target/generated-sources/r, the resource apk
# into target/resources.ap_, and one with the tests' resources and assets into
# target/test-resources.ap_ (read by Robolectric through test_config.properties).
set -euo pipefail
cd "$(dirname "$0")"
out=target
framework=/usr/share/android-framework-res/framework-res.apk
res_dirs=()
packages=()
mkdir -p "$out/classes" "$out/aar" "$out/generated-sources/r"
for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
    done
    if [ -d "$dir/res" ]; then
        # aapt v1 knows ids only in their long form
        find "$dir/res" -path '*/values*' -name '*.xml' \
            -exec sed -i -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' {} +
        res_dirs+=(-S "$dir/res")
        packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res_dirs[@]}" -m -J "$out/generated-sources/r" --extra-packages "$extra" \
    -F "$out/resources.ap_"
# The tests' resources only add entries that sort after the app's, so the app's ids stay the same.
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res -S src/test/res "${res_dirs[@]}" -A src/test/assets --extra-packages "$extra" \
    -F "$out/test-resources.ap_"
