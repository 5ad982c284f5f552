#!/usr/bin/env bash
# Android resource/AAR step of a Maven-only build; exec-maven-plugin runs it in generate-sources.
#   1. unpack every resolved AAR (lists written by maven-dependency-plugin:build-classpath):
#      classes.jar (+ libs/*.jar) of compile/runtime AARs -> target/classes,
#      of test-only AARs (androidx.test:monitor...)     -> target/test-classes
#   2. rewrite the AARs' res/ for aapt v1 (fix_aar_res.py) and link app res/ + AAR res/ with
#      Debian's aapt -> target/android/resources.ap_ + the app's R.java (final ids); then
#      gen_r.py writes an R for every library package (only the symbols of its R.txt), except
#      packages that have a hand-written R.java in src/main/java
#   3. write com/android/tools/test_config.properties (Robolectric's build-system API)
# usage: android-build.sh BASEDIR TARGETDIR APP_PACKAGE
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
X=$TARGET/aar/x
GEN=$TARGET/generated-sources/aapt
OUT=$TARGET/android
python3 "$BASE/scripts/select_sources.py" "$BASE" "$TARGET"
mkdir -p "$X" "$GEN" "$OUT" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

# Debian's aapt + framework-res.apk: install them when missing (root on a Debian machine, as CI is)
if ! command -v "$AAPT" >/dev/null || [ ! -f "$FRAMEWORK_RES" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-build: installing aapt android-framework-res with apt-get"
    apt-get update -q >&2 && DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res >&2
  fi
fi
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# unpack AAR $1 into $X/<group-tail>-<artifact>-<version>, print that dir
unpack_aar() {
  local f=$1 v a g d
  v=$(dirname "$f"); a=$(dirname "$v"); g=$(dirname "$a")
  d=$X/$(basename "$g")-$(basename "$f" .aar)
  if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
    rm -rf "$d"; mkdir -p "$d"
    # unzip exit code 11 = some patterns matched nothing (e.g. an AAR without res/)
    unzip -q -o "$f" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt 'assets/*' -d "$d" || [ $? -eq 11 ]
    touch "$d/.unpacked"
  fi
  echo "$d"
}

# unpack the classes of every AAR listed in file $1 into dir $2 (skipped when the list is unchanged)
MAIN_DIRS=()
unpack_list() {
  local list=$1 dest=$2 stamp=$2/.aar-classes.stamp f d j
  local -a dirs=()
  [ -f "$list" ] || return 0
  # (|| [ -n "$f" ]: the list has no trailing newline)
  while IFS= read -r f || [ -n "$f" ]; do [ -n "$f" ] && dirs+=("$(unpack_aar "$f")"); done < <(tr ':' '\n' < "$list")
  if [ ! -f "$stamp" ] || ! cmp -s "$list" "$stamp"; then
    for d in "${dirs[@]}"; do
      for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] || continue
        unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' || [ $? -eq 11 ]
      done
    done
    cp "$list" "$stamp"
  fi
  if [ "$dest" = "$TARGET/classes" ]; then MAIN_DIRS=("${dirs[@]}"); fi
  return 0
}
unpack_list "$TARGET/aar/main.path" "$TARGET/classes"
unpack_list "$TARGET/aar/test.path" "$TARGET/test-classes"

# res dirs: app first (highest priority), then the AARs' res/ in Maven's order, rewritten for aapt v1
RES_DIRS=("$BASE/src/main/res")
while IFS= read -r r; do RES_DIRS+=("$r"); done < <(python3 "$BASE/scripts/fix_aar_res.py" "$TARGET/aar/res" "${MAIN_DIRS[@]}")
# aapt v1 needs type 0x01 = attr: if public.xml pins attr elsewhere, pin every other type away from 0x01
PIN_DIR=$(python3 "$BASE/scripts/pin_types.py" "$OUT/type-pins/values/public.xml" "${RES_DIRS[@]}")
RES_ARGS=()
[ -n "$PIN_DIR" ] && RES_ARGS+=(-S "$PIN_DIR")
for r in "${RES_DIRS[@]}"; do RES_ARGS+=(-S "$r"); done

# library packages (from each AAR's manifest) that get a generated R
PKGS=(); PKG_SPECS=()
for d in "${MAIN_DIRS[@]}"; do
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
  if [ -f "$BASE/src/main/java/${p//.//}/R.java" ] || [ -f "$BASE/src/main/java/${p//.//}/R.kt" ]; then
    echo "android-build: hand-written R for $p, not generating one"; continue
  fi
  case " ${PKGS[*]-} " in *" $p "*) ;; *) PKGS+=("$p"); PKG_SPECS+=("$p=$d");; esac
done

ASSET_ARGS=()
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS=(-A "$BASE/src/main/assets")

# Public framework resources of API 30-35 that the API 29 framework-res.apk lacks (android:lStar,
# @android:color/system_*): a tiny "android" package built from android-sdk-stub/, given as a 2nd -I
STUB=$OUT/android-sdk-stub.apk
if [ ! -f "$STUB" ] || [ "$BASE/android-sdk-stub/res/values/values.xml" -nt "$STUB" ]; then
  "$AAPT" package -f -x -M "$BASE/android-sdk-stub/AndroidManifest.xml" -S "$BASE/android-sdk-stub/res" -F "$STUB"
fi

rm -rf "$GEN"; mkdir -p "$GEN"
AAPT_CMD=("$AAPT" package -f -m --auto-add-overlay --no-version-vectors
  -M "$BASE/src/main/AndroidManifest.xml"
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}"
  -I "$FRAMEWORK_RES" -I "$STUB"
  -J "$GEN" --output-text-symbols "$OUT"
  -F "$OUT/resources.ap_")
printf '%q ' "${AAPT_CMD[@]}" > "$OUT/aapt-command.txt"
# aapt looks ids up in the first -I only and warns about those that live in the stub: drop those lines
"${AAPT_CMD[@]}" 2> >(grep -v -e '^ResourceType W' -e 'Package not found for resource #01' >&2)

# the app's R.java (final ids) came from aapt; library R classes hold only their own symbols
python3 "$BASE/scripts/gen_r.py" "$GEN" "$OUT/R.txt" "${PKG_SPECS[@]}"

cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-build: ${#RES_DIRS[@]} res dirs, R for $APP_PKG + ${#PKGS[@]} library packages"
