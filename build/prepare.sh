#!/usr/bin/env bash
# Unpacks the AAR/apklib dependencies that Maven copied to target/deps: their classes go to
# target/classes (test-only AARs to target/test-classes), their res/ into one aapt run that
# generates R for the app and every library package and packs target/resources.ap_ for Robolectric.
set -euo pipefail
T=target
mkdir -p $T/unpacked $T/classes $T/test-classes $T/generated-sources/aapt
res_args=() ; pkgs=()
for f in $(ls $T/deps/* | sort -t/ -k3 | awk '/appcompat-v7/{print; next}{rest=rest" "$0}END{print rest}'); do
  name=$(basename "${f%.*}")
  d=$T/unpacked/$name
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -qo "$f" -d "$d"; fi
  out=$T/classes
  case "$name" in androidx.test*) out=$T/test-classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
assets=() ; [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J $T/generated-sources/aapt -F $T/resources.ap_
