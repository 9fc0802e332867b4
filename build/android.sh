#!/usr/bin/env bash
# Unpacks the AARs onto the class path, compiles every resource folder with aapt2 and generates R.
# Args: OUT (target/android) CLASSES (target/classes) JETIFIER_CLASSPATH TEST_CLASSES (target/test-classes)
set -euo pipefail
OUT=$1; CLASSES=$2; JCP=$3; TEST_CLASSES=$4
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$OUT/aar" "$OUT/flat" "$OUT/gen" "$CLASSES"
RES=() PKGS=()
IFS=: read -ra AARS < "$OUT/aars.txt" || true
for aar in "${AARS[@]}"; do
  name=$(basename "$aar" .aar); dir="$OUT/aar/$name"
  if [ ! -d "$dir" ]; then
    src=$aar
    if [[ $aar == */io/github/scwang90/* ]]; then  # built against android.support
      java -cp "$JCP" build/Jetify.java "$aar" "$OUT/aar/$name-jetified.aar" >/dev/null
      src="$OUT/aar/$name-jetified.aar"
    fi
    mkdir -p "$dir"; unzip -q -o "$src" -d "$dir"
    # styleables naming framework attrs newer than framework-res.apk get a local attr of the same field name
    if [ -d "$dir/res/values" ]; then
      sed -i 's/name="android:lStar"/name="android_lStar"/' "$dir"/res/values/*.xml
      grep -q android_lStar "$dir"/res/values/*.xml && echo '<resources><attr name="android_lStar" format="float"/></resources>' > "$dir/res/values/lstar.xml"
    fi
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$CLASSES" -x 'META-INF/*'
  for j in "$dir"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$CLASSES" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    [ -f "$OUT/flat/$name.zip" ] || aapt2 compile --dir "$dir/res" -o "$OUT/flat/$name.zip"
    RES+=(-R "$OUT/flat/$name.zip")
    [ -s "$dir/R.txt" ] && PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
# AARs only the tests use (androidx.test) go onto the test class path
IFS=: read -ra TEST_AARS < "$OUT/test-aars.txt" || true
mkdir -p "$TEST_CLASSES"
for aar in "${TEST_AARS[@]}"; do
  [[ ":$(cat "$OUT/aars.txt"):" == *":$aar:"* ]] && continue
  unzip -p "$aar" classes.jar > "$OUT/test.jar" && unzip -q -o "$OUT/test.jar" -d "$TEST_CLASSES" -x 'META-INF/*'
done
rm -f "$OUT/flat/app.zip" "$OUT/test.jar"
aapt2 compile --dir src/main/res -o "$OUT/flat/app.zip"
EXTRA=$(IFS=:; echo "${PKGS[*]}")
rm -rf "$OUT/gen"; mkdir -p "$OUT/gen"
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml "${RES[@]}" -R "$OUT/flat/app.zip" \
  -A src/main/assets --auto-add-overlay --java "$OUT/gen" --extra-packages "$EXTRA" -o "$OUT/resources.ap_"
# the library's R is a file of the first commit, with fixed numbers kept by values/public.xml
rm -rf "$OUT/gen/com/garvirio"
