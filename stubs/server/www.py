# Stand-in for more files that the app's servers hold: the build runs it after make_files.py
# to make, in target/standin/www, the download page that the search_url host shows for each game of
# stubs/server/data/games.json (a page that calls the app's JS object game with the game's ROM, as
# the WebView's page does), and the update APK of each release in releases.json (made-up bytes).
# Usage: python3 stubs/server/www.py <stand-in address> <www folder>
import json, os, random, sys, zipfile

ip, www = sys.argv[1], sys.argv[2]
data = os.path.join(os.path.dirname(os.path.abspath(__file__)), 'data')

for game in json.load(open(os.path.join(data, 'games.json'), encoding='utf-8')):
    rom = 'roms/' + game['pkg_name']
    size = os.path.getsize(os.path.join(www, rom))
    page = os.path.join(www, 'game', game['en_name'])
    os.makedirs(os.path.dirname(page), exist_ok=True)
    with open(page, 'w', encoding='utf-8') as out:
        out.write('<html><head><meta charset="utf-8"><title>%s</title></head><body>\n' % game['name'])
        out.write('<a href="http://%s/%s" onclick="window.game.down(%d,\'http://%s/%s\',\'%s\',\'%d\',%s,\'%s\',\'%s\',%.1f);'
                  'return false">下载 %s</a>\n' % (ip, rom, game['id'], ip, rom, game['pkg_name'], size, game['platform'],
                                                   game['name'], game['gameicon'], size / 1048576.0, game['name']))
        out.write('<script>window.game.finish(true);</script>\n</body></html>\n')

for release in json.load(open(os.path.join(data, 'releases.json'), encoding='utf-8')):
    path = os.path.join(www, release['file'])
    os.makedirs(os.path.dirname(path), exist_ok=True)
    with zipfile.ZipFile(path, 'w', zipfile.ZIP_STORED) as z:
        for name, size in [('AndroidManifest.xml', 2000), ('classes.dex', 300000)]:
            z.writestr(name, random.Random(name).randbytes(size))
