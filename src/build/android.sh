#!/usr/bin/env bash
# Android steps of the Maven build (no Gradle, no Android SDK), run by exec-maven-plugin in
# generate-sources:
#  1. unpack every AAR that maven-dependency-plugin copied (compile scope -> work/, test scope
#     -> testWork/); Maven itself never puts an .aar on a class path, and plexus-archiver has
#     no 'aar' unarchiver, so dependency:unpack-dependencies can't do it
#  2. unzip each AAR's classes.jar and libs/*.jar into classes/ (resp. testClasses/) - those
#     folders are on Maven's compile and test class paths
#  3. run Debian's aapt (v1): R.java for the app package, for every extra package and for the
#     package of every compile-scope AAR (android.support.v7.recyclerview.R, ...), all from one
#     run so all R classes carry the same ids; plus the resource APK that Robolectric loads
#  4. create tmp/ (java.io.tmpdir of the test JVM, so Robolectric's temp files stay in target/)
#
# usage: android.sh key=value ...   keys: manifest res assets aarFiles testAarFiles work testWork
#                                          classes testClasses gen apk extraPackages customPackage tmp
# env:   AAPT (default aapt), FRAMEWORK_RES (default Debian's framework-res.apk)
set -euo pipefail

AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
manifest= res= assets= aarFiles= testAarFiles= work= testWork= classes= testClasses= gen= apk= extraPackages= customPackage= tmp=
for kv in "$@"; do
  case $kv in
    manifest=*|res=*|assets=*|aarFiles=*|testAarFiles=*|work=*|testWork=*|classes=*|testClasses=*|gen=*|apk=*|extraPackages=*|customPackage=*|tmp=*)
      declare "${kv%%=*}=${kv#*=}" ;;
    *) echo "android.sh: unknown argument '$kv'" >&2; exit 2 ;;
  esac
done

extract() { # archive destdir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -q -o "$1" -d "$2"
  else (cd "$2" && jar xf "$1"); fi
}

unpack_aars() { # aar-folder work-folder classes-folder
  local src=$1 dest=$2 cls=$3 f d j
  [ -n "$src" ] && [ -d "$src" ] || return 0
  for f in "$src"/*.aar; do
    [ -e "$f" ] || continue
    d="$dest/$(basename "$f" .aar)"
    if [ ! -f "$d/.unpacked" ] || [ "$f" -nt "$d/.unpacked" ]; then
      rm -rf "$d"
      extract "$f" "$d"
      touch "$d/.unpacked"
    fi
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$cls"; fi
    done
  done
  rm -f "$cls/META-INF/MANIFEST.MF"
}

[ -n "$tmp" ] && mkdir -p "$tmp"
unpack_aars "$aarFiles" "$work" "$classes"
unpack_aars "$testAarFiles" "$testWork" "$testClasses"

command -v "$AAPT" >/dev/null || { echo "android.sh: '$AAPT' not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android.sh: $FRAMEWORK_RES missing: apt-get install android-framework-res" >&2; exit 1; }

args=(package -f -m --auto-add-overlay -M "$manifest" -I "$FRAMEWORK_RES" -J "$gen" -F "$apk")
[ -n "$customPackage" ] && args+=(--custom-package "$customPackage")
# -S order = priority (first wins): the app's res, then each AAR's res as an overlay
[ -d "$res" ] && args+=(-S "$res")
[ -n "$assets" ] && [ -d "$assets" ] && args+=(-A "$assets")
pkgs=()
[ -n "$extraPackages" ] && IFS=: read -ra pkgs <<< "$extraPackages"
if [ -n "$work" ] && [ -d "$work" ]; then
  while IFS= read -r m; do
    d=$(dirname "$m")
    pkg=$(sed -n 's/\(^\|.*[[:space:]]\)package="\([^"]*\)".*/\2/p' "$m" | head -n 1)
    [ -n "$pkg" ] && pkgs+=("$pkg")
    if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
      args+=(-S "$d/res")
    fi
  done < <(find "$work" -mindepth 2 -maxdepth 2 -name AndroidManifest.xml | LC_ALL=C sort)
fi
if [ ${#pkgs[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${pkgs[@]}" | LC_ALL=C sort -u | paste -sd: -)")
fi

rm -rf "$gen"
mkdir -p "$gen" "$(dirname "$apk")"
echo "+ $AAPT ${args[*]}"
"$AAPT" "${args[@]}"
