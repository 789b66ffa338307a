#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles (from a clean 001_app/target), adds every source file with an error to
the list, and repeats until the rest compiles; then does the same for the tests (test-compile).
Run from the repo root after `mvn -B install -DskipTests` has installed androidlibs. Start from an empty
list (`: > left-out.txt`) to retry everything, or from the current one to add only what broke.
Errors are traced to files in javac's and kotlinc's messages, in kapt's stubs (a stub names its Kotlin file), in
Dagger's traces (the class that requests a missing binding) and in duplicate classes (the tree's copy of a class
that the processors generate). A file that fails beside broken files may compile once they are out: a file
kept out after the first round of a run is tried again in another run, until that brings no file in."""
import os, re, subprocess, sys

env = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx6g'))
ROOTS = ('001_app/src/main/java/', '002_lib/src/main/java/', 'stubs/')
COPY = '001_app/target/src/'
PATH = re.compile(r'\[ERROR\] (?:file://)?\S*?/(?:src|test-src)/((?:001_app|002_lib|stubs)/[^:\s\[]+\.(?:kt|java))')
CRASH = re.compile(r'File being compiled: \S*?/src/((?:001_app|002_lib|stubs)/[^:\s\[]+\.(?:kt|java))')
STUB = re.compile(r'kaptStubs/compile/([^:\s\[]+)\.java')
ELEMENT = re.compile(r'=> element \((?:CLASS|INTERFACE|ENUM)\): ([\w.$]+)')


def source_of(rel):
    """Source file declaring class rel (pkg/dirs/Class): Class.kt/.java, a .kt declaring it, or a FooKt facade."""
    d, cls = os.path.split(rel)
    cls = cls.split('$')[0]
    for root in ROOTS:
        base = os.path.join(COPY, root, d)
        if not os.path.isdir(base):
            continue
        for ext in ('.kt', '.java'):
            if os.path.exists(os.path.join(base, cls + ext)):
                return root + d + '/' + cls + ext
        for f in sorted(os.listdir(base)):
            if f.endswith('.kt'):
                t = open(os.path.join(base, f), errors='replace').read()
                if re.search(r'(class|interface|object)\s+' + re.escape(cls) + r'\b', t) or \
                        (cls.endswith('Kt') and f == cls[:-2] + '.kt') or ('@file:JvmName("%s")' % cls) in t:
                    return root + d + '/' + f
    return None


def class_source(fqn):
    parts = fqn.split('.')
    for i in range(len(parts), 0, -1):
        if parts[i - 1][:1].isupper():
            f = source_of('/'.join(parts[:i]))
            if f:
                return f
    return None


def failing(out):
    lines = out.splitlines()
    bad = {m.group(1) for m in map(PATH.match, lines) if m} | {m.group(1) for m in map(CRASH.search, lines) if m}
    # a stub's 'cannot find symbol: class Hilt_X' follows from other errors (Hilt_X is generated in the same run)
    bad |= {source_of(m.group(1)) for i, l in enumerate(lines) if l.startswith('[ERROR]') for m in [STUB.search(l)]
            if m and not any('symbol: class Hilt_' in x for x in lines[i + 1:i + 4])}
    bad |= {class_source(m.group(1)) for m in ELEMENT.finditer(out)}
    for i, l in enumerate(lines):
        if re.search(r'error: \[Dagger/\w+\]', l):   # the first requester in the trace
            for x in lines[i + 1:i + 12]:
                m = re.search(r'\] ([\w.$]+)(?:\(|$)', x.strip())   # a constructor, a method or a field: its class
                if m and 'HiltComponents' not in m.group(1):
                    bad.add(class_source(m.group(1)))
                    break
    for name in set(re.findall(r'duplicate class: ([\w.$]+)', out)):
        bad |= {root + name.replace('.', '/') + ext for root in ROOTS for ext in ('.java', '.kt')
                if os.path.exists(root + name.replace('.', '/') + ext)}
    return {b.replace('$', '?') for b in bad if b}


def fixpoint(goal, clean, log):
    for it in range(80):
        subprocess.run(['rm', '-rf'] + clean)
        r = subprocess.run(['mvn', '-B', '-o', '-pl', '001_app', goal, '-Dkotlin.compiler.daemon=false'],
                           capture_output=True, text=True, env=env)
        out = r.stdout + r.stderr
        bad = failing(out)
        lines = set(l for l in open('left-out.txt').read().splitlines() if l)
        print(goal, 'iteration', it, 'failing', len(bad), 'listed', len(lines), flush=True)
        if r.returncode == 0:
            return
        if not bad - lines:
            sys.exit(out[-3000:])
        log.append(bad - lines)
        open('left-out.txt', 'w').write('\n'.join(sorted(lines | bad)) + '\n')


def retry(log):
    """Files kept out after a run's first round often failed only through files kept out in the same round:
    off the list again, for another run. Returns how many."""
    back = set().union(*log[1:]) if len(log) > 1 else set()
    lines = set(l for l in open('left-out.txt').read().splitlines() if l)
    open('left-out.txt', 'w').write('\n'.join(sorted(lines - back)) + '\n')
    return len(lines & back)


CLEAN = ['001_app/target']   # all of it: what an earlier run left there gives errors that are not in the sources
log = []
fixpoint('compile', CLEAN, log)
for _ in range(3):
    before = open('left-out.txt').read()
    if not retry(log):
        break
    log = []
    fixpoint('compile', CLEAN, log)
    if open('left-out.txt').read() == before:   # the same cascade again: another run brings nothing either
        break
fixpoint('test-compile', CLEAN, [])
