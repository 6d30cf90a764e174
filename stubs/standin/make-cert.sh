#!/bin/bash
# Makes the stand-in servers' certificate (one key, every host name of stubs/standin/hosts among its
# SANs) and a trust store of the JDK's CAs plus that certificate. Called by the pom.
# Usage: make-cert.sh <target dir>
set -euo pipefail
target=$1; dir=$(cd "$(dirname "$0")" && pwd)
[ -f "$target/standin.p12" ] && [ "$target/standin.p12" -nt "$dir/hosts" ] && exit 0
rm -f "$target/standin.p12" "$target/standin.crt" "$target/truststore.p12"
san=$(awk '!/^#/ {printf "%sdns:%s", (n++ ? "," : ""), $2}' "$dir/hosts")
keytool -genkeypair -alias standin -keyalg RSA -keysize 2048 -validity 3650 -dname CN=standin \
    -ext "SAN=$san" -keystore "$target/standin.p12" -storetype PKCS12 -storepass changeit
keytool -exportcert -alias standin -keystore "$target/standin.p12" -storepass changeit -file "$target/standin.crt"
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v java)")")")
cp "$java_home/lib/security/cacerts" "$target/truststore.p12"
chmod u+w "$target/truststore.p12"
keytool -importcert -noprompt -alias standin -file "$target/standin.crt" -keystore "$target/truststore.p12" -storepass changeit
