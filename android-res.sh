#!/bin/sh
# Run by Maven (exec-maven-plugin, generate-sources, working dir = project root) right
# after maven-dependency-plugin has copied every AAR dependency to target/aar:
#  - unpacks each AAR; its classes.jar content goes to target/classes, so it is on the
#    compile and test classpath (Maven itself never puts an .aar's classes there);
#  - runs Debian's aapt over app + AAR resources, writing the R classes (app package plus
#    every AAR package that has resources) to target/generated-sources/r and the compiled
#    resources + assets + manifest to target/resources.ap_ (read by Robolectric).
set -e
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/generated-sources/r
res=""
pkgs=""
for aar in $T/aar/*.aar; do
  d=$T/aar-x/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then
    unzip -q -o "$d/classes.jar" -d $T/classes
  fi
  if [ -d "$d/res" ]; then
    # aapt (v1) does not know aapt2's <id name="..."/> shorthand
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S $d/res"
  fi
  if [ -s "$d/R.txt" ]; then
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res $res \
  -A src/main/assets \
  --extra-packages "${pkgs#:}" \
  -J $T/generated-sources/r \
  -F $T/resources.ap_
