#!/usr/bin/env bash
# Unpacks the AARs that copy-dependencies put in <build>/aars: their classes go onto the class path
# (<build>/classes), their resources are linked with the app's by aapt, which writes R for the app,
# for each AAR's package and for each R package the code imports, and <build>/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
build=${1:-target}
out=$build/aar gen=$build/generated-sources/r
rm -rf "$out" "$gen"
mkdir -p "$out" "$gen" "$build/classes"
packages=(com.didi.payment.sign com.didi.sdk.business.modesettings com.didi.sdk.business.orderselector
  com.didi.sdk.foundation.map com.didi.sdk.tools.widgets com.didi.one.unifylogin.login com.didi.pay)
res=()
for aar in "$build"/aars/*.aar; do
  dir="$out/$(basename "$aar" .aar)"
  unzip -q -o "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$build/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  if [ -d "$dir/res" ]; then
    find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i -E 's|<id name="([^"]*)" */>|<item type="id" name="\1"/>|g' {} +
    res+=(-S "$dir/res")
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$build/resources.ap_"
