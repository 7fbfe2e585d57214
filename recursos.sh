#!/usr/bin/env bash
# Desempaqueta els AAR que Maven ha copiat a target/aar (main i test), posa les seves classes a
# target/classes o target/test-classes i compila els recursos de l'app i de les llibreries amb
# l'aapt de Debian: surt target/generated-sources/r (R.java) i target/pfilms.ap_ (per Robolectric).
set -euo pipefail

T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-desempaquetat" "$T/generated-sources/r"
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

recursos=()
paquets=()
for tipus in main test; do
    classes=$T/classes
    [ "$tipus" = test ] && classes=$T/test-classes
    for aar in "$T/aar/$tipus"/*.aar; do
        [ -e "$aar" ] || continue
        # Els de test que tambe son de main ja s'han desempaquetat
        [ "$tipus" = test ] && [ -e "$T/aar/main/$(basename "$aar")" ] && continue
        dir=$T/aar-desempaquetat/$(basename "$aar" .aar)
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$OLDPWD/$aar")
        for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
            [ -e "$jar" ] && (cd "$classes" && jar xf "$OLDPWD/$jar")
        done
        rm -rf "$classes/META-INF"
        if [ "$tipus" = main ] && [ -d "$dir/res" ]; then
            # Tres pedaços perquè l'aapt1 accepti recursos de l'epoca d'aapt2
            find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
                -e 's/<id name=/<item type="id" name=/g' \
                -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' {} +
            find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's/"@id\//"@+id\//g' {} +
            recursos+=(-S "$dir/res")
            paquet=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
            # androidx.cardview.R ja es a src/main/java
            [ "$paquet" != androidx.cardview ] && paquets+=("$paquet")
        fi
    done
done

extra=$(IFS=:; echo "${paquets[*]}")
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
    -S src/main/res "${recursos[@]}" -A src/main/assets \
    --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/pfilms.ap_"
