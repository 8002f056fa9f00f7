#!/bin/sh
# Called by maven-antrun-plugin in generate-sources (cwd = project basedir) with
#   $1 = java home   $2 = plugin classpath (jetifier-processor)   $3 = compile classpath (has arouter-compiler)
# after maven-dependency-plugin copied every AAR dependency (incl. transitives) to target/aar/*.aar.
set -eu
JAVA=$1/bin/java; JCP=$2; CCP=$3
B=$(pwd); T=$B/target; GEN=$T/generated-sources/r; J=$T/jetified
mkdir -p "$GEN" "$J" "$T/classes" "$T/test-classes/com/android/tools"

# 1. Jetify (what AGP does with android.enableJetifier=true): ARouter 1.5.2 api+compiler still use android.support.*
cat > "$J/Jetify.java" <<'X'
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
import java.io.File;
import java.util.*;
public class Jetify {
  public static void main(String[] a) {
    Set<FileMapping> m = new HashSet<>();
    for (int i = 0; i < a.length; i += 2) m.add(new FileMapping(new File(a[i]), new File(a[i + 1])));
    Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
        .transform2(m, true, false);
  }
}
X
ARGS=""
for a in "$T"/aar/*.aar; do ARGS="$ARGS $a $J/$(basename "$a")"; done
AC=$(echo "$CCP" | tr ':' '\n' | grep '/arouter-compiler-[^/]*\.jar$')
"$JAVA" -cp "$JCP" "$J/Jetify.java" $ARGS "$AC" "$J/arouter-compiler.jar"
# jetified annotation processor: javac finds it on the classpath (target/classes comes first)
unzip -qo "$J/arouter-compiler.jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF'

# 2. Unpack AARs: classes -> target/classes (compile + test classpath), collect res dirs and R packages
RES=""; PKGS=com.special.home:com.special.accountdetect
for a in "$J"/*.aar; do
  d=${a%.aar}; rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes" -x 'META-INF/MANIFEST.MF'; fi
  done
  if [ -d "$d/res" ]; then RES="$RES -S $d/res"; fi
  PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
done

# 3. R.java for app + extra packages + resource APK, against the API 29 framework-res
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$PKGS" -J "$GEN" -F "$T/resources.ap_"

# 4. Robolectric binary-resources config (read from the test classpath)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.special.application
P
