#!/usr/bin/env python3
"""Lays out the part of src/main/java that the build compiles.
usage: sources.py LIST SRC DST [SKIP]
LIST names files or folders under SRC, one a line (# comments); the word ALL takes every file (the census).
The listed files are hard-linked (copied where links fail) into DST, which the compilers read; files that
are no longer listed leave DST. SKIP, a folder under SRC, stays out (stubs/server: built for the tests only)."""
import os, shutil, sys

lst, src, dst = sys.argv[1:4]
skip = sys.argv[4] if len(sys.argv) > 4 else None
entries = [l.split('#')[0].strip() for l in open(lst, encoding='utf-8')] if lst != 'ALL' else ['ALL']
entries = [e for e in entries if e]
wanted = set()
for e in entries:
    top = src if e == 'ALL' else os.path.join(src, e)
    if os.path.isfile(top):
        wanted.add(os.path.relpath(top, src))
    elif os.path.isdir(top):
        for r, _, fs in os.walk(top):
            wanted.update(os.path.relpath(os.path.join(r, f), src) for f in fs if f.endswith(('.kt', '.java')))
    else:
        sys.exit(f'sources.py: {e} is listed but stands nowhere under {src}')
if skip:
    wanted = {w for w in wanted if not w.startswith(skip + os.sep)}
for r, _, fs in os.walk(dst):
    for f in fs:
        rel = os.path.relpath(os.path.join(r, f), dst)
        if rel not in wanted:
            os.remove(os.path.join(r, f))
for rel in sorted(wanted):
    s, d = os.path.join(src, rel), os.path.join(dst, rel)
    if os.path.exists(d) and os.path.samefile(s, d):
        continue
    os.makedirs(os.path.dirname(d), exist_ok=True)
    if os.path.exists(d):
        os.remove(d)
    try:
        os.link(s, d)
    except OSError:
        shutil.copy2(s, d)
print(f'sources.py: {len(wanted)} files of {src} in the build')
