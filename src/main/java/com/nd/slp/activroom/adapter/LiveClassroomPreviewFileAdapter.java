/*
 * Lists resource file beans by name, and a tap on a name acts on the bean's file status. Encoding
 * and error statuses show a toast. An OK status opens the file as pictures, either from the single
 * access URL or, when a file id exists, from image URLs built out of a document-info request. Both
 * paths end in gotoPlayPicTure, which JSON-encodes and URL-encodes the URL list into the
 * picture-preview page address and navigates to it.
 */
package com.nd.slp.activroom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExtAdapter;
import com.google.gson.Gson;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.activroom.R;
import com.nd.slp.activroom.ToastManager;
import com.nd.slp.activroom.model.LiveClassroomItemModel;
import com.nd.slp.activroom.network.ActivroomService;
import com.nd.slp.activroom.network.bean.LiveClassroomPreviewFileItemBean;
import com.nd.slp.sdk.networkx.data.PPTResourceInfo;
import com.nd.smartcan.appfactory.AppFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 题目资源文件预览适配器
 */
public class LiveClassroomPreviewFileAdapter extends RecyclerViewExtAdapter<LiveClassroomPreviewFileAdapter.ViewHolder> {
    //答题所需要的预览的状态
    public static int STATUS_OK = 1; // 编码完成成功
    public static int STATUS_OKERROR = 2;  // 编码状态错误
    public static int STATUS_ENCODEING = 0; //状态编码中
    public static String STATUS_TYPE = "document";//打开文档
    /**
     * The %1$s placeholder receives the URL-encoded JSON array of image URLs. The prefix is read
     * from the component URI when the class is initialized.
     */
    public static String PICTURE_VIEW = SlpComponent.SDK.getComponentUri() + "/picture_preview?picture_url_json=%1$s";

    private List<LiveClassroomPreviewFileItemBean> mData;//资源文件
    /**
     * Used to inflate rows and to show the status toasts.
     */
    private Context mContext;//上下文
    private OnItemClickListener mOnItemClickListener;


    public LiveClassroomPreviewFileAdapter(Context context,List<LiveClassroomPreviewFileItemBean> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public int getRealItemViewType(int position) {
        return 0;
    }

    @Override
    public ViewHolder onCreateRealViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.slp_ar_item_classroom_preview_file_layout,parent, false);
        ViewHolder vh = new ViewHolder(view);
        vh.initView(view);
        return vh;
    }

    @Override
    public void onBindRealViewHolder(final ViewHolder holder, final int position) {

        //获取当前的资源数据位置下面
        final LiveClassroomPreviewFileItemBean model = mData.get(position);

        //给资源附值
        holder.tvSlpPreviewFileName.setText(model.getFileName()== null ? "" : model.getFileName());
        // A new listener is attached on every bind and captures this position's model and holder,
        // replacing the listener left on a recycled view.
        holder.tvSlpPreviewFileName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only statuses 0, 1 and 2 are handled; any other value makes the tap do nothing.
                if (model.getFileStatus() == STATUS_ENCODEING){
                    ToastManager.getInstance().showToast(mContext,mContext.getString(R.string.slp_ar_answer_preview_file_encodeing));
                }else if (model.getFileStatus() == STATUS_OKERROR){
                    ToastManager.getInstance().showToast(mContext,mContext.getString(R.string.slp_ar_answer_preview_file_encode_error));
                }else if (model.getFileStatus() == STATUS_OK){
                    // A non-empty file id selects the document path; a null or empty id falls back
                    // to treating the access URL as a single picture.
                    if (model.getFileId() != null && !model.getFileId().equals("")){
                    //打开文档
                    gotoPlayDocument(model.getFileId(),holder.tvSlpPreviewFileName,model.getFileName());
                    }else {
                        ArrayList<String> imgUrlList = new ArrayList<>();
                        imgUrlList.add(model.getAccessUrl());
                        gotoPlayPicTure(imgUrlList,holder.tvSlpPreviewFileName,model.getFileName());
                    }
                }
            }

        });

    }



    /**
     * 打开图片
     * @param imgLists 图片地址
     * @param tvSlpPreviewFileName 上下文 控件
     * @param display_filename 文件名称
     */
    public static  void gotoPlayPicTure(ArrayList<String> imgLists,TextView tvSlpPreviewFileName,String display_filename){
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < imgLists.size(); i++) {
            urls.add(imgLists.get(i));
        }

        // UTF-8 is always supported in Java, so the catch branch does not run in practice.
        // Example: the list ["a.png"] becomes the JSON ["a.png"], which encodes to
        // %5B%22a.png%22%5D.
        String ss = "";
        try {
            ss = URLEncoder.encode(new Gson().toJson(urls), "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        String pageUrl = String.format(PICTURE_VIEW,ss);
        // Navigation uses the TextView's context, so these static methods need no adapter
        // instance.
        AppFactory.instance().getIApfPage().goPage(tvSlpPreviewFileName.getContext(), pageUrl);
    }

    /**
     * 根据文档id获取文档预览路径
     *
     * @param mediaId 文档id
     * @param tvSlpPreviewFileName 上下文控件
     * @param display_filename 文档名称
     */
    public static void gotoPlayDocument(String mediaId,TextView tvSlpPreviewFileName,String display_filename) {
        // The request runs on the io scheduler, and the callbacks are delivered on the Android
        // main thread, where the toasts and page navigation are called.
        RequestClient.buildService(tvSlpPreviewFileName.getContext(), ActivroomService.class)
                .getDocumentInfo(mediaId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PPTResourceInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any request failure shows the same message as a response that has no
                        // images.
                        Toast.makeText(tvSlpPreviewFileName.getContext(), R.string.slp_ar_preview_file_video_error, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(PPTResourceInfo pptResourceInfo) {

                        List<PPTResourceInfo.FilesEntity> filesEntities = pptResourceInfo.getFiles();
                        // The response must carry at least one host, because get(0) on an empty
                        // list throws; every image URL is prefixed with this first host.
                        String hosts = (String) pptResourceInfo.getHosts().get(0);
                        List<String> imgLists = new ArrayList<String>();
                        // Each entity of type "image" yields its own URL list, and a later
                        // non-empty list replaces an earlier one, so the last image entity wins.
                        // Example: entities [image with 3 names, other type, image with 2 names]
                        // leave the 2-URL list.
                        for (PPTResourceInfo.FilesEntity filesEntity : filesEntities) {
                            List<String> listTmp = getImgUrlList(filesEntity, "image", hosts);
                            if (listTmp.size() > 0) {
                                imgLists = listTmp;
                            }
                        }
                        if (imgLists.size() > 0) {
                            // The cast holds because imgLists is either the initial ArrayList or a
                            // list returned by getImgUrlList, which always builds an ArrayList.
                            gotoPlayPicTure((ArrayList<String>) imgLists,tvSlpPreviewFileName,display_filename);

                        } else {
                            Toast.makeText(tvSlpPreviewFileName.getContext(), R.string.slp_ar_preview_file_video_error, Toast.LENGTH_SHORT).show();
                        }

                    }
                });


    }

    /**
     * The size argument is compared with the entity's type, not with a dimension. A non-matching
     * or empty type returns an empty list. Otherwise each file name becomes hosts + path + "/" +
     * name, so host H, path P and names [a, b] give [H P/a, H P/b] in that order.
     */
    private static List<String> getImgUrlList(PPTResourceInfo.FilesEntity filesEntity,  String size, String hosts) {
        List<String> listImgsUrl = new ArrayList<String>();
        // TextUtils.isEmpty also covers a null type, so equals is never called on null.
        if (!TextUtils.isEmpty(filesEntity.getType()) && filesEntity.getType().equals(size)) {
            List<?> fileNames = filesEntity.getFile_names();
            String path = filesEntity.getPath();
            for (int i = 0; i < fileNames.size(); i++) {
                String url = hosts + path + "/" + fileNames.get(i);
                listImgsUrl.add(url);
            }
        }
        return listImgsUrl;
    }





    @Override
    public int getRealItemCount() {
        return mData.size();
    }

    /**
     * 设置列表项的单击事件。
     * @param mOnItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * RecyclerView的项目单击接口。
     */
    public interface OnItemClickListener {
        /**
         * 点击列表项目。
         * @param view 被点击的视图。
         * @param model 被点击的项目对象。
         */
        void onItemClick(View view, LiveClassroomItemModel model);

        /**
         * 长按单击列表项目。
         * @param view 被点击的视图。
         * @param model 被长按单击的项目对象。
         */
        boolean onLongClickClassroomItem(View view, LiveClassroomItemModel model);
    }


    /**
     * Caches the file-name TextView; initView must run after construction, as
     * onCreateRealViewHolder does, or binding would use a null view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {


        /**题目文件预览的名称*/
        private TextView tvSlpPreviewFileName;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        void initView(View view){
            tvSlpPreviewFileName = view.findViewById(R.id.slp_activroom_preview_file_name);
        }

    }
}
