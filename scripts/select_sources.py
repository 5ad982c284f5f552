#!/usr/bin/env python3
"""Copies src/main/java into TARGET/app-src, less the files that excluded-sources.txt lists.
excluded-sources.txt: one path (relative to src/main/java) a line, then '#' and the reason.
usage: select_sources.py BASEDIR TARGETDIR"""
import os, shutil, sys

base, target = sys.argv[1], sys.argv[2]
src, dst = os.path.join(base, "src/main/java"), os.path.join(target, "app-src")
excluded = set()
with open(os.path.join(base, "excluded-sources.txt")) as f:
    for line in f:
        path = line.split("#", 1)[0].strip()
        if path:
            excluded.add(path)
wanted = set()
for root, _, names in os.walk(src):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), src)
        if rel not in excluded:
            wanted.add(rel)
for root, _, names in os.walk(dst):
    for n in names:
        rel = os.path.relpath(os.path.join(root, n), dst)
        if rel not in wanted:
            os.remove(os.path.join(root, n))
for rel in wanted:
    s, d = os.path.join(src, rel), os.path.join(dst, rel)
    if not os.path.exists(d) or os.path.getmtime(s) != os.path.getmtime(d):
        os.makedirs(os.path.dirname(d), exist_ok=True)
        shutil.copy2(s, d)
print(f"select_sources: {len(wanted)} files in the build, {len(excluded)} excluded")
