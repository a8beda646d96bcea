/*
 * Builds a scrolling column of question-category sections from the list given to init, each a bold
 * title followed by a panel of question buttons. init clears all earlier state and calls addItem
 * for each non-null category, passing a running question offset. addItem records two things: a
 * "category&position" string for every question id, and the button panel for each category.
 * setItemBackground and setItemTextColor use both maps to restyle a single button by question id.
 * Button clicks are turned back into question ids and passed on to the listener. Default
 * background and text colour are read only while panels are built, so set them before init.
 */
package com.nd.slp.exam.teacher.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.teacher.exam.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 试题导航View
 */
public class QuestionNavigatorView extends ScrollView {

	/**
	 * Log tag for initComponent and the click log line.
	 */
	private final String	TAG						= QuestionNavigatorView.class.getSimpleName();
	
	/**
	 * Joins category index and button position in questionViewIndexMap values; String.split reads
	 * it as a regular expression, where & has no special meaning.
	 */
	private final String SEPARATOR = "&"; // 分隔符

	/**
	 * The ScrollView's single direct child; every title and button panel is added here.
	 */
	private LinearLayout	linearLayout;

	/**
	 * Holds the list passed to init as given; null or empty means nothing is shown.
	 */
	private List<QuestionCategoryInfo>	categoryInfos;

	/**
	 * May be null, in which case clicks are only logged.
	 */
	private OnButtonClickListener buttonClickListener; // 按钮单击监听事件

	/**
	 * A value of "2&3" means position 3 in the panel of category 2. If an id appears in two
	 * categories, the later put wins, so only that button can be restyled by id.
	 */
	private Map<String, String>	questionViewIndexMap		= new HashMap<String, String>(); // 试题索引型map(questionid, categoryInex, itemIndex)
	/**
	 * Keyed by the category's position in the init list; positions of null entries get no key.
	 */
	private Map<Integer, HorizontalButtonView> questionViewsMap = new HashMap<Integer, HorizontalButtonView>(); // 按钮视图面板map(categoryIndex, ButtonView)
	
	/**
	 * Null until set; addItem then falls back to a resource drawable. Changing it after init does
	 * not touch existing panels.
	 */
	private Drawable buttonBackground; // 试题按钮的默认背景
	/**
	 * Null until set; addItem then falls back to a resource colour state list.
	 */
	private ColorStateList textColorStateList; // 试题按钮的文字颜色

	/**
	 * Both this and the four-argument constructor call initComponent; the shorter constructors
	 * chain here, so it runs once per instance.
	 */
	public QuestionNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		initComponent();
	}

	/**
	 * The four-argument ScrollView constructor exists only from API level 21.
	 */
	public QuestionNavigatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		initComponent();
	}

	public QuestionNavigatorView(Context context) {
		// Chains to the two-argument constructor, which supplies the platform scroll view style.
		this(context, null);
	}

	public QuestionNavigatorView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.scrollViewStyle);
	}

	/**
	 * 初始化组件
	 */
	private void initComponent() {
		LogUtil.d(TAG, "initComponent");

		// Full width and wrapped height let the column grow past the viewport, which is what lets
		// the ScrollView scroll.
		linearLayout = new LinearLayout(getContext());
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		addView(linearLayout, layoutParams);
	}

	/**
	 * 初始化显示
	 * @param dataList <试题类型下的试题集合>
	 */
	public void init(List<QuestionCategoryInfo> dataList) {
		// Stored before the rebuild; the maps and child views below are then regenerated from this
		// list.
		this.categoryInfos = dataList;
		// 更新显示
		questionViewIndexMap.clear();
		questionViewsMap.clear();
		linearLayout.removeAllViews();
		if (this.categoryInfos != null && this.categoryInfos.size() > 0) {
			// Count of questions in the categories before the current one. For two categories of 5
			// and 3 questions, addItem gets start indices 0 and 5.
			int questionIndex = 0; 
			for (int i = 0; i < categoryInfos.size(); i++) {
				final QuestionCategoryInfo item =  categoryInfos.get(i);
				if (item != null) {
					addItem(i, questionIndex, item);
					// getQuestion_identities is dereferenced without a check, so each non-null
					// category needs a non-null list. Null categories are skipped and do not
					// advance the offset.
					questionIndex += item.getQuestion_identities().size(); //更新索引
				}
			}
		}
	}
	
	/**
	 * 设置所有试题按钮view的默认背景
	 * @param background 默认背景
	 */
	public void setDefaultBackground(Drawable background) {
		this.buttonBackground = background;
	}
	
	/**
	 * 设置所有试题按钮view的默认字体颜色
	 * @param color <RGB形式>
	 */
	public void setDefaultTextColor(int color) {
		// ColorStateList.valueOf gives a list with this one colour for every state.
		this.setDefaultTextColor(ColorStateList.valueOf(color));
	}
	
	/**
	 * 设置所有试题按钮view的默认字体颜色
	 * @param textColor <ColorStateList形式>
	 */
	public void setDefaultTextColor(ColorStateList textColor) {
		this.textColorStateList = textColor;
	}
	
	/**
	 * 设置试题按钮的背景属性
	 * @param questionId <试题Id>
	 * @param drawable <背景>
	 */
	public void setItemBackground(String questionId, int drawable) {
		// An unknown id, or a call before init, finds no entry and returns without effect.
		String itemIndex = questionViewIndexMap.get(questionId);
		if (TextUtils.isEmpty(itemIndex)) {
			return;
		}

		// Element 0 is the category position and element 1 is the button position inside that
		// category's panel.
		String[] kIndex = itemIndex.split(SEPARATOR);
		int categoryIndex = Integer.valueOf(kIndex[0]);
		int index = Integer.valueOf(kIndex[1]);
		HorizontalButtonView buttonsView = questionViewsMap.get(categoryIndex);
		// The drawable resource id is passed to the panel unchanged.
		if (buttonsView != null) {
			buttonsView.setItemBackground(index, drawable);
		}
	}
	
	/**
	 * 设置试题文本字体的颜色
	 * @param questionId <试题Id>
	 * @param color <字体颜色>
	 */
	public void setItemTextColor(String questionId, int color) {
		// Same lookup as setItemBackground, but the colour goes to the button text.
		String itemIndex = questionViewIndexMap.get(questionId);
		if (TextUtils.isEmpty(itemIndex)) {
			return;
		}

		String[] kIndex = itemIndex.split(SEPARATOR);
		int categoryIndex = Integer.valueOf(kIndex[0]);
		int index = Integer.valueOf(kIndex[1]);
		HorizontalButtonView buttonsView = questionViewsMap.get(categoryIndex);
		if (buttonsView != null) {
			buttonsView.setButtonTextColor(index, color);
		}
	}

	/**
	 * index is the category's position in the init list and is used as the map key. startIndex is
	 * the running question offset handed to the panel.
	 */
	private void addItem(final int index, int startIndex, final QuestionCategoryInfo data) {
		TextView tvContent = new TextView(getContext());
		HorizontalButtonView buttonsView = new HorizontalButtonView(getContext());

		// The title row has a fixed height taken from a dimension resource and is centred
		// horizontally.
		LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelOffset(R.dimen.slp_question_navigator_title_height));
		tvParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearLayout.addView(tvContent, tvParams);

		LinearLayout.LayoutParams btnBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(buttonsView, btnBarParams);

		tvContent.setGravity(Gravity.CENTER);
		// COMPLEX_UNIT_PX is used because getDimensionPixelOffset has already converted the size
		// to pixels.
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.slp_font_15));
		tvContent.setTextColor(getResources().getColor(R.color.slp_color_333333));
		tvContent.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD)); // 加粗显示

		// The title may carry HTML. fromHtml followed by toString keeps only the plain text, and
		// trim drops surrounding whitespace.
		String title = Html.fromHtml(data.getTitle()).toString().trim();
		
		// The formatted title receives the cleaned title and the category's question count.
		tvContent.setText(getResources().getString(R.string.slp_te_splice_question_name_num, title, data.getQuestion_identities().size()));

		int padding_hol = getResources().getDimensionPixelOffset(R.dimen.slp_question_navigator_btns_view_padding_hol);
		int padding_ver = getResources().getDimensionPixelOffset(R.dimen.slp_question_navigator_btns_view_padding_ver);
		buttonsView.setPadding(padding_hol, padding_ver, padding_hol, padding_ver);
		buttonsView.setBackgroundResource(R.color.slp_color_white);

		buttonsView.setDefaultButtonSpacing(getResources().getDimensionPixelOffset(R.dimen.slp_question_navigator_btns_spacing));
		buttonsView.setDefaultTextSize(getResources().getDimensionPixelOffset(R.dimen.slp_font_15));
		buttonsView.setDefaultButtonSize(getResources().getDimensionPixelOffset(R.dimen.slp_question_navigator_btn_size));
		// The background drawable is chosen per panel, so setDefaultBackground must run before
		// init to take effect.
		buttonsView.setDefaultBackground((buttonBackground == null) ? getResources().getDrawable(R.drawable.slp_te_sel_bg_question_btn_common) : buttonBackground);
		buttonsView.setDefaultTextColor((textColorStateList == null) ? getResources().getColorStateList(R.color.slp_te_sel_tc_question_btn_common) : textColorStateList);

		// The running offset and this category's question count are passed to the panel.
		buttonsView.init(startIndex, data.getQuestion_identities().size());
		buttonsView.setButtonClickListener(new HorizontalButtonView.OnButtonClickListener() {
			@Override
			public void onClick(int id) {
				
				// The id received is used directly as a position in this category's question list,
				// so it must be the button's position within this panel, not a global index.
				LogUtil.d(TAG,"button clicked, question id="+data.getQuestion_identities().get(id)+"category index="+index+", btn index="+id);
				if(buttonClickListener != null){
					buttonClickListener.onClick(data.getQuestion_identities().get(id));
				}
			}
		});

		// For example, the third question of category 1 is stored as "1&2".
		for (int i = 0; i < data.getQuestion_identities().size(); i++) {
			String questionId = data.getQuestion_identities().get(i);
			questionViewIndexMap.put(questionId, index + SEPARATOR + i); // 添加索引
		}
		// The panel is registered under the same index used in the map values, so the setters can
		// find it.
		questionViewsMap.put(index, buttonsView);
	}

	
	/**
	 * 获取按钮单击监听
	 */
	public OnButtonClickListener getButtonClickListener() {
		return buttonClickListener;
	}


	/**
	 * 设置按钮单击监听
	 * @param buttonClickListener the buttonClickListener to set
	 */
	public void setButtonClickListener(OnButtonClickListener buttonClickListener) {
		this.buttonClickListener = buttonClickListener;
	}


	/**
	 * 按钮单击监听
	 */
	public interface OnButtonClickListener {
		/**
		 * @param questionId <试题Id>
		 */
		void onClick(String questionId);
	}
}
