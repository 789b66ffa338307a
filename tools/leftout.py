#!/usr/bin/env python3
"""Recomputes left-out.txt: compiles (from a clean 001_app/target/classes), adds every source file with an
error to the list, and repeats until the rest compiles; then does the same for the tests (test-compile).
Run from the repo root after `mvn -B install -DskipTests` has installed androidlibs. Start from an empty
list (`: > left-out.txt`) to retry everything, or from the current one to add only what broke."""
import os, re, subprocess, sys

env = dict(os.environ, MAVEN_OPTS=os.environ.get('MAVEN_OPTS', '-Xmx6g'))
PATH = re.compile(r'\[ERROR\] (?:file://)?\S*?/(?:src|test-src)/((?:001_app|002_lib|stubs)/[^:\s\[]+\.(?:kt|java))')

def duplicates(out):
    """Tree copies of classes that the annotation processors generate (javac: duplicate class)."""
    found = set()
    for name in set(re.findall(r'duplicate class: ([\w.$]+)', out)):
        for root in ('001_app/src/main/java/', '002_lib/src/main/java/'):
            for ext in ('.java', '.kt'):
                if os.path.exists(root + name.replace('.', '/') + ext):
                    found.add(root + name.replace('.', '/') + ext)
    return found


def fixpoint(goal, clean):
    for it in range(60):
        subprocess.run(['rm', '-rf'] + clean)
        r = subprocess.run(['mvn', '-B', '-o', '-pl', '001_app', goal, '-Dkotlin.compiler.daemon=false'],
                           capture_output=True, text=True, env=env)
        out = r.stdout + r.stderr
        bad = {m.group(1).replace('$', '?') for m in map(PATH.match, out.splitlines()) if m} | duplicates(out)
        lines = set(l for l in open('left-out.txt').read().splitlines() if l)
        print(goal, 'iteration', it, 'failing', len(bad), 'listed', len(lines), flush=True)
        if r.returncode == 0:
            return
        if not bad:
            sys.exit(out[-3000:])
        open('left-out.txt', 'w').write('\n'.join(sorted(lines | bad)) + '\n')


fixpoint('compile', ['001_app/target/classes'])
fixpoint('test-compile', ['001_app/target/classes', '001_app/target/test-classes'])
