#!/usr/bin/env bash
# Puts the classes of the AARs that Maven copied to target/dependency on the class path, and has aapt
# make R for the app and for every library package, with the resources apk that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")"
rm -rf target/aar target/gen && mkdir -p target/aar target/gen target/classes
res=(-S src/main/res)
packages=()
for aar in target/dependency/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d target/classes
  if [ -d "$dir/res" ]; then
    # aapt v1 reads neither <id name=.../> nor a format on an android: attribute in a styleable.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's/<id name=/<item type="id" name=/' -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
    res+=(-S "$dir/res")
  fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/gen \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.apk
javac -nowarn -d target/classes $(find target/gen -name '*.java')
