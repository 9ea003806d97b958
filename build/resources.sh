#!/usr/bin/env bash
# Run by the build (exec-maven-plugin, generate-sources): puts the AARs' classes on the class path,
# compiles the libraries' and the app's resources with aapt2 and links them, keeping the ids of the
# hand-written R.java, and hands the result to Robolectric.
set -euo pipefail
T=$(realpath -m "${1:-target}")
BASE=$(cd "$(dirname "$0")/.." && pwd)
AAPT2=/usr/lib/android-sdk/build-tools/debian/aapt2
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
R_JAVA=$BASE/src/main/java/com/garririx/searchimage/R.java
A=$T/aapt
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$A/flat" "$A/aars" "$T/generated-sources/aapt"

packages=()
links=()
unpack() { # aar, folder for its classes
  local name d
  name=$(basename "$1" .aar)
  d=$A/aars/$name
  if [ ! -f "$d.done" ]; then
    rm -rf "$d" && mkdir -p "$d" && unzip -q -o "$1" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qq -o "$jar" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null
    done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$A/flat/$name.zip"
    fi
    touch "$d.done"
  fi
  if [ -f "$A/flat/$name.zip" ]; then
    links+=(-R "$A/flat/$name.zip")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
}
for aar in "$T"/aars/main/*.aar; do unpack "$aar" "$T/classes"; done
for aar in "$T"/aars/test/*.aar; do
  [ -f "$T/aars/main/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

# The app's resources, pinned to R.java's numbers (a style's field Theme_FoundFace is Theme.FoundFace).
rm -f "$A/flat/app.zip"
if [ -d "$BASE/src/main/res" ]; then
  "$AAPT2" compile --dir "$BASE/src/main/res" -o "$A/flat/app.zip"
  links+=(-R "$A/flat/app.zip")
fi
python3 - "$R_JAVA" "$A/stable-ids.txt" <<'EOF'
import re, sys
text = open(sys.argv[1]).read()
with open(sys.argv[2], "w") as out:
    for kind, body in re.findall(r"static final class (\w+) \{(.*?)\n  \}", text, re.S):
        if kind == "styleable":
            continue
        for name, value in re.findall(r"static int (\w+) = (\d+);", body):
            name = name.replace("_", ".") if kind == "style" else name
            out.write(f"com.garririx.searchimage:{kind}/{name} = 0x{int(value):08x}\n")
EOF

rm -rf "$A/java"
"$AAPT2" link -o "$T/resources.ap_" --manifest "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  --auto-add-overlay "${links[@]}" --java "$A/java" --stable-ids "$A/stable-ids.txt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" --output-text-symbols "$A/R.txt"
# The libraries' R classes; the app's R is the hand-written one.
rm -f "$A/java/com/garririx/searchimage/R.java"
rm -rf "$T/generated-sources/aapt" && cp -r "$A/java" "$T/generated-sources/aapt"

# Every resource the app defines must have exactly the id that R.java gives it.
python3 - "$R_JAVA" "$A/R.txt" <<'EOF'
import re, sys
text = open(sys.argv[1]).read()
linked = {}
for line in open(sys.argv[2]):
    parts = line.split()
    if parts[0] == "int" and parts[1] != "styleable":
        linked[(parts[1], parts[2])] = int(parts[3], 16)
bad = []
for kind, body in re.findall(r"static final class (\w+) \{(.*?)\n  \}", text, re.S):
    for name, value in re.findall(r"static int (\w+) = (\d+);", body):
        if (kind, name) in linked and linked[(kind, name)] != int(value):
            bad.append(f"{kind}/{name}: R.java {int(value):#x}, linked {linked[(kind, name)]:#x}")
if bad:
    sys.exit("Resource ids differ from R.java:\n" + "\n".join(bad))
EOF

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.garririx.searchimage
EOF
