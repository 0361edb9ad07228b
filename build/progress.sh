#!/usr/bin/env bash
# The full compile: every file of src/main/java (but the *_ViewBinding copies) with stubs/ and R, whatever the
# left-out list says. Prints the number of compiler errors located in each package, and writes the errors to
# <out>/kotlin.log and <out>/javac.log.
#
#   bash build/progress.sh [out-dir] [package-prefix]
#
# out-dir (default target/progress) lets several runs go side by side. With a package prefix, the errors
# located under it are printed too. kotlinc compiles first; while it has errors it writes no classes, so the
# Java figures then also count the Java files' references to Kotlin classes. javac runs on its own, with the
# sources on its path, so one Java error does not hide the rest.
set -u
cd "$(dirname "$0")/.."
out=$(realpath -m "${1:-target/progress}")
filter=${2:-}
mkdir -p "$out"
rm -rf "$out/all-sources" "$out/javac" "$out/classes-kotlin"
mkdir -p "$out/all-sources" "$out/javac"
cp -r src/main/java/. "$out/all-sources/" && find "$out/all-sources" -name "*_ViewBinding.java" -delete

# resources, R, AAR classes and the classpath
mvn -B -q -Dbuild.dir="$out" -Dincluded.sources="$out/all-sources" -Dmaven.resources.skip=true -Dmaven.clean.skip=true \
  generate-sources dependency:build-classpath -Dmdep.outputFile="$out/cp.txt" -DincludeScope=compile \
  >"$out/maven.log" 2>&1 || { echo "generate-sources failed: see $out/maven.log"; tail -20 "$out/maven.log"; exit 1; }

# kotlinc (through the Maven plugin, on every source)
mvn -B -Dbuild.dir="$out" -Dincluded.sources="$out/all-sources" -Dmaven.resources.skip=true -Dmaven.clean.skip=true \
  -Dcompile.classpath="$(cat "$out/cp.txt")" build-helper:add-source@add-sources kotlin:compile@compile >"$out/kotlin.log" 2>&1
grep -E '^\[ERROR\] /.*\.kt:\[' "$out/kotlin.log" | sed -E 's#^\[ERROR\] ##' >"$out/kotlin.errors"

# javac on every Java file (without the ButterKnife processor: it only adds the bindings)
cp="$out/aar-classes:$out/classes:$(cat "$out/cp.txt")"
find "$out/all-sources" stubs "$out/generated-sources/r" -name '*.java' >"$out/java-files.txt"
javac -J-Xmx4g -encoding UTF-8 -nowarn -Xmaxerrs 100000 -XDshould-stop.ifError=FLOW -proc:none \
  -d "$out/javac" -cp "$cp" @"$out/java-files.txt" >"$out/javac.log" 2>&1
grep -E '^/.*\.java:[0-9]+: error:' "$out/javac.log" >"$out/javac.errors"

python3 - "$out" "$filter" <<'EOF'
import collections, os, re, sys
out, filt = sys.argv[1], sys.argv[2]
src = os.path.join(out, 'all-sources') + '/'
counts = collections.Counter()
shown = []
for kind in ('kotlin', 'javac'):
    for line in open(os.path.join(out, kind + '.errors'), errors='replace'):
        path = re.split(r'[:(]', line.strip(), 1)[0]
        rel = path[len(src):] if path.startswith(src) else os.path.relpath(path)
        pkg = os.path.dirname(rel).replace('/', '.')
        counts[(kind, pkg)] += 1
        if filt and pkg.startswith(filt):
            shown.append(line.replace(src, 'src/main/java/').rstrip())
for l in shown:
    print(l)
total = collections.Counter()
for (kind, pkg), n in sorted(counts.items(), key=lambda x: (x[0][0], x[0][1])):
    print('%-6s %6d  %s' % (kind, n, pkg))
    total[kind] += n
print('total  kotlin %d, javac %d' % (total['kotlin'], total['javac']))
EOF
