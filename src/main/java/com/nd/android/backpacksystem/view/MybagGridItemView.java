/*
 * Renders one backpack grid cell: the item icon, name, amount (shown as a capped label above 999),
 * expiry text and the shelf edge backgrounds. When the amount is not positive, it shows an empty
 * shelf instead. setData also appends a text description of name, count and expiry to the caller's
 * StringBuffer, built from the texts just set on the views. The item field saved by setData is
 * what formatDelTime reads, so formatDelTime must be called only after setData.
 */
package com.nd.android.backpacksystem.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.android.backpacksystem.R;
import com.nd.android.backpacksystem.helper.BackpackImageLoader;
import com.nd.android.backpacksystem.sdk.bean.Item;
import com.nd.android.backpacksystem.sdk.bean.ItemType;
import com.nd.android.backpacksystem.sdk.helper.BackpackSystemData;

import java.text.SimpleDateFormat;

public class MybagGridItemView extends RelativeLayout {
    private Context context;
    private ImageView shelfLeft;
    private ImageView shelfCenter;
    private ImageView shelfRight;
    private ImageView giftImage;
    private ImageView shelfWhite;
    private TextView giftNameText;
    private TextView totalText;
    private TextView validTimeText;

    /**
     * Set at the start of setData and read by formatDelTime.
     */
    private Item item;

    public MybagGridItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.bp_mybag_grid_item, this, true);
        shelfLeft = (ImageView) findViewById(R.id.ivShelfLeft);
        shelfCenter = (ImageView) findViewById(R.id.ivShelfCenter);
        shelfRight = (ImageView) findViewById(R.id.ivShelfRight);
        giftImage = (ImageView) findViewById(R.id.ivGiftImage);
        shelfWhite = (ImageView) findViewById(R.id.ivShelfWhite);
        giftNameText = (TextView) findViewById(R.id.tvGiftName);
        totalText = (TextView) findViewById(R.id.tvGiftTotal);
        validTimeText = (TextView) findViewById(R.id.tvValidTime);
    }

    private void showItemContent() {
        shelfWhite.setVisibility(View.VISIBLE);
        giftImage.setVisibility(View.VISIBLE);
        giftNameText.setVisibility(View.VISIBLE);
        totalText.setVisibility(View.VISIBLE);
        validTimeText.setVisibility(View.VISIBLE);
        shelfCenter.setVisibility(View.GONE);
    }

    /**
     * Shelf backgrounds change only when both ids are non-zero; otherwise the previous edges stay.
     */
    public void emptyItem(int shelfLeftResId, int shelfRightResId) {
        if (shelfLeftResId != 0 && shelfRightResId != 0) {
            shelfLeft.setBackgroundResource(shelfLeftResId);
            shelfRight.setBackgroundResource(shelfRightResId);
        }
        shelfWhite.setVisibility(View.INVISIBLE);
        giftImage.setVisibility(View.INVISIBLE);
        giftNameText.setVisibility(View.INVISIBLE);
        totalText.setVisibility(View.INVISIBLE);
        validTimeText.setVisibility(View.INVISIBLE);
        shelfCenter.setVisibility(View.VISIBLE);
    }

    public String formatDelTime(long endTime, String formatStr) {
        // When expireEnable is 0 the item shows the unlimited label, whatever endTime is.
        if (item.getExpireEnable() == 0) {
            return context.getString(R.string.bp_time_unlimited_object);
        }
        SimpleDateFormat format = new SimpleDateFormat(formatStr);
        return context.getString(R.string.bp_to)
                + format.format(Long.valueOf(endTime));
    }

    public boolean isWithIn24Hours(long endTime, long currentTime) {
        // An endTime of 0 never counts as expiring soon.
        if (endTime == 0) {
            return false;
        }
        // The window is 86,400,000 ms; an already-past endTime gives a negative difference and
        // also returns true.
        return (endTime - currentTime < 1000 * 60 * 60 * 24);
    }

    public void setData(int shelfLeftResId, int shelfRightResId, Item item, String formatStr, StringBuffer strBuff) {
        this.item = item;

        // An unknown type returns early, leaving the cell as previously bound and the buffer
        // untouched.
        ItemType itemType = BackpackSystemData.INSTANCE.getItemType(item.getItemTypeId());
        if (itemType == null)
            return;
        shelfWhite.setVisibility(View.VISIBLE);

        shelfCenter.setVisibility(View.GONE);

        giftNameText.setVisibility(View.VISIBLE);

        String imgPath = itemType.getIconPath();
        /** 设置默认图片  */
        giftImage.setImageResource(R.drawable.bp_icon_gift_normal);
        if (!TextUtils.isEmpty(imgPath)) {
            giftImage.setVisibility(View.VISIBLE);
            BackpackImageLoader.loadByDentryId(context, giftImage, itemType.getIconPath());
        }


        if (this.item.getAmount() > 0) {
            totalText.setVisibility(View.VISIBLE);
            // Example: an amount of 1000 shows bp_max_value, while 999 shows "999".
            if (this.item.getAmount() > 999) {
                totalText.setText(R.string.bp_max_value);
            } else {
                totalText.setText(String.valueOf(this.item.getAmount()));
            }
            showItemContent();
            String itemName = itemType.getTitle();
            if (!TextUtils.isEmpty(itemName)) {
                giftNameText.setText(itemName);
            } else {
                giftNameText.setText("");
            }
            /** 拼接内容描述*/
            strBuff.append(giftNameText.getText());
            strBuff.append(getResources().getString(R.string.bp_have_count));
            strBuff.append(totalText.getText());
            if (this.item.getExpireEnable() == 0) {
                validTimeText.setVisibility(View.INVISIBLE);
                giftNameText.setTextColor(Color.BLACK);
            } else {
                String validTime = formatDelTime(this.item.getExpireTime(),
                        formatStr);
                if (!TextUtils.isEmpty(validTime)) {
                    validTimeText.setVisibility(View.VISIBLE);
                    validTimeText.setText(validTime);
                    strBuff.append(",");
                    strBuff.append(validTimeText.getText());
                    strBuff.append(getResources().getString(R.string.bp_expired));
                } else {
                    validTimeText.setText("");
                    validTimeText.setVisibility(View.INVISIBLE);
                }
                // Expiring within 24 hours, or already expired, turns the name red and switches to
                // the short-time badge background.
                if (isWithIn24Hours(this.item.getExpireTime(),
                        System.currentTimeMillis())) {
                    giftNameText.setTextColor(Color.RED);
                    validTimeText
                            .setBackgroundResource(R.drawable.bp_bg_limit_time_less_than_24h);

                } else {
                    giftNameText.setTextColor(Color.BLACK);
                    validTimeText
                            .setBackgroundResource(R.drawable.bp_bg_limit_time_greater_than_24h);

                }
            }
            /** 更新背包货架背景*/
            if (shelfLeftResId != 0) {
                shelfLeft.setBackgroundResource(shelfLeftResId);
            }
            if (shelfRightResId != 0) {
                shelfRight.setBackgroundResource(shelfRightResId);
            }
        } else {
            // An amount of zero or less renders the empty shelf and appends nothing to the buffer.
            emptyItem(shelfLeftResId, shelfRightResId);
        }
    }
}
