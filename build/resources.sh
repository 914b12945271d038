#!/usr/bin/env bash
# Build step run by the pom at generate-sources: puts each AAR's classes on the class path and has aapt build
# R (for the app and every R package the code imports) and the resource package Robolectric reads.
set -e
T=target; X=$T/aar-x; APP=com.hngq.xmch
mkdir -p $X $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
S=(); P=(com.zenraria.common com.zenraria.store com.zenraria.user com.bridenia.lib com.bridenia.loanmoduleone
  com.bridenia.shmodulecuohe com.bridenia.shmodulestore com.bridenia.shmoduletaobao com.bridenia.shmodulewallpaper
  cn.sellelin.zxing com.ali.auth.third.ui)
for f in $T/aar/*.aar; do
  n=$(basename $f .aar); d=$X/$n
  rm -rf $d; mkdir -p $d; unzip -qo $f -d $d
  out=$T/classes; if [ $n = androidx.test.monitor ]; then out=$T/test-classes; fi
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f $j ]; then unzip -qo $j -d $out -x 'META-INF/*' 2>/dev/null || [ $? = 11 ]; fi  # 11: nothing to leave out
  done
  if [ $n = androidx.test.monitor ]; then continue; fi
  if [ -d $d/res ]; then S+=(-S $d/res); fi
  p=$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2)
  # the first commit holds data binding's own R (com.android.databinding.library)
  if [ "$p" != com.android.databinding.library ]; then P+=($p); fi
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${S[@]}" "${A[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages $(IFS=:; echo "${P[*]}")
B=$(pwd)
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$B/$T/resources.ap_
android_merged_assets=$B/src/main/assets
android_custom_package=$APP
P
