#!/usr/bin/env python3
"""Flatten the dependency graph of deps/roots.pom.xml into an explicit, type-correct list
(deps/flat.xml) that pom.xml includes between <!--BEGIN-DEPS--> / <!--END-DEPS-->.
Only needed when versions change; the build itself never runs this."""
import re, subprocess, sys, os
from functools import cmp_to_key
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.dirname(HERE)
REPO = os.environ.get('MVN_REPO')  # optional -Dmaven.repo.local
MVN = ['mvn', '-B'] + (['-Dmaven.repo.local=' + REPO] if REPO else [])
DROP = {'org.jetbrains.kotlin:kotlin-stdlib-common', 'androidx.lifecycle:lifecycle-common-java8',
        'com.google.dagger:dagger-lint-aar',
        'com.android.support:support-annotations', 'com.android.support:support-compat'}
# Versions aligned per group (androidx publishes these groups in lock-step; Gradle would align them,
# Maven's nearest-wins would otherwise keep stale ones such as activity-ktx 1.7.0).
ALIGN = {'androidx.activity': '1.12.4', 'androidx.lifecycle': '2.10.0', 'androidx.savedstate': '1.4.0',
         'androidx.navigation': '2.9.8', 'androidx.compose.ui': '1.10.5', 'androidx.compose.runtime': '1.10.5',
         'androidx.compose.foundation': '1.10.5', 'androidx.compose.animation': '1.10.5',
         'androidx.compose.material3': '1.4.0', 'androidx.emoji2': '1.4.0'}
# Compose 1.10 calls androidx.collection 1.5 (OrderedScatterSet); nearest-wins keeps 1.4.2.
PIN = {'androidx.collection:collection-jvm': '1.5.0', 'androidx.core:core': '1.17.0', 'androidx.core:core-ktx': '1.17.0',
       'androidx.compose.material:material-ripple-android': '1.10.5'}
def vkey(v): return [int(x) if x.isdigit() else x for x in re.split(r'[.\-]', v)]
def vcmp(a, b):
    for x, y in zip(vkey(a), vkey(b)):
        if x == y: continue
        if isinstance(x, int) and isinstance(y, int): return -1 if x < y else 1
        return -1 if str(x) < str(y) else 1
    return len(vkey(a)) - len(vkey(b))
def collect():
    out = os.path.join(HERE, 'collect.txt')
    r = subprocess.run(MVN + ['-f', os.path.join(HERE, 'roots.pom.xml'),
        'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:collect', '-DoutputFile=' + out],
        capture_output=True, text=True)
    if r.returncode: print(r.stdout[-4000:]); sys.exit('collect failed')
    arts = []
    for l in open(out):
        l = l.strip()
        if l.count(':') < 4: continue
        p = l.split(':')
        g, a, t, v, s = p[0], p[1], p[2], p[-2], p[-1]
        arts.append((g, a, t, v, s))
    return arts
SCOPE_RANK = {'compile': 0, 'runtime': 0, 'provided': 1, 'system': 1, 'test': 2}
def flatten(arts):
    best = {}
    for g, a, t, v, s in arts:
        k = g + ':' + a
        if k in DROP: continue
        cur = best.get(k)
        sc = 'compile' if s == 'runtime' else s
        if cur is None:
            best[k] = [t, v, sc]
        else:
            if vcmp(v, cur[1]) > 0: cur[1] = v
            if t == 'aar': cur[0] = 'aar'
            if SCOPE_RANK[sc] < SCOPE_RANK[cur[2]]: cur[2] = sc
    for k, e in best.items():
        g = k.split(':')[0]
        if k in PIN: e[1] = PIN[k]
        elif g in ALIGN and e[2] != 'test': e[1] = ALIGN[g]
    for k in list(best):
        if k + '-android' in best or k + '-jvm' in best:
            del best[k]
    return best
def write(best):
    lines = []
    for k in sorted(best):
        g, a = k.split(':'); t, v, s = best[k]
        lines.append('    <dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version>%s%s'
                     '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>'
                     % (g, a, v, '<type>aar</type>' if t == 'aar' else '', '' if s == 'compile' else '<scope>%s</scope>' % s))
    pom = open(os.path.join(ROOT, 'pom.xml')).read()
    pom = re.sub(r'(<!--BEGIN-DEPS-->\n).*?(\s*<!--END-DEPS-->)', lambda m: m.group(1) + '\n'.join(lines) + m.group(2), pom, flags=re.S)
    open(os.path.join(ROOT, 'pom.xml'), 'w').write(pom)
def resolve_fix(best):
    for it in range(10):
        r = subprocess.run(MVN + ['-f', os.path.join(ROOT, 'pom.xml'), 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:resolve'],
                           capture_output=True, text=True)
        if r.returncode == 0: print('resolved OK:', len(best), 'artifacts'); return
        err = '\n'.join(l for l in r.stdout.splitlines() if l.startswith('[ERROR]'))
        missing = sorted(set(re.findall(r'([\w.\-]+:[\w.\-]+:jar:[\w.\-]+)', err)))
        if not missing: print(r.stdout[-3000:]); sys.exit('resolve failed')
        changed = False
        for x in missing:
            g, a, t, v = x.split(':')[:4]
            k = g + ':' + a
            if t == 'jar' and k in best: best[k][0] = 'aar'; changed = True; print('  jar->aar', k, v)
            else: print('  UNRESOLVABLE', x)
        if not changed: print(r.stdout[-3000:]); sys.exit('cannot fix')
        write(best)
if __name__ == '__main__':
    best = flatten(collect())
    write(best)
    resolve_fix(best)
