#!/usr/bin/env bash
# Run by Maven at generate-sources. Maven puts no AAR on a classpath, so this unpacks the AARs that
# maven-dependency-plugin copied to target/aar into target/classes, relocates the AndroidX lifecycle
# and arch-core classes to the android.arch packages that the support libraries and Room link
# against, and runs aapt over our resources and the libraries' to make R and the resource apk that
# Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf "$t/aar/x" "$t/aar/lifecycle" "$t/generated-sources/r"
mkdir -p "$t/aar/x" "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

res_args=() packages=() seen=" "
for aar in "$t"/aar/main/*.aar "$t"/aar/test/*.aar; do
  x="$t/aar/x/$(basename "$aar" .aar)"
  unzip -qq -o "$aar" -d "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -x 'META-INF/*' -d "$t/classes"
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -n 1)")
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then
    # aapt rejects the same attributes twice, so each distinct res/ tree is given once.
    sum=$(cd "$x/res" && find . -type f | sort | xargs sha1sum | sha1sum | cut -c1-40)
    case "$seen" in *" $sum "*) ;; *) seen+="$sum "; res_args+=(-S "$x/res");; esac
  fi
done

# android.arch.lifecycle and android.arch.core 1.1.1 are not served: their AndroidX twins are.
lifecycle=$(ls "$t"/aar/tools/lifecycle-common-*.jar "$t"/aar/tools/core-common-*.jar \
  "$t"/aar/x/lifecycle-*/classes.jar "$t"/aar/x/core-runtime-*/classes.jar)
mkdir -p "$t/aar/lifecycle"
for jar in $lifecycle; do unzip -qq -o "$jar" -x 'META-INF/*' -d "$t/aar/lifecycle"; done
jar cf "$t/aar/lifecycle.jar" -C "$t/aar/lifecycle" .
printf 'rule androidx.lifecycle.** android.arch.lifecycle.@1\nrule androidx.arch.core.** android.arch.core.@1\n' > "$t/aar/rules.txt"
java -cp "$(ls "$t"/aar/tools/{jarjar,asm}-*.jar | tr '\n' ':')" org.pantsbuild.jarjar.Main \
  process "$t/aar/rules.txt" "$t/aar/lifecycle.jar" "$t/aar/lifecycle-relocated.jar"
unzip -qq -o "$t/aar/lifecycle-relocated.jar" -x 'META-INF/*' -d "$t/classes"

extra=$(printf '%s\n' "${packages[@]}" | grep -v '^$' | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.apk" --extra-packages "$extra"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.apk
android_custom_package=com.syrolin.kpvi.countrycapitalquiz
EOF
