/*
 * Shows a dialog listing one row per store in storeCartMap, each with the store name highlighted
 * and the total item quantity, and lets the user pick one store with radio icons. show2 builds the
 * rows and preselects the first store in map iteration order; row clicks change selectedStoreId
 * and redraw the icons. A button callback set beforehand is attached to the dialog, and
 * getSelectedItems returns the cart items of the currently chosen store.
 */
package com.nd.android.store.view.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.store.R;
import com.nd.android.store.businiss.WalletConfigManager;
import com.nd.android.store.view.bean.ShopCartItemInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BalanceDialog implements View.OnClickListener {
	/**
	 * Store id of the chosen row; set to the first entry in show2 and changed by row clicks.
	 */
	private String selectedStoreId = "";
	private MaterialDialog.ButtonCallback callback;
	/**
	 * Check icons, each tagged with its store id so refreshChecks can tell which one to mark.
	 */
	private List<ImageView> checkIcons = new ArrayList<ImageView>();
	private HashMap<String, List<ShopCartItemInfo>> storeCartMap;
	private Activity activity;

	public void show2(HashMap<String, List<ShopCartItemInfo>> storeCartMap, Activity activity) {
		this.activity = activity;
		this.storeCartMap = storeCartMap;

		MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

		LayoutInflater inflater = LayoutInflater.from(activity);
		ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.store_dialog_balance, null);
		int index = 0;
		// HashMap iteration order is unspecified, so which store is listed first, and thus
		// preselected, depends on the map.
		for (Map.Entry<String, List<ShopCartItemInfo>> entry : storeCartMap.entrySet()) {
			String storeId = entry.getKey();
			List<ShopCartItemInfo> storeCart = entry.getValue();
			if (index == 0) {
				selectedStoreId = storeId;
			}

			ViewGroup v = (ViewGroup) inflater.inflate(R.layout.store_dialog_balance_item, null);

			ImageView checkIcon = (ImageView) v.findViewById(R.id.store_checkbox);
			checkIcons.add(checkIcon);
			// Row and icon both carry the store id: onClick reads it from the row, refreshChecks
			// from the icon.
			v.setTag(storeId);
			checkIcon.setTag(storeId);
			v.setOnClickListener(this);

			TextView tvName = (TextView) v.findViewById(R.id.tv_store_balance_item_name);
			TextView tvGoods = (TextView) v.findViewById(R.id.tv_store_balance_item_num);

			tvName.setText(buildStoreLabel(storeId));

			// Sums quantities over the store's items; e.g. quantities 2 and 3 show "X5".
			int num = 0;
			for (ShopCartItemInfo item : storeCart) {
				num += item.getCartInfo().getQuantity();
			}
			tvGoods.setText("X" + num);

			index += 1;
			contentView.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
		refreshChecks();
		builder.dismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				activity.getWindow().getDecorView().announceForAccessibility(activity.getResources().getString(R.string.store_cd_close_dialog));
			}
		});
		builder.customView(contentView, true);
		builder.negativeText(R.string.store_shopcart_back_shopcart).negativeColor(activity.getResources().getColor(R.color.store_textColorConfirm));
		builder.positiveText(R.string.store_shopcart_gobuy_text).positiveColor(activity.getResources().getColor(R.color.store_textColorConfirm));

		// Takes effect only if setCallback was called before show2.
		if (callback != null) {
			builder.callback(callback);
		}

		MaterialDialog dialog = builder.build();
		dialog.show();
	}

	public List<ShopCartItemInfo> getSelectedItems() {
		return storeCartMap.get(selectedStoreId);
	}

	/**
	 * 创建店铺名高亮的标签
	 */
	private SpannableString buildStoreLabel(String storeId) {
		String storeName = WalletConfigManager.getInstance().getName(storeId);
		String storeLabel = activity.getString(R.string.store_shopcart_balance_goods, storeName);
		int pickupColor = activity.getResources().getColor(R.color.store_shopcart_balance_blue_text_color);
		SpannableString string = new SpannableString(storeLabel);
		// The span covers the first storeName.length() characters, so the name is highlighted only
		// where the format string places it at the start.
		string.setSpan(new ForegroundColorSpan(pickupColor), 0, storeName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

	public void setCallback(MaterialDialog.ButtonCallback callback) {
		this.callback = callback;
	}

	 /**
     * 刷新选择框
     */
    private void refreshChecks(){
        // Marks the icon whose tag equals selectedStoreId as pressed and the others as normal,
        // with matching accessibility descriptions.
        for (ImageView iv : checkIcons) {
            String tag = (String)iv.getTag();
            if (selectedStoreId.equals(tag)) {
            	iv.setImageResource(R.drawable.general_radiobutton_icon_pressed);
            	iv.setContentDescription(activity.getString(R.string.store_cd_selected,""));
			}else{
				iv.setImageResource(R.drawable.general_radiobutton_icon_normal);
				iv.setContentDescription(activity.getString(R.string.store_cd_not_selected));
			}
        }
    }

	@Override
	public void onClick(View v) {
		// Only rows register this listener, so the tag is a store id; clicking the already chosen
		// store changes nothing.
		String tag = (String) v.getTag();
		if (!tag.equals(selectedStoreId)) {
			selectedStoreId = tag;
			refreshChecks();
		}
	}
}
