/*
 * Builds a titled message prompt for TV with optional confirm and cancel buttons, using the base
 * class's built-in focus frame. The constructor inflates the layout and wires both buttons to
 * click listeners built with this dialog. The add-button methods make a button visible, set its
 * label and store the caller's callback in a field those listeners can reach. initView must be
 * called to install the inflated view as content, and setInterruptBackKey can stop the back key
 * from cancelling the dialog.
 */
package cn.elreza.ko.tv.dialogs;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

/**
 * Prompt Dialog
 */
public class PromptDialog extends KoTvBaseDialog {
    private static final Logger LOG = Logger.getLogger(PromptDialog.class);

    //确定按钮
    private Button mConfirmBt;
    //取消按钮
    private Button mCancelBt;
    //信息
    private TextView mMessageTv;
    //标题
    private TextView mTitleTv;
    //上下文
    private Context mContext;
    //按确定按钮后的回调
    OnClickListener mConfirmOnClickListener;
    //按取消按钮后的回调
    OnClickListener mCancelOnClickListener;

    //是否拦截后退按钮
    private Boolean mInterruptBackKey = false;

    /**
     * Inflated once in the constructor and reused. It becomes the dialog's content only through
     * initView.
     */
    private View mRootView;

    public PromptDialog(Context context) {
        this (context, R.style.PromptDialog);
    }

    public PromptDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a null root the attach flag has no effect, so the layout's own root comes back with
        // no parent.
        mRootView = inflater.inflate(R.layout.ko_prompt_dialog, null, true);
        mConfirmBt = (Button) mRootView.findViewById(R.id.prompt_dialog_bt_confirm);
        mCancelBt = (Button) mRootView.findViewById(R.id.prompt_dialog_bt_cancel);
        mMessageTv = (TextView) mRootView.findViewById(R.id.prompt_dialog_tv_message);
        mTitleTv = (TextView) mRootView.findViewById(R.id.prompt_dialog_tv_title);

        // Both buttons are wired here even while hidden, so whatever callback is stored later is
        // the one their listeners find.
        mCancelBt.setOnClickListener(new CancelClickListener(this));
        mConfirmBt.setOnClickListener(new ConfirmClickListener(this));
    }


    @Override
    protected boolean useBuiltInFocusManager() {
        // Turns on the base class's focus manager, so it is created in onStart, attached in show
        // and released in dismiss.
        return true;
    }

    /**
     * 添加取消按钮
     *
     * @param textId   按钮名称
     */
    public void addCancelButton(int textId, OnClickListener listener) {
        // Resolves the string resource through the constructor's context, then takes the String
        // path.
        String text = mContext.getResources().getString(textId);
        addCancelButton(text, listener);
    }

    /**
     * 添加取消按钮
     *
     * @param text     按钮名称
     */
    public void addCancelButton(String text, OnClickListener listener) {
        // A button appears only once it is added. Calling this again replaces both the label and
        // the callback.
        mCancelBt.setVisibility(View.VISIBLE);
        mCancelBt.setText(text);
        mCancelOnClickListener = listener;
    }

    /**
     * 添加确定按钮
     *
     * @param textId   按钮名称
     * @param listener 回调
     */
    public void addConfirmButton(int textId, OnClickListener listener) {
        String text = mContext.getResources().getString(textId);
        addConfirmButton(text, listener);
    }

    /**
     * 添加确定按钮
     *
     * @param text     按钮名称
     * @param listener 回调
     */
    public void addConfirmButton(String text, OnClickListener listener) {
        mConfirmBt.setVisibility(View.VISIBLE);
        mConfirmBt.setText(text);
        mConfirmOnClickListener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    public void initView() {
        // Must run before show, or the dialog has no prompt layout.
        setContentView(mRootView);
    }

    /**
     * 设置是否拦截后退按钮
     */
    public void setInterruptBackKey(Boolean interruptBackKey) {
        mInterruptBackKey = interruptBackKey;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returning false for back means Dialog does not start tracking the key, so its onKeyUp
        // does not cancel the dialog. Other keys, and back with the flag off, get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mInterruptBackKey) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);

    }

    /**
     * 设置弹出框信息
     */
    public void setMessage(int textId) {
        mMessageTv.setText(textId);
    }

    /**
     * 设置弹出框信息
     */
    public void setMessage(String text) {
        mMessageTv.setText(text);
    }


    /**
     * 设置标题
     */
    public void setTitle(int textId) {
        // Overrides Dialog.setTitle(int) so the text goes into the layout's title view, not the
        // window title.
        mTitleTv.setText(textId);
    }

    /**
     * 设置标题
     */
    public void setTitle(CharSequence title) {
        // Overrides Dialog.setTitle so titles go to the layout's own title view, not the window
        // title.
        mTitleTv.setText(title);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        // A String argument picks this overload rather than the CharSequence one, and both write
        // the same view.
        mTitleTv.setText(text);
    }

    @Override
    public void show() {
        super.show();
    }

}
