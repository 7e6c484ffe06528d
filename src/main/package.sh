#!/usr/bin/env bash
# Packs src/main/res into target/app.apk under the ids that R.java gives, and takes
# androidx.test:monitor's classes out of its AAR for the tests.
# Arguments: the android-all jar (aapt's framework), the monitor AAR.
set -euo pipefail
rm -rf target/res && mkdir -p target && cp -r src/main/res target/res
{
  echo '<resources>'
  awk '/static final class/ { type = $5 }
    /static int/ {
      name = $4; if (type == "style") gsub("_", ".", name)
      printf "  <public type=\"%s\" name=\"%s\" id=\"0x%x\"/>\n", type, name, $6
    }' src/main/java/com/norrovan/services/R.java
  echo '</resources>'
} > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/app.apk
cd target && jar xf "$2" classes.jar && mv classes.jar monitor.jar
