#!/usr/bin/env bash
# Run by Maven in `initialize`: unpacks the AARs that maven-dependency-plugin listed, links the app's
# and the AARs' resources with Debian's aapt v1 into R and a resource apk, builds the content
# database asset from its SQL script, and writes Robolectric's test_config.properties.
set -euo pipefail
out=$(realpath -m "$1")
root=$(pwd)
aars="$out/aars"; classes="$out/classes"; assets="$out/assets"; rdir="$out/generated-sources/r"
mkdir -p "$aars" "$classes" "$assets" "$rdir" "$classes/com/android/tools"
framework=/usr/share/android-framework-res/framework-res.apk

res_args=(); packages=()
for aar in $(tr ':' '\n' < "$out/aars.txt"); do
  dir="$aars/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes" -x 'META-INF/MANIFEST.MF'
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$dir/res" ]; then
      # Resources written for aapt2, rewritten for aapt v1.
      find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
        -e 's/(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"/\1/g' \
        -e 's/<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")/<attr \1/g' {} +
      find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#@id/#@+id/#g' {} +
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

# Assets: the checked-in ones plus the content database made from its script.
rm -rf "$assets" && mkdir -p "$assets"
[ -d src/main/assets ] && cp -r src/main/assets/. "$assets/"
if [ -f src/main/sql/dbi.sql ]; then sqlite3 "$assets/dbi.db" < src/main/sql/dbi.sql; fi

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A "$assets" -I "$framework" -J "$rdir" -F "$out/resources.ap_" --extra-packages "$extra"

cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$assets
android_custom_package=com.allanor.dailybibleinspirations
PROPS
