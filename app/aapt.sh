#!/usr/bin/env bash
# Generates R with Debian's aapt for the app's package, every package whose code in target/src uses R, and
# every AAR's package; writes target/app.ap_, the resource apk that Robolectric loads.
set -euo pipefail
root=$1 target=$2 aarres=$3
src="$target/src"
ids='anim|animator|array|attr|bool|color|dimen|drawable|font|id|integer|interpolator|layout|menu|mipmap|plurals|raw|string|style|styleable|transition|xml'
pkgs=$( {
    grep -rhoE "^import [A-Za-z0-9_.]+\.R;?$" "$src" | sed -E 's/^import (.*)\.R;?$/\1/' || true
    grep -rhoE --exclude=R.java "\b[a-z][A-Za-z0-9_]*(\.[A-Za-z0-9_]+)*\.R\.($ids)\b" "$src" | sed -E "s/\.R\.($ids)$//" || true
    grep -rlE "(^|[^.A-Za-z0-9_])R\.($ids)\b" "$src" | xargs -r grep -LE "^import [A-Za-z0-9_.]+\.R;?\s*$" \
        | xargs -r grep -hoE "^package [A-Za-z0-9_.]+" | sed 's/^package //' || true
    for m in "$aarres"/*/AndroidManifest.xml; do grep -oE 'package="[^"]+"' "$m" | sed -E 's/package="(.*)"/\1/'; done
} | grep -vx 'com.nd.app.factory.slp.student' | { grep -vE '^(android|java)(\.|$)'; echo android.support.percent; } | sort -u | paste -sd: )
# A first-commit R.java stays only where aapt makes no R for its package.
for p in ${pkgs//:/ }; do rm -f "$src/${p//.//}/R.java"; done
args=()
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
# The support library's resources are the androidx ones under their old packages: only androidx's res is given
# (but percent's layout attributes, which no androidx AAR here holds).
for d in "$aarres"/*/res; do case "$d" in */com.android.support.percent-*) args+=(-S "$d") ;; */com.android.support.*|*/android.arch.*) ;; *) args+=(-S "$d") ;; esac; done
rm -rf "$target/generated-sources/r" && mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/app.ap_" --extra-packages "$pkgs"
