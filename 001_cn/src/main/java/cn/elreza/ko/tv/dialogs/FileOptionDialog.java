/*
 * Shows a small options menu anchored at the window's top-left, and which actions it shows depends
 * on a file type set before showing. The constructor fixes the window gravity and onCreate
 * installs the layout. Each onStart looks up the five action rows and shows open and delete for
 * the file and game types, or open, clean cache, clean data and uninstall for the APK type. It
 * then attaches one click listener per row, each built with this dialog. Callers set the type and
 * the callback listener through plain setters.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import cn.elreza.ko.core.R;

/**
 * 游戏操作的dialog
 */
public class FileOptionDialog extends KoTvBaseDialog {

    //文件项
    public static final int FILE_TYPE_FILE = 0;
    //游戏项
    public static final int FILE_TYPE_GAME = 1;
    //APK安装包
    public static final int FILE_TYPE_APK_GAME = 2;

    //清除缓存
    private LinearLayout mCleanCacheView;
    //清除数据
    private LinearLayout mCleanDataView;
    //删除
    private LinearLayout mDeleteView;
    //打开
    private LinearLayout mOpenView;
    //卸载
    private LinearLayout mUninstallView;

    //文件类别
    private int mFileType;
    //回调接口
    FileOptionListener mFileOptionListener;

    public FileOptionDialog(Context context) {
        super(context, R.style.FileOptionDialogTheme);
        // A Dialog already has its window once constructed, so the gravity set here applies from
        // the first show.
        initDialogGravity();
    }

    private void initDialogGravity() {
        Window window = getWindow();
        android.view.WindowManager.LayoutParams layoutParams = window.getAttributes();
        // With TOP|LEFT gravity, the layout's x and y offsets are measured from the screen's
        // top-left corner and the dialog is not centred.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Runs from onStart, after onCreate has set the layout, so these lookups find the rows. It
        // repeats on every start, so a type changed between shows takes effect on the next show.
        mOpenView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_open);
        mDeleteView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_delete);
        mCleanCacheView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_clean_cache);
        mCleanDataView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_clean_data);
        mUninstallView = (LinearLayout) findViewById(R.id.file_option_dialog_bt_uninstall);

        //根据文件类别展示界面
        switch (mFileType) {
            case FILE_TYPE_FILE:
            case FILE_TYPE_GAME:
                //文件类别和游戏类别显示 打开 删除
                mCleanCacheView.setVisibility(View.GONE);
                mCleanDataView.setVisibility(View.GONE);
                mUninstallView.setVisibility(View.GONE);
                mOpenView.setVisibility(View.VISIBLE);
                mDeleteView.setVisibility(View.VISIBLE);
                break;
            case FILE_TYPE_APK_GAME:
                //安装包类别显示 打开 清除缓存、清除数据、卸载
                mDeleteView.setVisibility(View.GONE);
                mOpenView.setVisibility(View.VISIBLE);
                mCleanCacheView.setVisibility(View.VISIBLE);
                mCleanDataView.setVisibility(View.VISIBLE);
                mUninstallView.setVisibility(View.VISIBLE);
                break;
        }
        // Listeners go on all five rows, hidden ones included. A GONE row is not laid out or
        // drawn, so it gets no clicks.
        mOpenView.setOnClickListener(new OpenClickListener(this));
        mDeleteView.setOnClickListener(new DeleteClickListener(this));

        mCleanCacheView.setOnClickListener(new CleanCacheClickListener(this));
        mCleanDataView.setOnClickListener(new CleanDataClickListener(this));
        mUninstallView.setOnClickListener(new UninstallClickListener(this));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ko_file_option_dialog_view);
    }

    @Override
    protected void onStart() {
        // initView runs before the base onStart, so the rows are configured before the base class
        // records the content view and sets up focus.
        initView();
        super.onStart();
    }

    /**
     * 设置回调接口
     *
     * @param fileOptionListener 回调接口
     */
    public void setFileOptionListener(FileOptionListener fileOptionListener) {
        this.mFileOptionListener = fileOptionListener;
    }

    /**
     * 设置文件类型
     */
    public void setFileType(int fileType) {
        // Only initView reads this, so it must be set before show for the next showing to use it.
        this.mFileType = fileType;
    }

}
