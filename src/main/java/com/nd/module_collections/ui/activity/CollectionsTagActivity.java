/*
 * Edits the tags of one favorite (a single id) or of several favorites (a list of ids). Tags
 * loaded from CollectionsDataManager become tappable TextViews in flowLayout, followed by an
 * EditText for typing new ones. The presenter fetches all of the user's tags into allFlowLayout,
 * whose selection is kept matched to the displayed labels; typing filters those tags into a search
 * list instead. Every add and delete is recorded in the CollectionsDataManager singleton, which
 * the complete action reads and onDestroy clears. The parallel lists labels and labelStates, the
 * index set and the isScroll, isChangeTag and isIitemClick flags are shared by all the listeners.
 */
package com.nd.module_collections.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nd.android.sdp.im.common.emotion.library.EmotionManager;
import com.nd.module_collections.R;
import com.nd.module_collections.ui.activity.basic.CollectionsAbstractActivity;
import com.nd.module_collections.ui.adapter.CollectionsKeywordAdapter;
import com.nd.module_collections.ui.presenter.CollectionsTagPresenter;
import com.nd.module_collections.ui.presenter.impl.CollectionsTagPresenterImpl;
import com.nd.module_collections.ui.utils.CollectionsDataManager;
import com.nd.module_collections.ui.utils.CommonUtils;
import com.nd.module_collections.ui.utils.ToastUtils;
import com.nd.module_collections.ui.widget.flow.FlowLayout;
import com.nd.module_collections.ui.widget.flow.TagAdapter;
import com.nd.module_collections.ui.widget.flow.TagFlowLayout;
import com.nd.module_popup.widget.dialog.NDAbstractDialog;
import com.nd.module_popup.widget.dialog.button.NDDialogButton;
import com.nd.module_popup.widget.dialog.standard.NDDialogButtonConfig;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialog;
import com.nd.module_popup.widget.dialog.standard.NDStandardDialogBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CollectionsTagActivity extends CollectionsAbstractActivity implements CollectionsTagPresenter.View, AdapterView.OnItemClickListener {

    /**
     * Puts the id as a String extra under "fav_id"; initData reads that String first and uses
     * single-select mode when it is non-empty.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, CollectionsTagActivity.class);
        intent.putExtra("fav_id", id);
        context.startActivity(intent);
    }

    /**
     * The context is cast to Activity, so it must be one. The result is delivered by close(),
     * which sets RESULT_OK with "extra_refresh_list".
     */
    public static void startForResult(Context context, String id, int requestCode) {
        Intent intent = new Intent(context, CollectionsTagActivity.class);
        intent.putExtra("fav_id", id);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    /**
     * The list is cast to ArrayList before being stored under the same "fav_id" key, so callers
     * must pass an ArrayList. initData falls back to it when no String id is found.
     */
    public static void start(Context context, List<String> id) {
        Intent intent = new Intent(context, CollectionsTagActivity.class);
        intent.putStringArrayListExtra("fav_id", (ArrayList<String>) id);
        context.startActivity(intent);
    }

    /**
     * Same as the list variant of start, but it expects a result; the context must be an Activity
     * for the cast.
     */
    public static void startForResult(Context context, List<String> id, int requestCode) {
        Intent intent = new Intent(context, CollectionsTagActivity.class);
        intent.putStringArrayListExtra("fav_id", (ArrayList<String>) id);
        ((Activity)context).startActivityForResult(intent, requestCode);
    }

    private Toolbar mToolBar;
    private FlowLayout flowLayout;
    private TagFlowLayout allFlowLayout;
    private EditText editText;
    private ScrollView mTagScrollView;
    private TagAdapter<String> tagAdapter;
    private MenuItem mMenuItem;
    private MaterialDialog mProgressDlg;
    private String mFavId;
    private List<String> mFavIdList;
    private boolean isSingleSelect;//判断是不是单选标签还是多选标签
    private boolean isExistTag;//判断是不是单选或者多选里已存在标签
    private CollectionsTagPresenter mPresenter;
    private CollectionsKeywordAdapter mSearchAdapter;
    private ListView mSearchListView;
    private View mAllTagView;
    private String mKeyword;
    private List<String> label_list = new ArrayList<>();//单选标签或多选标签里的标签

    private List<String> all_label_List = new ArrayList<>();//获取个人收藏标签里的所有标签
    /**
     * TextViews currently shown in flowLayout, in display order. labelStates below always has the
     * same length, and entry i is true when label i has been tapped once and shows the close icon,
     * armed for deletion.
     */
    private final List<TextView> labels = new ArrayList<>();
    private final List<Boolean> labelStates = new ArrayList<>();
    /**
     * Indexes into all_label_List that are selected in allFlowLayout. The select listener
     * overwrites it and delTag removes from it; other methods build their own local sets.
     */
    private final Set<Integer> set = new HashSet<>();
    private NDStandardDialog mCancelDialog;

    private boolean isScroll = false;   //默认单选或多选标签里存在的标签布局滚动条不滚动
    private boolean isChangeTag = false;//判断布局里有没有新添加或删除的标签，默认false
    private boolean isIitemClick = false; //判断是否是item的点击事件，默认不是

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before initData, because addLabel needs flowLayout and mTagScrollView.
        // initEditText runs last so the editText field ends as the inflated input box, replacing
        // the throwaway EditTexts that initData creates.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collections_activity_tag);
        initView();
        initData();
        initEditText();
    }

    private void initView() {
        initToolBar();

        allFlowLayout = (TagFlowLayout) findViewById(R.id.all_tag_flow_layout);
        mTagScrollView = (ScrollView) findViewById(R.id.tag_scrollview);
        // isScroll is consumed once by the runnable posted from scrollToBottom; setting it to true
        // requests one scroll to the bottom.
        isScroll = true;
        scrollToBottom(); //自动滚到底部方法
        flowLayout = (FlowLayout) findViewById(R.id.flow_layout);
        flowLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping blank space disarms all armed labels, but only when nothing is typed.
                if (TextUtils.isEmpty(editText.getText().toString())) {
                    tagNormal();
                }
            }
        });

        flowLayout.setOnLineChangedListener(new FlowLayout.onLineChangedListener() {
            @Override
            public void onLinechange() {
                isScroll = true;   //当布局内标签达到一定条件，行数发生改变，滚动条滚动到底部
                scrollToBottom(); //自动滚到底部方法
            }
        });

        // These two views are swapped by searchResultIsVisible, so only one of them shows at a
        // time.
        mAllTagView = findViewById(R.id.ll_all_tag);
        mSearchListView = (ListView)findViewById(R.id.search_listview);
        mSearchAdapter = new CollectionsKeywordAdapter();
        mSearchListView.setAdapter(mSearchAdapter);
        mSearchListView.setOnItemClickListener(this);
    }

    private void initToolBar() {
        mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolBar.setTitle(R.string.collections_edit_tag);
        setTitle(R.string.collections_edit_tag);
    }

    private void initData() {
        // Initialised here because the text watcher later calls decode on every known tag.
        EmotionManager.getInstance().init();
        if (getIntent() != null) {
            // getStringExtra gives null when the list variant stored an ArrayList under this key,
            // so that case falls through to list mode.
            String id = getIntent().getStringExtra("fav_id");
            if (!TextUtils.isEmpty(id)) {
                mFavId = id;
                isSingleSelect = true;
            } else {
                mFavIdList = getIntent().getStringArrayListExtra("fav_id");
                isSingleSelect = false;
            }
        }

        // This list is the baseline that compare and menuItemIsVisible measure changes against.
        // Null or empty means the favorite(s) had no tags yet, which later selects addFavoriteTag
        // over editFavoriteTag.
        label_list = CollectionsDataManager.getInstance().getItemTagData();
        if (label_list != null && !label_list.isEmpty()){
            isExistTag = true;
            for (String labelText:label_list){
                // Each existing tag goes through addLabel via a temporary EditText. It therefore
                // gets a TextView, a false state and a setAddTagData record just like a newly
                // typed tag. mMenuItem is still null here, so the menu is untouched.
                editText = new EditText(getApplicationContext());
                editText.setText(labelText);
                addLabel(editText); //初始化将单选或多选标签里的标签放到布局里
            }
        }else{
            isExistTag = false;
        }

        // The tag list arrives asynchronously through addFavoriteAllTag, which builds the all-tag
        // layout.
        mPresenter = new CollectionsTagPresenterImpl(this);
        mPresenter.getFavoriteAllTag();//初始获取个人收藏所有标签
    }

    private void initEditText() {
        // The input is inflated with flowLayout only for layout params and added explicitly
        // afterwards, so it sits after the preloaded labels.
        editText = (EditText) getLayoutInflater().inflate(R.layout.collections_item_edit_tag, flowLayout, false);
        editText.setFocusable(true);
        editText.requestFocus();
        CommonUtils.toggleSoftInput(CollectionsTagActivity.this);
        flowLayout.addView(editText);
        //对EditText输入内容的监听
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any keystroke disarms labels that were tapped once.
                tagNormal();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text disables Complete unless a tag change is already pending, and brings
                // back the all-tag panel.
                mKeyword = editable.toString();
                //判断输入框中内容是否为空,如果有值，设置完成按钮可用
                if (TextUtils.isEmpty(mKeyword)) {
                    if (!isChangeTag && mMenuItem != null) {
                        mMenuItem.setEnabled(false);
                    }
                    searchResultIsVisible(false);
                } else {
                    if (mMenuItem != null) {
                        mMenuItem.setEnabled(true);
                    }

                    // When a search item is clicked, setText(itemLabel) lands here with
                    // isIitemClick true, so no new search runs and the flag is reset. The
                    // following setText("") from addLabel then takes the empty branch.
                    if (!isIitemClick){
                        List<String> searchList = new ArrayList<>();
                        for (String label:all_label_List){
                            //获取转换为emoji后的标签字符串
                            String strEmoji = EmotionManager.getInstance().decode(label,(int)editText.getTextSize(),(int)editText.getTextSize()).toString();
                            if (CommonUtils.isContainkeyword(strEmoji,mKeyword)){
                                searchList.add(label);
                            }
                        }
                        // This is called even with no matches; addSearchFavoriteTag then clears
                        // the adapter but still shows the (empty) list.
                        addSearchFavoriteTag(searchList,mKeyword);
                    }
                    isIitemClick = false;

                }

            }
        });
        //监听软键盘里完成键点击事件
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action is consumed; other actions return false so default handling
                // applies.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (editText.getEditableText().toString().trim().length() > 0) {
                        boolean addLabel = addLabel(editText);
                        if (addLabel) {
                            // This local set shadows the field. It is rebuilt by matching every
                            // label's text against all_label_List; e.g. labels [b] with all tags
                            // [a,b] gives {1}.
                            Set<Integer> set = new HashSet<>();
                            for (int labelIndex = 0; labelIndex < labels.size(); labelIndex++) {
                                for (int index = 0; index < all_label_List.size(); index++) {
                                    if (labels.get(labelIndex).getText().toString().equals(all_label_List.get(index))) {
                                        set.add(index);
                                    }
                                }
                            }
                            if (tagAdapter != null) {
                                //重新选中标签
                                tagAdapter.setSelectedList(set);
                            }
                        } else {
                            //根据标签是否变化设置完成按钮状态
                            menuItemIsVisible();
                        }
                    }
                    return true;
                }
                return false;
            }
        });

    }

    private void initAllLabelLayout() {
        // Built only once all tags have arrived; until then tagAdapter stays null, which is why
        // other methods check it.
        tagAdapter = new TagAdapter<String>(all_label_List) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) getLayoutInflater()
                        .inflate(R.layout.collections_item_all_tag_text, allFlowLayout, false);
                tv.setText(s);
                return tv;
            }
        };
        allFlowLayout.setAdapter(tagAdapter);
        /*
         *在所有标签布局中选中已有的标签
         */
        Set<Integer> set = new HashSet<>();
        // Preselects the existing tags: label_list [a,c] with all tags [a,b,c] gives the set
        // {0,2}.
        for (int index = 0; index < label_list.size(); index++) {
            for (int jindex = 0; jindex < all_label_List.size(); jindex++) {
                if (label_list.get(index).equals(all_label_List.get(jindex))) {
                    set.add(jindex);
                }
            }
        }
        if (tagAdapter != null) {
            //重新选中标签
            tagAdapter.setSelectedList(set);
        }
        allFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // With no labels shown, a tap simply adds the tag through the input box.
                if (labels.size() == 0) {
                    editText.setText(all_label_List.get(position));
                    addLabel(editText);
                    return false;
                }
                // A snapshot of the texts, so indexes line up with labels and labelStates.
                List<String> labelList = new ArrayList<>();
                for (int index = 0; index < labels.size(); index++) {
                    labelList.add(labels.get(index).getText().toString());
                }

                // Tapping a tag that is already shown removes it. addLabel rejects duplicates, so
                // at most one index matches and removing by that index keeps labels and
                // labelStates aligned.
                if (labelList.contains(all_label_List.get(position))) {
                    for (int index = 0; index < labelList.size(); index++) {
                        if (all_label_List.get(position).equals(labelList.get(index))) {

                            flowLayout.removeView(labels.get(index));
                            labels.remove(index);
                            labelStates.remove(index);
                            // The deletion is recorded directly here instead of through delTag, so
                            // the field set is not touched on this path.
                            CollectionsDataManager.getInstance().setDelTagData(labelList.get(index));
                        }
                    }
                    menuItemIsVisible();
                } else {
                    // Tags that are not shown yet are added through the same path as typed text.
                    editText.setText(all_label_List.get(position));
                    addLabel(editText);
                }
                return false;
            }
        });

        // Mirrors the layout's selection into the field set so delTag can start from the current
        // selection.
        allFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                set.clear();
                set.addAll(selectPosSet);
            }
        });
    }

    /**
     * Returns true only when a new TextView was added. A blank input returns false with no change.
     * A duplicate, compared after trimming, clears the input, resets isChangeTag and returns
     * false; e.g. " a " when "a" is shown.
     */
    private boolean addLabel(EditText editText) {
        //输入的标签字符串
        String label = editText.getText().toString().trim();
        //判断输入框中的内容是否为空
        if (label.equals("")) {
            return false;
        }
        //判断是否重复添加了标签
        for (TextView labelView : labels) {
            final String trim = labelView.getText().toString().trim();
            if (trim.equals(label)) {
                editText.setText("");
                editText.requestFocus();
                isChangeTag = false;
                return false;
            }
        }
        //创建TextView
        final TextView temp = getTag(label);

        //添加到数据列表
        labels.add(temp);
        labelStates.add(false);
        // Every accepted label is recorded as added, including the preloaded ones from initData.
        CollectionsDataManager.getInstance().setAddTagData(label);

        temp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The index is looked up at click time, because earlier removals shift positions.
                int indexOf = labels.indexOf(temp);
                boolean labelState = labelStates.get(indexOf);
                //设置标签点击事件，如果标签状态为未选中状态，则更改标签样式，和删除字样，如果再次点击就移除这个标签
                if (!labelState) {
                    Drawable drawable2 = getResources().getDrawable(R.drawable.collections_code_picture_icon_close_normal);
                    drawable2.setBounds(2, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    temp.setCompoundDrawables(null, null, drawable2, null);
                    temp.setBackgroundResource(R.drawable.collections_tag_shape_label_del);
                    temp.setTextColor(getResources().getColor(R.color.color7));
                    labelStates.set(indexOf, true);
                } else {
                    // delTag runs before the list removals so the all-tag selection and the delete
                    // record are updated for this text.
                    delTag(temp.getText().toString());
                    flowLayout.removeView(temp);
                    labels.remove(indexOf);
                    labelStates.remove(indexOf);
                    menuItemIsVisible();
                }

            }
        });

        //将TextView添加到flowlayout中
        flowLayout.addView(temp);
        //首先TextView把editText顶下去
        editText.bringToFront();
        //edittext置空
        editText.setText("");
        editText.requestFocus();
        menuItemIsVisible();

        // Requests one scroll to the bottom once layout has happened, so the new label and input
        // stay visible.
        isScroll = true;   //标签添加后滚动条滚动到底部
        scrollToBottom(); //自动滚到底部方法

        return true;
    }

    /**
     * Deselects the tag in the all-tag layout and records the deletion. The deletion is recorded
     * even when all tags have not loaded yet.
     */
    private void delTag(String del) {
        if (this.all_label_List != null && !this.all_label_List.isEmpty()) {
            // If no selection callback has fired yet, the set is empty, so it is seeded from the
            // layout's current selection before an index is removed.
            if (set.isEmpty()) {
                set.addAll(allFlowLayout.getSelectedList());
            }
            for (int index = 0; index < all_label_List.size(); index++) {
                if (all_label_List.get(index).equals(del)) {
                    // Removes by value from Set<Integer>: e.g. del "b" with all tags [a,b] removes
                    // 1.
                    set.remove(index);
                }
            }
            if (tagAdapter != null) {
                //重新选中标签
                tagAdapter.setSelectedList(set);
            }
        }
        CollectionsDataManager.getInstance().setDelTagData(del);
    }


    /**
     * 输入内容变化或点击布局时将所有标签恢复正常样式
     */
    private void tagNormal() {
        // Disarms every label that was tapped once, restoring its normal background, colour and no
        // icon, so the next tap arms it again instead of deleting it.
        for (int i = 0; i < labelStates.size(); i++) {
            boolean labelState = labelStates.get(i);
            if (labelState) {
                TextView labelText = labels.get(i);
                labelStates.set(i, false);
                labelText.setCompoundDrawables(null, null, null, null);
                labelText.setBackgroundResource(R.drawable.collections_tag_shape_label_normal);
                labelText.setTextColor(getResources().getColor(R.color.color14));
            }
        }
    }

    private TextView getTag(String tag) {
        // The tag is trimmed again and shown through CommonUtils.stringToEmoji.
        tag = tag.trim();
        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.collections_item_tag_text, flowLayout, false);
        tv.setText(CommonUtils.stringToEmoji(tag, tv));
        return tv;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The data manager is a singleton that outlives the activity, so its add/delete records
        // are cleared here to keep them from leaking into the next session.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        //退出界面，对保存的标签数据进行清空
        CollectionsDataManager.getInstance().clearTagData();
    }

    @Override
    public void onBackPressed() {
        // compare returning true finishes without asking; otherwise the discard-confirmation
        // dialog is shown.
        if (compare()) {
            finish();
        } else {
            cancelEditDialog();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.collections_tag_menu, menu);
        mMenuItem = menu.findItem(R.id.menu_complete);
        // Complete starts disabled; the text watcher and menuItemIsVisible enable it later.
        mMenuItem.setEnabled(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.menu_complete) {
            // Text still in the input is committed first, so it is part of the submitted tags.
            if (editText.getText().toString().trim().length() > 0) {
                addLabel(editText);
            }
            // If the favorite(s) had tags, the recorded add and delete lists are sent; otherwise
            // the full displayed list is sent. Single or multi mode picks the id or the id list.
            if (isExistTag){
                if (isSingleSelect)
                    mPresenter.editFavoriteTag(mFavId, CollectionsDataManager.getInstance().getAddTagData(), CollectionsDataManager.getInstance().getDelTagData());
                else
                    mPresenter.editFavoriteTag(mFavIdList, CollectionsDataManager.getInstance().getAddTagData(), CollectionsDataManager.getInstance().getDelTagData());

            }else{
                if (isSingleSelect) {
                    mPresenter.addFavoriteTag(mFavId, getLabelsData());
                } else {
                    mPresenter.addFavoriteTag(mFavIdList, getLabelsData());
                }
            }
        } else if (id == android.R.id.home) {
            if (compare()) {
                finish();
            } else {
                cancelEditDialog();
            }
        }
        // Both handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        boolean addLabel = false;
        // Tells the text watcher to skip searching for the setText below.
        isIitemClick = true;
        String itemLabel = (String) mSearchAdapter.getItem(position);
        //判断item里的标签字符串是否为空
        if (itemLabel.length() > 0) {
            editText.setText(itemLabel);
            addLabel = addLabel(editText);
            if (!addLabel) {
                menuItemIsVisible();
            }
        }
        // After a successful add, the all-tag selection is rebuilt from every shown label, as in
        // the Done handler.
        if (addLabel) {
            Set<Integer> set = new HashSet<>();
            for (int labelIndex = 0; labelIndex < labels.size(); labelIndex++) {
                for (int index = 0; index < all_label_List.size(); index++) {
                    if (labels.get(labelIndex).getText().toString().equals(all_label_List.get(index))) {
                        set.add(index);
                    }
                }
            }
            if (tagAdapter != null) {
                //重新选中标签
                tagAdapter.setSelectedList(set);
            }
        }
        // The search list is always cleared and hidden after a click, whether or not the tag was
        // added.
        mSearchAdapter.clearData();
        mSearchAdapter.notifyDataSetChanged();
        searchResultIsVisible(false);
    }

    /**
     * Each call registers one more global-layout listener, and each layout pass posts a runnable.
     * The isScroll flag limits this to one fullScroll per request.
     */
    public void scrollToBottom() {
        mTagScrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTagScrollView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (isScroll){
                            mTagScrollView.fullScroll(android.widget.ScrollView.FOCUS_DOWN);
                            isScroll = false;
                        }
                    }
                });
            }
        });
    }

    @Override
    public void pending(int stringRrsId) {
        // The progress dialog is built once with the given message and is not cancelable; later
        // calls only replace its text.
        if (mProgressDlg == null) {
            mProgressDlg = new MaterialDialog.Builder(this)
                    .progress(true, 0)
                    .cancelable(false)
                    .content(getString(stringRrsId))
                    .build();
        } else {
            mProgressDlg.setContent(getString(stringRrsId));
        }
        // The dialog is not shown while the activity is finishing or if it is already showing.
        if (!mProgressDlg.isShowing() && !this.isFinishing()) {
            mProgressDlg.show();
        }
    }

    @Override
    public void cleanPending() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * Presenter callback. A null or empty result leaves the all-tag layout unbuilt; otherwise the
     * tags are appended and the layout and its preselection are rebuilt.
     */
    @Override
    public void addFavoriteAllTag(List<String> tagList) {
        //将获取的所有标签设置到适配器数据里刷新布局
        if (tagList!=null && !tagList.isEmpty()){
            all_label_List.addAll(tagList);
            initAllLabelLayout();
        }
    }

    @Override
    public void addSearchFavoriteTag(List<String> tagList, String keyword) {
        // keyword is passed to the adapter together with the matches. Either way the search list
        // replaces the all-tag panel.
        if (tagList!=null && !tagList.isEmpty()){
            mSearchAdapter.setData(tagList,keyword);
        }else {
            mSearchAdapter.clearData();
        }
        mSearchAdapter.notifyDataSetChanged();
        searchResultIsVisible(true);
    }

    @Override
    public List<String> getLabelsData() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < labels.size(); i++) {
            list.add(labels.get(i).getText().toString());
        }
        return list;
    }

    @Override
    public void close() {
        // Tells the caller to refresh its list and ends the activity.
        Intent intent = new Intent();
        intent.putExtra("extra_refresh_list", true);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The confirmation dialog is built once. OK discards the edits and finishes; Cancel only
     * closes the dialog.
     */
    private void cancelEditDialog(){
        if (mCancelDialog == null){
            mCancelDialog = new NDStandardDialogBuilder(this)
                    .content(getString(R.string.collections_cancle_edit_tag))
                    .addButton(new NDDialogButtonConfig(getString(android.R.string.ok)) {
                        @Override
                        public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            //返回上一个页面
                            CollectionsTagActivity.this.finish();
                        }
                    })
                    .addButton(new NDDialogButtonConfig(getString(android.R.string.cancel)) {
                        @Override
                        public void onDialogButtonClick(NDAbstractDialog dialog, NDDialogButton button) {
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                    })
                    .build();
        }else{
            mCancelDialog.setContent(getString(R.string.collections_cancle_edit_tag));
        }
        if (!mCancelDialog.isShowing() && !this.isFinishing()) {
            mCancelDialog.show();
        }
    }


    /**
     * Single mode: Complete is enabled when the count or contents differ from label_list; e.g.
     * [a,b] vs [b,a] has the same size and containsAll, so it stays disabled. Multi mode: enabled
     * whenever any label is shown. isChangeTag only changes when the menu exists.
     */
    public void menuItemIsVisible() {
        if (isSingleSelect) {
            if (label_list.size() != labels.size()) {
                if (mMenuItem != null) {
                    isChangeTag = true;
                    mMenuItem.setEnabled(true);
                }
            } else {
                ArrayList<String> customList = new ArrayList<>(getLabelsData());
                if (customList.containsAll(label_list)) {
                    if (mMenuItem != null) {
                        isChangeTag = false;
                        mMenuItem.setEnabled(false);
                    }
                } else {
                    if (mMenuItem != null) {
                        isChangeTag = true;
                        mMenuItem.setEnabled(true);
                    }
                }
            }
        } else {
            if (labels.size() == 0) {
                if (mMenuItem != null) {
                    isChangeTag = false;
                    mMenuItem.setEnabled(false);
                }
            } else {
                if (mMenuItem != null) {
                    isChangeTag = true;
                    mMenuItem.setEnabled(true);
                }
            }
        }
    }

    /**
     * true shows the search list and hides the all-tag panel; false does the opposite.
     */
    public void  searchResultIsVisible(boolean isVisible){
        if (isVisible){
            mAllTagView.setVisibility(View.GONE);
            mSearchListView.setVisibility(View.VISIBLE);
        }else{
            mAllTagView.setVisibility(View.VISIBLE);
            mSearchListView.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the displayed texts with the baseline; this local list shadows the field. A true
     * result lets back and up leave without a prompt.
     */
    public boolean compare(){
        List<String> label_list = new ArrayList<>();
        for (int index = 0; index < labels.size(); index++) {
            label_list.add(labels.get(index).getText().toString());
        }
        boolean compare = CommonUtils.compare(label_list, this.label_list);
        return compare;
    }

}
