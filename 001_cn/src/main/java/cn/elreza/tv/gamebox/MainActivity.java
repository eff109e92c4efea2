package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.utils.StorageUtils;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app.KoTvApplication;
import cn.elreza.ko.tv.app2.TimeRange;
import cn.elreza.ko.tv.misc.ChannelLogos;
import cn.elreza.ko.tv.misc.StartupLoader;
import cn.elreza.ko.util.ChannelUtil;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.PrefUtil;

import java.io.File;

/**
 * 主启动页
 */
public class MainActivity extends KoCoreBaseActivity {

    static final Logger log = Logger.getLogger(MainActivity.class);

    private GLSurfaceView glView;
    private ImageView bgImage;
    private ImageView channelImage;

    private TextView versionText;
    TextView statusText;

    /**
     * Set only by clearBackground when a matching image file exists; it chooses between the start
     * image and the version and logo views, and changes how keys and startEntry behave.
     */
    private boolean hasStartImage = false;

    Handler handler;
    /**
     * Set once by startEntry; until then onKeyDown consumes every key.
     */
    private boolean initialized = false;

    /**
     * Shows the copyright page once per version, otherwise closes when there is no start image.
     */
    private void recycleBlurBitmap() {

        String copyright_show = "copyright_show." + ChannelUtil.getVersionName(this);
        boolean shown = PrefUtil.getBoolean(this, copyright_show, false);
        if (!shown) {
            Intent intent = new Intent(this, SettingCopyrightActivity.class);
            this.startActivityForResultWithBlur(intent, 100);
            PrefUtil.putBoolean(this, copyright_show, true);
        } else {
            // Without a start image the screen ends here; with one, it waits for a key press in
            // onKeyDown.
            if (!hasStartImage) {
                closeActivity();
                return;
            }
        }
    }

    /**
     * Sets up the views of the start screen.
     */
    private void applyBlurBackground() {
        glView = (GLSurfaceView) findViewById(R.id.main_glsv_gpu);
        // Requests 8 bits per RGBA channel, a 16-bit depth buffer and no stencil, on a translucent
        // surface.
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glView.setRenderer(new MainActivityGlRenderer(this));

        versionText = (TextView) findViewById(R.id.main_tv_version_name);
        channelImage = (ImageView) findViewById(R.id.main_iv_channel);
        ImageView iconImage = (ImageView) findViewById(R.id.main_iv_logo);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("logo.png"), iconImage);
        bgImage = (ImageView) findViewById(R.id.main_iv_bg);
        ImageLoader.getInstance().display(ResourceLoader.getUriString("main_start.png"), bgImage);
        statusText = (TextView) findViewById(R.id.main_start_tv_load_status);
        // Runs after bgImage is bound, because a matching start image is set on it.
        clearBackground();
        if (!hasStartImage) {
            String versionName = ChannelUtil.getVersionName(this);
            if (!TextUtils.isEmpty(versionName)) {
                // Drops the last dot segment, so "2.3.1" shows as "2.3"; a name without a dot is
                // shown whole.
                int position = versionName.lastIndexOf(".");
                if (position > -1) {
                    versionName = versionName.substring(0, position);
                }
                versionText.setText(versionName);
            }
            hideSystemUi();
        } else {
            versionText.setVisibility(View.INVISIBLE);
            channelImage.setVisibility(View.INVISIBLE);
            iconImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows a downloaded start image whose time range contains the current time.
     */
    private void clearBackground() {
        TimeRange[] entrys = (TimeRange[]) PrefUtil.get(this, "start_entrys");
        if (null == entrys || entrys.length <= 0)
            return;

        // Entry times are compared in seconds.
        long currenTimeLong = System.currentTimeMillis() / 1000;
        log.debug("current time:" + currenTimeLong);
        for (TimeRange item : entrys) {
            // Both ends of the range are inclusive. The first entry containing now decides the
            // result: an empty iconUrl or a missing file ends the search without trying later
            // entries.
            if (currenTimeLong < item.start.getValue() || currenTimeLong > item.end.getValue())
                continue;
            String startImagePath = StorageUtils.getCacheDirectory(this).getAbsolutePath() + "/startImage/";
            String imageName = item.iconUrl;
            if (TextUtils.isEmpty(imageName))
                break;
            File file = new File(startImagePath + imageName);
            if (file.exists()) {
                hasStartImage = true;
                Bitmap bitmap = ImageLoader.decodeBitmap(file);
                bgImage.setImageBitmap(bitmap);
            }
            break;
        }
    }

    /**
     * Shows the channel logo if the channel has one.
     */
    private void hideSystemUi() {
        String channelCode = ChannelUtil.getChannel(this);
        String logoFile = ChannelLogos.getLogoFileName(channelCode);
        if (!TextUtils.isEmpty(logoFile)) {
            channelImage.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().display(ResourceLoader.getUriString(logoFile), channelImage);
            return;
        }
        channelImage.setVisibility(View.GONE);
    }

    private void closeActivity() {
        finish();
    }

    public boolean launchedGame = false;
    public boolean fromLauncher = false;

    /**
     * launch_from defaults to 1; fromLauncher is set only for the two game actions with
     * launch_from 2, and it always comes with launchedGame.
     */
    private void parseLaunchIntent() {
        Intent intent = getIntent();
        String action = intent.getAction();
        int launchFrom = intent.getIntExtra("launch_from", 1);
        if ("ko.intent.action.START_GAME".equals(action)
                || "ko.intent.action.VIEW_GAME".equals(action)) {
            if (launchFrom == 2) {
               fromLauncher = true;
            }
            launchedGame = true;
        }
    }


    final void scheduleIdleMessage() {
        // Because fromLauncher implies launchedGame, this never runs on the path where handler
        // stays null. removeMessages keeps only one pending message 6.
        if (!launchedGame) {
            handler.removeMessages(6);
            handler.sendEmptyMessageDelayed(6, 20000L);
        }
    }

    final void startEntry() {
        // Guards against repeated calls, since every later step assumes the first run happened.
        if (initialized)
            return;
        initialized = true;

        if (hasStartImage && !launchedGame) {
            statusText.setVisibility(View.VISIBLE);
            statusText.setTextColor(getResources().getColor(R.color.ko_font_light_green_alpha100));
            statusText.setBackgroundResource(R.drawable.ko_main_tips_bg_shape);
            statusText.setText(R.string.ko_press_any_key_to_enter);
            Animation animationd = AnimationUtils.loadAnimation(this, R.anim.ko_alpha_in);
            statusText.startAnimation(animationd);
        }
        recycleBlurBitmap();
    }


    public void notifyGamePadResumed() {
        // statusText is null on the launcher path, where no layout is set.
        if (statusText != null)
            statusText.setVisibility(View.GONE);
    }

    @Override
    public void setDispatchPaused(boolean paused) {
        // Always passes false, whatever the caller asks.
        super.setDispatchPaused(false);
    }

    @Override
    protected boolean shouldInterruptKeyEvents() {
        return false;
    }

    @Override
    protected boolean canShowFocus() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        closeActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        log.debug("onCreate");
        parseLaunchIntent();
        if (!fromLauncher) {
            setContentView(R.layout.ko_main_activity);
            applyBlurBackground();
            handler = new MainActivityHandler(this);
        } else {
            //快速启动，免去加载界面
            StartupLoader.start(this, getIntent(), null, true, true);
        }
        DeviceInfo.getScreenInfoString(this);
        scheduleIdleMessage();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With a start image shown, any key after startEntry closes the screen; without one, keys
        // go to the default handling; before startEntry they are consumed.
        if (hasStartImage && initialized && !launchedGame) {
            closeActivity();
        } else if (initialized) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops any pending message 6 along with the handler's other messages.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
