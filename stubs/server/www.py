# Stand-in for the files that the app's servers hold (issue 23): the build runs it to make, in
# target/standin/www, each game's ROM of stubs/server/data/games.json (a zip of made-up bytes at its
# download_url), the download page that the search_url host shows for the game (a page that calls the
# app's JS object game, as the WebView's page does), and the update APK of each release in releases.json.
# Usage: python3 stubs/server/www.py <stand-in address> <www folder>
import json, os, random, sys, zipfile

ip, www = sys.argv[1], sys.argv[2]
data = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')


def made(path, entries):
    path = os.path.join(www, path)
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_STORED) as z:
        for name, size in entries:
            z.writestr(name, random.Random(name).randbytes(size))
    return os.path.getsize(path)


for game in json.load(open(os.path.join(data, 'games.json'), encoding='utf-8')):
    url = game['download_url']
    if url.startswith('http'):
        continue
    stem = game['pkg_name'].rsplit('.', 1)[0]
    size = made(url, [(stem + '/' + stem + '-p1.bin', 400000), (stem + '/' + stem + '-s1.bin', 120000)])
    page = os.path.join(www, 'game', game['en_name'])
    os.makedirs(os.path.dirname(page), exist_ok=True)
    with open(page, 'w', encoding='utf-8') as out:
        out.write('<html><head><meta charset="utf-8"><title>%s</title></head><body>\n' % game['name'])
        out.write('<a href="http://%s/%s" onclick="window.game.down(%d,\'http://%s/%s\',\'%s\',\'%d\',%s,\'%s\',\'%s\',%.1f);'
                  'return false">下载 %s</a>\n' % (ip, url, game['id'], ip, url, game['pkg_name'], size, game['platform'],
                                                   game['name'], game['icon_url'], size / 1048576.0, game['name']))
        out.write('<script>window.game.finish(true);</script>\n</body></html>\n')

for release in json.load(open(os.path.join(data, 'releases.json'), encoding='utf-8')):
    made(release['file'], [('AndroidManifest.xml', 2000), ('classes.dex', 300000)])
