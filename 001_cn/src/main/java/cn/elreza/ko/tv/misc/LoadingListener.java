package cn.elreza.ko.tv.misc;

public interface LoadingListener {

    /**
     * callback to loading listener when loading changed.
     *
     * @param status   the loading status.
     * @param errCode  the error code.
     * @param percent  the loading percent.
     * @param errorMsg the error message.
     */
    void onStatusChanged(int status, int errCode, int percent, String errorMsg);

}
