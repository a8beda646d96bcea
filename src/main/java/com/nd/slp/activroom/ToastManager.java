/*
 * Shows toasts through one shared instance that keeps the most recent Toast and cancels it before
 * each new one, so messages replace each other instead of queueing. Every showToast overload ends
 * in the five-argument String version. There type 1 stacks an icon above the text, type 2 puts the
 * icon to the left, and type 0 or any other value shows plain text. For the icon types,
 * initIconTextToast swaps the toast's view for a new layout that reuses the default view's
 * background; cancel hides whatever toast is current.
 */
package com.nd.slp.activroom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastManager {
    private Context m_context;
    // 提示框
    private Toast toast;
    // 提示框的显示类型 为文字
    public final int TOAST_TYPE_TEXT = 0;
    // 提示框的显示类型 图片在文字上
    public final int TOAST_TYPE_TEXT_ICON_VERTICAL = 1;
    // 提示框的显示类型 图片在文字左
    public final int TOAST_TYPE_TEXT_ICON_HORIZONTAL = 2;

    /**
     * Single shared instance, set on the first getInstance call.
     */
    private static ToastManager mfaqToast;

    /**
     * Created lazily on first call and reused afterwards, so every caller shares the same current
     * toast.
     */
    public static ToastManager getInstance() {
        if (null == mfaqToast) {
            mfaqToast = new ToastManager();
        }
        return mfaqToast;
    }

    /**
     * 显示提示框
     *
     * @param context
     *            上下文对象
     * @param type
     *            提示框的显示类型 TOAST_TYPE_TEXT:仅为文字 TOAST_TYPE_TEXT_ICON_VERTICAL：图文字上
     *            TOAST_TYPE_TEXT_ICON_HORIZONTAL：图文字右
     * @param toastText
     *            提示框的文字内容
     * @param icon
     *            提示框的图片资源 如无图片可为0
     * @param gravity
     *            类型 参考Gravity 址：Gravity.CENTER
     *
     */
    public void showToast(Context context, int type, String toastText,
                          int icon, int gravity) {
        // Cancelling first means a quick second call hides the earlier toast instead of waiting
        // for it to expire.
        if (null != toast) {
            toast.cancel();
        }

        // Text is set on the default toast even for icon types, which then replace the view;
        // gravity is applied only by the icon types, so the plain-text overload's gravity of 0 has
        // no effect.
        toast = Toast.makeText(context, toastText, Toast.LENGTH_SHORT);
        switch (type) {
            case TOAST_TYPE_TEXT_ICON_VERTICAL:
                // 初始化图文
                initIconTextToast(context, icon, LinearLayout.VERTICAL,
                        toastText, gravity);
                break;
            case TOAST_TYPE_TEXT_ICON_HORIZONTAL:
                // 初始化图文
                initIconTextToast(context, icon, LinearLayout.HORIZONTAL,
                        toastText, gravity);
                break;
        }
        toast.show();
    }


    public void showToast(final Context context, final int stringID) {
        // Resolves the string resource and shows it as plain text.
        showToast(context, context.getString(stringID));
    }

    public void showToast(Context context, String token) {
        showToast(context, TOAST_TYPE_TEXT, token, 0,
                0);
    }

    /**
     * 显示提示框
     *
     * @param context
     *            上下文对象
     * @param type
     *            提示框的显示类型 TOAST_TYPE_TEXT:仅为文字 TOAST_TYPE_TEXT_ICON_VERTICAL：图文字上
     *            TOAST_TYPE_TEXT_ICON_HORIZONTAL：图文字右
     * @param toastTextId
     *            提示框文字内容的ID
     * @param iconId
     *            提示框的图片资源ID 如无图片可为0
     * @param gravity
     *            类型 参考Gravity 址：Gravity.CENTER
     *
     */
    public void showToast(Context context, int type, int toastTextId,
                          int iconId, int gravity) {
        // Resource-id form of the String overload; iconId is passed through unchanged as the
        // drawable to show.
        showToast(context, type, context.getResources().getString(toastTextId),
                iconId, gravity);

    }

    /**
     * 初始化 图文提示框
     *
     * @param drawableId 图片
     * @param arrangement 图文排列方式
     * @param text 文字
     * @param gravity 类型 参考Gravity 址：Gravity.CENTER
     */
    private void initIconTextToast(Context context, int drawableId,
                                   int arrangement, String text, int gravity) {

        // 设置提示框布局属性
        toast.setGravity(gravity, 0, 0);

        // 获取toast的默认布局信息，作为 自定义布局的背景
        LinearLayout present = (LinearLayout) toast.getView();
        // The default toast view is cast to LinearLayout only to borrow its background, so the
        // custom layout keeps the default toast background.
        Drawable background = present.getBackground();

        // 设置提示框图文布局
        LinearLayout layout = new LinearLayout(context);
        // 设置提示框图文布局属性
        LinearLayout.LayoutParams linearLayoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(linearLayoutParam);

        // 设置提示框图文排列方式
        layout.setOrientation(arrangement);
        // A horizontal arrangement centres icon and text vertically in one row; a vertical one
        // centres them horizontally in one column.
        if (arrangement == LinearLayout.HORIZONTAL) {
            layout.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            layout.setGravity(Gravity.CENTER_HORIZONTAL);
        }


        // 设置提示框图文背景
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            layout.setBackground(background);
        } else {
            layout.setBackgroundDrawable(background);
        }


        // 设置图片
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(drawableId);

        // 设置文字
        TextView mstvTextView = new TextView(context);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        mstvTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.slp_ar_font_22));
        mstvTextView.setTextColor(context.getResources().getColor(R.color.slp_ar_color_white));
        mstvTextView.setText(text);
        if (arrangement == LinearLayout.HORIZONTAL) {
            mstvTextView.setGravity(Gravity.CENTER_VERTICAL);
            // Ten pixels of padding separate text from icon: on the left in a row, on top in a
            // column.
            mstvTextView.setPadding(10, 0, 0, 0);
        } else {
            mstvTextView.setPadding(0, 10, 0, 0);
            mstvTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        }

        layout.addView(imageView);
        layout.addView(mstvTextView);


        // From here the new TextView carries the visible text, not the one makeText created.
        toast.setView(layout);
    }

    /**
     * Does nothing until a toast has been shown; afterwards hides the most recent one.
     */
    public void cancel(){
        if (toast!=null){
            toast.cancel();
        }
    }
}
