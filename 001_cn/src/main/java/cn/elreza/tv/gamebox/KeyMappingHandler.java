/*
 * Message handler for PadKeyMappingActivity. Message 257 unlocks input and swaps the
 * unfinished-mapping panel for the finished panel and its image. Message 258 unlocks input only
 * while the activity's isStarted flag is set. Other codes are ignored.
 */
package cn.elreza.tv.gamebox;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.util.ImageLoader;

/**
 * The activity is held strongly, so a queued message keeps it reachable until the message is
 * handled.
 */
@SuppressLint("HandlerLeak")
class KeyMappingHandler extends Handler {
    final PadKeyMappingActivity activity;

    KeyMappingHandler(PadKeyMappingActivity activity) {
        this.activity = activity;
    }

    private void clearUploadingFlag() {
        if (activity.isStarted) {
            activity.isInputLocked = false;
        }
    }

    private void showFinishedContent() {
        // Input is unlocked here whether or not the activity is started, unlike the 258 path.
        activity.isInputLocked = false;
        // 完成手柄配置
        View contentContainer = activity.findViewById(R.id.pad_key_mapping_unfinished_content_framelayout);
        contentContainer.startAnimation(activity.exitAnimation);
        contentContainer.setVisibility(View.INVISIBLE);
        contentContainer = activity.findViewById(R.id.pad_key_mapping_finished_content_framelayout);
        ImageView padImage = (ImageView) contentContainer.findViewById(R.id.pad_key_mapping_finished_iv);
        // The finished image is loaded asynchronously by ImageLoader, so the panel may appear
        // before the picture is drawn.
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("pic_set_gamehold_done.png"), padImage);
        contentContainer.setVisibility(View.VISIBLE);
        contentContainer.startAnimation(activity.enterAnimation);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 257:
                showFinishedContent();
                break;
            case 258:
                clearUploadingFlag();
                break;
        }
    }
}
