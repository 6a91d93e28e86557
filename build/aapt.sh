#!/usr/bin/env bash
# Unpacks each AAR's classes onto the class path and makes R and the resource package with aapt.
# Arguments: the folder of unpacked AARs, the folder for generated R sources, the build folder.
set -euo pipefail
aars=$1 gen=$2 target=$3
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$gen" "$target/test-config/com/android/tools"
res_args=() packages=com.wellatro.ad:com.wellatro.common:com.wellatro.customwidgets:com.wellatro.networkwarning
packages+=:com.wellatro.news.share:com.wellatro.refreshcomponent:com.wellatro.video:cn.jiguang:widget.yidian.com.ugcvideoupload
for aar in "$aars"/*.aar; do
  dir=${aar%.aar}
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir" classes.jar AndroidManifest.xml 'res/*' || true
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  fi
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -f "$dir/AndroidManifest.xml" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=":$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" -I "$framework" \
  --extra-packages "$packages" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_custom_package=com.wellatro.news
PROPS
