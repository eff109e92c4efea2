package cn.elreza.ko.tv.misc;

import cn.elreza.ko.download.ApiRequest2;

class DownloadFetcher {
    String url;
    String body;
    boolean done;

    final VsDownloader owner;

    DownloadFetcher(VsDownloader owner) {
        this.owner = owner;
        done = false;
    }

    /** Loads the page at url and parses it for the download started at start. */
    void fetch(String url, String start) {
        this.url = url;
        this.body = "";
        if (url == null)
            return;
        if (VsDownloader.httpClient == null) {
            VsDownloader.httpClient = ApiRequest2.newHttpClient();
        }
        VsDownloader.httpClient.get(url, new FetchResponseHandler(this, start));
    }
}
