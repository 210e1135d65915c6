#!/bin/bash
# Called by pom.xml with the dependency files, ':'-separated. For each AAR: its classes into target/classes,
# its res/ and package to aapt, which links them with src/main/res; then the R classes are compiled.
set -e
cd "$(dirname "$0")/.."
rm -rf target/aar target/r
mkdir -p target/aar target/r target/classes
res=() pacotes=()
IFS=':' read -ra arquivos <<< "$1"
for f in "${arquivos[@]}"; do
  [[ $f == *.aar ]] || continue
  d=target/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d target/classes -x 'META-INF/*'; fi
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pacotes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pacotes[*]}")" -J target/r -F target/resources.ap_ >&2
javac -nowarn -d target/classes $(find target/r -name R.java)
