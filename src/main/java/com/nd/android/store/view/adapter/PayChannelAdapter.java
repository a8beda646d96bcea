/*
 * Lists payment channels with a single selected row tracked by its index in items. showEmoneyOnly
 * narrows the list to the e-money channel and makes that row selectable. showAllChannels restores
 * every channel from allChannels and shows the e-money row with its disabled icon and without a
 * choose icon; clicking it does nothing. allChannels mirrors what is passed to addItems, so
 * channels must come in through addItems before showAllChannels can restore them.
 */
package com.nd.android.store.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class PayChannelAdapter extends BaseListAdapter2<PayChannelAdapter.PayChannel> {
	/**
	 * An index into items, not into allChannels.
	 */
	private int selectedIndex = 0;
	/**
	 * True only after showAllChannels; it turns the e-money row into a display-only row.
	 */
	private boolean emoneyEnabled = false;

	private List<PayChannel> allChannels = new ArrayList<>();

	public PayChannelAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PayChannelViewHolder holder;
		PayChannel channel = items.get(position);
		boolean isUseEmoney = false;

		// The e-money row becomes unselectable only in all-channels mode.
		if (emoneyEnabled && "CHANNEL_EMONEY".equals(channel.getChannelCode())){
			isUseEmoney = true;
		}

		if (convertView == null) {
			// Recycled views reuse the holder stored in their tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.store_list_item_paychannel, null);
			holder = new PayChannelViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (PayChannelViewHolder) convertView.getTag();
		}

		holder.nameText.setText(channel.getChannelName());

		//置控件状态
		if (selectedIndex == position) {
			// The selected row also announces its selected state through its content description.
			holder.chooseIcon.setImageResource(R.drawable.store_mall_pay_way_checked);
			convertView.setContentDescription(context.getResources().getString(R.string.store_cd_selected, channel.getChannelName()));
		} else {
			holder.chooseIcon.setImageResource(R.drawable.store_mall_pay_way_normal);
			convertView.setContentDescription(channel.getChannelName());
		}

		{   //为item绑定点击事件
            // The click listener is set again on every bind because a recycled view may now show a
            // different position.
            final boolean finalIsUseEmoney = isUseEmoney;
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!finalIsUseEmoney){
                        selectedIndex = position;
                        notifyDataSetChanged();
                    }
                }
            });
        }

		/**
		 * 根据是否为钱包渠道，设置对应的图标
		 */
		{
			if (isUseEmoney){
				if (!TextUtils.isEmpty(channel.getDisabledPicName())) {
					// The channel's drawable name is turned into a resource id in this app's
					// package.
					int id = context.getResources().getIdentifier(channel.getDisabledPicName(), "drawable", context.getPackageName());
					holder.icon.setImageResource(id);
				}
				holder.chooseIcon.setVisibility(View.GONE);
			}else {
				//非钱包的默认为单选
				if (!TextUtils.isEmpty(channel.getEnabledPicName())) {
					int id = context.getResources().getIdentifier(channel.getEnabledPicName(), "drawable", context.getPackageName());
					holder.icon.setImageResource(id);
				}
				holder.chooseIcon.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}

	/**
	 * 获取当前所选的支付方式
	 *
	 * @return 当前所选的支付方式
	 */
	public String getSelectedChannelCode() {
		if (items != null && items.size() > 0) {
			// Returns an empty string when there are no items.
			return items.get(selectedIndex).getChannelCode();
		}

		return "";
	}

	/**
	 * 显示所有的支付渠道
	 */
	public void showAllChannels(){
		items.clear();
		items.addAll(allChannels);
		emoneyEnabled = true;
		// The e-money row cannot be picked in this mode, so when it comes first the selection
		// moves to the next row when there is one. Otherwise the previous index is kept.
		if (items.size() > 1 && items.get(0).getChannelCode().equals("CHANNEL_EMONEY")){
			selectedIndex = 1;
		}

		notifyDataSetChanged();
	}

	/**
	 * 仅显示电子钱包支付
	 */
	public void showEmoneyOnly(){
		// Keeps the last channel with the e-money code; if none exists, an empty PayChannel with
		// null fields becomes the only row. Clearing emoneyEnabled makes that row selectable at
		// index 0.
		selectedIndex = 0;
		emoneyEnabled = false;
		PayChannel emoneyChannel = new PayChannel();
		for (PayChannel channel : items){
			String code = channel.getChannelCode();
			if (!TextUtils.isEmpty(code) && "CHANNEL_EMONEY".equals(code)){
				emoneyChannel = channel;
			}
		}
		items.clear();
		items.add(emoneyChannel);

		notifyDataSetChanged();
	}

	/**
	 * 是否选择了在线交易的支付方式（微信或支付宝）
	 */
	public boolean isOnlinePaySelected(){
		// Guards the index. The selected channel's code may be null.
		if (items.size() > selectedIndex){
			String code = items.get(selectedIndex).getChannelCode();
			if ("CHANNEL_WECHAT".equals(code)
			||  "CHANNEL_ALIPAY".equals(code)){
				return true;
			}
		}

		return false;
	}

	/**
	 * 修改当前选择的支付方式
	 */
	public void setSelectedIndex(int selectedIndex) {
		// The list is not refreshed here.
		this.selectedIndex = selectedIndex;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	@Override
	public void addItems(List<PayChannel> items) {
		super.addItems(items);
		if (items != null){
			// Appends the argument, so allChannels holds every channel added since the last
			// clearItems.
			allChannels.addAll(items);
		}
	}

	@Override
	public void clearItems() {
		super.clearItems();
		// Both lists are emptied, so showAllChannels has nothing to restore until addItems is
		// called again.
		allChannels.clear();
	}

	/**
	 * One payment channel, filled from JSON through the Jackson property names.
	 */
	public static class PayChannel {
		@JsonProperty("channel_name")
		private String channelName;

		@JsonProperty("payment_channel")
		private String channelCode;

		@JsonProperty("channel_pic_enable")
		private String enabledPicName;

		@JsonProperty("channel_pic_disable")
		private String disabledPicName;

		public String getChannelCode() {
			return channelCode;
		}

		public String getChannelName() {
			return channelName;
		}

		public String getEnabledPicName() {
			return enabledPicName;
		}

		public String getDisabledPicName() {
			return disabledPicName;
		}
	}

	/**
	 * Caches one row's icon, name and choose icon so recycled views skip findViewById.
	 */
	private class PayChannelViewHolder {
		ImageView icon;
		TextView nameText;
		ImageView chooseIcon;

		public PayChannelViewHolder(View convertView) {

			icon = (ImageView) convertView.findViewById(R.id.iv_paychannel);
			nameText = (TextView) convertView.findViewById(R.id.tv_paychannel);
			chooseIcon = (ImageView) convertView.findViewById(R.id.iv_choose);
		}
	}
}
