#!/usr/bin/env bash
# Resources for Robolectric, with Debian's aapt (v1) and the API-29 framework-res.apk:
#  * resource apk   target/resources.ap_      app res + res of every main and test AAR
#  * R.java         app package (aapt) -> target/generated-sources/aapt
#                   each main library package (tools/gen_r.py from the AAR's R.txt) -> same dir
#                   each test library package -> target/generated-test-sources/aapt
#  * manifest       target/merged/AndroidManifest.xml (tools/merge_manifest.py)
#  * com/android/tools/test_config.properties on the test class path
#  * target/src-main: src/main/java less the files that app/left-out.txt lists
# usage: build-res.sh <main aars dir> <test aars dir> <framework-res.apk> <android-all.jar>
set -euo pipefail
APP=$(cd "$(dirname "$0")" && pwd)
TOOLS=$APP/../tools
AARS=$(cd "$1" && pwd)
TEST_AARS=$(cd "$2" && pwd)
FW=$3
ANDROID_ALL=$4
OUT=$APP/target
GEN=$OUT/generated-sources/aapt
GEN_TEST=$OUT/generated-test-sources/aapt
APK=$OUT/resources.ap_
SRC=$APP/../src/main
MANIFEST=$SRC/AndroidManifest.xml
rm -rf "$GEN" "$GEN_TEST" "$OUT/lib-res" "$OUT/merged"
mkdir -p "$GEN" "$GEN_TEST" "$OUT/merged" "$OUT/test-classes/com/android/tools"
python3 "$TOOLS/filter_src.py" "$APP/left-out.txt" "$SRC/java" "$OUT/src-main"
APP_PKG=$(grep -o 'package="[^"]*"' "$MANIFEST" | head -1 | cut -d'"' -f2)

# resources (type/name) the API-29 framework knows (for fix_res.py)
[ -s "$OUT/fw-res.txt" ] || aapt dump resources "$FW" | grep -oE 'android:[a-z]+/[A-Za-z_0-9.]+' \
  | sed 's#android:##' | sort -u > "$OUT/fw-res.txt"

res_args=(-S "$SRC/res")   # app first: it overrides libraries
main_libs=(); test_libs=(); lib_manifests=()
for root in "$AARS" "$TEST_AARS"; do
  while IFS= read -r man; do
    d=$(dirname "$man")
    lib_manifests+=("$man")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      fixed="$OUT/lib-res/${d#$root/}"
      python3 "$TOOLS/fix_res.py" "$d/res" "$fixed" "$OUT/fw-res.txt"
      res_args+=(-S "$fixed")
    fi
    if [ -s "$d/R.txt" ]; then
      if [ "$root" = "$AARS" ]; then main_libs+=("$d"); else test_libs+=("$d"); fi
    fi
  done < <(find "$root" -name AndroidManifest.xml | sort)
done

python3 "$TOOLS/merge_manifest.py" "$MANIFEST" "$OUT/merged/AndroidManifest.xml" "${lib_manifests[@]}"

aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$OUT/merged/AndroidManifest.xml" \
  "${res_args[@]}" \
  -I "$FW" \
  -A "$(dirname "$MANIFEST")/assets" \
  -J "$GEN" --output-text-symbols "$OUT" \
  -F "$APK"

# this aapt writes R.java flat into -J; put it under its package directory
mkdir -p "$GEN/${APP_PKG//.//}" && mv "$GEN/R.java" "$GEN/${APP_PKG//.//}/R.java"

python3 "$TOOLS/gen_r.py" "$OUT/R.txt" "$ANDROID_ALL" "$GEN" "${main_libs[@]}"
[ ${#test_libs[@]} -eq 0 ] || python3 "$TOOLS/gen_r.py" "$OUT/R.txt" "$ANDROID_ALL" "$GEN_TEST" "${test_libs[@]}"

# list of generated library R classes (used by RClassesTest)
( cd "$GEN" && find . -name R.java ! -path "./${APP_PKG//.//}/R.java"; cd "$GEN_TEST" && find . -name R.java ) \
  | sed 's#^\./##; s#/R.java$##; s#/#.#g' | sort -u > "$OUT/test-classes/library-r-packages.txt"

# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$APK
android_merged_manifest=$OUT/merged/AndroidManifest.xml
android_custom_package=$APP_PKG
PROPS
echo "build-res: $(( ${#res_args[@]} / 2 )) res dirs, ${#main_libs[@]}+${#test_libs[@]} library R classes"
