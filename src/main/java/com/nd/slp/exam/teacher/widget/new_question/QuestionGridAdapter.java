/*
 * Grid adapter that loads a thumbnail of each image answer and, once attached through
 * withItemClickListener, opens the picture explorer on the tapped image with the whole list.
 * getView reads the item's URL, appends a size parameter and hands the result to Monet with
 * loading and failure drawables. The click handler rebuilds the URL list from the current data at
 * click time.
 */
package com.nd.slp.exam.teacher.widget.new_question;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.nd.sdp.slp.common.utils.AppFactoryUtils;
import com.nd.slp.exam.teacher.adapter.BaseRefrenceAdapter;
import com.nd.slp.exam.teacher.entity.question.ImageAnswerItemInfo;
import com.nd.slp.teacher.exam.R;
import com.velsavan.android.monet.wrapper.Monet;

import java.util.ArrayList;
import java.util.List;

/**
 * 题目的多图显示Adapter 缩略图大小 240
 */
public class QuestionGridAdapter extends BaseRefrenceAdapter<ImageAnswerItemInfo> {

    private static final int THUMB_SIZE = 240;

    private Context mContext;
    private AdapterView.OnItemClickListener mItemClickListener;

    public QuestionGridAdapter(Context context, List<ImageAnswerItemInfo> datas) {
        super(datas);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if(mDatas == null || mDatas.size() <= 0){
            return convertView;
        }

        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.slp_te_item_img_gridview, null);
            holder = new ViewHolder(convertView);
        } else {
            // Reused rows carry their holder in the tag, which the ViewHolder constructor sets.
            holder = (ViewHolder) convertView.getTag();
        }
        String url = mDatas.get(position).getUrl();

        // An empty URL is replaced by a fixed non-empty string before loading. Otherwise the size
        // is appended with '&', so "img?id=7" becomes "img?id=7&size=240".
        if(TextUtils.isEmpty(url)){
            url = "text";
        } else {
            url = url + "&size=" + THUMB_SIZE;
        }

        Monet.with(mContext).load(url)
                .placeHolder(R.drawable.slp_te_ic_image_loading)
                .error(R.drawable.slp_te_ic_image_failed)
                .into(holder.image);

        return convertView;
    }


    public QuestionGridAdapter withItemClickListener(GridView gridView){
        if(gridView == null){
            return this;
        }
        // The listener is built once and reused if this is called again; the method returns this
        // so it can be chained after the constructor.
        if(mItemClickListener == null){
        mItemClickListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ArrayList<String> urls = new ArrayList<>();

                // Empty URLs stay in the list as empty strings, so list indices keep matching the
                // grid positions that the explorer is opened with.
                if(mDatas != null && mDatas.size() > 0){
                    for(ImageAnswerItemInfo info : mDatas){
                        String url = info.getUrl();
                        if(TextUtils.isEmpty(url)){
                            url = "";
                        } else {
                            url = url + "&size=";
                        }
                        urls.add(url);
                    }
                }

                AppFactoryUtils.goPictureExplorerActivity(mContext, urls, position);
            }
        };
        }
        gridView.setOnItemClickListener(mItemClickListener);

        return this;
    }


    /**
     * Caches the image view lookup and stores itself in the row's tag for reuse.
     */
    class ViewHolder {
        ImageView image;

        public ViewHolder(View view) {
            image = (ImageView) view.findViewById(R.id.iv_item_gridview);
            view.setTag(this);
        }
    }
}
