#!/bin/bash
# Run by Maven in generate-sources: unpacks the AARs' classes onto the class path and builds R and resources.ap_ with Debian's aapt.
set -e
cd target
for aar in aar/*.aar; do
  dir=${aar%.aar}
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d classes
  done
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res \
  $(for a in recyclerview-v7-28.0.0 support-compat-28.0.0 library-1.3.1 play-services-basement-17.0.0 play-services-ads-19.0.1 play-services-ads-lite-19.0.1; do echo -S aar/$a/res; done) \
  --extra-packages android.support.v7.recyclerview:android.support.compat:com.android.databinding.library:com.google.android.gms.common:com.google.android.gms.ads:com.google.android.gms.ads.impl \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
