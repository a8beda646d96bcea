/*
 * Shows an image-search task on a 5-column grid of MAX_IMAGE_GRIDSIZE cells. initData reads the
 * ImageSearchQuestion from the arguments, registers it with the base class, attaches an empty
 * RvImageSearchAdapter and then calls buildImageData. buildImageData turns the question's picture
 * into image items through GeneratePictureStore, tells the adapter which item is the target, and
 * hands the items to initImageData. initImageData pads the list with blank ImageItem objects up to
 * the grid size and shuffles it, so the real images land in random cells.
 */
package com.nd.slp.student.qom.fragment;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.student.qom.BaseDoQuestionFragment;
import com.nd.slp.student.qom.R;
import com.nd.slp.student.qom.adapter.RvImageSearchAdapter;
import com.nd.slp.student.qom.datastore.GeneratePictureStore;
import com.nd.slp.student.qom.question.ImageItem;
import com.nd.slp.student.qom.question.ImageSearchQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图形搜索（生存）
 */

public class ImageSearchFragment extends BaseDoQuestionFragment {

    private RecyclerView mRvImageSearch;
    private RvImageSearchAdapter mAdapter;
    //网格中的图片总数
    public static final int MAX_IMAGE_GRIDSIZE = 40;

    public static ImageSearchFragment newInstance(ImageSearchQuestion questionModel) {
        ImageSearchFragment fragment = new ImageSearchFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("key_question_model", questionModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.slp_qom_fragment_image_search;
    }

    @Override
    protected void initView() {
        super.initView();

        mRvImageSearch = (RecyclerView) findView(R.id.rv_image_search);
        mRvImageSearch.setLayoutManager(new GridLayoutManager(getActivity(),5));
    }


    @Override
    protected void initData() {
        super.initData();

        Bundle bundle = getArguments();

        if(bundle != null) {


            final ImageSearchQuestion imageSearchQuestion = (ImageSearchQuestion) bundle.getSerializable("key_question_model");

            setBaseQuestion(imageSearchQuestion);

            // The adapter is created with no data before buildImageData runs, because
            // buildImageData and initImageData both call methods on mAdapter.
            mAdapter = new RvImageSearchAdapter(getActivity(), null, imageSearchQuestion);
            mRvImageSearch.setAdapter(mAdapter);

            buildImageData();
        }


    }

    /**
     * 初始化 iamgeItem，不足的位置用空白项补齐后打乱
     * @param imageItemList
     */
    private void initImageData(List<ImageItem> imageItemList) {
        List<ImageItem> datas = new ArrayList<>();
        datas.addAll(imageItemList);

        // For example, 12 generated images give 28 blanks. If more than 40 images come in, the
        // count is negative, the loop does not run and the list keeps every image.
        int mSizeTemp = MAX_IMAGE_GRIDSIZE-imageItemList.size();
        for(int i=0;i<mSizeTemp;i++){
            datas.add(new ImageItem());
        }
        Collections.shuffle(datas);
        mAdapter.setData(datas);
    }


    @Override
    protected void initEvent() {
        super.initEvent();
    }

    /**
     * Empty override with no super call, so nothing runs here when the fragment pauses.
     */
    @Override
    public void onPauseFragment(Activity activity) {
    }

    public void buildImageData() {
        final ImageSearchQuestion baseQuestion = (ImageSearchQuestion) getBaseQuestion();
        if (baseQuestion != null) {

            GeneratePictureStore generatePictureStore = new GeneratePictureStore(baseQuestion.getPicture());
            List<ImageItem> imageItemList = generatePictureStore.generateImage();
            mAdapter.setTargetImageItem(generatePictureStore.getTarImageItem());

            //根据imageItemBeans 显示图片到View中
            if (imageItemList != null) {
                initImageData(imageItemList);
            }
        }else {
            Log.d("ImageSearch", "无数据无法生存");
        }
    }

}
