#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt (packages aapt and android-framework-res) into
# target/fireweb.ap_, the resource apk that Robolectric loads, and unpacks the AARs that Maven
# copied to target/aar: their classes go to target/classes, their res is linked with the app's,
# and their R classes are generated to target/generated-sources/r. The app's own R stays the
# committed src/main/java/com/valmeria/fireweb/R.java, whose ids res/values/public.xml pins.
set -euo pipefail
cd "$(dirname "$0")"
target=target
res=()
packages=()
for aar in "$target"/aar/*.aar; do
    dir="$target/aars/$(basename "$aar" .aar)"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qqo "$dir/classes.jar" -d "$target/classes"
    fi
    if [ -d "$dir/res" ]; then
        # aapt rejects <id name="..."/> in values; <item type="id"/> says the same.
        find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/r"
aapt package -f --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -m -J "$target/generated-sources/r" -F "$target/fireweb.ap_"
rm "$target/generated-sources/r/com/valmeria/fireweb/R.java"
