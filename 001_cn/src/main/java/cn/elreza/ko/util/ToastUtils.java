/*
 * Shows toast messages with the system toast unless customLayoutId and customTextId are both
 * nonzero; in that case the text is placed into a view inflated from that layout. Every public
 * method ends in showWithDuration, which ignores a null context or empty text. showResource takes
 * its duration from the static duration field, while show and showFormatted always use
 * LENGTH_LONG.
 */
package cn.elreza.ko.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toast 工具类
 */
public class ToastUtils {

    /**
     * Holds only the latest custom toast, and each custom show replaces it.
     */
    private static Toast toast;

    public static int customLayoutId = 0;
    public static int customTextId = 0;
    /**
     * The default 0 equals Toast.LENGTH_SHORT; only showResource reads this field.
     */
    public static int duration = 0;

    private static Toast createCustomToast(Context context, int layoutId, int textId, String text) {
        View toastLayout = LayoutInflater.from(context).inflate(layoutId, null);
        TextView toastTextView = (TextView) toastLayout.findViewById(textId);
        Toast toast = new Toast(context);
        // If the text view is not found, the toast is returned without a view.
        if (toastTextView != null && toastLayout != null) {
            toastTextView.setText(text);
            toast.setView(toastLayout);
        }
        return toast;
    }

    public static void showResource(Context context, int resId) {
        if (context == null) return;
        showWithDuration(context, context.getString(resId), duration);
    }

    public static void showResourceWithDuration(Context context, int resId, int duration) {
        if (context == null) return;
        showWithDuration(context, context.getString(resId), duration);
    }

    public static void showFormatted(Context context, int resId, Object... formatArgs) {
        if (context == null) return;
        show(context, context.getString(resId, formatArgs));
    }

    public static void show(Context context, String tips) {
        showWithDuration(context, tips, Toast.LENGTH_LONG);
    }

    public static void showWithDuration(Context context, String tips, int duration) {
        if (TextUtils.isEmpty(tips) || context == null) {
            return;
        }
        if (customLayoutId == 0 || customTextId == 0) { // 没有自定义toast信息则使用系统默认的toast
            android.widget.Toast.makeText(context, tips, duration).show();
        } else {
            // The application context is used both for inflating the layout and for the toast.
            toast = createCustomToast(context.getApplicationContext(), customLayoutId, customTextId, tips);
            toast.setDuration(duration);
            toast.show();
        }
    }
}
