package cn.elreza.ko.tv.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

import java.io.IOException;
import java.io.InputStream;

import cn.elreza.ko.download.LocalApiServer;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.misc.UrlConfig;

/**
 * Test setup shared by the fragment tests: the API hosts point at a LocalApiServer on 127.0.0.1,
 * and pictures load from files only, so nothing leaves the machine.
 */
final class Hosting {
    private Hosting() {
    }

    static void useServer(LocalApiServer server) {
        String host = "http://" + server.host();
        UrlConfig.applyConfig(new Gson().fromJson("{\"api_url\":\"" + host + "\",\"client_url\":\"" + host
                + "\",\"search_api\":\"" + host + "\"}", ServerConfig.class));
    }

    static void offlineImages(Context context) {
        ImageLoader uil = ImageLoader.getInstance();
        if (uil.isInited()) {
            uil.destroy();
        }
        uil.init(new ImageLoaderConfiguration.Builder(context).imageDownloader(new BaseImageDownloader(context) {
            @Override
            protected InputStream getStreamFromNetwork(String uri, Object extra) throws IOException {
                throw new IOException("no network in tests: " + uri);
            }
        }).build());
    }

    /** Leaves the image loader as a fresh run finds it. */
    static void releaseImages() {
        ImageLoader.getInstance().destroy();
    }

    static <F extends Fragment> F add(Activity activity, F fragment) {
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }
}
