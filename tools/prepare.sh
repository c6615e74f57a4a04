#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays out what the compilers and Robolectric need.
#  1. target/src-main: the sources of src/main/java less the exclusion list (src/main/excluded-sources.txt).
#  2. The AARs' classes (classes.jar, libs/*.jar) unpacked into target/classes, so both compilers see them.
#  3. Resources: the AARs' res/ and src/main/res compiled and linked by aapt2 into target/resources.ap_,
#     with R generated for the app's package, every package the code imports R from, and each AAR's package.
#  4. Robolectric's test_config.properties.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
cd "$base"

# 1. Sources less the exclusion list
rm -rf "$t/src-main" && mkdir -p "$t/src-main"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' src/main/excluded-sources.txt | sort -u > "$t/excluded.txt"
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's|^\./||' | sort \
  | comm -23 - "$t/excluded.txt" > "$t/included.txt"
 tar cf - -T "$t/included.txt") | tar xf - -C "$t/src-main"

# 2. AARs
mkdir -p "$t/aar" "$t/classes"
for aar in "$t"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$t/aar/$name"
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then
        unzip -q -o "$jar" -d "$t/classes" -x 'META-INF/MANIFEST.MF' 'module-info.class' 'META-INF/versions/*' 2>/dev/null || [ $? -eq 11 ]
      fi
    done
    # The framework linked against is API 31's: drop resources for newer APIs
    find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[2-9]|[4-9][0-9])' -exec rm -rf {} + 2>/dev/null || true
    # Debian's aapt2 predates <macro>: put each macro's value in place of its references
    if grep -rqs '<macro' "$dir/res"; then
      python3 - "$dir/res" <<'PY'
import os, re, sys
root = sys.argv[1]
files = [os.path.join(d, f) for d, _, fs in os.walk(root) for f in fs if f.endswith('.xml')]
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
def value(v):
    while v.startswith('@macro/'):
        v = macros[v[7:]]
    return v
for f in files:
    text = open(f, encoding='utf-8').read()
    new = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
    new = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: value(m.group(0)), new)
    if new != text:
        open(f, 'w', encoding='utf-8').write(new)
PY
    fi
    touch "$dir/.done"
  fi
done

# 3. Resources
fw="$t/framework-res.apk"
[ -f "$fw" ] || (cd "$t/framework-res" && zip -q -r "$fw" AndroidManifest.xml resources.arsc)
flat="$t/res-flat" && rm -rf "$flat" && mkdir -p "$flat"
links=()
pkgs=()
for dir in "$t"/aar/*/; do
  name=$(basename "$dir")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    aapt2 compile --dir "$dir/res" -o "$flat/$name.zip" 2>/dev/null
    links+=(-R "$flat/$name.zip")
  fi
done
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o "$flat/app.zip"
  links+=(-R "$flat/app.zip")
fi
# Every package the sources import R from (also under an alias: import x.R as XR)
while read -r p; do pkgs+=("$p"); done < <(grep -rhoE '^import [A-Za-z0-9_.]+\.R( as \w+)?;?\s*$' src/main/java stubs 2>/dev/null \
  | sed -E 's/^import //; s/\.R( as \w+)?;?\s*$//' | sort -u)
app=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$app" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r" && mkdir -p "$t/generated-sources/r"
stable=()
[ -f src/main/stable-ids.txt ] && stable=(--stable-ids src/main/stable-ids.txt)
aapt2 link -I "$fw" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${links[@]}" \
  --java "$t/generated-sources/r" --extra-packages "$extra" "${stable[@]}" \
  --min-sdk-version 24 --target-sdk-version 34 -o "$t/resources.ap_"

# 4. Robolectric
mkdir -p "$t/test-classes/com/android/tools" "$t/assets"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=$app
PROPS
