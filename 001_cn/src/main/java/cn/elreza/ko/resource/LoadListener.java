package cn.elreza.ko.resource;

/**
 * Callback for resource loading; stage 1 is download and 2 is unzip.
 */
public interface LoadListener {
    void onSuccess();

    void onProgress(int stage,int value);

    void onError(String msg);
}
