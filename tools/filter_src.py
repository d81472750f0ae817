#!/usr/bin/env python3
"""Copy the project's sources into the tree that the build compiles, less the left-out list.
List lines: PATH [# reason]; PATH is relative to src/main/java, a file or a folder (all below it).
Lines that begin with # are comments.
usage: filter_src.py LEFT_OUT_LIST SRC_DIR OUT_DIR"""
import os, shutil, sys
lst, src, out = sys.argv[1:4]
left = []
for line in open(lst, encoding='utf-8'):
    path = line.split('#', 1)[0].strip() if not line.lstrip().startswith('#') else ''
    if path: left.append(path.rstrip('/'))
shutil.rmtree(out, ignore_errors=True)
kept = skipped = 0
for d, _, files in os.walk(src):
    for f in files:
        rel = os.path.relpath(os.path.join(d, f), src)
        if any(rel == p or rel.startswith(p + '/') for p in left):
            skipped += 1; continue
        os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
        shutil.copy2(os.path.join(src, rel), os.path.join(out, rel)); kept += 1
print(f'filter_src: {kept} source files in the build, {skipped} left out')
