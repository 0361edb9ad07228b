#!/usr/bin/env python3
"""The Android step of the Maven build (generate-sources), run from the project's root:

    python3 build/android.py <target dir>

1. Unpacks each AAR that target/aars.txt names (written by maven-dependency-plugin): its classes.jar and
   libs/*.jar into <target>/aar-classes, which pom.xml puts on the kotlinc, javac and surefire classpaths;
   test-only AARs into <target>/test-aar-classes.
2. Runs Debian's aapt v1 over src/main/res and every AAR's res (copied and fixed for aapt v1), against
   /usr/share/android-framework-res/framework-res.apk, writing <target>/resources.ap_ and R.txt.
3. Writes R.java from R.txt into <target>/generated-sources/r: the full R for the app package and for the
   packages the code reads R through; each AAR package gets the symbols of its own R.txt. Packages whose
   R.java is checked in get none (res/values/public.xml keeps their ids).
4. Writes Robolectric's com/android/tools/test_config.properties into <target>/test-classes.
"""
import glob
import hashlib
import io
import os
import re
import shutil
import subprocess
import sys
import zipfile
import xml.etree.ElementTree as ET

APP_PACKAGE = 'com.syredor.android.WisdomRoad'
# packages whose code reads R (R.id, R.layout, ...) as their own: they get the app's full R
FULL_R_PACKAGES = [APP_PACKAGE, 'com.example.recordevent', 'com.tortetix.lp', 'com.example.woodenfish.qutils']
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
MANIFEST = 'src/main/AndroidManifest.xml'
APP_RES = 'src/main/res'
SOURCES = 'src/main/java'


def read_paths(path):
    if not os.path.exists(path):
        return []
    text = open(path).read().strip()
    return [p for p in text.split(os.pathsep) if p]


def aar_name(path):
    base = os.path.basename(path)
    return base[:-4] if base.endswith('.aar') else base


def unpack_classes(aar, dest):
    with zipfile.ZipFile(aar) as z:
        jars = [n for n in z.namelist() if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]
        for j in jars:
            data = z.read(j)
            tmp = os.path.join(dest, '.tmp.jar')
            with open(tmp, 'wb') as f:
                f.write(data)
            with zipfile.ZipFile(tmp) as cz:
                for n in cz.namelist():
                    if n.endswith('/') or n.startswith('META-INF/') and (n.endswith('.SF') or n.endswith('.RSA')):
                        continue
                    out = os.path.join(dest, n)
                    os.makedirs(os.path.dirname(out), exist_ok=True)
                    with open(out, 'wb') as f:
                        f.write(cz.read(n))
            os.remove(tmp)


ID_TAG = re.compile(r'<id\s+name="([^"]+)"\s*/>')
ANDROID_ATTR = re.compile(r'<attr\s[^>]*name="android:[^>]*>')
FORMAT = re.compile(r'\s+format="[^"]*"')


def unpack_res(aar, dest):
    """Copies the AAR's res, R.txt and manifest into dest, with the fixes aapt v1 needs."""
    if os.path.exists(dest):
        shutil.rmtree(dest)
    os.makedirs(dest)
    with zipfile.ZipFile(aar) as z:
        for n in z.namelist():
            if n.endswith('/'):
                continue
            if n.startswith('res/') or n in ('R.txt', 'AndroidManifest.xml'):
                out = os.path.join(dest, n)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                data = z.read(n)
                if n.startswith('res/values') and n.endswith('.xml'):
                    text = data.decode('utf-8')
                    text = ID_TAG.sub(r'<item type="id" name="\1"/>', text)
                    text = ANDROID_ATTR.sub(lambda m: FORMAT.sub('', m.group(0)), text)
                    data = text.encode('utf-8')
                with open(out, 'wb') as f:
                    f.write(data)


def manifest_package(path):
    if not os.path.exists(path):
        return None
    return ET.parse(path).getroot().get('package')


PLUS_ID = re.compile(r'@\+id/([A-Za-z0-9_.]+)')


def write_ids(res_dirs, dest):
    """Declares every @+id up front: aapt v1 refuses a forward @id reference."""
    ids = set()
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, '*', '*.xml')):
            with open(f, encoding='utf-8', errors='replace') as h:
                ids.update(PLUS_ID.findall(h.read()))
    os.makedirs(os.path.join(dest, 'values'), exist_ok=True)
    with open(os.path.join(dest, 'values', 'ids.xml'), 'w') as f:
        f.write('<?xml version="1.0" encoding="utf-8"?>\n<resources>\n')
        for i in sorted(ids):
            f.write('  <item type="id" name="%s"/>\n' % i)
        f.write('</resources>\n')


def parse_rtxt(path):
    """R.txt lines: `int type name value` or `int[] styleable name { v, ... }`."""
    symbols = {}
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) < 4:
                continue
            kind, rtype, name, value = parts
            symbols.setdefault(rtype, {})[name] = (kind, value.strip())
    return symbols


def write_r(package, symbols, out_root, only=None):
    lines = ['/* Written by build/android.py from aapt\'s R.txt. */', 'package %s;' % package, '',
             'public final class R {']
    for rtype in sorted(symbols):
        names = symbols[rtype]
        if only is not None:
            names = {n: v for n, v in names.items() if n in only.get(rtype, ())}
            if not names:
                continue
        lines.append('  public static final class %s {' % rtype)
        for name in sorted(names):
            kind, value = names[name]
            if kind == 'int[]':
                lines.append('    public static final int[] %s = %s;' % (name, value))
            else:
                lines.append('    public static final int %s = %s;' % (name, value))
        lines.append('  }')
    lines.append('}')
    d = os.path.join(out_root, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(lines) + '\n')


def uses_support_library(aar):
    """An AAR whose classes refer to android.support classes that it doesn't hold itself."""
    with zipfile.ZipFile(aar) as z:
        if 'classes.jar' not in z.namelist():
            return False
        tmp = io.BytesIO(z.read('classes.jar'))
    with zipfile.ZipFile(tmp) as cz:
        names = cz.namelist()
        if any(n.startswith('android/support/') for n in names):
            return False
        return any(b'android/support/' in cz.read(n) for n in names if n.endswith('.class'))


def jetify(aars, target):
    """Rewrites the AARs built against the old support library to androidx (build/Jetify.java)."""
    old = [a for a in aars if uses_support_library(a)]
    if not old:
        return aars
    out_dir = os.path.join(target, 'jetified')
    os.makedirs(out_dir, exist_ok=True)
    mapping = {a: os.path.join(out_dir, os.path.basename(a)) for a in old}
    cp = os.pathsep.join(glob.glob(os.path.join(target, 'jetifier', '*.jar')))
    args = ['java', '-cp', cp, os.path.join(os.path.dirname(__file__), 'Jetify.java')]
    for a in old:
        args += [a, mapping[a]]
    subprocess.run(args, check=True)
    return [mapping.get(a, a) for a in aars]


def stamp(paths):
    h = hashlib.sha1()
    for p in paths:
        for dirpath, _, files in os.walk(p) if os.path.isdir(p) else [(os.path.dirname(p), [], [os.path.basename(p)])]:
            for fn in sorted(files):
                fp = os.path.join(dirpath, fn)
                if os.path.exists(fp):
                    h.update(('%s %d %d\n' % (fp, os.path.getmtime(fp), os.path.getsize(fp))).encode())
    return h.hexdigest()


def main():
    target = sys.argv[1]
    classes = os.path.join(target, 'aar-classes')
    test_classes = os.path.join(target, 'test-aar-classes')
    aar_root = os.path.join(target, 'aar')
    gen = os.path.join(target, 'generated-sources', 'r')
    aapt_out = os.path.join(target, 'aapt')
    apk = os.path.join(target, 'resources.ap_')
    for d in (classes, test_classes, aar_root, aapt_out):
        os.makedirs(d, exist_ok=True)

    aars = read_paths(os.path.join(target, 'aars.txt'))
    test_aars = [a for a in read_paths(os.path.join(target, 'test-aars.txt')) if a not in aars]

    current = stamp(aars + test_aars + [APP_RES, MANIFEST, __file__])
    stamp_file = os.path.join(target, 'android.stamp')
    if os.path.exists(stamp_file) and open(stamp_file).read() == current and os.path.exists(apk) \
            and os.path.isdir(gen):
        print('android.py: resources up to date')
        return 0

    aars = jetify(aars, target)
    res_dirs, aar_packages = [], []
    for aar in aars:
        dest = os.path.join(aar_root, aar_name(aar))
        unpack_classes(aar, classes)
        unpack_res(aar, dest)
        if os.path.isdir(os.path.join(dest, 'res')):
            res_dirs.append(os.path.join(dest, 'res'))
        pkg = manifest_package(os.path.join(dest, 'AndroidManifest.xml'))
        if pkg and os.path.exists(os.path.join(dest, 'R.txt')):
            aar_packages.append((pkg, os.path.join(dest, 'R.txt')))
    for aar in test_aars:
        unpack_classes(aar, test_classes)

    ids_res = os.path.join(aapt_out, 'ids-res')
    write_ids([APP_RES] + res_dirs, ids_res)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-crunch', '--no-version-vectors',
           '--min-sdk-version', '21', '--target-sdk-version', '30', '-M', MANIFEST, '-I', FRAMEWORK]
    for r in [APP_RES] + res_dirs + [ids_res]:
        if os.path.isdir(r):
            cmd += ['-S', r]
    java_out = os.path.join(aapt_out, 'java')
    os.makedirs(java_out, exist_ok=True)
    cmd += ['-J', java_out, '--output-text-symbols', aapt_out, '-F', apk]
    result = subprocess.run(cmd, capture_output=True, text=True)
    sys.stdout.write(result.stdout)
    sys.stderr.write(result.stderr)
    if result.returncode != 0:
        print('android.py: aapt failed', file=sys.stderr)
        return result.returncode

    symbols = parse_rtxt(os.path.join(aapt_out, 'R.txt'))
    if os.path.exists(gen):
        shutil.rmtree(gen)
    checked_in = {os.path.relpath(os.path.dirname(p), SOURCES).replace(os.sep, '.')
                  for p in glob.glob(os.path.join(SOURCES, '**', 'R.java'), recursive=True)}
    done = set()
    for pkg in FULL_R_PACKAGES:
        write_r(pkg, symbols, gen)
        done.add(pkg)
    for pkg, rtxt in aar_packages:
        if pkg in done or pkg in checked_in:
            continue
        own = {t: set(names) for t, names in parse_rtxt(rtxt).items()}
        write_r(pkg, symbols, gen, only=own)
        done.add(pkg)

    tc = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
    os.makedirs(tc, exist_ok=True)
    with open(os.path.join(tc, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
        f.write('android_resource_apk=%s\n' % os.path.abspath(apk))
        f.write('android_custom_package=%s\n' % APP_PACKAGE)
    with open(stamp_file, 'w') as f:
        f.write(current)
    print('android.py: %d AARs, R for %d packages' % (len(aars), len(done)))
    return 0


if __name__ == '__main__':
    sys.exit(main())
