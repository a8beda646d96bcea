/*
 * Builds the vote options editor, where options are either text items or picture items, chosen by
 * a radio group. Separate text and picture lists are kept, each seeded with two blank items, and
 * each is drawn by its own adapter into the same container. Switching type hands the matching list
 * back to its adapter, so each type keeps its own entries. Adding a picture is a two-step
 * exchange: an item asks for an image, the host is told, and onPictureSelectResult later stores
 * the result on that remembered item.
 */
package com.nd.sdp.android.ndvote.module.votepublish.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nd.sdp.android.ndvote.R;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteInfo;
import com.nd.sdp.android.ndvotesdk.bean.vote.VoteItem;

import java.util.ArrayList;
import java.util.List;

public class VotePublishOptionsView extends LinearLayout{

    private RadioGroup mTypeRadioGroup;
    private RadioButton mTextRadioBtn;
    private RadioButton mPicRadioBtn;
    private TextView mAddOptionView;

    private LinearLayout mContainer;
    private VotePublishOptionsViewAdapter mTextOptionsAdapter;
    private VotePublishOptionsViewAdapter mPicOptionsAdapter;

    private Context mContext;

    /**
     * The text and picture lists are held apart so that switching type does not lose the other
     * type's entries.
     */
    private List<VoteItem> mTextOptionsList = new ArrayList<>();
    private List<VoteItem> mPicOptionsList = new ArrayList<>();

    //当前正在添加图片的对象
    private VoteItem mCurPictureSelectItem;

    public static final int VOTE_OPTION_TYPE_TEXT = 0;
    public static final int VOTE_OPTION_TYPE_PICTURE = 1;
    /**
     * Written only by the radio group listener, 0 for text and 1 for picture; isPicType reads the
     * picture button directly instead.
     */
    private int optionType = 0;

    private OnVoteOptionsListener mListener;

    public VotePublishOptionsView(Context context) {
        this(context, null);
    }

    public VotePublishOptionsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VotePublishOptionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);

    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.ndvote_vote_publish_options_view, this);
        initType();
        initList();
        initAddOptionView();
    }

    private void initType(){
        mTypeRadioGroup = (RadioGroup) findViewById(R.id.ndvote_publish_options_type_radioGroup);
        mTextRadioBtn = (RadioButton) findViewById(R.id.ndvote_publish_options_type_textRadioBtn);
        mPicRadioBtn = (RadioButton) findViewById(R.id.ndvote_publish_options_type_picRadioBtn);

        // The adapter is given its list before optionType is updated.
        mTypeRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if( checkedId == R.id.ndvote_publish_options_type_textRadioBtn ){
                updateViewByType(false);
                optionType = 0;
            }else if( checkedId == R.id.ndvote_publish_options_type_picRadioBtn ){
                updateViewByType(true);
                optionType = 1;
            }
        });
    }

    private void initAddOptionView(){
        mAddOptionView = (TextView) findViewById(R.id.ndvote_publish_options_addOption);
        // New blank items go to the list of the currently checked type, and that list is handed
        // back to its adapter so the new row appears.
        mAddOptionView.setOnClickListener( (view) -> {
            if( !isPicType() ){
                mTextOptionsList.add( buildVoteItem() );
                mTextOptionsAdapter.setList(mTextOptionsList);
            }else{
                mPicOptionsList.add( buildVoteItem() );
                mPicOptionsAdapter.setList(mPicOptionsList);
            }
        });
    }

    private void initList(){
        mContainer = (LinearLayout) findViewById(R.id.ndvote_publish_options_container);
        mTextOptionsAdapter = new VotePublishOptionsViewAdapter(mContext, mContainer, OnOptionsAdapterListener(), false);
        mPicOptionsAdapter = new VotePublishOptionsViewAdapter(mContext, mContainer, OnOptionsAdapterListener(), true);

        // Both lists start with two blank items, but only the text list is shown at first.
        buildVoteList(null, true);
        buildVoteList(null, false);
        mTextOptionsAdapter.setList( mTextOptionsList );
    }

    private VotePublishOptionsViewAdapter.OnPublishOptionsAdapterListener OnOptionsAdapterListener(){
        return new VotePublishOptionsViewAdapter.OnPublishOptionsAdapterListener() {
            @Override
            public void onAddItemImg(List<VoteItem> itemList, VoteItem item, int position) {
                if( mListener != null ){
                    mListener.OnAddOptionItemImg();
                }
                mCurPictureSelectItem = item;
            }

            @Override
            public void onDeleteItem(List<VoteItem> itemList, VoteItem item, int position) {
                // The item is removed from the adapter's own list, then whichever adapter matches
                // the checked type is refreshed.
                itemList.remove(item);
                if( isPicType() ){
                    mPicOptionsAdapter.notifyDataSetChanged();
                } else {
                    mTextOptionsAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    private boolean isPicType(){
        return mPicRadioBtn.isChecked();
    }

    private VoteItem buildVoteItem(){
        return new VoteItem();
    }

    /**
     * A non-empty input list replaces the stored list by reference, while null or empty keeps the
     * current one; an empty result is seeded with two blank items. For example, 3 items become the
     * list, and null on a fresh view keeps the 2 seeded blanks.
     */
    private void buildVoteList(List<VoteItem> voteItems, boolean isPicType){
        if( !isPicType ){
            if( voteItems != null && voteItems.size() > 0){
                mTextOptionsList = voteItems;
            }
            if( mTextOptionsList.size() <= 0 ){
                for(int i = 0; i < 2;i++){
                    mTextOptionsList.add(buildVoteItem());
                }
            }
        }else{
            if( voteItems != null && voteItems.size() > 0){
                mPicOptionsList = voteItems;
            }
            if( mPicOptionsList.size() <= 0 ){
                for(int i = 0; i < 2;i++){
                    mPicOptionsList.add(buildVoteItem());
                }
            }
        }
    }

    private void updateViewByType(boolean isPicType){
        if( isPicType ) {
            mPicOptionsAdapter.setList( mPicOptionsList );
        } else {
            mTextOptionsAdapter.setList(mTextOptionsList);
        }
    }

    /**
     * Empty results or no pending item are ignored; the remembered item is not cleared, so a later
     * result also lands on it.
     */
    public void onPictureSelectResult(String result){
        if(TextUtils.isEmpty( result ) || mCurPictureSelectItem == null ){
            return;
        }
        mCurPictureSelectItem.setDentryId( result );
        mPicOptionsAdapter.notifyDataSetChanged();
    }

    /**
     * Item type 1 marks picture options. Checking a button fires the group listener before
     * buildVoteList runs, so updateViewByType is called again afterwards to give the adapter the
     * rebuilt list.
     */
    public void onBindData(VoteInfo info){
        if( info == null ){
            return;
        }
        boolean isPicType = (info.getItemType() == 1);
        mTextRadioBtn.setChecked( !isPicType );
        mPicRadioBtn.setChecked( isPicType );
        if( isPicType ){
            buildVoteList(info.getItems(), true);
        }else{
            buildVoteList(info.getItems(), false);
        }
        updateViewByType( isPicType );
    }

    public void setOnVoteOptionListener(OnVoteOptionsListener listener){
        this.mListener = listener;
    }

    /**
     * Returns the live list for the checked type, so changes made by the caller show up in the
     * view's data.
     */
    public List<VoteItem> getOptionList(){
        if( isPicType() ){
            return mPicOptionsList;
        }
        return mTextOptionsList;
    }

    public int getOptionType(){
        return optionType;
    }

    /**
     * Returns the option edit fields for the checked type, or null only when neither adapter
     * exists.
     */
    public List<EditText> getOptionEdits(){
        if( isPicType() && mPicOptionsAdapter != null ){
            return mPicOptionsAdapter.getEditTextList();
        }
        if(mTextOptionsAdapter != null){
            return mTextOptionsAdapter.getEditTextList();
        }
        return null;
    }

    public interface OnVoteOptionsListener{
        void OnAddOptionItemImg();
    }
}
