# Unpacks the AARs that Maven copied to
# target/aar, puts their classes on the class path (target/classes), and runs Debian's aapt over
# the app's res/ and every AAR's res/, generating R for the app and for each library package,
# plus the resource table and the config that Robolectric reads.
set -e
T=target M=src/main/AndroidManifest.xml RES=src/main/res
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=""; P=""
for f in $T/aar/*.aar; do d=${f%.aar}; mkdir -p $d; (cd $d && unzip -oq ../$(basename $f))
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -oq ../../$d/classes.jar -x 'META-INF/*')
  # the old support libraries give classes only (slidinguppanel 3.4.0 calls them); their
  # resources would clash with androidx's
  case $d in *support-compat*|*recyclerview-v7*) continue;; esac
  if [ -d $d/res ]; then S="$S -S $d/res"; P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)"; fi
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M $M -S $RES $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P#:} -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/$M
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.jalretra.radiovn
P
