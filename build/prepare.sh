#!/usr/bin/env bash
# Unpacks the AARs onto the class path, makes R with Debian's aapt 1 and writes Robolectric's
# test_config.properties. Run by Maven in generate-sources (see pom.xml and android-build.md).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
X=$T/aar-x
mkdir -p $X $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
# packages whose R.java the project holds itself
OWN_R="androidx.lifecycle.runtime androidx.lifecycle.viewmodel.savedstate"
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  d=$X/$name
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"
  src=$aar
  if [[ $name == bga-banner* ]]; then
    # built on the old support library: jetify it to androidx first
    java -cp "$T/jetifier/*" build/Jetify.java "$aar" "$T/$name-jetified.aar"
    src=$T/$name-jetified.aar
  fi
  unzip -q -o "$src" -d "$d"
  for jar in "$d/classes.jar" "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d $T/classes || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ]; then
    # aapt 1 can't read three things newer AARs write
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="android:([^"]*)"#<attr name="android:\1"#g; s#<attr name="android:([^"]*)" format="[^"]*"#<attr name="android:\1"#g' {} +
    # attributes newer than the framework-res aapt links against
    find "$d/res" -name '*.xml' -exec sed -i -E 's# android:lStar="[^"]*"##g; s#<item name="android:lStar">[^<]*</item>##g; /<attr name="android:lStar"[^>]*\/>/d' {} +
    rm -rf "$d"/res/*-v3[1-9]* "$d"/res/*-v3[1-9]-*
  fi
  touch "$d/.done"
done
res_args=(); pkgs=()
for d in $X/*/; do
  [ -d "$d/res" ] || continue
  [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [[ " $OWN_R " == *" $p "* ]] || pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
# androidx.core reads android:lStar (API 31), which aapt 1 drops: it reads the library's lStar instead
find $T/generated-sources/r -name R.java -exec sed -i -E 's#^( *)public static final int ColorStateListItem_lStar = ([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' {} +
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.zendetor.job
P
