package com.nd.ent.widget.wheel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.ent.picker.R;

/**
 * 滚轮适配器的抽象类
 */
public abstract class AbstractWheelTextAdapter extends AbstractWheelAdapter {

	/** 标签视图资源控件ID */
	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;
	/** 缺省的资源值ID */
	protected static final int NO_RESOURCE = 0;

	/** 字体颜色 */
	public static final int DEFAULT_TEXT_COLOR = 0xFF101010;
	/** 字体大小 */
	public static final int DEFAULT_TEXT_SIZE = 24;

	// Text settings

	private int textSize = DEFAULT_TEXT_SIZE;
	private int selectedTextSize = DEFAULT_TEXT_SIZE;

	private int textColor = DEFAULT_TEXT_COLOR;
	private int selectedTextColor = DEFAULT_TEXT_COLOR;

	private int itemHeight;

	// Current context
	protected Context context;
	// Layout inflater
	protected LayoutInflater inflater;

	// Items resources
	protected int itemResourceId;
	protected int itemTextResourceId;
	protected int emptyItemResourceId;

	/**
	 * Index styled as selected. It only changes while the selected and normal colors or sizes differ.
	 */
	private int currentIndex;

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param itemResource 标签资源ID
	 * @param itemTextResource  标签的TextView资源ID
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;

		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 */
	protected AbstractWheelTextAdapter(Context context) {
		// The item is a TextView built in code, and its text view is the item itself.
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	/**
	 * 构造函数
	 * @param context 上下文
	 * @param itemResource 标签资源ID
	 */
	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this(context, itemResource, NO_RESOURCE);
	}

	public int getTextColor() {
		return textColor;
	}

	/**
	 * 设置默认文本颜色
	 * @param textColor 字体颜色
	 */
	@Override
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	/**
	 * 设置选中文本颜色
	 * @param selectedTextColor 字体颜色
	 */
	@Override
	public void setSelectedTextColor(int selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

	/**
	 * 设置默认字体大小
	 * @param textSize 字体大小
	 */
	@Override
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

	/**
	 * 设置默认选中字体大小
	 * @param selectedTextSize 字体大小
	 */
	@Override
	public void setSelectedTextSize(int selectedTextSize){
		this.selectedTextSize = selectedTextSize;
	}

	@Override
	public void setItemHeight(int itemHeight) {
		this.itemHeight = itemHeight;
	}

	@Override
	public void setCurrentIndex(int index) {
		// With equal colors and sizes the selected row would look the same, so the index is not stored and
		// no redraw is requested.
		if (selectedTextColor !=textColor || selectedTextSize != textSize) {
			currentIndex = index;
			notifyDataInvalidatedEvent();
		}
	}

	@Override
	public void setItemResource(int resId) {
		this.itemResourceId = resId;
	}

	/**
	 * @return the itemResource
	 */
	public int getItemResource() {
		return itemResourceId;
	}

	/**
	 * @return the textSize
	 */
	public int getTextSize() {
		return textSize;
	}

	/**
	 * @return the item text resource id
	 */
	public int getItemTextResource() {
		return itemTextResourceId;
	}

	/**
	 * @param itemTextResourceId the item text resource id to set
	 */
	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	/**
	 * @return the empty item resource id
	 */
	public int getEmptyItemResource() {
		return emptyItemResourceId;
	}

	/**
	 * @param emptyItemResourceId the empty item resource id to set
	 */
	public void setEmptyItemResource(int emptyItemResourceId) {
		this.emptyItemResourceId = emptyItemResourceId;
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		// An out-of-range index gives null instead of a view.
		if (index >= 0 && index < getItemsCount()) {
			if (convertView == null) {
				convertView = getView(itemResourceId, parent);
			}
			TextView textView = getTextView(convertView, itemTextResourceId);

			if (textView != null) {
				CharSequence text = getItemText(index);

				if (text == null) {
					text = "";
				}
				textView.setText(text);

				// Only TextViews built in code get the base style again. This resets color and
				// size on a recycled row that was selected before.
				if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
					configureTextView(textView);
				}

				// The selected row gets both its own color and size. Other rows only get the
				// normal color.
				if (currentIndex == index) {
					textView.setTextColor(selectedTextColor);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize);
				} else {
					textView.setTextColor(textColor);
				}
			}
			return convertView;
		}
		return null;
	}

	@Override
	public View getEmptyItem(View convertView, ViewGroup parent) {
		if (convertView == null) {
			// An empty-item resource of NO_RESOURCE makes getView return null, so no empty view is
			// made.
			convertView = getView(emptyItemResourceId, parent);
		}
		if (emptyItemResourceId == TEXT_VIEW_ITEM_RESOURCE && convertView instanceof TextView) {
			configureTextView((TextView)convertView);
		}

		return convertView;
	}

	protected void configureTextView(TextView view) {
		view.setTextColor(textColor);
		view.setGravity(Gravity.CENTER);
		view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
		view.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		view.setLines(1);
	}

	/**
	 * Callback for getting text for item
	 *
	 * @param index the item index
	 * @return the text of specified item
	 */
	protected abstract CharSequence getItemText(int index);

	private TextView getTextView(View view, int textResource) {
		TextView text = null;
		try {
			// With NO_RESOURCE and an item view that is not a TextView, the result is null.
			// getItem then returns the view with no text set.
			if (textResource == NO_RESOURCE && view instanceof TextView) {
				text = (TextView) view;
			} else if (textResource != NO_RESOURCE) {
				text = (TextView) view.findViewById(textResource);
			}
		} catch (ClassCastException e) {
			Log.e("AbstractWheelAdapter", "You must supply a resource ID for a TextView");
            throw new IllegalStateException(
                    "AbstractWheelAdapter requires the resource ID to be a TextView", e);
		}

		return text;
	}

	/**
	 * 生成一个View
	 *
	 * @param id 资源ID
	 * @param parent the parent view for item
	 * @return the view for item
	 */
	public View getView(int id, ViewGroup parent) {
		switch (id) {
		case NO_RESOURCE:
			return null;
		case TEXT_VIEW_ITEM_RESOURCE:
			TextView textView = new TextView(context);
			// Padding is vertical only. The height is fixed only when a positive item height was
			// set; otherwise it wraps.
			final int textPadding = context.getResources().getDimensionPixelOffset(R.dimen.ent_picker_wheel_text_padding);
			textView.setPadding(0, textPadding, 0 , textPadding);
			if (itemHeight > 0) {
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
						itemHeight);
				lp.gravity = Gravity.CENTER;
				textView.setLayoutParams(lp);
			}
			return textView;
		default:
			// Inflated without attaching; the caller adds the view to its parent.
			return inflater.inflate(id, parent, false);
		}
	}
}
