/*
 * Shows a grid of preset avatars that arrive as a serialized list in the starting intent, and item
 * clicks go to ModifyAvatarItemClickListener. The two package-level result methods each show a
 * toast, dismiss the loading dialog and post a closing runnable one second later:
 * recycleBlurBitmap on success and applyBlurBackground on failure.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.widget.AdapterView;

import cn.elreza.ko.bnet.model.FigureInfo;
import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.list.AnimationGridView;
import cn.elreza.ko.widget.list.anim.GridAnimationProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改或更改头像
 */
public class ModifyAvatarActivity extends KoCoreBaseActivity {
    private static final Logger LOG = Logger.getLogger(ModifyAvatarActivity.class);

    private AnimationGridView avatarGrid; // 头像列表
    private ModifyAvatarAdapter avatarAdapter; // 头像数据适配器
    List<FigureInfo> avatarList; // 头像数据
    private ModifyAvatarHandler handler;

    /**
     * Returns the grid that onCreate looks up; before that lookup it is null.
     */
    @Override
    protected AdapterView<?> getAdapterView() {
        return avatarGrid;
    }

    @Override
    protected boolean isFocusManagerEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOG.debug("onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_modif_account_avatar_activity);
        handler = new ModifyAvatarHandler(this);
        // The avatar list is copied from the intent before the grid and its adapter are set up.
        notifyGamePadResumed();
        readBlurBackgroundExtra();
    }

    @Override
    protected void onDestroy() {
        LOG.debug("onDestroy");
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LOG.debug("onPause");
        super.onPause();
    }

    @Override
    protected void onResume() {
        LOG.debug("onResume");
        super.onResume();
    }

    /**
     * Copies the serialized avatar list from the intent into avatarList. The extra must be
     * present, because the loop iterates over it directly, and every element must be a FigureInfo
     * or the cast throws.
     */
    private void notifyGamePadResumed() {
        avatarList = new ArrayList<FigureInfo>();
        List<?> infos = (List<?>) getIntent().getSerializableExtra(PrefKeys.avatarListKey);
        for (Object temp : infos) {
            avatarList.add((FigureInfo) temp);
        }
    }

    /**
     * Looks up the grid, then wires its adapter, its click listener and its grid animation
     * processor.
     */
    private void readBlurBackgroundExtra() {
        avatarGrid = (AnimationGridView) findViewById(R.id.modif_avatar_cgv_content);
        avatarAdapter = new ModifyAvatarAdapter(this, this);
        avatarGrid.setAdapter(avatarAdapter);
        avatarGrid.setOnItemClickListener(new ModifyAvatarItemClickListener(this));
        avatarGrid.initAnimation();
        avatarGrid.setAnimationProcessor(new GridAnimationProcessor());
    }

    /**
     * On success it posts ModifyAvatarFinishRunnable after 1000 ms.
     */
    final void recycleBlurBitmap() {
        ToastUtils.showResource(this, R.string.ko_modify_success);
        dismissLoading();
        handler.postDelayed(new ModifyAvatarFinishRunnable(this), 1000L);
    }

    /**
     * On failure it posts ModifyAvatarExitRunnable after the same 1000 ms delay.
     */
    final void applyBlurBackground() {
        ToastUtils.showResource(this, R.string.ko_modify_error);
        dismissLoading();
        handler.postDelayed(new ModifyAvatarExitRunnable(this), 1000L);
    }
}
