#!/usr/bin/env bash
# Builds the app and runs its tests; arguments go to mvn test.
set -e
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
[ -f $FW ] && command -v aapt >/dev/null || { apt-get update -q; apt-get install -yq aapt android-framework-res; }
T=$PWD/target
rm -rf $T/aar $T/r; mkdir -p $T/classes $T/aar $T/r
[ -d $T/lib ] || printf '%s\n' androidx.{activity:activity{,-compose}:1.9.3,annotation:annotation-{jvm:1.8.1:jar,experimental:1.4.1},arch.core:core-{common:2.2.0:jar,runtime:2.2.0},autofill:autofill:1.0.0,collection:collection-jvm:1.4.4:jar,compose.{animation:animation{,-core},foundation:foundation{,-layout},material:material-{ripple,icons-core},runtime:runtime{,-saveable},ui:ui{,-geometry,-graphics,-text,-unit,-util}}-android:1.7.6,compose.material3:material3-android:1.3.1,concurrent:concurrent-futures:1.1.0:jar,core:core{,-ktx}:1.13.1,customview:customview-poolingcontainer:1.0.0,emoji2:emoji2:1.3.0,graphics:graphics-path:1.0.1,interpolator:interpolator:1.0.0,lifecycle:lifecycle-{common-jvm:2.8.7:jar,{runtime{,-compose}-android,viewmodel{-android,-savedstate},livedata-core,process}:2.8.7},savedstate:savedstate{,-ktx}:1.2.1,startup:startup-runtime:1.1.1,test:monitor:1.8.0,tracing:tracing:1.0.0,versionedparcelable:versionedparcelable:1.1.1} com.google.guava:listenablefuture:1.0:jar com.google.android.gms:play-services-{tasks:18.2.0,basement:18.4.0} org.jetbrains.kotlinx:kotlinx-coroutines-{core-jvm,android}:1.7.3:jar |
  sed '/:jar$/!s/$/:aar/' | xargs -I@ mvn -B -q dependency:copy -Dartifact=@ -DoutputDirectory=$T/lib
shopt -s nullglob
A=$T/aar
for f in $T/lib/*.aar; do unzip -qo $f -d $A/${f##*/}; done
for j in $T/lib/*.jar $A/*/classes.jar $A/*/libs/*.jar; do unzip -qo $j -d $T/classes; done
sed -i 's/<id name=/<item type="id" name=/g; s/android:lStar"/android_lStar" format="float"/g' $A/*/res/values/values.xml
aapt p -fm -M src/main/AndroidManifest.xml -S src/main/res $(printf -- '-S %s ' $A/*/res) --auto-add-overlay -A src/main/assets \
  -I $FW -F $T/app.ap_ -J $T/r --extra-packages $(sed -n 's/.*package="\([^"]*\)".*/\1/p' $A/*/AndroidManifest.xml | paste -sd:)
javac -d $T/classes $(find $T/r -name R.java)
gcc -shared -o $T/libfastrs.so stubs/fastrs.c
mvn -B test "$@"
