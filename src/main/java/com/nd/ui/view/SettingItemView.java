/*
 * A settings row that inflates its own layout and shows a configuration item's name, an arrow and
 * a description. setData keeps the item, and only when the item has a URL does it show the arrow
 * and make the row body open that URL through AppFactory on click. triggerEvent runs the item's
 * event through CommandHandler and, on success, writes the first result's "status" value into the
 * description. The click handler and the event command both read the stored item when they run,
 * not when they were set up.
 */
package com.nd.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.settings.component.ui.res.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.command.CommandCallback;
import com.nd.smartcan.frame.command.CommandHandler;
import com.nd.smartcan.frame.command.RequestCommand;
import com.nd.ui.bean.ConfigItem;

/**
 * 设置页面的ItemView
 */
public class SettingItemView extends LinearLayout implements View.OnClickListener
{

    /**
     * Inflated row container; background changes and clicks go to it rather than to this outer
     * layout.
     */
    private View mBody;
	private TextView mTvTitle;
	private TextView mTvDescribe;
	private ImageView mImgArrow;

	private ConfigItem mConfigItem;

	public SettingItemView(Context context) {
		super(context);
		init(context);
	}

	public SettingItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SettingItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

    @Override
    public void setBackgroundResource(int resId) {
        mBody.setBackgroundResource(resId);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.setting_item_view, this, true);
		mTvTitle = ((TextView) findViewById(R.id.tv_title));
		mTvDescribe = ((TextView) findViewById(R.id.tv_describe));
		mImgArrow = (ImageView) findViewById(R.id.img_right_arrow);
        mBody = findViewById(R.id.setting_rl_clear_cache);
    }

	public ImageView getArrowView() {
		return mImgArrow;
	}

	public ConfigItem getConfigItem() {
		return this.mConfigItem;
	}

	public TextView getTitleView() {
		return mTvTitle;
	}

	public TextView getDescribeView() {
		return mTvDescribe;
	}

	/**
	 * 填充数据
	 * @param item
	 */
	public void setData(ConfigItem item) {
		if (item == null) {
			return;
		}

		this.mConfigItem = item;

		// The arrow is hidden first so that a reused row shows it only for items with a URL; the
		// click listener is never removed, which is why onClick checks the URL again.
		mImgArrow.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(this.mConfigItem.getUrl())) {
			mImgArrow.setVisibility(View.VISIBLE);
            mBody.setOnClickListener(this);
		}

		if (!TextUtils.isEmpty(this.mConfigItem.getName())) {
			mTvTitle.setText(this.mConfigItem.getName());
		}
	}

	/**
	 * 触发事件
	 */
	public void triggerEvent() {
		if (this.mConfigItem == null) {
			return;
		}

		if (TextUtils.isEmpty(this.mConfigItem.getEvent())) {
			return;
		}

		// The event name is read from mConfigItem when the command executes, so a setData call
		// made before then changes which event runs.
		CommandHandler.postCommand(new RequestCommand<MapScriptable[]>() {

			@Override
			public MapScriptable[] execute() throws Exception {
				return executeEvent();
			}

			public final MapScriptable[] executeEvent() throws Exception {
				return AppFactory.instance().triggerEventSync(SettingItemView.this.getContext(), mConfigItem.getEvent(), new MapScriptable());
			}
		}, new CommandCallback<MapScriptable[]> () {

			@Override
			public void onSuccess(MapScriptable[] results) {
				handleResult(results);
			}

			@Override
			public void onFail(Exception e) {
			}

			// Only the first result counts, e.g. a first map whose status is "12 MB" sets that
			// text, while a null or empty array, a null first map, a missing status or an empty
			// string leave the description unchanged.
			public void handleResult(MapScriptable[] results) {
				if (results == null || results.length <= 0) {
					return;
				}

				MapScriptable result = results[0];
				if (result == null) {
					return;
				}

				Object statusValue = result.get("status");
				if (statusValue == null) {
					return;
				}

				String status = statusValue.toString();
				if (! TextUtils.isEmpty(status)) {
					mTvDescribe.setText(status);
				}
			}
		});
	}

    @Override
    public void onClick(View v) {
        if (mConfigItem == null) {
            return;
        }

        if (TextUtils.isEmpty(mConfigItem.getUrl())) {
            return;
        }

        AppFactory.instance().goPage(getContext(), mConfigItem.getUrl());
    }
}
