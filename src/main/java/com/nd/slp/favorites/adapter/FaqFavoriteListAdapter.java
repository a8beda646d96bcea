/*
 * Shows a list of favorited FAQ items, each with colored tag labels, and lets the user edit an
 * item's tags in a full-screen popup, then post them. Row bindings call the adapter's click
 * methods, which pass the event on to an OnItemClickListener. onClickAddTagItem builds the popup,
 * where preset, existing custom and newly typed tags are checkboxes whose listeners all edit the
 * shared selectTags list. Posting joins that list into a comma-separated string and sends it
 * through ResRequestService off the main thread. On success it resets selectTags and calls
 * onClickAddTag so the host can reload.
 */
package com.nd.slp.favorites.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.favorites.BR;
import com.nd.slp.favorites.R;
import com.nd.slp.favorites.SlpFavAddStudyActivity;
import com.nd.slp.favorites.network.ResRequestService;
import com.nd.slp.favorites.util.AnswerItemHandler;
import com.nd.slp.favorites.vm.FaqFavoriteItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class FaqFavoriteListAdapter extends RecyclerViewExtAdapter<FaqFavoriteListAdapter.ViewHolder> {
    /**
     * Backing list for all rows, changed only through add and clear. Neither method notifies the
     * RecyclerView, so callers refresh the view themselves.
     */
    private final List<FaqFavoriteItemModel> mData = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;
    private PopupWindow mPopupWindow;
    private Activity mActivity;
    /**
     * The six preset labels offered in every tag popup; the switch in onBindRealViewHolder gives
     * each one its own background.
     */
    private List<String> defaultTags = new ArrayList<>();
    /**
     * Shared by all checkbox listeners and capped at 10 entries. Replaced with an empty list each
     * time the popup opens and after a successful post.
     */
    private List<String> selectTags = new ArrayList<>();

    public FaqFavoriteListAdapter(Activity mActivity) {
        this.mActivity = mActivity;
        defaultTags.add("经典题");
        defaultTags.add("易错题");
        defaultTags.add("拓展题");
        defaultTags.add("中等题");
        defaultTags.add("较难题");
        defaultTags.add("基础题");
    }

    /**
     * Each holder gets its own binding with this adapter and a fresh AnswerItemHandler, so the
     * layout's click expressions reach the methods below.
     */
    @Override
    public RecyclerView.ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.slp_favorite_list_item, parent, false);
        binding.setVariable(BR.adapter, this);
        binding.setVariable(BR.handler, new AnswerItemHandler());
        ViewHolder viewHolder = new ViewHolder(binding.getRoot());
        viewHolder.setBinding(binding);

        return viewHolder;
    }

    @Override
    public void onBindRealViewHolder(ViewHolder holder, int position) {
        holder.getBinding().setVariable(BR.model, mData.get(position));
        FaqFavoriteItemModel itemModel = mData.get(position);
        final LinearLayout tagRbGroup = holder.itemView.findViewById(R.id.slp_fav_faq_tag_ll);
        // Holders are recycled, so the previous item's tag views are cleared first; without this,
        // tags would pile up across rows.
        tagRbGroup.removeAllViews();
        if (itemModel.getItemBean().getFavorite_types() != null) {
            for (String s : itemModel.getItemBean().getFavorite_types()) {
                TextView rbTag = (TextView) LayoutInflater.from(tagRbGroup.getContext()).inflate(R.layout.slp_favorite_tag_item_layout, null);
                rbTag.setText(s);
                // Known preset labels pick matching backgrounds; any other text, such as a tag the
                // user typed, gets the default style.
                switch (s) {
                    case "经典题":
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_jingdian));
                        break;
                    case "易错题":
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_yicuo));
                        break;
                    case "拓展题":
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_tuozhan));
                        break;
                    case "中等题":
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_zhongdeng));
                        break;
                    case "较难题":
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_jiaonan));
                        break;
                    case "基础题":
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_jichu));
                        break;
                    default:
                        rbTag.setBackground(tagRbGroup.getContext().getDrawable(R.drawable.slp_fav_tag_other));
                        break;
                }

                tagRbGroup.addView(rbTag);
            }
        }
    }

    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    @Override
    public int getRealItemViewType(int position) {
        // Only one row type exists, so every position reports 0.
        return 0;
    }

    public void add(List<FaqFavoriteItemModel> models) {
        // Null or empty input is ignored.
        if (null != models && models.size() > 0) {
            mData.addAll(models);
        }
    }

    /**
     * Returns the live list, so a caller's edits change the rows directly.
     */
    public List<FaqFavoriteItemModel> getData() {
        return mData;
    }

    public void clear() {
        mData.clear();
    }

    public void onClickItem(View view, FaqFavoriteItemModel item) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClickItem(view, item);
        }
    }

    /**
     * Returns false when no listener is set, leaving the long press unconsumed.
     */
    public boolean onLongClickItem(View view, FaqFavoriteItemModel item) {
        if (mOnItemClickListener != null) {
            return mOnItemClickListener.onLongClickItem(view, item);
        }
        return false;
    }

    public void onClickSelect(View view, FaqFavoriteItemModel item) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onClickSelect(view, item);
        }
    }

    public void onClickAddTagItem(View view, FaqFavoriteItemModel model) {

        // A new popup is made on every call and replaces mPopupWindow. MATCH_PARENT in both
        // directions, with clipping off, lets it cover the whole screen, and focusable lets the
        // edit text take input.
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.slp_favorite_add_tag_pop_layout, null);
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        mPopupWindow = new PopupWindow(contentView, width, height);
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setFocusable(true);

        ImageView back = mPopupWindow.getContentView().findViewById(R.id.slp_fav_tag_back);
        final LinearLayout tagGroup = mPopupWindow.getContentView().findViewById(R.id.slp_fav_tag_rg);
        EditText editText = mPopupWindow.getContentView().findViewById(R.id.slp_fav_edit_other);
        TextView post = mPopupWindow.getContentView().findViewById(R.id.slp_fav_post);

        tagGroup.removeAllViews();
        // Each popup starts with an empty selection; the pre-checks below refill it from the
        // item's current tags.
        selectTags = new ArrayList<>();
        // Copy of the item's tags; the first loop removes the preset labels from it, leaving only
        // custom tags.
        final List<String> otherTags = new ArrayList<>();
        if (null != model.getItemBean() && null != model.getItemBean().getFavorite_types()) {
            otherTags.addAll(model.getItemBean().getFavorite_types());
        }
        for (int i = 0; i < defaultTags.size(); i++) {
            CheckBox ckTag = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.slp_fav_tag_ck_layout, null);
            ckTag.setText(defaultTags.get(i));
            ckTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Membership decides the action, not isChecked: a label not yet in selectTags
                    // is added, and one already there is removed. Because the listener also runs
                    // for setChecked calls made in code, the pre-checks below fill the list too.
                    String s = buttonView.getText().toString();
                    if (!selectTags.contains(s)) {
                        //判断tag数量达到10个 取消
                        if (selectTags.size() >= 10) {
                            ToastUtil.toast(mActivity, mActivity.getString(R.string.slp_favorites_max_tag));
                            buttonView.setChecked(false);
                            return;
                        }
                        selectTags.add(s);
                    } else {
                        selectTags.remove(s);
                    }
                }
            });
            // A default tag already on the item is pre-checked, which fires the listener and adds
            // it to selectTags. It is then removed from a copy of the item's favorite_types list, so
            // the next loop sees only custom tags.
            if (null != model.getItemBean() && null != model.getItemBean().getFavorite_types() && model.getItemBean().getFavorite_types().contains(defaultTags.get(i))) {
                ckTag.setChecked(true);
                otherTags.remove(defaultTags.get(i));
            }
            tagGroup.addView(ckTag);
        }

        if (null != model.getItemBean() && model.getItemBean().getFavorite_types() != null) {
            for (int i = 0; i < otherTags.size(); i++) {
                final CheckBox ckTag = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.slp_fav_tag_ck_layout, null);
                ckTag.setText(otherTags.get(i));
                ckTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        String s = buttonView.getText().toString();
                        if (!selectTags.contains(s)) {
                            //判断tag数量达到10个 取消
                            if (selectTags.size() >= 10) {
                                ToastUtil.toast(mActivity, mActivity.getString(R.string.slp_favorites_max_tag));
                                buttonView.setChecked(false);
                                return;
                            }
                            selectTags.add(s);
                        } else {
                            selectTags.remove(s);
                        }
                    }
                });
                // Every remaining custom tag is pre-checked, which runs the listener. For example,
                // an item with 3 preset tags and 9 custom ones fills the 10 slots with the presets
                // and 7 customs, and the last 2 customs are unchecked with a toast.
                ckTag.setChecked(true);
                tagGroup.addView(ckTag);
            }
        }

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is handled; returning false leaves the editor's default
                // handling in place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // Blank input is rejected after the keyboard is hidden.
                    if (v.getText().toString().trim().isEmpty()) {
                        return false;
                    }
                    // The trimmed text is compared with every checkbox label in the group, so a
                    // typed tag that matches a preset or existing tag is refused with a toast.
                    int childCount = tagGroup.getChildCount();
                    for (int j = 0; j < childCount; j++) {
                        View childAt = tagGroup.getChildAt(j);
                        if (childAt instanceof CheckBox) {
                            if (((CheckBox) childAt).getText().toString().trim().equals(v.getText().toString().trim())) {
                                ToastUtil.toast(mActivity, mActivity.getString(R.string.slp_favorites_tag_repeat));
                                return false;
                            }
                        }
                    }

                    CheckBox cb = (CheckBox) LayoutInflater.from(mActivity).inflate(R.layout.slp_fav_tag_ck_layout, null);
                    cb.setText(v.getText().toString().trim());
                    cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            String s = buttonView.getText().toString();
                            if (!selectTags.contains(s)) {
                                //判断tag数量达到10个 取消
                                if (selectTags.size() >= 10) {
                                    ToastUtil.toast(mActivity, mActivity.getString(R.string.slp_favorites_max_tag));
                                    buttonView.setChecked(false);
                                    return;
                                }
                                selectTags.add(s);
                            } else {
                                selectTags.remove(s);
                            }
                        }
                    });
                    // The new tag is always added as a box but is checked only while fewer than 10
                    // are selected, so at the limit it appears unchecked with no toast.
                    if (selectTags.size() < 10) {
                        cb.setChecked(true);
                    }
                    tagGroup.addView(cb);
                    // Clearing the field lets the next tag be typed straight away.
                    editText.setText("");
                }
                return false;
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

        post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
                // Each tag is followed by a comma, so ["经典题", "abc"] becomes "经典题,abc," with the
                // trailing comma kept.
                StringBuffer sb = new StringBuffer(); // 保存为用逗号隔开的标签
                for (String s : selectTags) {
                    sb.append("");
                    sb.append(s);
                    sb.append(",");
                }

                //提交selectTags .提交后 清空选择列表 （刷新页面）
                ResRequestService favoritesService = RequestClient.buildService(mActivity.getApplicationContext(), ResRequestService.class);
                // The request runs on an io thread and its callbacks run on the main thread, since
                // they show toasts and call the listener.
                favoritesService.postFavoritesType(model.getItemBean().getFavorite_id(), sb.toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<Void>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failure only shows a toast; the popup is already closed, and the
                                // next open resets the selection.
                                ToastUtil.toast(mActivity, mActivity.getString(R.string.slp_favorites_add_tag_failed));
                            }

                            @Override
                            public void onNext(Void aVoid) {
                                ToastUtil.toast(mActivity, mActivity.getString(R.string.slp_favorites_add_tag_ok));
                                // Resets the selection and calls onClickAddTag with the original
                                // view and model, so the host can reload and show the new tags.
                                selectTags = new ArrayList<>();
                                if (null != mOnItemClickListener) {
                                    mOnItemClickListener.onClickAddTag(view, model);
                                }
                            }
                        });
            }
        });

        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        } else {
            View parentView = LayoutInflater.from(mActivity).inflate(R.layout.slp_activity_latex_preview, null);
            // Shows the popup at the top of the screen with no offset.
            mPopupWindow.showAtLocation(parentView, Gravity.TOP, 0, 0);
        }
    }

    /**
     * Opens the study editing screen for this item's bean.
     */
    public void onClickEditStudyItem(View view, FaqFavoriteItemModel model) {
        SlpFavAddStudyActivity.startActivity(mActivity, model.getItemBean());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Keeps the binding made in onCreateRealViewHolder so onBindRealViewHolder can set the row's
     * model on it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Callbacks for row actions; onClickAddTag fires only after a tag post reaches onNext.
     */
    public interface OnItemClickListener {
        void onClickItem(View view, FaqFavoriteItemModel item);

        boolean onLongClickItem(View view, FaqFavoriteItemModel item);

        void onClickSelect(View view, FaqFavoriteItemModel item);

        void onClickAddTag(View view, FaqFavoriteItemModel model);
    }

}
