/*
 * Shows the signed-in account: avatar, nickname and one battle card per known game, with entries
 * for editing the nickname or the avatar. Each onResume reloads the name and avatar from
 * BnetManager, requests the user's game result list and starts a 5-second HandlerTimer, which
 * onPause stops. hideSystemUi is the timed refresh step. notifyGamePadResumed posts a UI update
 * when the account name no longer matches currentNickName.
 */
package cn.elreza.tv.gamebox;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.elreza.ko.bnet.BnetManager;
import cn.elreza.ko.bnet.StatusListener;
import cn.elreza.ko.bnet.model.FigureInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.download.ApiRequest;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.HandlerTimer;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.app2.UserGameList;
import cn.elreza.ko.tv.app2.UserGameStats;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.misc.UrlConfig;
import cn.elreza.ko.tv.views.BattleInfoView;
import cn.elreza.ko.tv.views.FontEnlargeTextView;
import cn.elreza.ko.util.ImageLoader;

import java.io.Serializable;
import java.util.List;

/**
 * 我的帐号
 */
public class MyAccountActivity extends KoCoreBaseActivity implements View.OnClickListener {
    static final Logger LOG = Logger.getLogger(MyAccountActivity.class);
    FontEnlargeTextView nickNameView;
    private ImageView avatarView; // 头像
    private LinearLayout battleInfoLayout;

    static List<FigureInfo> battleRecords;
    private FontEnlargeTextView modifyAvatarView; // 改变头像
    TextView nameView; // 昵称文字

    private HandlerTimer timer;

    private long lastActiveTime = 0;

    /**
     * Starts as an empty string rather than null, so the first resume loads any non-empty avatar
     * URL.
     */
    private String currentAvatarUrl = "";
    String currentNickName; // 当前的昵称

    @Override
    protected boolean isFocusManagerEnabled() {
        return true;
    }

    /**
     * Sets the layout again, then binds the name, avatar and battle views and the click listeners;
     * onCreate calls it after its own setContentView of the same layout.
     */
    private void clearBackground() {
        setContentView(R.layout.ko_my_account_activity);
        nickNameView = (FontEnlargeTextView) findViewById(R.id.my_account_fetv_modif_name);
        nickNameView.setOnClickListener(this);
        avatarView = (ImageView) findViewById(R.id.my_account_iv_avatar);
        nameView = (TextView) findViewById(R.id.my_account_tv_name);
        modifyAvatarView = (FontEnlargeTextView) findViewById(R.id.my_account_fetv_modif_avatar);
        modifyAvatarView.setOnClickListener(this);
        battleInfoLayout = (LinearLayout) findViewById(R.id.my_account_battle_info_lyt);
    }

    /**
     * Once 900000 ms (15 minutes) have passed since the latest onResume, the timer stops and the
     * screen closes. Otherwise fresh info is requested, and MyAccountNickNameCallback handles it.
     */
    final void hideSystemUi() {
        long current = System.currentTimeMillis();
        if (current - lastActiveTime >= 900000L) {
            timer.stop();
            finish();
            return;
        }
        BnetManager.getInstance().getRefreshInfo(this, new MyAccountNickNameCallback(this));
    }

    /**
     * Indexes the stats by game id, so a duplicate id keeps its last entry, then rebuilds the row
     * with one card per id in BattleInfoView.gameIds, in that order. An id without stats gets
     * null, so even a null or empty record still yields every card.
     */
    void showBattleCards(UserGameList record) {
        SparseArray<UserGameStats> recordArrays = new SparseArray<UserGameStats>();
        if (record != null && record.list != null && record.list.length > 0) {
            for (final UserGameStats gameStats : record.list) {
                recordArrays.put(gameStats.gameId.getValue(), gameStats);
            }
        }
        battleInfoLayout.removeAllViews();
        for (int ii : BattleInfoView.gameIds) {
            LOG.debug("Battle Card : " + ii);
            BattleInfoView battleInfoView = new BattleInfoView(MyAccountActivity.this);
            battleInfoView.setBattleInfo(ii, recordArrays.get(ii));
            LOG.debug("Battle Card : " + ii + " write data, done!");
            // Only cards after the first get the left margin; with three ids, the second and third
            // are indented and the first sits flush.
            if (battleInfoLayout.getChildCount() > 0) {
                LOG.debug("Battle Card : " + ii + " need set margin");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(getResources().getDimensionPixelSize(R.dimen.my_account_battle_info_lyt_margin_left_134px), 0, 0, 0);
                battleInfoView.setLayoutParams(params);
                LOG.debug("Battle Card : " + ii + " set margin, done!");
            }
            LOG.debug("Battle Card : " + ii + " addView");
            battleInfoLayout.addView(battleInfoView);
            LOG.debug("Battle Card : " + ii + " added");
        }
    }

    /**
     * Compares the account name with the one read on the last resume. The update runnable is
     * posted to nameView, so it runs on the UI thread.
     */
    public void notifyGamePadResumed() {
        String newNick = BnetManager.getInstance().getUserAccount();
        if (!currentNickName.equals(newNick)) {
            // 如果新的昵称和原来的昵称不一样
            nameView.post(new MyAccountUpdateRunnable(this));
        }
    }

    /**
     * Requests the user's game result list from client_process.php with the session key and user
     * id. The request is encrypted, the reply is parsed as UserGameList and
     * MyAccountGameResultCallback receives it.
     */
    public void readBlurBackgroundExtra() {
        LOG.debug("testdoRequest");
        UrlConfig config = UrlConfig.getConfig();
        String url = ApiRequest.buildUrl(config.baseUrl, "",
                "client_process.php", "client_get_user_game_result_list");
        ApiRequest request = new ApiRequest(url, false);
        request.put("skey", BnetManager.getInstance().getSessionId());
        request.put("user_id", String.valueOf(BnetManager.getInstance().getUserId()));
        request.encrypt = true;
        sendRequest(request, UserGameList.class, new MyAccountGameResultCallback(this));
    }

    /**
     * The list is passed as a Serializable extra, so the runtime list must be serializable;
     * ModifyAvatarActivity reads it back under the same key.
     */
    public void startAvatarEditor(List<FigureInfo> avatarList) {
        // 进入修改头像
        Intent intent = new Intent(this, ModifyAvatarActivity.class);
        intent.putExtra(PrefKeys.avatarListKey, (Serializable) avatarList);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (v == nickNameView) {
            // 修改昵称
            Intent intent = new Intent(this, ModifyNickNameActivity.class);
            startActivity(intent);
        }
        // The avatar entry fetches the preset figures and hands them to MyAccountInfoCallback;
        // startAvatarEditor takes a list of the same figure type.
        if (v == modifyAvatarView) {
            // 修改头像
            BnetManager.getInstance().getPresetFigures(this, new MyAccountInfoCallback(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_my_account_activity);
        BnetManager.getInstance().setListener((Context) this, (StatusListener) null);
        timer = new HandlerTimer(5000, new MyAccountRefreshRunnable(this));
        clearBackground();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestory");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause");
        super.onPause();
        timer.stop();
    }

    @Override
    protected void onResume() {
        LOG.debug("onResume");
        super.onResume();
        lastActiveTime = System.currentTimeMillis();
        // If the nickname entry had focus, MyAccountFocusRunnable runs 50 ms later.
        if (nickNameView.isFocused()) {
            nickNameView.postDelayed(new MyAccountFocusRunnable(this), 50L);
        }
        currentNickName = BnetManager.getInstance().getUserAccount();
        nameView.setText(BnetManager.getInstance().getUserAccount());
        String newAvatarUrl = BnetManager.getInstance().getUserAvatar();
        // Reads as: no URL is held yet, or there is a non-empty new URL that differs from the held
        // one. An empty new URL keeps the current image, and an unchanged URL skips the reload.
        if (currentAvatarUrl == null || !TextUtils.isEmpty(newAvatarUrl) && !newAvatarUrl.equals(currentAvatarUrl)) {
            // 更新头像信息
            ImageLoader.getInstance().displayImage(newAvatarUrl, this.avatarView, R.drawable.ko_item_default_bg_big_shape, (int) getResources().getDimension(R.dimen.radius8px));
            currentAvatarUrl = newAvatarUrl;
        }
        // The timer starts and the result request goes out on every resume, so returning from
        // either edit screen requests the game results again.
        timer.start();
        readBlurBackgroundExtra();
    }

}
