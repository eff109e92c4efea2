/*
 * Builds a confirm-or-cancel prompt from its own inflated layout, with a title, a message and two
 * buttons, and has BaseDialog draw a focus frame. The constructor inflates the layout and wires
 * the buttons to PromptConfirmListener and PromptCancelListener. These close the dialog and then
 * call the listener given to setConfirmButton or setCancelButton. The inflated view becomes the
 * dialog's content only when applyContentView is called after the first show. The setters change
 * the views whether or not those views are on screen yet.
 */
package cn.elreza.ko.tv.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.elreza.ko.core.R;
import cn.elreza.ko.log.Logger;

/**
 * Prompt Window: can choice Confirm or Cancel;
 */
public class PromptDialog extends BaseDialog {
    private static final Logger logger = Logger.getLogger(PromptDialog.class);
    /**
     * Caller callbacks, package-visible for the two button listeners; when one is null, clicking
     * that button only closes the dialog.
     */
    View.OnClickListener cancelListener;
    View.OnClickListener confirmListener;
    private Button confirmButton, cancelButton;
    private TextView messageView, titleView;
    private Context context;
    private View contentView;
    /**
     * When true, onKeyDown returns false for BACK instead of the default handling; it starts
     * false.
     */
    private Boolean backKeyBlocked = false;

    public PromptDialog(Context context) {
        this(context, R.style.PromptDialog);
    }

    public PromptDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // Inflated with no parent, so the attach flag has no effect and the view stays unattached
        // until applyContentView sets it.
        this.contentView = LayoutInflater.from(context).inflate(R.layout.ko_prompt_dialog, null, true);

        // The views are looked up in the inflated layout, not in the window, so the setters work
        // before the dialog is shown.
        this.confirmButton = (Button) this.contentView.findViewById(R.id.prompt_dialog_bt_confirm);
        this.cancelButton = (Button) this.contentView.findViewById(R.id.prompt_dialog_bt_cancel);
        this.messageView = (TextView) this.contentView.findViewById(R.id.prompt_dialog_tv_message);
        this.titleView = (TextView) this.contentView.findViewById(R.id.prompt_dialog_tv_title);
        //add set onClick to buttons.
        cancelButton.setOnClickListener(new PromptCancelListener(this));
        confirmButton.setOnClickListener(new PromptConfirmListener(this));

    }

    public void setMessage(int message) {
        this.messageView.setText(message);

    }

    public void setCancelButton(int titleId, View.OnClickListener l) {
        // Resolves the string through the context given to the constructor, then defers to the
        // String overload.
        setCancelButton(context.getResources().getString(titleId), l);
    }

    public void setMessage(String message) {

        messageView.setText(message);

    }

    public void setCancelButton(String str, View.OnClickListener listener) {
        // Makes the button visible; the listener replaces any earlier one and runs only after the
        // dialog has closed.
        cancelButton.setVisibility(View.VISIBLE);
        cancelButton.setText(str);
        //跟默认的引用回调接口 进行区别
        this.cancelListener = listener;
    }

    public void setConfirmButton(int textId, View.OnClickListener listener) {
        setConfirmButton(context.getResources().getString(textId), listener);
    }

    public void setConfirmButton(String str, View.OnClickListener listener) {
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText(str);
        //跟默认的引用回调接口 进行区别
        this.confirmListener = listener;
    }

    @Override
    protected boolean hasFocusFrame() {
        // Makes BaseDialog create, attach and detach a focus frame for this dialog.
        return true;
    }

    @Override
    public void dismiss() {

        super.dismiss();
    }

    /**
     * Call after the first show: AlertDialog puts its own content in place when it is created.
     */
    public void applyContentView() {
        setContentView(contentView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && backKeyBlocked) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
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

    public void setTitle(int textId) {
        titleView.setText(textId);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    @Override
    public void show() {
        super.show();
    }

}
