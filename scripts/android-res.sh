#!/usr/bin/env bash
# Android build steps that Maven has no plugin for, run by exec-maven-plugin in
# generate-sources (see pom.xml). Needs: apt-get install aapt android-framework-res unzip
#
#  1. unpack the AARs that maven-dependency-plugin copied to target/aar/{main,test}/;
#     their classes.jar (+ libs/*.jar) go to target/classes or target/test-classes,
#     which are on Maven's compile / test class paths
#  2. aapt (v1): src/main/AndroidManifest.xml + src/main/res + every AAR's res
#     -> target/resources.ap_ and R.java (non-final ids unless $3 = true) for the app package,
#     every AAR package with resources, and $2 (extra packages)
#  3. target/test-classes/com/android/tools/test_config.properties, the file
#     AGP writes for Robolectric's binary resources mode
set -euo pipefail

T=${1:?usage: android-res.sh TARGET_DIR [EXTRA:PACKAGES] [FINAL_IDS=true|false]}
EXTRA_PACKAGES=${2:-}
FINAL_IDS=${3:-false}     # true: "public static final int" ids (needed by `case R.id.x:`)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=src/main/AndroidManifest.xml
COMPAT=src/aapt/framework-compat      # attrs newer than Debian's framework-res (API 29)
JETIFY_RULES=scripts/jetify.rules     # android.support -> androidx renames (jarjar)
GEN=$T/generated-sources/r
APK=$T/resources.ap_

for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "$tool missing: apt-get install aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

# up to date? (keeps R.java untouched, so javac's incremental check can skip work)
if [ -f "$APK" ] && [ -d "$T/classes" ] && [ -f "$T/test-classes/com/android/tools/test_config.properties" ] &&
   [ "$(cat "$T/android-res.args" 2>/dev/null)" = "$*" ] &&
   [ -z "$(find src/main/res "$MANIFEST" src/main/assets src/aapt scripts pom.xml "$T/aar" \
            -newer "$APK" -print -quit 2>/dev/null)" ]; then
  echo "android-res: up to date"; exit 0
fi

manifest_package() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# ---- 1. AARs -------------------------------------------------------------------
unpack() {   # $1: folder of .aar files, $2: class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    local d=${aar%.aar}
    rm -rf "$d" && mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    # a non-androidx AAR compiled against the old support library (ARouter 1.5.2):
    # rename android.support.* -> androidx.* as Gradle's jetifier would
    # (grep -c, not grep -q: -q quits early and pipefail then reports unzip's SIGPIPE)
    # the support library itself, and ButterKnife that the office code uses with it, stay as they are
    case ${d##*/} in androidx.*|com.android.support.*|android.arch.*|com.jakewharton.butterknife*) ;; *)
      if [ "$(unzip -p "$d/classes.jar" | grep -ca 'android/support/')" != 0 ]; then
        java -cp "$T/tools/*" org.pantsbuild.jarjar.Main process "$JETIFY_RULES" "$d/classes.jar" "$d/jetified.jar"
        mv "$d/jetified.jar" "$d/classes.jar"
        left=$(unzip -p "$d/classes.jar" | grep -ao 'android/support/[A-Za-z0-9_/$]*' | sort -u | tr '\n' ' ' || true)
        echo "android-res: jetified ${d##*/}${left:+; still uses (add to $JETIFY_RULES): $left}"
      fi ;;
    esac
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    if [ -d "$d/res" ]; then
      # aapt v1 cannot read two things newer AARs use; rewrite them:
      #   <id name="x"/>  (short form)                  -> <item type="id" name="x"/>
      #   <attr name="android:x" format="f"/> in styleables -> <attr name="android:x"/>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt v1 cannot resolve an "@id/x" that is declared further down the same layout (aapt2 can)
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    fi
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
}
unpack "$T/aar/main" "$T/classes"
unpack "$T/aar/test" "$T/test-classes"

# ---- 2. aapt -------------------------------------------------------------------
PKG=$(manifest_package "$MANIFEST")
packages=$EXTRA_PACKAGES
sources=(-S src/main/res)                 # first -S wins over later ones (the AARs)
for aar in "$T"/aar/main/*.aar; do
  d=${aar%.aar}
  # the support library declares the same attrs as androidx (aapt v1 refuses enum attrs twice):
  # its R classes are written from androidx's resources of the same names
  case ${d##*/} in com.android.support.*|android.arch.*) ;; *) [ -d "$d/res" ] && sources+=(-S "$d/res") ;; esac
  # a non-empty R.txt means the AAR's classes read <its package>.R
  if [ -s "$d/R.txt" ]; then packages+=":$(manifest_package "$d/AndroidManifest.xml")"; fi
done
# the support library's layouts name its own widgets, androidx's of the same names name androidx's:
# they come in as support_<name>, and the support R classes point at them (after aapt, below)
SUPPORT_RES=$T/support-res
rm -rf "$SUPPORT_RES"
for f in $(grep -l 'android\.support\.' "$T"/aar/main/com.android.support.*/res/layout*/*.xml 2>/dev/null); do
  dir=${f%/*}; mkdir -p "$SUPPORT_RES/${dir##*/}"; cp "$f" "$SUPPORT_RES/${dir##*/}/support_${f##*/}"
done
if [ -d "$SUPPORT_RES" ]; then
  support_layouts=$(find "$SUPPORT_RES" -name 'support_*.xml' -exec basename {} .xml \; | sed 's/^support_//' | sort -u)
  for n in $support_layouts; do find "$SUPPORT_RES" -name '*.xml' -exec sed -i "s#@layout/$n\"#@layout/support_$n\"#g" {} +; done
  sources+=(-S "$SUPPORT_RES")
fi
# what only the support library has (androidx dropped it): its files, and its values of the plain kinds
SUPPORT_ONLY=$T/support-only
rm -rf "$SUPPORT_ONLY"; mkdir -p "$SUPPORT_ONLY/values"
others=$(ls -d "$T"/aar/main/*/res | grep -v '/com\.android\.support\.')
{ cat src/main/res/values*/*.xml $(for r in $others; do echo "$r/values/values.xml"; done) 2>/dev/null || true; } \
  | grep -o '<[a-z]* name="[^"]*"\|<item type="[a-z]*" name="[^"]*"' | sed -E 's/<item type="([a-z]*)"/<\1/; s/\./_/g' | sort -u > "$T/have-values.txt"
find src/main/res $others -path '*/values*' -prune -o -type f -print | sed -E 's#.*/res/([a-z]+)[^/]*/([^./]+)\..*#\1 \2#' \
  | grep -v '^$' | sort -u > "$T/have-files.txt"
for d in "$T"/aar/main/com.android.support.*; do
  [ -s "$d/R.txt" ] || continue
  awk '$2 !~ /^(styleable|attr)$/ {print $2" "$3}' "$d/R.txt" | while read -r type name; do
    grep -qx "$type $name" "$T/have-files.txt" && continue
    grep -qx "<$type name=\"$name\"" "$T/have-values.txt" && continue
    for f in "$d"/res/*/"$name".*; do
      [ -e "$f" ] || continue
      case ${f%/*} in */values*) continue;; esac
      dir=${f%/*}; mkdir -p "$SUPPORT_ONLY/${dir##*/}"; cp "$f" "$SUPPORT_ONLY/${dir##*/}/"; echo "$type $name" >> "$T/have-files.txt"
    done
    grep -qx "$type $name" "$T/have-files.txt" && continue
    value="<item type=\"id\" name=\"$name\"/>"
    if [ "$type" != id ]; then
      value=$(perl -0ne "print \$1 if m#(<$type name=\"${name//_/[._]}\"([^>]*/>|[^>]*[^/]>.*?</$type>))#s" "$d/res/values/values.xml" 2>/dev/null || true)
    fi
    if [ -n "$value" ]; then echo "$value"; echo "<$type name=\"$name\"" >> "$T/have-values.txt"; fi
  done
done > "$SUPPORT_ONLY/values/body.xml"
{ echo '<resources>'; cat "$SUPPORT_ONLY/values/body.xml"; echo '</resources>'; } > "$SUPPORT_ONLY/values/support_only.xml"
rm "$SUPPORT_ONLY/values/body.xml"
sources+=(-S "$SUPPORT_ONLY")
packages=$(tr -s ':' <<<"${packages}" | sed 's/^://; s/:$//')
r_packages=(); [ -n "$packages" ] && r_packages=(--extra-packages "$packages")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)

includes=(-I "$FRAMEWORK_RES")
if [ -d "$COMPAT" ]; then
  # a second "android" package (id 0x01, -x) with the missing attrs at their real ids
  aapt package -f -x -M "$COMPAT/AndroidManifest.xml" -S "$COMPAT/res" -F "$T/framework-compat.apk"
  includes+=(-I "$T/framework-compat.apk")
fi

rm -rf "$GEN" && mkdir -p "$GEN"
# aapt warns about every use of a compat attr (its id is past API 29's last one): hide that
id_style=(--non-constant-id); [ "$FINAL_IDS" = true ] && id_style=()
aapt package -f -m --auto-add-overlay "${id_style[@]}" \
  -M "$MANIFEST" "${sources[@]}" "${assets[@]}" "${includes[@]}" \
  -J "$GEN" "${r_packages[@]}" -F "$APK" \
  2> >(grep -vE 'entry count inconsistent|is beyond type entryCount|is larger than entry count|Package not found for resource #0101' >&2)

# the support R classes: each support layout at the id of its support_ copy
for n in ${support_layouts:-}; do
  id=$(grep -o "int support_$n=0x[0-9a-f]*" "$GEN/${PKG//.//}/R.java" | cut -d= -f2)
  [ -n "$id" ] && find "$GEN/android/support" -name R.java -exec perl -0pi -e "s/(class layout \{[^}]*?int $n=)0x[0-9a-f]+;/\${1}$id;/" {} +
done

# aapt puts a javadoc comment on every field: dropping them makes R.java ~6x smaller
# and javac ~40% faster on it (perl is part of every Debian install)
find "$GEN" -name R.java -exec perl -0pi -e 's!/\*.*?\*/!!gs; s!\n\s*\n!\n!g' {} +

# ---- 3. Robolectric's build-system config (what AGP writes for unit tests) --------
cfg=$T/test-classes/com/android/tools/test_config.properties
mkdir -p "${cfg%/*}"
cat > "$cfg" <<CFG
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$(cd "${APK%/*}" && pwd)/${APK##*/}
android_merged_assets=$PWD/src/main/assets
android_custom_package=$PKG
CFG
echo "$*" > "$T/android-res.args"
