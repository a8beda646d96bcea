/*
 * Shows a full-screen dialog that describes one backpack item. setData stores the item, looks up
 * its ItemType from the shared BackpackSystemData instance and fills in the icon, title, count,
 * note and the use and send buttons. A single click listener routes taps. The use button checks
 * the network, opens a use-action URL built from the item's id, type, amount and code, then
 * dismisses. The send button records a statistics event and opens a person chooser, and a tap on
 * the outer frame announces the close and dismisses. Views are found in the constructor, but item
 * and itemType are only set by setData, so setData must run before the dialog is shown or any
 * button is handled.
 */
package com.nd.android.backpacksystem.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.activity.BackpackComponent;
import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.helper.CommUtil;
import com.nd.android.backpacksystem.helper.ToastUtils;
import com.nd.android.backpacksystem.helper.Utils;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.social.rbac.aspect.annotation.RbacCheck;

import java.util.HashMap;

public class ClickItemActionDialog extends Dialog {

    /**
     * Kept from the constructor and used for image loading, toasts, the network check and
     * navigation.
     */
    private Context context;

    private Button btnUseGift;
    private Button btnSendGift;
    /**
     * When false, refreshView leaves both action buttons hidden whatever the type's flags say.
     */
    private boolean showButtons;
    private View parentFl;
    /**
     * Null until setData runs; refreshView and every click handler dereference it.
     */
    private Item item;
    private ItemType itemType;
    /**
     * Copied from itemType in setData; group 3 labels the use button with bp_open instead of
     * bp_use.
     */
    private int itemGroupId;

    public ClickItemActionDialog(Context context, int theme) {
        super(context, theme);

        // The layout must be set before initViews, which looks up views inside it; the window is
        // then stretched to fill the screen in both directions.
        setContentView(R.layout.bp_dlg_click_item_action);
        getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        this.context = context;
        initViews();
    }

    /**
     * Rebuilds every view from item, itemType and showButtons, so it relies on setData having set
     * them and on initViews having found the buttons.
     */
    private void refreshView() {
        ImageView ivGiftImage = (ImageView) this.findViewById(R.id.ivGiftImage);
        // The default gift icon is set first, so an empty icon path, or an image that is still
        // loading, leaves the placeholder rather than an earlier item's picture.
        ivGiftImage.setImageResource(R.drawable.bp_icon_gift_normal);
        if (!TextUtils.isEmpty(itemType.getIconPath())) {
            BackpackImageLoader.loadByDentryId(context, ivGiftImage, itemType.getIconPath());
        }
        TextView tvGiftName = (TextView) this.findViewById(R.id.tvGiftName);
        String name = itemType.getTitle();
        if (TextUtils.isEmpty(name)) {
            name = "";
        }
        tvGiftName.setText(name);
        TextView tvSrc = (TextView) this.findViewById(R.id.tv_gift_src);
        tvSrc.setVisibility(View.INVISIBLE);
        TextView tvGiftTotal = (TextView) this.findViewById(R.id.tvGiftTotal);

        // A zero amount hides the count; INVISIBLE keeps its space, so the layout does not shift
        // between items.
        if (item.getAmount() != 0) {
            tvGiftTotal.setVisibility(View.VISIBLE);
            tvGiftTotal.setText(String.valueOf(item.getAmount()));
        } else {
            tvGiftTotal.setVisibility(View.INVISIBLE);
        }

        String note;

        TextView tvGiftContent = (TextView) this.findViewById(R.id.tvGiftContent);
        // For group 6 the description is the item's own code; for every other group it is the
        // type's shared note. An empty result hides the text view.
        if (itemType.getItemGroupId() == 6) {
            note = item.getCode();
        } else {
            note = itemType.getNote();
        }
        if (!TextUtils.isEmpty(note)) {
            tvGiftContent.setVisibility(View.VISIBLE);
            tvGiftContent.setText(note);
        } else {
            tvGiftContent.setVisibility(View.INVISIBLE);
        }

        // Both buttons start hidden, so none stays visible from an earlier call when showButtons
        // is false.
        btnUseGift.setVisibility(View.GONE);
        btnSendGift.setVisibility(View.GONE);

        if (showButtons) {
            // A flag of 2 hides a button and any other value shows it. For example, use flag 1,
            // send flag 2 and group 3 give a visible use button labelled bp_open and no send
            // button.
            if (itemType.getUseButtonShowFlag() == 2) {
                btnUseGift.setVisibility(View.GONE);
            } else {
                if (itemGroupId == 3) {
                    btnUseGift.setText(R.string.bp_open);
                } else {
                    btnUseGift.setText(R.string.bp_use);
                }
                btnUseGift.setVisibility(View.VISIBLE);
            }
            if (itemType.getSendButtonShowFlag() == 2) {
                btnSendGift.setVisibility(View.GONE);
            } else {
                btnSendGift.setVisibility(View.VISIBLE);
            }
        }

    }

    private void initViews() {
        btnUseGift = (Button) this.findViewById(R.id.btnUseGift);
        btnSendGift = (Button) this.findViewById(R.id.btnSendGift);
        parentFl = this.findViewById(R.id.bp_parent_fl);
        btnUseGift.setOnClickListener(listener);
        btnSendGift.setOnClickListener(listener);
        parentFl.setOnClickListener(listener);
        // The content layout's click matches no branch in listener, so a tap there is consumed and
        // does nothing instead of reaching the outer frame, which would dismiss.
        findViewById(R.id.bp_content_ll).setOnClickListener(listener);

        // After 100 ms it sets the image's content description and moves accessibility focus to
        // the name, so screen readers start at the title once the dialog is up.
        findViewById(R.id.bp_content_ll).postDelayed(new Runnable() {

            @Override
            public void run() {
                findViewById(R.id.ivGiftImage).setContentDescription(getContext().getString(R.string.bp_picture));
                findViewById(R.id.tvGiftName).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
            }
        }, 100);

        this.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    findViewById(R.id.bp_parent_fl).announceForAccessibility(
                            getContext().getString(R.string.bp_read_dialog_has_closed));
                }
                // Returning false leaves the back key to the dialog's default handling after the
                // announcement.
                return false;
            }
        });
    }

    /**
     * Shared by both buttons, the outer frame and the content area; any id that matches no branch
     * is ignored.
     */
    private View.OnClickListener listener = new View.OnClickListener() {

        @Override
        public void onClick(View v){
            int id = v.getId();
            if (id == R.id.btnUseGift) {
                //使用
                onUseGiftClick();
            } else if (id == R.id.btnSendGift) {
                //送礼
                onSendGiftClick();
            } else if (id == R.id.bp_parent_fl) {
                // Announced before dismiss, while the view is still attached.
                findViewById(R.id.bp_parent_fl).announceForAccessibility(
                        getContext().getString(R.string.bp_read_dialog_has_closed));
                dismiss();
            }
        }
    };

    @RbacCheck(code = "com.nd.social.backpack.send_item", componentId = "com.nd.social.backpack")
    private void onSendGiftClick() {

        HashMap<String, Object> eventStatis = new HashMap<>();
        eventStatis.put("itemId", item.getItemId());
        eventStatis.put("itemTypeId", item.getItemTypeId());

        // 统计事件
        CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list_send_item", eventStatis);

        Utils.goToChoosePerson(context, 2, 1);
    }

    @RbacCheck(code = "com.nd.social.backpack.use_item", componentId = "com.nd.social.backpack")
    private void onUseGiftClick() {

        if (!CommUtil.judgeNetWorkStatus(context)) {
            ToastUtils.display(context, R.string.bp_network_error_to_set_network);
            return;
        }
        // 使用物品
        useItem();
        this.dismiss();

        HashMap<String, Object> eventStatis = new HashMap<>();
        eventStatis.put("itemId", item.getItemId());
        eventStatis.put("itemTypeId", item.getItemTypeId());

        // 统计事件
        CommUtil.sendCustomEvent(getContext(), "social_backpack_item_list_use_item", eventStatis);
    }

    public void setData(Item item, boolean showButtons) {
        // The item type comes from the shared cache by the item's type id, and refreshView runs at
        // once so the views match the new item.
        this.item = item;
        this.itemType = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
        this.itemGroupId = itemType.getItemGroupId();
        this.showButtons = showButtons;
        refreshView();
    }

    // 物品操作
    public void useItem(){
        // A null or blank use-action URL shows a toast naming the type id and stops without
        // navigating.
        if ((itemType.getUseActionUrl() == null) ||("".equals(itemType.getUseActionUrl().trim()))){
            ToastUtils.display(context,"服务端未配置物品类型ID为:" + itemType.getTypeId() + " 的跳转地址.");
            return;
        }

        StringBuffer sb = new StringBuffer(itemType.getUseActionUrl());

        if(!sb.toString().contains("?")){
            sb.append("?");
        }

        // An '=' means parameters already exist, so '&' separates them from the new ones; a URL
        // ending in a bare '?' gets none.
        if(sb.toString().contains("=")){
            sb.append("&");
        }

        sb.append("itemid");
        sb.append("=");
        sb.append(item.getItemId());
        sb.append("&");

        sb.append("itemtype");
        sb.append("=");
        sb.append(item.getItemTypeId());
        sb.append("&");


        sb.append("itemcount");
        sb.append("=");
        sb.append(item.getAmount());


        sb.append("&");
        sb.append("itemcode");
        sb.append("=");
        sb.append(item.getCode());

        sb.append("&_maf_menu_ids=none");

        try {
            // URLs aimed at the backpack's openGiftBag page are opened directly through
            // BackpackComponent, and all others go to the page router by URL. Exceptions are
            // printed and swallowed, so onUseGiftClick still dismisses and records its event.
            if (itemType.getUseActionUrl().contains("com.nd.social.backpack/openGiftBag")) {
                BackpackComponent.openGiftBagStatic(context, new PageUri(sb.toString()));
            } else {
                AppFactory.instance().goPage(context, sb.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
