#!/usr/bin/env python3
"""Dev-time: compile the app and move every file that fails to compile into app/left-out.txt,
with its first error as the reason; repeat until the rest compiles.
usage: tools/prune.py [max rounds]   (run from the project root; the library modules must be installed)"""
import re, subprocess, sys
LIST = 'app/left-out.txt'
err = re.compile(r'^\[ERROR\] /\S*?/target/src-main/(\S+?\.(?:kt|java))(?::\[(\d+),\d+\]|: \((\d+), \d+\))\s*(.*)$')
for rnd in range(int(sys.argv[1]) if len(sys.argv) > 1 else 30):
    out = subprocess.run(['mvn', '-B', '-q', '-o', 'compile', '-pl', 'app'], capture_output=True, text=True).stdout
    first = {}
    for line in out.splitlines():
        m = err.match(line)
        if m and m.group(1) not in first:
            first[m.group(1)] = f'line {m.group(2) or m.group(3)}: {m.group(4).strip()[:160]}'
    if not first:
        print('round', rnd, 'compiles' if 'BUILD FAILURE' not in out and '[ERROR]' not in out else 'fails without file errors')
        if '[ERROR]' in out: print(out[-3000:])
        break
    with open(LIST, 'a', encoding='utf-8') as f:
        for path, why in sorted(first.items()):
            f.write(f'{path}  # does not compile yet ({why})\n')
    print('round', rnd, 'left out', len(first), 'files', flush=True)
