#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied into target/aar (classes into the class path
# folders, res/ kept for aapt), then compiles the app's and the libraries' resources with aapt into
# R.java and target/resources.ap_, which Robolectric loads.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes $T/generated-sources/r $T/aar/x
unpack() { # aar, class folder
  local d=$T/aar/x/$(basename "$1" .aar)
  [ -d "$d" ] || unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -x "META-INF/*" -d "$2" >/dev/null 2>&1
  done
  true
}
res=() pkgs=()
for a in $T/aar/runtime/*.aar; do
  unpack "$a" $T/classes
  d=$T/aar/x/$(basename "$a" .aar)
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  if [ -d "$d/res" ]; then
    # aapt v1 reads neither <id name=".."/> nor format= on android: attributes
    find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:)#<attr \1#g' {} +
    res+=(-S "$d/res")
  fi
done
for a in $T/aar/test/*.aar; do
  [ -f "$T/aar/runtime/$(basename "$a")" ] || unpack "$a" $T/test-classes
done
extra=$(printf '%s\n' "${pkgs[@]}" com.pesonal.adsdk | grep . | grep -vx androidx.cardview | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -A src/main/assets \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
