#!/usr/bin/env python3
"""Stand-in for the files the app's servers serve: the build makes them into <www> (target/standin/www),
where standin.Server serves them by path. Nothing here is fetched or drawn.

- sdk/res_p12_v.zip, the resource pack (ResourceLoader): a placeholder image, one solid colour each, for
  every image name that the code and the stand-in's games (data/games.json) give, the hall's music under
  raw/ (MPEG frames of silence), and raw/roms.zip with the three BIOS files that RomInstaller checks.
  The app takes a pack only with at least 250 files (BattleApplication): numbered placeholders fill it up.
- roms/<pkg_name>, each game's ROM: for the arcade games a set of two placeholder chip dumps, as the storage
  scan takes a set, else placeholder bytes.
- images/<name>, the games' images as the image host (tv.example) serves them to the gamebox start's lists,
  and the pictures that the data files give by URL on that host (the players' figures, themes, pads).
Usage: make_files.py <source root>... -- <www>
"""
import hashlib, io, json, os, re, struct, sys, zipfile, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
MIN_PACK_FILES = 250
IMAGE_HOST = 'http://tv.example/'


def png(name, size=32):
    """A solid square in a colour of its own, taken from the name."""
    r, g, b = hashlib.md5(name.encode()).digest()[:3]
    rows = b''.join(b'\0' + bytes((r, g, b)) * size for _ in range(size))
    chunk = lambda kind, data: struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(rows)) + chunk(b'IEND', b''))


def silence(frames=40):
    """MPEG-1 layer III frames, 128 kbit/s at 44.1 kHz, of silence."""
    return (b'\xff\xfb\x90\x64' + b'\0' * 413) * frames


def zipped(entries):
    out = io.BytesIO()
    with zipfile.ZipFile(out, 'w', zipfile.ZIP_DEFLATED) as z:
        for name, data in entries:
            z.writestr(name, data)
    return out.getvalue()


def code_names(roots):
    """Image and music names that the code and its resources give, and the fighters' pictures."""
    names = set()
    for root in roots:
        for folder, _, files in os.walk(root):
            for f in files:
                if f.endswith(('.java', '.xml')):
                    text = open(os.path.join(folder, f), encoding='utf-8', errors='replace').read()
                    names.update(re.findall(r'["|>]([A-Za-z0-9_]+\.(?:png|jpg|mp3))["<]', text))
    return names


def host_images(value):
    """The paths of the image host's URLs in a data file's value, at any depth."""
    if isinstance(value, dict):
        value = list(value.values())
    if isinstance(value, list):
        return set().union(*map(host_images, value))
    return {value[len(IMAGE_HOST):]} if isinstance(value, str) and value.startswith(IMAGE_HOST) else set()


def main():
    split = sys.argv.index('--')
    roots, www = sys.argv[1:split], sys.argv[split + 1]
    games = json.load(open(os.path.join(HERE, 'data', 'games.json'), encoding='utf-8'))
    images = set()
    for game in games:
        for value in game.values():
            for name in value if isinstance(value, list) else [value]:
                if isinstance(name, str) and re.fullmatch(r'[A-Za-z0-9_]+\.(png|jpg)', name):
                    images.add(name)
    names = code_names(roots) | images
    entries = [('raw/' + n, silence()) for n in sorted(names) if n.endswith('.mp3')]
    entries += [('drawable/' + n, png(n)) for n in sorted(names) if not n.endswith('.mp3')]
    bios = zipped([('placeholder.bin', b'\0' * 1024)])
    entries.append(('raw/roms.zip', zipped([('FBA/roms/neogeo.zip', bios), ('MAME/roms/neogeo.zip', bios),
                                             ('GBA/roms/gba_bios.bin', b'\0' * 16384)])))
    for i in range(1, MIN_PACK_FILES - len(entries) + 1):
        entries.append(('drawable/placeholder_%d.png' % i, png('placeholder_%d' % i)))
    os.makedirs(os.path.join(www, 'sdk'), exist_ok=True)
    open(os.path.join(www, 'sdk', 'res_p12_v.zip'), 'wb').write(zipped(entries))

    os.makedirs(os.path.join(www, 'images'), exist_ok=True)
    for name in images:
        open(os.path.join(www, 'images', name), 'wb').write(png(name))
    for data in sorted(os.listdir(os.path.join(HERE, 'data'))):
        if data.endswith('.json'):
            for path in host_images(json.load(open(os.path.join(HERE, 'data', data), encoding='utf-8'))):
                os.makedirs(os.path.dirname(os.path.join(www, path)), exist_ok=True)
                open(os.path.join(www, path), 'wb').write(png(path))

    os.makedirs(os.path.join(www, 'roms'), exist_ok=True)
    for game in games:
        rom = game['pkg_name']
        body = ('%s\n' % game['en_name']).encode() * 64
        chips = [(game['source_name'] + '-%s.bin' % chip, body) for chip in ('p1', 's1')]
        data = zipped(chips) if rom.endswith('.zip') else body
        open(os.path.join(www, 'roms', rom), 'wb').write(data)


if __name__ == '__main__':
    main()
