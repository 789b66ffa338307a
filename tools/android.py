#!/usr/bin/env python3
"""Android build steps that Maven has no plugin for, run by the poms through exec-maven-plugin.

  unpack AARS CLASSES RES   unzip each AAR's classes.jar and libs/*.jar into CLASSES, and keep its
                            res/, R.txt and manifest under RES/<aar> for aapt.
  aapt MANIFEST APPRES LIBRES ASSETS GEN OUT SRC
                            rewrite the library res for Debian's aapt (AAPT1, framework API 29), link the
                            app's res with them into OUT/resources.ap_, write the app's R (GEN), an R for
                            each library package and for each other package whose R the sources in SRC
                            import, and Robolectric's test_config.properties.
"""
import os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'de.dradefen.dalletec'
# Holder classes that the code reads resource ids from by name: each is written from R with every entry
# of its type, under its camelCase, plain and upper-case name (fragmentHome, fragment_home, FRAGMENT_HOME).
HOLDERS = {'app.res.LayoutConfig': 'integer', 'app.res.ViewIds': 'id', 'app.res.LayoutIds': 'layout', 'app.res.DimenRes': 'dimen',
           'app.res.StyleIds': 'style',
           'app.res.DrawableResources': 'drawable',
           'app.res.XmlRes': 'xml',
           'app.res.DimenIds': 'dimen',
           'app.res.AnimatorIds': 'animator',
           'app.res.ActionIds': 'id',
           'app.res.StateLabels': 'string',
           'app.res.StringLabels': 'string',
           'app.res.AppStrings': 'string',
           'res.WidgetIds': 'id',
           'res.ResourceIds': 'dimen',
           'res.StringRes': 'string',
           'res.IntegerRes': 'integer',
           'res.DimenRes': 'dimen',
           'res.PluralResources': 'plurals',
           'res.BoolResources': 'bool',
           'res.FeatureFlags': 'bool'}
# exoplayer2-ui and media3-ui cannot be linked together; the main version uses media3.
SKIP_RES = ('com.google.android.exoplayer.exoplayer-ui',)


def newer(src, stamp):
    return not os.path.exists(stamp) or os.path.getmtime(src) > os.path.getmtime(stamp)


def unpack(aars, classes, res):
    stamp = os.path.join(classes, '.unpacked')
    if os.path.exists(stamp) and not any(newer(os.path.join(aars, f), stamp) for f in os.listdir(aars)):
        return
    shutil.rmtree(res, ignore_errors=True)
    for name in sorted(os.listdir(aars)):
        if not name.endswith('.aar'):
            continue
        lib = re.sub(r'-[0-9][^-]*(-[a-z0-9]+)?\.aar$', '', name)
        with zipfile.ZipFile(os.path.join(aars, name)) as aar:
            for entry in aar.namelist():
                if entry == 'classes.jar' or (entry.startswith('libs/') and entry.endswith('.jar')):
                    tmp = os.path.join(res, '.jar')
                    os.makedirs(res, exist_ok=True)
                    with open(tmp, 'wb') as f:
                        f.write(aar.read(entry))
                    with zipfile.ZipFile(tmp) as jar:
                        for e in jar.namelist():
                            if e.endswith('/') or e.endswith('module-info.class') or re.search(r'META-INF/.*\.(SF|RSA|DSA)$', e):
                                continue
                            jar.extract(e, classes)
                    os.remove(tmp)
                elif entry.startswith('res/') or entry in ('R.txt', 'AndroidManifest.xml'):
                    if not entry.endswith('/'):
                        aar.extract(entry, os.path.join(res, lib))
    open(stamp, 'w').close()


# ---------------------------------------------------------------- res rewrite for AAPT1

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'android:attr/([A-Za-z0-9_]+):', out))


def folder_kept(folder):
    parts = folder.split('-')[1:]
    for p in parts:
        m = re.fullmatch(r'v(\d+)', p)
        if m and int(m.group(1)) > 29:
            return False
        if (len(p) == 2 and p.isalpha() and p.islower() and p != 'de') or p.startswith('b+') or p in ('fil', 'kab'):
            return False
        if re.fullmatch(r'r[A-Z]{2}', p):
            return False
    return True


def rewrite_lib(src, dst, known):
    """Copies one library's res into dst with what AAPT1 cannot read rewritten."""
    macros, ids_used, ids_declared, extracted = {}, set(), set(), []
    files = []
    for folder in sorted(os.listdir(src)):
        if not folder_kept(folder):
            continue
        for f in sorted(os.listdir(os.path.join(src, folder))):
            files.append((folder, f))
    texts = {}
    for folder, f in files:
        p = os.path.join(src, folder, f)
        if f.endswith('.xml'):
            t = open(p, encoding='utf-8').read()
            texts[(folder, f)] = t
            for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', t, re.S):
                macros[m.group(1)] = m.group(2).strip()
    for (folder, f), t in list(texts.items()):
        t = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', t, flags=re.S)
        t = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), t)
        t = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', t)
        # unknown android attributes (newer than API 29)
        t = re.sub(r'\s+android:([A-Za-z0-9_]+)="[^"]*"',
                   lambda m: m.group(0) if m.group(1) in known else '', t)
        t = re.sub(r'<attr\s+name="android:([A-Za-z0-9_]+)"[^>]*/>',
                   lambda m: m.group(0) if m.group(1) in known else '', t)
        t = re.sub(r'<item\s+name="android:([A-Za-z0-9_]+)"[^>]*>.*?</item>',
                   lambda m: m.group(0) if m.group(1) in known else '', t, flags=re.S)
        t = re.sub(r'<item\s+name="[^"]*"[^>]*>\s*\?android:attr/([A-Za-z0-9_]+)\s*</item>',
                   lambda m: m.group(0) if m.group(1) in known else '', t)
        if folder.startswith('values'):
            def styleable(m):
                body, seen = [], set()
                for a in re.finditer(r'<attr\b([^>]*?)(/>|>.*?</attr>)', m.group(2), re.S):
                    name = re.search(r'name="([^"]+)"', a.group(1)).group(1)
                    if name in seen:
                        continue
                    seen.add(name)
                    attr = a.group(0)
                    if name.startswith('android:'):
                        attr = '<attr name="%s"/>' % name
                    body.append(attr)
                return m.group(1) + '\n'.join(body) + '</declare-styleable>'
            t = re.sub(r'(<declare-styleable[^>]*>)(.*?)</declare-styleable>', styleable, t, flags=re.S)
            t = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*([-0-9.]+%p?)\s*</dimen>',
                       r'<item type="dimen" format="fraction" name="\1">\2</item>', t)
            t = re.sub(r'<(overlayable|staging-public-group)\b.*?</\1>', '', t, flags=re.S)
            ids_declared.update(re.findall(r'<item\s+type="id"\s+name="([^"]+)"', t))
            ids_declared.update(re.findall(r'<item\s+name="([^"]+)"\s+type="id"', t))
        ids_used.update(re.findall(r'"@id/([A-Za-z0-9_]+)"', t))
        # inline <aapt:attr> elements become files of their own
        n = 0
        while '<aapt:attr' in t:
            m = re.search(r'<aapt:attr\s+name="([^"]+)"\s*>\s*(<(\w[\w-]*).*?</\3>|<[^>]*/>)\s*</aapt:attr>', t, re.S)
            if not m:
                break
            n += 1
            name = '%s__%d' % (f[:-4], n)
            body = m.group(2)
            ns = ' '.join(sorted(set(re.findall(r'xmlns:\w+="[^"]+"', t)) - {'xmlns:aapt="http://schemas.android.com/aapt"'}))
            body = re.sub(r'^<([\w-]+)', lambda x: '<%s %s' % (x.group(1), ns), body, count=1)
            extracted.append(('drawable', name + '.xml', body))
            # put the attribute on the enclosing element
            head = t[:m.start()]
            open_tag = head.rfind('>')
            t = head[:open_tag] + ' %s="@drawable/%s"' % (m.group(1), name) + head[open_tag:] + t[m.end():]
        t = t.replace('xmlns:aapt="http://schemas.android.com/aapt"', '')
        texts[(folder, f)] = t
    for folder, f in files:
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        if (folder, f) in texts:
            open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write(texts[(folder, f)])
        else:
            shutil.copy(os.path.join(src, folder, f), os.path.join(dst, folder, f))
    for folder, f, body in extracted:
        os.makedirs(os.path.join(dst, folder), exist_ok=True)
        open(os.path.join(dst, folder, f), 'w', encoding='utf-8').write('<?xml version="1.0" encoding="utf-8"?>\n' + body)
    missing = sorted(ids_used - ids_declared)
    if missing:
        os.makedirs(os.path.join(dst, 'values'), exist_ok=True)
        open(os.path.join(dst, 'values', 'zz_forward_ids.xml'), 'w').write(
            '<resources>\n%s\n</resources>\n' % '\n'.join('<item type="id" name="%s"/>' % i for i in missing))


# ---------------------------------------------------------------- R classes

def read_symbols(path):
    syms = {}
    for line in open(path):
        m = re.match(r'(int\[\]|int) (\w+) (\w+) (.*)', line.strip())
        if m:
            syms[(m.group(2), m.group(3))] = (m.group(1), m.group(4))
    return syms


def add_newer_framework_attrs(symbols, lib):
    """A styleable that names a framework attribute newer than API 29 (android:lStar) lost it in the AAPT1
    rewrite; the library code reads its index, and the runtime (Android 15) knows the attribute: put it back,
    with the framework id from the library's R.txt, and renumber the styleable's indices in id order."""
    for (typ, name), (kind, value) in lib.items():
        if kind != 'int[]' or ('styleable', name) not in symbols:
            continue
        fields = sorted((int(v), n[len(name) + 1:]) for (t, n), (k, v) in lib.items()
                        if t == 'styleable' and k == 'int' and n.startswith(name + '_'))
        if all(('styleable', name + '_' + f) in symbols for _, f in fields):
            continue
        lib_ids = [int(x, 16) for x in re.findall(r'0x[0-9a-fA-F]+', value)]
        ids = {}
        for index, f in fields:
            if f.startswith('android_'):
                ids[f] = lib_ids[index]
            elif ('attr', f) in symbols:
                ids[f] = int(symbols[('attr', f)][1], 16)
        order = sorted(ids, key=lambda f: ids[f])
        symbols[('styleable', name)] = ('int[]', '{ %s }' % ', '.join('0x%08x' % ids[f] for f in order))
        for i, f in enumerate(order):
            symbols[('styleable', name + '_' + f)] = ('int', str(i))


def write_r(gen, package, entries, final):
    by_type = {}
    for (typ, name), (kind, value) in entries.items():
        by_type.setdefault(typ, []).append((kind, name, value))
    out = ['package %s;' % package, '', 'public final class R {']
    for typ in sorted(by_type):
        out.append('  public static final class %s {' % typ)
        for kind, name, value in sorted(by_type[typ], key=lambda e: e[1]):
            out.append('    public static %s%s %s = %s;' % ('final ' if final else '', kind, name, value))
        out.append('  }')
    out.append('}')
    d = os.path.join(gen, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    open(os.path.join(d, 'R.java'), 'w').write('\n'.join(out) + '\n')


def aapt(manifest, app_res, lib_res, assets, gen, out, src):
    fixed = os.path.join(out, 'res-fixed')
    stamp = os.path.join(fixed, '.done')
    libs = sorted(d for d in os.listdir(lib_res) if not d.startswith('.') and d not in SKIP_RES)
    if not os.path.exists(stamp) or os.path.getmtime(stamp) < os.path.getmtime(lib_res):
        shutil.rmtree(fixed, ignore_errors=True)
        known = framework_attrs()
        for lib in libs:
            if os.path.isdir(os.path.join(lib_res, lib, 'res')):
                rewrite_lib(os.path.join(lib_res, lib, 'res'), os.path.join(fixed, lib), known)
        open(stamp, 'w').close()
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    apk = os.path.join(out, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', manifest,
           '-I', FRAMEWORK, '-J', gen, '-F', apk, '--output-text-symbols', out, '-S', app_res]
    for lib in libs:
        if os.path.isdir(os.path.join(fixed, lib)):
            cmd += ['-S', os.path.join(fixed, lib)]
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    r = subprocess.run(cmd, capture_output=True, text=True)
    if r.returncode:
        sys.stderr.write(r.stderr)
        sys.exit(r.returncode)
    symbols = read_symbols(os.path.join(out, 'R.txt'))
    for lib in libs:
        rtxt = os.path.join(lib_res, lib, 'R.txt')
        if os.path.exists(rtxt):
            add_newer_framework_attrs(symbols, read_symbols(rtxt))
    packages = {}
    for lib in libs:
        rtxt, mf = os.path.join(lib_res, lib, 'R.txt'), os.path.join(lib_res, lib, 'AndroidManifest.xml')
        if os.path.exists(rtxt) and os.path.exists(mf) and os.path.getsize(rtxt):
            pkg = re.search(r'package="([^"]+)"', open(mf).read()).group(1)
            keys = [k for k in read_symbols(rtxt) if k in symbols]
            packages.setdefault(pkg, set()).update(keys)
    for pkg, keys in packages.items():
        if pkg != APP_PACKAGE:
            write_r(gen, pkg, {k: symbols[k] for k in keys}, False)
    imported = set()
    for root, _, names in os.walk(src):
        for n in names:
            if n.endswith(('.kt', '.java')):
                text = open(os.path.join(root, n), encoding='utf-8').read()
                found = re.findall(r'^import\s+([\w.]+)\.R\b(?:\s+as\s+\w+)?\s*;?\s*$', text, re.M)
                imported.update(found)
                # a file that reads its own package's R without an import
                if not found and re.search(r'(?<![\w.])R\.(string|drawable|id|layout|color|dimen|style|attr|menu)\.', text):
                    pkg = re.search(r'^package\s+([\w.]+)', text, re.M)
                    if pkg:
                        imported.add(pkg.group(1))
    for pkg in sorted(imported - set(packages) - {APP_PACKAGE}):
        write_r(gen, pkg, symbols, True)
    for holder, typ in HOLDERS.items():
        pkg, cls = holder.rsplit('.', 1)
        fields = {}
        for (t, n), (kind, value) in sorted(symbols.items()):
            if t == typ:
                for f in (re.sub(r'_([a-z0-9])', lambda m: m.group(1).upper(), n), n, n.upper()):
                    fields.setdefault(f, value)
        d = os.path.join(gen, *pkg.split('.'))
        os.makedirs(d, exist_ok=True)
        open(os.path.join(d, cls + '.java'), 'w').write('package %s;\n\npublic final class %s {\n%s}\n' % (
            pkg, cls, ''.join('  public static final int %s = %s;\n' % f for f in fields.items())))
    props = os.path.join(out, 'test-config', 'com', 'android', 'tools')
    os.makedirs(props, exist_ok=True)
    open(os.path.join(props, 'test_config.properties'), 'w').write(
        'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n'
        % (os.path.abspath(manifest), os.path.abspath(apk), APP_PACKAGE))


if __name__ == '__main__':
    {'unpack': unpack, 'aapt': aapt}[sys.argv[1]](*sys.argv[2:])
