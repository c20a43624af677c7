# Stages the sources, unpacks the AARs and makes R and the resource APK with Debian's aapt.
set -e
cd "$(dirname "$0")/.."
T=target
# 1. sources: src/main/java and stubs/, less the files listed in build/excluded-sources.txt
rm -rf $T/staged; mkdir -p $T/staged
cp -r src/main/java/. $T/staged/
[ -d stubs ] && cp -r stubs/. $T/staged/
grep -vE '^\s*(#|$)' build/excluded-sources.txt | while IFS= read -r f; do rm -rf "$T/staged/$f"; done
# 2. AARs: classes onto the class path, res/ to aapt (with the rewrites aapt v1 needs)
rm -rf $T/aar $T/gen $T/classes; mkdir -p $T/aar $T/gen $T/classes
for f in $T/aars/*.aar; do n=$(basename $f .aar); mkdir -p $T/aar/$n; unzip -qo $f -d $T/aar/$n; done
# framework-res is API 29: qualifiers for API 30 and later can't link against it
# (Glance's layouts for API 31/33 stay: its layout tables name them all, and they use only older attributes)
find $T/aar -path '*/res/*' -type d -regex '.*-v[3-9][0-9]' ! -regex '.*/glance-appwidget-[^/]*/res/layout-v3[13]' -prune -exec rm -rf {} +
find $T/aar -path "*/res/values*" -name "*.xml" -exec sed -i -E 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g; s#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
find $T/aar -path '*/res/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
S=""; pk=""
for d in $T/aar/*; do
  [ -d $d/res ] && [ -n "$(ls $d/res)" ] && S="$S -S $d/res"
  p=$(grep -oE 'package="[^"]+"' $d/AndroidManifest.xml | cut -d'"' -f2); pk="$pk:$p"
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $T/classes && unzip -qo ../../$j); done
done
# keep the *.kotlin_module files: without them kotlinc finds no top-level functions of a library (viewModelScope)
[ -d $T/classes/META-INF ] && find $T/classes/META-INF -type f ! -name '*.kotlin_module' -delete
own=com.vallatix.common:com.vallatix.framework:com.vallatix.glide:com.vallatix.login:com.vallatix.search:com.vallatix.share:com.vallatix.user:com.welvinex.mylibrary
# aapt v1 knows no res/navigation: the graphs go in as xml resources, and each R gets a navigation
# class naming them (NavInflater reads a graph through Resources.getXml, whatever its type)
rm -rf $T/res; cp -r src/main/res $T/res
if [ -d $T/res/navigation ]; then mkdir -p $T/res/xml; mv $T/res/navigation/*.xml $T/res/xml/; rmdir $T/res/navigation; fi
aapt package -f -m -J $T/gen -M src/main/AndroidManifest.xml -S $T/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay \
  --custom-package com.vallatix.main --extra-packages $own${pk} -F $T/resources.ap_
if [ -d src/main/res/navigation ]; then
  nav=""; for f in src/main/res/navigation/*.xml; do n=$(basename $f .xml); nav="$nav public static final int $n = xml.$n;"; done
  find $T/gen -name R.java -exec sed -i "\$s#^}\s*\$#public static final class navigation {$nav }\n}#" {} +
fi
# 3. Robolectric reads the resource APK and the manifest from here
mkdir -p $T/generated-test-resources/com/android/tools
cat > $T/generated-test-resources/com/android/tools/test_config.properties <<EOP
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
EOP
# copy-dependencies fills target/aars afresh on the next build, so an AAR dropped from the pom leaves nothing behind
rm -rf $T/aars
