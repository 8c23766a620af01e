#!/usr/bin/env bash
# Joins the AndroidX AARs (copied by maven-dependency-plugin to target/aars) to the build:
# their classes go on the class path (target/classes, or target/test-classes for test-only ones),
# and Debian's aapt links their res with the app's, writing the R classes of the app and of every
# library package, and the resource package that Robolectric loads (named in test_config.properties).
set -euo pipefail
target=$1
base=$(dirname "$target")
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res_args=()
packages=()
for kind in main test; do
  classes=$target/classes
  [ "$kind" = test ] && classes=$target/test-classes
  for aar in "$target/aars/$kind"/*.aar; do
    [ -f "$aar" ] || continue
    name=$(basename "$aar" .aar)
    # The test scope lists the main AARs again; only those of the tests alone are taken here.
    [ "$kind" = test ] && [ -f "$target/aars/main/$name.aar" ] && continue
    dir=$target/aars/$kind/$name
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    [ "$kind" = main ] || continue
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    if [ -d "$dir/res" ]; then
      # aapt rejects <id name="x"/> in values files; written as <item type="id"/> they link.
      rm -rf "$target/aar-res/$name" && mkdir -p "$target/aar-res" && cp -r "$dir/res" "$target/aar-res/$name"
      find "$target/aar-res/$name" -path '*/values*' -name '*.xml' \
        -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
      res_args+=(-S "$target/aar-res/$name")
    fi
  done
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" -I "$framework" \
  --extra-packages "$extra" -J "$target/generated-sources/r" -F "$target/resources.ap_"
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.caldazo.floating.apps.assistive.touch
PROPS
