#!/usr/bin/env python3
"""Writes res/values/public.xml so that aapt gives each resource the id that the first commit's
R files (R.java, R$*.java in the source tree, kept out of the compile) give it.

Only resources that res/ defines are pinned: aapt refuses a public name it can't find. A view id
is pinned only when a values file declares it (<item type="id" name="..."/>).
Usage: public_ids.py <java source root>... -- <res dir>
"""
import os, re, sys
import xml.etree.ElementTree as ET

INT = re.compile(r'public\s+static\s+final\s+int\s+(\w+)\s*=\s*(-?\w+)\s*;')
CLASS = re.compile(r'(?:public\s+)?(?:static\s+)?final\s+class\s+(\w+)')


def r_ids(roots):
    """type -> name -> id, from every R file under the roots."""
    ids = {}
    for root in roots:
        for folder, _, files in os.walk(root):
            for f in files:
                m = re.match(r'R(?:\$(\w+))?(?:\.\d+)?\.java$', f)
                if not m:
                    continue
                kind = m.group(1)
                for line in open(os.path.join(folder, f), encoding='utf-8'):
                    c = CLASS.search(line)
                    if c and c.group(1) != 'R':
                        kind = c.group(1).split('$')[-1]
                    i = INT.search(line)
                    if i and kind and kind != 'styleable':
                        ids.setdefault(kind, {})[i.group(1)] = int(i.group(2), 0)
    return ids


def defined(res):
    """(type, name as res/ writes it) for every resource res/ defines."""
    out = set()
    for d in sorted(os.listdir(res)):
        kind = d.split('-')[0]
        path = os.path.join(res, d)
        for f in sorted(os.listdir(path)):
            if kind != 'values':
                out.add((kind, f.split('.')[0]))
                continue
            if f == 'public.xml' or not f.endswith('.xml'):
                continue
            for e in ET.parse(os.path.join(path, f)).getroot():
                tag, name = e.tag, e.get('name')
                if name is None:
                    continue
                if tag == 'declare-styleable':
                    out.update(('attr', a.get('name')) for a in e if a.tag == 'attr' and ':' not in a.get('name'))
                    continue
                if tag == 'item':
                    tag = e.get('type')
                elif tag in ('string-array', 'integer-array'):
                    tag = 'array'
                if tag and ':' not in name:
                    out.add((tag, name))
    return out


def main(argv):
    cut = argv.index('--')
    ids, res = r_ids(argv[:cut]), argv[cut + 1]
    lines = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- Made by build/public_ids.py; not tracked. -->', '<resources>']
    for kind, name in sorted(defined(res)):
        value = ids.get(kind, {}).get(name.replace('.', '_'))
        if value is not None:
            lines.append('    <public type="%s" name="%s" id="0x%08x"/>' % (kind, name, value))
    lines.append('</resources>')
    os.makedirs(os.path.join(res, 'values'), exist_ok=True)
    target = os.path.join(res, 'values', 'public.xml')
    with open(target + '.%d' % os.getpid(), 'w', encoding='utf-8') as out:
        out.write('\n'.join(lines) + '\n')
    os.replace(target + '.%d' % os.getpid(), target)


if __name__ == '__main__':
    main(sys.argv[1:])
