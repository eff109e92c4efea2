/*
 * Lists every game GameManager holds, sorted by TaskOrderComparator, and switches to an empty view
 * with a focused go-home button when there are none. A download listener registered in onCreate
 * and a GameListCache listener registered during view setup are both removed in onDestroy. The two
 * updateGameItem methods redraw only the rows that have a visible child view. showActionDialog
 * asks for confirmation before a delete or a download cancel. Repeated key events are swallowed,
 * and the selected row position is saved and restored across state saves.
 */
package cn.elreza.tv.gamebox;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.GameInfo;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialog.PromptDialog;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.views.GameManagerItemView;
import cn.elreza.ko.tv.views.KoButton;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;

import java.util.Collections;
import java.util.List;

public class GameManagerActivity extends KoCoreBaseActivity {
    static final Logger log = Logger.getLogger(GameManagerActivity.class);
    List<GameInfo> games;
    ListView gameListView;
    GameListAdapter adapter;
    int selectedPosition;
    RelativeLayout emptyContainer;
    KoButton goHomeButton;
    GameManagerItemView focusView;

    private GameManagerTaskListener gameChangeListener = new GameManagerTaskListener(this);
    private DelayedRefreshCallback operationListener = new DelayedRefreshCallback(this);

    final boolean readBlurBackgroundExtra() {
        // True only while a toolbar exists and is showing. The result is used to hide item
        // options.
        if (toolBar != null && toolBar.showing) {
            return true;
        }
        return false;
    }

    final void recycleBlurBitmap() {
        // Reuses the same list object on later calls by clearing it and refilling it. On the first
        // call it keeps the list GameManager returns. Every call sorts the list and builds a new
        // adapter. A null or empty result shows the empty view and moves focus to the go-home
        // button.
        if (games != null) {
            games.clear();
            games.addAll(GameManager.getInstance().getAllGames());
        } else {
            games = GameManager.getInstance().getAllGames();
        }
        if (games != null && games.size() > 0) {
            Collections.sort(games, new TaskOrderComparator(this));
            adapter = new GameListAdapter(this, this, games);
            gameListView.setAdapter(adapter);
            emptyContainer.setVisibility(View.GONE);
            gameListView.setVisibility(View.VISIBLE);
        } else {
            emptyContainer.setVisibility(View.VISIBLE);
            gameListView.setVisibility(View.GONE);
            goHomeButton.requestFocus();
        }
    }

    private void applyBlurBackground() {
        // Binds the list and the empty view. The GameListCache listener is added here, so this
        // must run once, before the list is loaded.
        gameListView = (ListView) findViewById(R.id.game_manager_activity_lv_list);
        gameListView.setItemsCanFocus(true);
        gameListView.setOnItemSelectedListener(new GameItemSelectedListener(this));
        emptyContainer = (RelativeLayout) findViewById(R.id.empty_game_lyt_container);
        goHomeButton = (KoButton) findViewById(R.id.empty_game_bt_go_home);
        goHomeButton.setOnClickListener(new NoOpClickListener(this));
        GameListCache.getInstance().addListener(operationListener);
        //init tips image
        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        bottomBarImage.setVisibility(View.GONE);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_2.png"), bottomBarImage);
        //init empty img
        ImageView emptyImg = (ImageView) findViewById(R.id.empty_game_iv_icon);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_none_face.png"), emptyImg);

    }

    private String stripExtension(String displayName) {
        // Cuts from the last dot, so "Contra.zip" becomes "Contra" and "a.b.c" becomes "a.b". A
        // leading dot, as in ".rom", is kept, and null or empty input is returned as is.
        String str = displayName;
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        int index = str.lastIndexOf(".");
        if (index > 0) {
            str = str.substring(0, index);
        }
        return str;
    }

    void showActionDialog(GameInfo game, int playStatus) {
        String message = "";
        boolean report = false;
        int messageId = -1;
        // Status 1 asks to delete with report false, and 2 asks to cancel the download with report
        // true. Any other status still shows the dialog, with an empty message and the same
        // confirm action.
        switch (playStatus) {
            case 1:
                messageId = R.string.ko_delete_the_game;
                report = false;
                break;
            case 2:
                messageId = R.string.ko_cancel_the_game_download;
                report = true;
                break;
        }
        if (messageId > 0) {
            message = getString(messageId, stripExtension(game.getDisplayName(this)));
        }
        PromptDialog prompt = new PromptDialog(this, R.style.PromptDialog);
        prompt.setMessage(message);
        prompt.setCancelButton(R.string.ko_cancel, new GameManagerDismissListener(this, prompt));
        prompt.setConfirmButton(R.string.ko_confirm, new GameManagerRemoveListener(this, game, report));
        showDialog(prompt, true);
        prompt.applyContentView();
    }

    void showToast(int key) {
        ToastUtils.showResource(this, key);
    }

    private void onGameItemUpdated(GameInfo gameInfo) {
    }

    public void updateGameItemStatus(GameInfo item) {
        // Turns the index from adapter.updateGame into a child index: 7 with the first visible row
        // at 5 gives child 2. A negative result means the row is above the window, and it is
        // skipped.
        int visiableFirst = gameListView.getFirstVisiblePosition();
        int index = adapter.updateGame(item) - visiableFirst;
        if (index >= 0) {
            log.debug("upDataGameItemStatus" + index);
            GameManagerItemView itemView = (GameManagerItemView) gameListView.getChildAt(index);
            // rows scrolled out of view have no child view
            if (itemView != null) {
                itemView.updateDownloadProgress(item);
            }
        }
    }

    public void updateGameItemsStatus(List<GameInfo> games) {
        // Same mapping as for a single item, but calls updateGameState. A null or empty list and
        // null entries are ignored.
        int visiableFirst = gameListView.getFirstVisiblePosition();
        if (games == null || games.isEmpty()) {
            return;
        }
        log.debug("upDataGameItemStatus");
        for (GameInfo gameInfo : games) {
            if (gameInfo != null) {
                int index = adapter.updateGame(gameInfo) - visiableFirst;
                if (index >= 0) {
                    log.debug("upDataGameItemStatus" + index);
                    GameManagerItemView itemView = (GameManagerItemView) gameListView.getChildAt(index);
                    if (itemView != null) {
                        itemView.updateGameState(gameInfo);
                    }
                }
            }

        }
    }

    @Override
    protected boolean handleToolBarKeyEvent(KeyEvent event) {
        // After base handling, the focused item's options are hidden whenever the toolbar is
        // showing.
        boolean handled = super.handleToolBarKeyEvent(event);
        if (this.focusView != null) {
            this.focusView.setOptionVisible(!readBlurBackgroundExtra());
        }
        return handled;
    }

    @Override
    protected AdapterView<?> getAdapterView() {
        return gameListView;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        log.debug("dispatchKeyEvent " + event);
        // Key repeats are consumed, so holding a key acts once.
        if (event.getRepeatCount() > 0) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_game_manager_activity);
        GameManager.getInstance().addDownloadListener(gameChangeListener);
        applyBlurBackground();
        recycleBlurBitmap();
    }

    @Override
    protected void onDestroy() {
        // Unregisters both listeners, including the one added during view setup.
        super.onDestroy();
        GameManager.getInstance().removeDownloadListener(gameChangeListener);
        GameListCache.getInstance().removeListener(operationListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the position saved in onSaveInstanceState under the same key.
        selectedPosition = savedInstanceState.getInt("currentSelectedItemPosition");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a nonzero focusId, focus is restored by a runnable posted 600 ms later.
        if (focusId != 0) {
            if (getWindow().getDecorView() != null) {
                Handler handler = new Handler();
                handler.postDelayed(new GameManagerFocusRunnable(this), 600);
            }

        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only when the list view has been bound.
        if (gameListView != null) {
            outState.putInt("currentSelectedItemPosition", gameListView.getSelectedItemPosition());
        }
    }

}
