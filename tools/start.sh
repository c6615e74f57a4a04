#!/usr/bin/env bash
# Starts the app under Robolectric (src/test/java/app/start/StartApp.java): the Application, then the
# launcher activity or the one asked for; prints the screen's visible texts and writes a PNG screenshot.
#   tools/start.sh                                   the launcher activity
#   tools/start.sh -a CLASS                          another activity
#   tools/start.sh -d URI                            a deep link (ACTION_VIEW)
#   -e k=v,k2=v2   extras      -s 'click:Text;click:id/name;type:id/name=text;back'   steps
#                  (cart:RIDE:FROM:TO[:yyyyMMdd] in -s puts a trip into the cart before the activity starts)
#                  (location:LAT,LNG in -s allows the app the location and sets the device's last location)
#                  (locale:QUALIFIERS in -s sets the device's language and region, e.g. locale:pt-rPT)
#                  (flag:KEY in -s turns the remote config flag KEY on)
#   -o FILE        the screenshot (default target/start.png)
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
while getopts "a:d:e:s:o:" opt; do
  case $opt in
    a) props+=("\"-Dstart.activity=$OPTARG\"") ;;
    d) props+=("\"-Dstart.deeplink=$OPTARG\"") ;;
    e) props+=("\"-Dstart.extras=$OPTARG\"") ;;
    s) props+=("\"-Dstart.steps=$OPTARG\"") ;;
    o) props+=("\"-Dstart.png=$(realpath -m "$OPTARG")\"") ;;
    *) exit 2 ;;
  esac
done
mvn -B -q test -Dtest=StartApp -Dstart.only=true -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.args="${props[*]:-}" -DtrimStackTrace=false
