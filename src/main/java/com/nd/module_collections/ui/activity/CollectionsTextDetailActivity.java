/*
 * Shows a saved text favorite in a selectable TextView with link spans, and lets the user copy
 * that text through a full-width dialog. initData reads the favorite from the intent and sets up a
 * touch listener that clears the highlight. onResume then renders the text and installs the
 * long-press handler, but only if the favorite, its content and its text are all present. On copy,
 * each @-mention span is swapped for its URL before the text goes to the clipboard. The options
 * dialog sends forward and delete to the presenter.
 */
package com.nd.module_collections.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.module_collections.R;
import com.nd.module_collections.sdk.bean.Favorite;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.widget.CollectionsDetailDialog;
import com.nd.module_collections.ui.widget.microblog_click.MicroblogAtClickableSpan;
import com.nd.module_collections.ui.widget.num_click.ClickableLinkMovementMethod;
import com.nd.module_popup.widget.toast.NDToastManager;

/**
 * 文字收藏详情
 * 
 */
public class CollectionsTextDetailActivity extends CollectionsBaseDetailActivity implements View.OnClickListener{
    /**
     * Its background acts as a highlight: a long press sets it to half-transparent, and the next
     * touch resets it to transparent.
     */
    private TextView mTvContent;
    /**
     * Filled in onResume; it stays empty when the favorite has no text.
     */
    private String mContent = "";
    /**
     * Link color passed to CommonUtils.changeToSpan; it is read once in initData.
     */
    private int mLinkColor;
    /**
     * A new dialog is built on each showCopyDialog call; onClick and onResume dismiss it.
     */
    private Dialog         mCopydialog;
    /**
     * Read from the intent extra "favorite" and may be null, so each later use checks it first.
     */
    private Favorite mFavorite;

    @Override
    protected int setContentViewId() {
        return R.layout.collections_activity_text_detail;
    }

    @Override
    protected void initView() {
        mTvContent = (TextView) findView(R.id.tv_content);
        setToolBarTitle(getString(R.string.collections_detail));
    }

    @Override
    protected void initData() {
        // 获取传过来的m_favorite数据
        mFavorite = getIntent().getParcelableExtra("favorite");

        mLinkColor = getResources().getColor(R.color.collections_link_num_color);

        // Returning false leaves the touch unconsumed, so selection, links and long press still
        // work after the highlight is cleared.
        mTvContent.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTvContent.setBackgroundResource(R.color.collections_bg_color_transparent);
                return false;
            }
        });

        initTags(mFavorite,this);
    }

    @Override
    public boolean onTouchEvent( MotionEvent event) {
        event.getAction();
        return false;
    }

    /**
     * Inflates the copy layout and routes clicks on tv_copy to onClick. The window width is set to
     * the display width after show(). Dismissing the dialog clears focus from the text view.
     */
    public void showCopyDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.collections_text_copy_layout, null);
        view.findViewById(R.id.tv_copy).setOnClickListener(this);

        mCopydialog = new Dialog(this, R.style.CollectionsCustomDialog);
        mCopydialog.setCanceledOnTouchOutside(true);
        mCopydialog.show();
        Display display = mCopydialog.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = mCopydialog.getWindow().getAttributes();
        lp.width = display.getWidth();
        mCopydialog.getWindow().setAttributes(lp);
        mCopydialog.setContentView(view);
        mCopydialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mTvContent.clearFocus();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Only the copy button is handled; any other view id is ignored.
        if (v.getId() == R.id.tv_copy) {
            ClipboardManager cmb = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
            CharSequence spanned = mTvContent.getText();
            // Edits are made on a SpannableStringBuilder copy, so the displayed text keeps its
            // mention spans. Example: "hi @Tom", where "@Tom" carries a span with URL X, is copied
            // as "hi X".
            if(spanned instanceof Spannable) {
                Spannable spannable = (Spannable) mTvContent.getText();
                SpannableStringBuilder copySpanned = new SpannableStringBuilder(spanned);
                MicroblogAtClickableSpan[] spans = spannable.getSpans(0, spannable.length(),
                        MicroblogAtClickableSpan.class);
                if (null != spans) {
                    // replace each @-mention span with its url in the copied text
                    for (MicroblogAtClickableSpan span : spans) {
                        // Positions are read from the copy, not the original, because each replace
                        // shifts the spans that come after it in the copy.
                        int start = copySpanned.getSpanStart(span);
                        int end = copySpanned.getSpanEnd(span);
                        copySpanned.replace(start, end, new SpannableString(span.getUrl()));
                    }
                }
                cmb.setText(copySpanned);
            }else{
                // Only plain text is trimmed; the spanned branch copies the text as it is.
                cmb.setText(mTvContent.getText().toString().trim());
            }
            cmb.getText();
            mCopydialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Any copy dialog still open is closed when the activity comes back to the front.
        if (null != mCopydialog && mCopydialog.isShowing()) {
            mCopydialog.dismiss();
        }

        // On this early return the text view stays unset and gets no long-press handler.
        if(mFavorite == null || mFavorite.content == null || TextUtils.isEmpty(mFavorite.content.text)){
            return;
        }
        mContent = mFavorite.content.text;
        setTopbarContent(mFavorite.icon, mFavorite.title, mFavorite.update_time);
        ClickableLinkMovementMethod linkMethod;
        linkMethod = new ClickableLinkMovementMethod();

        mTvContent.setTextIsSelectable(true);
        // The text size is cast to int and passed along with the link color, so changeToSpan can
        // build spans that match the view.
        mTvContent.setText(CommonUtils.changeToSpan(this, mContent, (int) mTvContent.getTextSize(), mLinkColor));

        mTvContent.setMovementMethod(linkMethod);

        // A new listener is set on every resume, replacing the old one. It always consumes the
        // long press, but it opens the dialog only when the trimmed text is not empty.
        mTvContent.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View arg0) {
                mTvContent.setBackgroundResource(R.color.collections_transparent_half);
                if (mTvContent.getText().toString().toString().trim().length() > 0) {
                    showCopyDialog();
                }
                return true;
            }
        });
    }

    @Override
    protected void optionMenuMore() {
        // Only forward and delete do anything in this dialog; open, refresh and copy are empty.
        final CollectionsDetailDialog dialog = new CollectionsDetailDialog(this, R.style.CollectionsCustomDialog, 1);
        dialog.show();
        dialog.setOnItemClickLintener(new CollectionsDetailDialog.ItemClickLintener() {
            @Override
            public void forward() {
                if(dialog!=null){dialog.dismiss();}
                // With no favorite the user gets a toast, and the presenter is never called.
                if(mFavorite == null){
                    NDToastManager.showToast(CollectionsTextDetailActivity.this,getString(R.string.collections_tips_null));
                    return;
                }
                mPresenter.forward(CollectionsTextDetailActivity.this, mFavorite);
            }

            @Override
            public void open() {

            }

            @Override
            public void refresh() {

            }

            @Override
            public void delete() {
                if(dialog!=null){dialog.dismiss();}
                if(mFavorite == null){
                    NDToastManager.showToast(CollectionsTextDetailActivity.this,getString(R.string.collections_tips_null));
                    return;
                }
                mPresenter.delete( mFavorite);
            }

            @Override
            public void copy() {

            }
        });
    }
}
