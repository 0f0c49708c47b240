#!/usr/bin/env python3
"""Android's part of the build, run by Maven in generate-sources:
1. puts each unpacked AAR's classes.jar (and libs/*.jar) into the class path folder (target/classes);
2. copies the AARs' res folders, with the four mechanical changes aapt 1 needs (<id/> as <item type="id"/>,
   a styleable's repeated attrs kept once, no format on android: attrs, "@+id/" for "@id/" in Material's layouts);
3. runs Debian's aapt over the app's res and the AARs' res: R.java for the app, sharedlibrary and
   every library package, and the resources package Robolectric reads (binary mode);
4. writes com/android/tools/test_config.properties for Robolectric.
usage: android_resources.py classes LIBS_BUILD_DIR                     (step 1, module android-libs)
       android_resources.py resources APP_BUILD_DIR PROJECT_DIR LIBS_BUILD_DIR FRAMEWORK_RES_APK  (steps 2-4)
"""
import os, re, shutil, subprocess, sys, zipfile

mode, build = sys.argv[1:3]
libs = build if mode == 'classes' else sys.argv[4]
project = sys.argv[3] if mode == 'resources' else None
framework = sys.argv[5] if mode == 'resources' else None
aars = os.path.join(libs, 'aars')
classes = os.path.join(libs, 'classes')
app_pkg = 'com.draratia.peaceofmind.caregiver_v2'
shared_pkg = 'com.draratia.peaceofmind.sharedlibrary'


def unpack_aars():
    files = os.path.join(libs, 'aar-files')
    for f in sorted(os.listdir(files)) if os.path.isdir(files) else []:
        d = os.path.join(aars, f[:-4])
        if f.endswith('.aar') and not os.path.isdir(d):
            with zipfile.ZipFile(os.path.join(files, f)) as z:
                z.extractall(d)


def unpack_classes():
    stamp = os.path.join(libs, 'aar-classes.stamp')
    names = sorted(os.listdir(aars)) if os.path.isdir(aars) else []
    if os.path.exists(stamp) and open(stamp).read() == '\n'.join(names):
        return
    os.makedirs(classes, exist_ok=True)
    for name in names:
        d = os.path.join(aars, name)
        jars = [os.path.join(d, 'classes.jar')]
        lib_jars = os.path.join(d, 'libs')
        if os.path.isdir(lib_jars):
            jars += [os.path.join(lib_jars, j) for j in os.listdir(lib_jars) if j.endswith('.jar')]
        for jar in jars:
            if os.path.exists(jar):
                with zipfile.ZipFile(jar) as z:
                    for member in z.namelist():
                        if not member.startswith('META-INF/') or not member.endswith(('.MF', '.SF', '.RSA', '.DSA')):
                            z.extract(member, classes)
    open(stamp, 'w').write('\n'.join(names))


ATTR_TAG = re.compile(r'<attr\b[^>]*?/>')
NAME = re.compile(r'\bname="([^"]+)"')


def dedupe_styleables(text):
    def fix(m):
        seen = set()
        def keep_once(tag):
            name = NAME.search(tag.group(0)).group(1)
            if name in seen:
                return ''
            seen.add(name)
            return tag.group(0)
        return ATTR_TAG.sub(keep_once, m.group(0))
    return re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', fix, text, flags=re.S)


def drop_android_formats(text):
    def fix(m):
        tag = m.group(0)
        return re.sub(r'\s+format="[^"]*"', '', tag) if 'name="android:' in tag else tag
    return re.sub(r'<attr\b[^>]*>', fix, text)


def fix_res_file(path, material):
    with open(path, encoding='utf-8') as f:
        text = f.read()
    new = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    new = dedupe_styleables(new)
    new = drop_android_formats(new)
    if material and os.sep + 'layout' in path:
        new = new.replace('"@id/', '"@+id/')
    if new != text:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(new)


def library_res():
    out, packages = [], []
    root = os.path.join(build, 'aar-res')
    shutil.rmtree(root, ignore_errors=True)
    for name in sorted(os.listdir(aars)) if os.path.isdir(aars) else []:
        d = os.path.join(aars, name)
        manifest = os.path.join(d, 'AndroidManifest.xml')
        if os.path.exists(manifest):
            m = re.search(r'package="([^"]+)"', open(manifest, encoding='utf-8').read())
            if m and m.group(1) not in packages:
                packages.append(m.group(1))
        res = os.path.join(d, 'res')
        if not os.path.isdir(res) or not any(os.scandir(res)):
            continue
        copy = os.path.join(root, name)
        shutil.copytree(res, copy)
        for folder, _, files in os.walk(copy):
            for f in files:
                if f.endswith('.xml'):
                    fix_res_file(os.path.join(folder, f), name.startswith('material-'))
        out.append(copy)
    return out, packages


def run_aapt(lib_res, packages):
    manifest = os.path.join(project, 'src/main/AndroidManifest.xml')
    gen = os.path.join(build, 'generated-sources/r')
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(build, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', framework, '-J', gen, '-F', apk,
           '--extra-packages', ':'.join([shared_pkg] + [p for p in packages if p != app_pkg])]
    app_res = os.path.join(project, 'src/main/res')
    for r in ([app_res] if os.path.isdir(app_res) else []) + lib_res:
        cmd += ['-S', r]
    cmd += ['-A', merged_assets()]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    return manifest, apk


def merged_assets():
    """The app's assets over the AARs' (ThreeTenABP's time-zone data among them)."""
    merged = os.path.join(build, 'merged-assets')
    shutil.rmtree(merged, ignore_errors=True)
    os.makedirs(merged)
    sources = [os.path.join(aars, n, 'assets') for n in sorted(os.listdir(aars))] if os.path.isdir(aars) else []
    for src in sources + [os.path.join(project, 'src/main/assets')]:
        if os.path.isdir(src):
            shutil.copytree(src, merged, dirs_exist_ok=True)
    return merged


def test_config(manifest, apk):
    folder = os.path.join(build, 'test-classes/com/android/tools')
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\n' % manifest)
        f.write('android_resource_apk=%s\n' % apk)
        f.write('android_custom_package=%s\n' % app_pkg)


if mode == 'classes':
    unpack_aars()
    unpack_classes()
else:
    lib_res, packages = library_res()
    test_config(*run_aapt(lib_res, packages))
