/*
 * A skinned search view that, once built, makes its query field single-line, focused and expanded,
 * and blocks long-press and the text-selection menu. Each constructor ends in the same init, so
 * every inflation path gets this setup. Callers read the typed query with getKeyWord, or take the
 * close button and the edit field to attach their own listeners.
 */
package com.nd.android.sdp.netdisk.ui.widget.searchView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import com.nd.android.sdp.netdisk.R;
import com.nd.android.skin.compat.SkinSearchView;

public class NetdiskSearchView extends SkinSearchView {
	private final String TAG = NetdiskSearchView.class.getSimpleName();

	private SearchView.SearchAutoComplete mSearchSrcTextView;// 搜索编辑对象
    private ImageView mCloseButton; // 关闭搜索按钮
    boolean mFilter = true;
    private int mLastTagEndIndex;

	public NetdiskSearchView(Context context) {
		super(context);
		init();
	}

	public NetdiskSearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
        init();

	}

    public NetdiskSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();

    }

	/**
	 * 初始化搜索框：单行、获取焦点、展开，并禁用长按和文本选择菜单
	 */
	private void init() {

		// These ids look up the SearchView's own child views, so init has to run after super has
		// built them.
		mSearchSrcTextView = (SearchView.SearchAutoComplete) findViewById(R.id.search_src_text);
		mCloseButton = (ImageView) findViewById(R.id.search_close_btn);
        if(mSearchSrcTextView!=null) {
			mSearchSrcTextView.setMaxLines(1);
		}

		// Only setMaxLines is guarded against a missing field; this line and those after it
		// dereference the field directly.
		mSearchSrcTextView.requestFocus();
		// Passing false keeps the view expanded, showing the edit field instead of just the search
		// icon.
		setIconified(false);
		mSearchSrcTextView
				.setCustomSelectionActionModeCallback(new ActionMode.Callback() {

					@Override
					public boolean onCreateActionMode(ActionMode mode,
							Menu menu) {

						// Returning false here cancels the action mode, so selecting text never
						// shows the cut/copy/paste menu.
						return false;
					}

					@Override
					public boolean onPrepareActionMode(ActionMode mode,
							Menu menu) {

						return false;
					}

					@Override
					public boolean onActionItemClicked(ActionMode mode,
							MenuItem item) {

						return false;
					}

					@Override
					public void onDestroyActionMode(ActionMode mode) {

					}
				});
		// This also turns off long-press on the field, on top of the blocked selection menu above.
		mSearchSrcTextView.setLongClickable(false);
	}

	public ImageView getCloseButton() {
		return mCloseButton;
	}

	/**
	 * This returns the field's current text exactly as typed, with no trimming, and an empty
	 * string when nothing has been typed.
	 */
	public String getKeyWord() {
		return mSearchSrcTextView.getText().toString();
	}

	/**
	 * 获取搜索编辑框
	 */
	public EditText getSearchEditText() {
		return mSearchSrcTextView;
	}

}
