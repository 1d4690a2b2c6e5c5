#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven copied to target/aar: their classes (and libs/*.jar) into target/classes,
# their res/ for aapt. Then Debian's aapt makes R for the app and each library package, and the resources apk
# that Robolectric reads (target/resources.ap_).
set -euo pipefail
target=$1
version=${2:-1.0}
shop_id=${3:-}
top=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/aar-x"
res_args=() pkgs=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  out="$target/aar-x/$name"
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    for jar in "$out"/classes.jar "$out"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*' 'module-info.class' >/dev/null
    done
  fi
  # the old support library only serves Glide 3: its resources would clash with androidx
  case "$name" in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    res_args+=(-S "$out/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
# the payment SDK's own Configuration (in src/) reads its R from its package
pkgs+=(pl.syvelia.paymentsmobile.dotpay)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay \
  -J "$target/generated-sources/r" \
  -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${res_args[@]}" \
  -A "$top/src/main/assets" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"

# BuildConfig, as the Android build would write it
mkdir -p "$target/generated-sources/r/pl/quadetor"
cat > "$target/generated-sources/r/pl/quadetor/BuildConfig.java" <<JAVA
package pl.quadetor;

public final class BuildConfig {
    public static final String APPLICATION_ID = "pl.quadetor";
    public static final String VERSION_NAME = "$version";
    public static final String DOTPAY_SHOP_ID = "$shop_id";
}
JAVA
