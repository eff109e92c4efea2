/*
 * Browses a directory tree in one of two modes taken from the launching Intent: "All_Files" lists
 * non-hidden entries as File objects, "Game_Files" lists DownloadStatus beans. Each navigation
 * sets currentPath, empties the shown list, shows a loading indicator and starts a loader thread.
 * Results come back through onAllFilesLoaded or onGameFilesLoaded, which fill the grid and restore
 * a selection. Positions are remembered per directory in selectionPositions, and a delete
 * overrides them for one reload. Opening a file launches a game, an installer or a viewer; opening
 * a folder descends; back climbs until rootPath.
 */
package cn.elreza.tv.gamebox;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.game.GameManager;
import cn.elreza.ko.gm.model.DownloadStatus;
import cn.elreza.ko.log.Logger;
import cn.elreza.ko.resource.ResourceLoader;
import cn.elreza.ko.tv.app.KoCoreBaseActivity;
import cn.elreza.ko.tv.dialog.FileOptionDialog;
import cn.elreza.ko.tv.misc.PrefKeys;
import cn.elreza.ko.tv.storage.GameLauncher;
import cn.elreza.ko.tv.storage.GameListCache;
import cn.elreza.ko.tv.views.FileBrowserItemView;
import cn.elreza.ko.util.ImageLoader;
import cn.elreza.ko.util.ToastUtils;
import cn.elreza.ko.widget.list.FocusedGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 包含浏览文件功能的Activity,继承需要此功能的Activity即可
 */
public class FileBrowserActivity extends KoCoreBaseActivity {
    static final Logger LOG = Logger.getLogger(FileBrowserActivity.class);

    private TextView titleView;
    FocusedGridView gridView;

    private TextView bottomShadowView;

    private FileBrowserAdapter gameAdapter;
    private FileListAdapter fileAdapter;

    List<DownloadStatus> gameList;
    private List<File> fileList;

    /**
     * Directory where back navigation stops; onBackPressed compares currentPath with it, and both
     * loaders show rootTitle instead of a folder name when they reach it.
     */
    String rootPath;
    private String rootTitle;
    /**
     * Directory now shown; every load sets it before starting its thread, it is saved in the
     * instance state, and it keys selectionPositions for the All_Files mode.
     */
    String currentPath;
    /**
     * Either "All_Files" or "Game_Files" is acted on; every mode branch checks this, so any other
     * value matches no branch and nothing is loaded.
     */
    private String fileShowMode;

    private FileBrowserRefreshListener mediaChangeListener = new FileBrowserRefreshListener(this);
    private FileBrowserActivityListener optionsMenuListener = new FileBrowserActivityListener(this);

    /**
     * 用来记录每个文件列表的已选择的位置,缓存用.
     */
    private Map<String, Integer> selectionPositions = new HashMap<String, Integer>();

    /**
     * 记住当前文件列表的已选择的位置
     */
    int selectedPosition = 0;

    /**
     * Set by deleteSelectedItem and read by getSavedPosition during the following reload; the load
     * callback clears it after placing the selection, so it affects one reload only.
     */
    private boolean hasDeletedItem = false;
    private int deletedPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_file_browser_activity);
        // Each load overwrites currentPath with its own path, so this value is replaced once
        // getIntentDatas loads rootPath.
        if(savedInstanceState != null) {
            currentPath = savedInstanceState.getString("CurrentFilePath", currentPath);
        }
        // initViews has to run first because loading writes to titleView and gridView.
        initViews();
        getIntentDatas();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (gridView != null) {
            outState.putInt("currentSelectedItemPosition", gridView.getSelectedItemPosition());
        }
        outState.putString("CurrentFilePath", currentPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This runs after onCreate, which has already started a load; the load callbacks set
        // selectedPosition again from getSavedPosition.
        selectedPosition = savedInstanceState.getInt("currentSelectedItemPosition");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selectionPositions.clear();
        // Pairs with the addListener call in initViews.
        GameListCache.getInstance().removeListener(mediaChangeListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshFocusDelayed();
    }

    private void initViews() {
        GameListCache.getInstance().addListener(mediaChangeListener);
        titleView = (TextView) findViewById(R.id.file_browser_tv_title);
        gridView = (FocusedGridView) findViewById(R.id.file_browser_gv_files);
        gridView.setOnItemClickListener(new FileItemClickListener(this));
        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_2.png"), bottomBarImage);

        gridView.setOnItemSelectedListener(new ItemSelectedListener(this));

        // Focus frame is drawn around each item's icon view with no scaling of the focused item.
        gridView.setFrameRate(5);
        gridView.setFocusScale(1.0f, 1.0f);
        gridView.setScale(false);
        gridView.setFocusResId(R.drawable.ko_focus_down);
        gridView.setFocusShadowResId(R.drawable.ko_focus_down);
        gridView.setFocusViewId(R.id.file_browser_item_iv_icon);
        gridView.setSelected(true);
        gridView.setScrollDuration(800);
        gridView.setFocusMode(0);

        bottomBarImage = (ImageView) findViewById(R.id.operation_iv_tips);
        // Hidden here; updateBottomBar shows it again, and only in All_Files mode.
        bottomBarImage.setVisibility(View.GONE);

        bottomShadowView = (TextView) findViewById(R.id.file_browser_activity_shadow_bottom);
    }

    /**
     * 获取用户选择的文件目录
     */
    private void getIntentDatas() {
        Intent i = getIntent();
        rootPath = i.getStringExtra(PrefKeys.filePathKey);
        rootTitle = i.getStringExtra(PrefKeys.fileNameKey);
        Bundle bc = i.getExtras();
        // A missing mode extra falls back to Game_Files.
        fileShowMode = bc.getString("file_show_mode", "Game_Files");
        // On API 19 and later a root path containing "/Android/data/" after its first character is
        // cut before it, e.g. "/storage/sdcard1/Android/data/pkg/files" becomes
        // "/storage/sdcard1"; a path that starts with that segment is left as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {//KITKAT = 19
            int indexUser = rootPath.indexOf("/Android/data/");
            if (indexUser > 0) {
                rootPath = rootPath.substring(0, indexUser);
            }
        }
        if ("All_Files".equals(fileShowMode)) {
            LOG.debug("getAllFileList...");
            loadAllFiles(rootPath, rootTitle);
        } else if ("Game_Files".equals(fileShowMode)) {
            LOG.debug("getKoFileList...");
            loadGameFiles(rootPath, rootTitle);
        }

    }

    /**
     * 获取指定路径下的所有文件.该方法会耗时.
     *
     * @param path 父目录路径
     * @return ArrayList<File>
     */
    List<File> listVisibleFiles(final String path) {
        // Returns only direct, non-hidden children; an empty or null path, a path that is not an
        // existing directory, or a null listFiles result all give an empty list. It does disk I/O
        // and logs the elapsed seconds with three decimals.
        long startTime = System.currentTimeMillis();
        final List<File> out = new ArrayList<File>();
        if (!TextUtils.isEmpty(path)) {
            final File filePath = new File(path);
            if (filePath.exists() && filePath.isDirectory()) {
                final File[] files = filePath.listFiles();
                if (files != null) {
                    for (File f : files) {
                        if (f != null && !f.isHidden()) {
                            out.add(f);
                        }
                    }
                }
            }
        }
        final long endTime = System.currentTimeMillis();
        LOG.debug(("scanLocalAllFiles(" + path + ") cost ") + String.format("%.3f", (endTime - startTime) / 1000.0f));
        return out;
    }

    /**
     * 根据文件的扩展名,判断出该文件的MIME类型,作为Intent的类型参数,如果无法判断,则返回*\/*
     *
     * @param file 本地文件,
     * @return 该文件的MIME类型.
     */
    private String getMimeType(File file) {
        String type = "*/*";
        String name = file.getName();
        int dotIndex = name.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        } else {
            String suffix = name.substring(dotIndex, name.length()).toLowerCase(
                    Locale.getDefault());
            if (suffix == "") return type;
            String[] mimeTypes = getResources().getStringArray(R.array.ko_file_type_list);
            // Each resource entry has the form "ext|mime"; the suffix is compared with the part
            // before the bar, and when several entries match, the last one wins.
            for (int i = 0; i < mimeTypes.length; i++) {
                //0为.扩展名 1为该扩展名对应的MIME类型值
                if (suffix.equals(mimeTypes[i].split("\\|")[0]))
                    type = mimeTypes[i].split("\\|")[1];
            }
            return type;
        }
    }

    /**
     * Label comes from the bean's ticket and the icon from getGameIcon; the adapters call this
     * while binding rows.
     */
    void bindItemView(FileBrowserItemView itemView, DownloadStatus gameBean) {
        itemView.setFileName(gameBean.getTicket());
        itemView.setIconUrl(getGameIcon(gameBean));
    }

    private String getGameIcon(DownloadStatus gameBean) {
        String iconUrl = "";
        // Active beans are launchable games and pick an icon by error code: -1, 0, 1 and 5 share
        // the arc icon, 2, 3, 4 and 6 each have their own, and any other code gets an empty URL.
        // Inactive beans are folders and get the folder icon.
        if (gameBean.isActive()) {
            switch (gameBean.getErrorCode()) {
                case -1:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_arc.png");
                    break;
                case 0:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_arc.png");
                    break;
                case 1:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_arc.png");
                    break;
                case 2:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_fc.png");
                    break;
                case 3:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_sfc.png");
                    break;
                case 4:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_gba.png");
                    break;
                case 5:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_arc.png");
                    break;
                case 6:
                    iconUrl = ResourceLoader.getUriString("ico_my_file_gametype_psp.png");
                    break;
                default:
                    iconUrl = "";
                    break;
            }
        } else {
            iconUrl = ResourceLoader.getUriString("ico_my_file_folder.png");
        }
        return iconUrl;
    }

    /**
     * 记录路径所对应的已选择的项.
     *
     * @param path 目录路径
     * @param selectedPosition
     */
    private void rememberPosition(String path, int selectedPosition) {
        // A later call for the same path replaces the earlier position.
        selectionPositions.put(path, selectedPosition);
    }

    /**
     * Acts on the selectedPosition field, not on the grid's own selection, and does nothing when
     * that index is beyond the adapter's count.
     */
    final void openSelectedItem() {
        if ("All_Files".equals(fileShowMode)) {
            if (selectedPosition < fileAdapter.getCount()) {
                File file = (File) fileAdapter.getItem(selectedPosition);
                String path = file.getName();
                if (file.isFile()) {
                    // A non-null bean means the file is recognised as a game and is launched;
                    // otherwise the file is handed to the system by its extension.
                    DownloadStatus gameBean = GameManager.getInstance().createLocalFileInfo(file);
                    if (gameBean != null) {//native游戏
                        GameLauncher.startGameFromBean(FileBrowserActivity.this, gameBean, 5);
                    } else {
                        // ".apk" files go to the package installer; anything else is opened with
                        // ACTION_VIEW and the MIME type from getMimeType. The position is
                        // remembered so reloading this directory selects the same item.
                        if (file.getPath().endsWith(".apk")) {//安装包
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_INSTALL_PACKAGE);
                            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                            FileBrowserActivity.this.startActivity(intent);
                            rememberPosition(currentPath, selectedPosition);
                        } else {
                            Intent intent = new Intent();
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setAction(Intent.ACTION_VIEW);
                            String type = getMimeType(file);
                            intent.setDataAndType(Uri.fromFile(file), type);
                            FileBrowserActivity.this.startActivity(intent);
                            rememberPosition(currentPath, selectedPosition);
                        }
                    }
                } else {
                    // The position is stored under the old currentPath before loadAllFiles
                    // replaces it with the child path.
                    String filePath = file.getPath();
                    rememberPosition(currentPath, selectedPosition);
                    loadAllFiles(filePath, path);
                }
            }
        } else if ("Game_Files".equals(fileShowMode)) {
            if (selectedPosition < gameAdapter.getCount()) {
                DownloadStatus gameBean = (DownloadStatus) gameAdapter.getItem(selectedPosition);
                if (gameBean.isActive()) {
                    GameLauncher.startGameFromBean(FileBrowserActivity.this, gameBean, 5);
                } else {
                    // A folder bean's path is its checksum value plus "/" plus its ticket, e.g.
                    // checksum "/mnt/games" and ticket "fc" load "/mnt/games/fc". The position is
                    // stored under the checksum, the same key onGameFilesLoaded reads from the
                    // first bean of a list.
                    String gameName = gameBean.getTicket();
                    String filePath = gameBean.getChecksum() + "/" + gameName;
                    rememberPosition(gameBean.getChecksum(), selectedPosition);
                    loadGameFiles(filePath, gameName);
                }
            }
        }
    }

    /**
     * Deletes the selected entry from disk, records its index and reloads the current directory,
     * so getSavedPosition can select the neighbour before it.
     */
    final void deleteSelectedItem() {
        if ("All_Files".equals(fileShowMode)) {
            if (selectedPosition < fileAdapter.getCount()) {
                File file = (File) fileAdapter.getItem(selectedPosition);
                deleteFile(file);
                hasDeletedItem = true;
                deletedPosition = selectedPosition;
                // The title passed here is the folder name; the loaders swap in rootTitle when
                // currentPath is the root.
                File currentFile = new File(currentPath);
                loadAllFiles(currentPath, currentFile.getName());
            }
        } else if ("Game_Files".equals(fileShowMode)) {
            if (selectedPosition < gameAdapter.getCount()) {
                DownloadStatus gameBean = (DownloadStatus) gameAdapter.getItem(selectedPosition);
                LOG.debug("koFile path " + gameBean.getChecksum() + "/" + gameBean.getTicket());
                File file = new File(gameBean.getChecksum() + "/" + gameBean.getTicket());
                deleteFile(file);
                hasDeletedItem = true;
                deletedPosition = selectedPosition;
                File currentFile = new File(currentPath);
                loadGameFiles(currentPath, currentFile.getName());
            }
        }
    }

    /**
     * 获取上次刷新的位置.
     *
     * @param path 刷新的目录路径
     * @return 上次刷新的位置
     */
    public int getSavedPosition(String path) {
        // After a delete the item before the deleted one is chosen, e.g. deleting index 3 selects
        // 2. Deleting index 0 falls through to the remembered position for the path, and 0 when
        // none is stored.
        if (hasDeletedItem) {
            LOG.debug("mDeleteFilePosition " + deletedPosition);
            if (deletedPosition > 0) {
                return deletedPosition - 1;
            }
        }
        if (selectionPositions.containsKey(path)) {
            return selectionPositions.get(path);
        } else {
            return 0;
        }
    }

    @Override
    public void onBackPressed() {
        // At the root the default back behaviour runs; below it the parent directory is loaded in
        // the current mode.
        if (rootPath.equals(currentPath)) {
            super.onBackPressed();
        } else {
            // The position of the folder being left is dropped, so entering it again starts from
            // its stored default of 0, while the parent's stored position is restored by the load.
            selectionPositions.remove(currentPath);
            File currentFile = new File(currentPath);
            File file = currentFile.getParentFile();
            if ("All_Files".equals(fileShowMode)) {
                LOG.debug("getAllFileList...");
                loadAllFiles(file.getPath(), file.getName());
            } else if ("Game_Files".equals(fileShowMode)) {
                LOG.debug("getKoFileList...");
                loadGameFiles(file.getPath(), file.getName());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In All_Files mode, Menu or gamepad Y opens the options dialog and consumes the key, but
        // only when the list has entries; every other key goes to the base class.
        if ("All_Files".equals(fileShowMode)) {
            if (KeyEvent.KEYCODE_MENU == keyCode || keyCode == KeyEvent.KEYCODE_BUTTON_Y && "All_Files".equals(fileShowMode)) {
                if (fileAdapter != null && fileAdapter.getCount() > 0) {
                    showOptionsMenu();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showOptionsMenu() {
        FileOptionDialog dialog = new FileOptionDialog(FileBrowserActivity.this);
        dialog.setOptionType(0);
        // The dialog's choices are reported to optionsMenuListener, which acts on this activity.
        dialog.setListener(optionsMenuListener);
        showDialog(dialog, false);
    }

    /**
     * 递归删除文件或文件夹.
     *
     * @param file
     */
    public void deleteFile(File file) {
        // Depth-first: children are deleted before their directory, because File.delete returns
        // false for a directory that still has entries. Return values of delete are not checked.
        if (file.exists()) { // 判断文件是否存在
            if (file.isFile()) { // 判断是否是文件
                file.delete(); // 删除文件
            } else if (file.isDirectory()) { // 否则如果它是一个目录
                File[] files = file.listFiles(); // 声明目录下所有的文件 files[];
                if (files != null) {
                    for (int i = 0; i < files.length; i++) { // 遍历目录下所有的文件
                        deleteFile(files[i]); // 把每个文件用这个方法进行迭代
                    }
                }
            }
            file.delete(); // 删除文件夹
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // This local position comes from the grid and leaves the selectedPosition field untouched.
        int selectedPosition = gridView.getSelectedItemPosition();
        // Size of the last row: count modulo columns, or a full row when that is 0. With 10 items
        // in 4 columns the last row holds 2, so positions 8 and 9 qualify; with 8 items it holds
        // 4, positions 4 to 7.
        int numColumns = gridView.getCount() % gridView.getNumColumns();
        if (numColumns == 0) {
            numColumns = gridView.getNumColumns();
        }
        if ((gridView.getCount() - numColumns) <= selectedPosition && selectedPosition < gridView.getCount()) {
            // A Down press on the last row fades in the bottom shadow; the event still reaches the
            // base class.
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                LOG.debug("dispatchKeyEvent KEYCODE_DPAD_DOWN");
                Animation myAlphaAnimation = AnimationUtils.loadAnimation(this, R.anim.ko_alpha_out);
                bottomShadowView.setVisibility(View.VISIBLE);
                bottomShadowView.startAnimation(myAlphaAnimation);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected boolean shouldInterruptKeyEvents() {
        return true;
    }

    @Override
    public void updateBottomBar() {
        LOG.debug("FileBrowserActivity showOperationTips");
        // Only All_Files mode shows the footer; it plays the out animation, swaps the image (type
        // 5 without an active gamepad, type 4 with one) and plays the in animation.
        if (bottomBarImage != null && "All_Files".equals(fileShowMode)) {
            LOG.debug("mOperationTipsIv != null");
            bottomBarImage.setVisibility(View.VISIBLE);
            if (!this.hasActiveGamePad()) {
                bottomBarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out));
                ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_5.png"), bottomBarImage);
                bottomBarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in));

            } else {
                bottomBarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ko_bottom_out));
                ImageLoader.getInstance().displayImage(ResourceLoader.getUriString("ico_operation_footer_type_4.png"), bottomBarImage);
                bottomBarImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.ko_bottom_in));
            }
        }

    }

    //读取全部文件
    private void loadAllFiles(String filePath, String fileName) {
        // currentPath is set first so rememberPosition, getSavedPosition and back navigation use
        // the directory being loaded.
        currentPath = filePath;
        if (rootPath.equals(currentPath)) {
            fileName = rootTitle;
        }
        titleView.setText(fileName);
        // Old entries are removed and the adapter notified so the grid is empty while the loader
        // thread runs.
        if (fileList != null) {
            fileList.clear();
            if (fileAdapter != null) {
                fileAdapter.notifyDataSetChanged();
            }
        }
        showLoading(true);
        // FileLoadRunnable lists filePath on the loader thread; its result arrives in
        // onAllFilesLoaded.
        AllFilesLoader loader = new AllFilesLoader(this, new FileLoadRunnable(this, filePath));
        loader.start();

    }

    void onAllFilesLoaded(List<File> shortCutList) {
        dismissLoading();
        // An empty or null result only dismisses the loading indicator, leaving the grid with the
        // list cleared by loadAllFiles.
        if (shortCutList != null && !shortCutList.isEmpty()) {
            if (fileList == null) {
                fileList = new ArrayList<File>();
            }
            fileList.clear();
            fileList.addAll(shortCutList);
            // Entries are sorted with FileNameComparator and a new adapter is built over fileList
            // on every load.
            Collections.sort(fileList, new FileNameComparator(this));
            int mColumnWidth = (int) getResources().getDimension(R.dimen.file_browser_item_width_540px);
            gridView.setColumnWidth(mColumnWidth);
            fileAdapter = new FileListAdapter(this, this, fileList);
            gridView.setAdapter(fileAdapter);
            // The selection is restored from the remembered or post-delete position for this
            // directory; the delete flag is then cleared.
            selectedPosition = getSavedPosition(currentPath);
            gridView.setSelection(selectedPosition);
            hasDeletedItem = false;
        }
    }

    private void loadGameFiles(String filePath, String fileName) {
        // Game mode resets the selection before loading; the callback then sets it from
        // getSavedPosition.
        selectedPosition = 0;
        currentPath = filePath;
        if (rootPath.equals(currentPath)) {
            fileName = rootTitle;
        } else {
            File mFile = new File(filePath);
            // Below the root the title is the last path segment, not the name argument.
            fileName = mFile.getName();
        }
        String titleStr = fileName;
        titleView.setText(titleStr);
        if (gameList != null) {
            gameList.clear();
            if (gameAdapter != null) {
                gameAdapter.notifyDataSetChanged();
            }
        }
        showLoading(true);
        // GameListLoadRunnable reads the directory on the loader thread and returns beans through
        // onGameFilesLoaded.
        GameFilesLoader loader = new GameFilesLoader(this, new GameListLoadRunnable(this, filePath));
        loader.start();

    }

    void onGameFilesLoaded(List<DownloadStatus> directoryList) {
        dismissLoading();
        // With no entries a toast is shown and the grid keeps the list cleared by loadGameFiles.
        if (directoryList == null || directoryList.isEmpty()) {
            ToastUtils.showResource(this, R.string.ko_no_game_file);
            return;
        }
        if (gameList == null) {
            gameList = new ArrayList<DownloadStatus>();
        }
        // Appending is correct only because loadGameFiles cleared gameList before starting the
        // thread.
        gameList.addAll(directoryList);
        // The first bean's checksum is used as the key, matching the parent path under which
        // openSelectedItem stored the position.
        selectedPosition = getSavedPosition(gameList.get(0).getChecksum());
        // The adapter is created once and later only notified, since it wraps the same gameList
        // instance.
        if (gameAdapter == null) {
            int mColumnWidth = (int) getResources().getDimension(R.dimen.file_browser_item_width_540px);
            gridView.setColumnWidth(mColumnWidth);
            gameAdapter = new FileBrowserAdapter(this, this, gameList);
            gridView.setAdapter(gameAdapter);
        } else {
            gameAdapter.notifyDataSetChanged();
        }
        refreshFocusDelayed();
        hasDeletedItem = false;
    }

    // 延迟刷新焦点
    private void refreshFocusDelayed() {
        // Posts FocusRefreshTask2 after 600 ms on a Handler of the calling thread, only when
        // focusId is non-zero; it runs on resume and after a game list load.
        if (focusId != 0 && getWindow().getDecorView() != null) {
            new Handler().postDelayed(new FocusRefreshTask2(this), 600);
        }
    }

}
