/*
 * Builds an image-search grid from a question's picture. In initData the adapter is attached with
 * no data, and then buildImageData runs. There a GeneratePictureStore produces the image items and
 * a target item. The items are padded with blank ImageItems up to the grid size, shuffled, and
 * handed to the adapter in a five-column grid. buildImageData needs mAdapter, so it can only work
 * after initData has created it.
 */
package com.nd.slp.student.qualityexam.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qualityexam.BaseDoQuestionFragment;
import com.nd.slp.student.qualityexam.R;
import com.nd.slp.student.qualityexam.adapter.RvImageSearchAdapter;
import com.nd.slp.student.qualityexam.datastore.GeneratePictureStore;
import com.nd.slp.student.qualityexam.question.ImageItem;
import com.nd.slp.student.qualityexam.question.ImageSearchQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageSearchFragment extends BaseDoQuestionFragment {

    /**
     * 8 rows × 5 columns = 40 cells, matching the 5-column grid set in initView.
     */
    public static final int MAX_IMAGE_GRIDSIZE = 8 * 5;
    private RecyclerView mRvImageSearch;
    private RvImageSearchAdapter mAdapter;

    public ImageSearchFragment() {
    }

    public static ImageSearchFragment newInstance(ImageSearchQuestion pictureQuestion) {
        ImageSearchFragment fragment = new ImageSearchFragment();
        Bundle data = new Bundle();
        data.putSerializable(KEY_QUESTION_MODEL , pictureQuestion);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_image_search;
    }

    @Override
    protected void initView() {
        super.initView();
        mRvImageSearch = findView(R.id.rv_image_search);
        mRvImageSearch.setLayoutManager(new GridLayoutManager(getActivity() , 5));
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle bundle = getArguments();
        if(bundle != null){
            ImageSearchQuestion imageSearchQuestion = (ImageSearchQuestion) bundle.getSerializable(KEY_QUESTION_MODEL);
            setBaseQuestion(imageSearchQuestion);
            // The adapter starts with null data; buildImageData supplies the items.
            mAdapter = new RvImageSearchAdapter(getActivity() , null , imageSearchQuestion);
            mRvImageSearch.setAdapter(mAdapter);
            buildImageData();
        }
    }

    private void initImageData(List<ImageItem> datas) {
        List<ImageItem> imageDatas = new ArrayList<>();
        imageDatas.addAll(datas);
        // PS:最大的Grid数为5列，8行
        for(int i = datas.size() ; i < MAX_IMAGE_GRIDSIZE ; i++){
            imageDatas.add(new ImageItem());
        }

        // Shuffling mixes real and blank cells, so each call to buildImageData gives a new layout.
        Collections.shuffle(imageDatas);// 数据打乱
        mAdapter.setData(imageDatas);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    /**
     * Left empty with no super call, so pausing runs none of the base class's onPauseFragment
     * logic.
     */
    @Override
    public void onPauseFragment(Activity activity) {
    }

    /**
     * The target item is set on the adapter before the null check, so it changes even when
     * generateImage returns null and the grid keeps its previous data.
     */
    public void buildImageData(){
        ImageSearchQuestion question = (ImageSearchQuestion) getBaseQuestion();
        if(question != null){
            GeneratePictureStore store = new GeneratePictureStore(question.getPicture());
            List<ImageItem> imageItems = store.generateImage();
            mAdapter.setTargetImageItem(store.getTarImageItem());
            if(imageItems != null){
                initImageData(imageItems);
            }

        }else{
            Log.d("ImageSearch" , "无数据无法生存");
        }

    }


}
