/*
 * Turns a numeric download error code into a user-facing message from the app's string resources.
 * Codes below 206 give an empty string. Known codes map to fixed strings, and any other code is
 * formatted into a default message.
 */
package cn.elreza.ko.gm.download.core;

import android.content.Context;

import cn.elreza.ko.game.R;
import cn.elreza.ko.log.Logger;

public class DownloadErrors {

    private static final Logger logger = Logger.getLogger(DownloadErrors.class);

    /**
     * 根据错误码获取错误提示，错误码小于206时返回空串
     */
    public static final String getErrorMessage(Context context, int err) {

        // Stays empty when err is below 206, so an empty result means there is nothing to show.
        String errStr = "";
        if (err >= 206) {
            switch (err) {

                case 102402:
                    errStr = context.getString(R.string.ko_downloadengine_error_etm_out_of_memory);
                    break;

                case 102416:
                    errStr = context.getString(R.string.ko_downloadengine_error_file_already_exist);
                    break;

                // Two separate codes share the insufficient-disk-space message.
                case 3173:
                case 17414:
                    errStr = context.getString(R.string.ko_http_downloadengine_error_insufficient_disk_space);
                    break;

                case 1206:
                    errStr = context.getString(R.string.ko_http_downloadengine_error_http_url_noresponse);
                    break;

                // 501 is the code DownloadThread stores when the finished file's hash does not
                // match the expected cid.
                case 501:
                    errStr = context.getString(R.string.ko_http_downloadengine_error_cid_check_fail);
                    break;

                // 502 is the code DownloadThread stores when reading the stream or writing the
                // file throws.
                case 502:
                    errStr = context.getString(R.string.ko_http_downloadengine_error_io_exception);
                    break;

                case 102409:
                    errStr = context.getString(R.string.ko_downloadengine_error_task_already_exist);
                    break;

                // 405 and 404 are both above the 206 cut-off, so they reach this switch like the
                // larger codes.
                case 405:
                    errStr = context.getString(R.string.ko_downloadengine_error_game_already_exist);
                    break;

                case 404:
                    errStr = context.getString(R.string.ko_downloadengine_error_invalid_task);
                    break;

                // Any unlisted code, for example 999, is passed to String.format with the default
                // template, so the raw number can appear in the message text.
                default:
                    errStr = String.format(context.getString(R.string.ko_downloadengine_error_default), err);
                    break;
            }
        }

        return errStr;
    }

}
