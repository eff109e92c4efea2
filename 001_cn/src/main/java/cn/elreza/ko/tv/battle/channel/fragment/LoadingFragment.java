/*
 * Runs the startup sequence of the battle app. Creating the view starts a GL surface whose
 * renderer calls initGl on the GL thread. initGl records the GL renderer and version, then posts
 * ServerConfigTask to the UI thread, which fetches the server config when a network is available.
 * After the config request finishes, or at once without a network, uploadResAndEnter either opens
 * MainBattleListActivity or loads resources, with results reported through LoadingCallback. The
 * back key is swallowed until a load error shows the retry view.
 */
package cn.elreza.ko.tv.battle.channel.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.download.ApiRequest2;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.game.MigrationListener;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app2.ServerConfig;
import cn.elreza.ko.tv.battle.channel.BattleApplication;
import cn.elreza.ko.tv.battle.channel.MainBattleListActivity;
import cn.elreza.ko.tv.report.StatReporter;
import cn.elreza.ko.tv.request.TvRequest;
import cn.elreza.ko.util.DeviceInfo;
import cn.elreza.ko.util.NetworkUtil;
import cn.elreza.tv.gamebox.R;

import javax.microedition.khronos.opengles.GL10;

public class LoadingFragment extends Fragment {
    static final Logger LOG = Logger.getLogger(LoadingFragment.class);

    /**
     * Starts a game file scan with fixed brand and config tag arrays; ServerConfigCallback calls
     * it with a null listener.
     */
    public static void startGameManager(Context context, MigrationListener listener) {
        String[] brands = new String[]{"VSGameBox", "KOGameBox"};
        String[] configTags = new String[]{"XiaoJi"};
        GameManager.getInstance().scanGameFiles(context, brands, configTags, listener);
    }

    /**
     * True while loading. BackKeyListener swallows back while it is set, and only showRetryView
     * clears it.
     */
    boolean interceptBack = true;
    private LinearLayout loadingLayout;
    private ImageView loadingImage;
    private TextView statusText;
    private FrameLayout retryLayout;
    private LinearLayout contentLayout;

    private GLSurfaceView glView;
    /**
     * One callback instance serves every load, including retries.
     */
    private LoadingCallback loadCallback = new LoadingCallback(this);


    /**
     * Called once from onCreateView. It also starts the GL surface, whose renderer drives the rest
     * of startup.
     */
    private void bindViews(View rootView) {
        loadingLayout = (LinearLayout) rootView.findViewById(R.id.bowl_loading_layout);
        loadingImage = (ImageView) rootView.findViewById(R.id.bowl_loading_image);
        statusText = (TextView) rootView.findViewById(R.id.bowl_status_text);
        retryLayout = (FrameLayout) rootView.findViewById(R.id.bowl_retry_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.bowl_content_layout);

        //加载帧动画效果
        AnimationDrawable drawable = new AnimationDrawable();
        // Four frames of 150 ms each make a 600 ms cycle, which repeats because one-shot is turned
        // off below.
        drawable.addFrame(getResources().getDrawable(R.drawable.tv_loading_1), 150);
        drawable.addFrame(getResources().getDrawable(R.drawable.tv_loading_2), 150);
        drawable.addFrame(getResources().getDrawable(R.drawable.tv_loading_3), 150);
        drawable.addFrame(getResources().getDrawable(R.drawable.tv_loading_4), 150);


        //1.初始化GL效果
        glView = (GLSurfaceView) rootView.findViewById(R.id.bowl_gl_surface_view);
        // Asks for 8 bits each of red, green, blue and alpha, a 16-bit depth buffer and no
        // stencil; with the translucent holder format, the surface can be see-through.
        glView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        glView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // Setting the renderer starts the GL thread, so initGl can run as soon as the surface
        // exists.
        glView.setRenderer(new GlRenderer(this));
        //2.更新LOADING帧动画动画
        loadingImage.setBackgroundDrawable(drawable);
        drawable.setOneShot(false);
        drawable.start();
        //3.绑定事件
        retryLayout.setOnClickListener(new ReloadClickListener(this));
        // The back key listener sits on the retry layout, which showRetryView focuses.
        retryLayout.setOnKeyListener(new BackKeyListener(this));

    }


    /**
     * Runs on the GL thread, where the context that glGetString needs is current.
     */
    void initGl(GL10 gl) {
        gl.glClearColor(8, 8, 8, 0);
        LOG.debug("GL_RENDERER : " + gl.glGetString(GL10.GL_RENDERER) + ", thread: " + Thread.currentThread().getName());
        LOG.debug("GL_VENDOR : " + gl.glGetString(GL10.GL_VENDOR));
        LOG.debug("GL_VERSION : " + gl.glGetString(GL10.GL_VERSION));
        LOG.debug("GL_EXTENSIONS : " + gl.glGetString(GL10.GL_EXTENSIONS));
        // The renderer string and version text go into DeviceInfo's static fields and are also
        // saved through the application context.
        DeviceInfo.glRenderer = gl.glGetString(GL10.GL_RENDERER);
        DeviceInfo.glVersion = "OpenGL ES " + DeviceInfo.getGlEsVersion(getActivity());

        DeviceInfo.saveGlInfo(getActivity().getApplicationContext(), DeviceInfo.glRenderer, DeviceInfo.glVersion);

        // The config request is posted to the UI thread instead of running on the GL thread.
        getActivity().runOnUiThread(new ServerConfigTask(this));
    }

    /**
     * Called from uploadResAndEnter and from the retry button. Each call shows the loading layout
     * again and starts a new ResourceLoader load with the same callback.
     */
    final void loadResources() {
        // 启动加载
        showLoading();

        ResourceLoader.startLoad(getActivity(), loadCallback);
    }

    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Finishing the host activity takes the loading screen off the back stack.
     */
    final void openMainActivity() {
        startActivity(new Intent(getActivity(), MainBattleListActivity.class));
        getActivity().finish();
    }


    /**
     * Both branches are followed by the two stat reports, so they are sent whether or not
     * resources were already loaded.
     */
    final void uploadResAndEnter() {
        LOG.debug("uploadRes");
       if (ResourceLoader.isLoaded(getActivity())) {
            // already loaded
            openMainActivity();
        } else {
            // start loading
            loadResources();
        }
        // 上报
        StatReporter.reportGameBase(getActivity().getApplicationContext(), 5);
        StatReporter.reportDevice2(getActivity().getApplicationContext());
    }

    /**
     * Application cleanup through exitKo2 runs before the activity finishes.
     */
    protected void finishWithBattle() {
        ((BattleApplication) BattleApplication.getInstance()).exitKo2();
        getActivity().finish();
    }

    /**
     * Type 1 uses one format string and types 2 and 3 share another, each filled with the progress
     * value. Any other type leaves text null, which shows an empty status.
     */
    public void setStatusText(int type, int progress) {
        String text = null;
        switch (type) {
            case 1:
                text = getResources().getString(R.string.bowl_ko_loading_vec, progress);
                break;
            case 2:
            case 3:
                text = getResources().getString(R.string.bowl_ko_loading_vspk, progress);
                break;
            default:
                break;
        }
        statusText.setText(text);
    }

    /**
     * Without a network the config fetch is skipped, UrlConfig is left as it is, and startup goes
     * straight on.
     */
    protected void requestServerConfigs(Context context) {
        LOG.debug("requestServerConfigs...");
        if (!NetworkUtil.isNetworkAvailable(context)) {
            uploadResAndEnter();
            return;
        }

        // 读取地址配置文件
        String serverConfigUrl = "https://resources.example/url_config.js";
        TvRequest request = new TvRequest(serverConfigUrl, false);
        // A plain, unencrypted fetch without the common request parameters and without a progress
        // display; ServerConfigCallback continues startup when it finishes.
        request.useCommonParams = false;
        ApiRequest2<ServerConfig> apiRequest = new ApiRequest2<ServerConfig>(0);
        apiRequest.showProgress = false;
        apiRequest.encrypted = false;
        apiRequest.doRequest(context, request, ServerConfig.class, 1, new ServerConfigCallback(this, context));
    }

    /**
     * Clearing interceptBack lets the back key exit. Focusing the retry layout routes the remote's
     * clicks and keys to its listeners.
     */
    public void showRetryView() {
        interceptBack = false;
        loadingLayout.setVisibility(View.GONE);
        retryLayout.requestFocus();
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Inflated without a parent; bindViews then wires every view and starts the GL surface.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_loading, null);
        bindViews(rootView);
        return rootView;
    }


}
