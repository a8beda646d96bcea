#!/usr/bin/env bash
# Unpacks each AAR in $1/aar: its jars into $1/classes, its res/ and manifest into $1/aar-res/<name>,
# with <id name="x"/> written as <item type="id" name="x"/>, a framework attribute without a format and a
# layout's @id/x as @+id/x: forms that Debian's aapt reads.
set -euo pipefail
target=$1
# A changed list of AARs unpacks them all again, so that no class or resource of a dropped one stays.
list=$(ls "$target"/aar)
if [ "$list" != "$(cat "$target/aar.list" 2>/dev/null)" ]; then
    rm -rf "$target/classes" "$target/aar-res" "$target/unpack"
fi
mkdir -p "$target/classes" "$target/aar-res"
for aar in "$target"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    out="$target/aar-res/$name"
    [ -f "$out/AndroidManifest.xml" ] && continue
    tmp="$target/unpack/$name"
    rm -rf "$tmp" && mkdir -p "$tmp" "$out"
    unzip -qo "$aar" -d "$tmp"
    for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes" || [ $? -eq 11 ]; fi
    done
    cp "$tmp/AndroidManifest.xml" "$out/"
    if [ -d "$tmp/res" ]; then
        cp -r "$tmp/res" "$out/"
        find "$out/res" -name '*.xml' -path '*/values*' -exec sed -i -E -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$out/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
done
echo "$list" > "$target/aar.list"
