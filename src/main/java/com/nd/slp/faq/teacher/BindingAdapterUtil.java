/*
 * Static Android Data Binding adapters that layout XML attributes invoke to fill the FAQ screens:
 * a status Spinner, RecyclerView lists, a FlowLayout of knowledge names, Glide-loaded avatars and
 * covers, code-table names, and clickable attachment names. Most list attributes funnel into the
 * five-argument setRecycleViewData, which builds an adapter and layout manager on the first bind
 * of a RecyclerView and afterwards only swaps data through replaceData, so layout choices passed
 * on later binds have no effect. Image attributes share loadImage, which picks placeholder and
 * error drawables and falls back to a local drawable when no path is given. The
 * SimpleRecyclerViewAdapter helpers at the end follow the same create-once-then-replace pattern
 * without reflection.
 */
package com.nd.slp.faq.teacher;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app2m.widget.recyclerview.RecyclerViewExt;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.nd.hy.android.ele.exam.media.utils.ToastUtil;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.datastore.cache.KnowledgeCache;
import com.nd.sdp.slp.sdk.binding.adapter.SimpleRecyclerViewAdapter;
import com.nd.sdp.slp.sdk.teacer.databinding.SimpleBindingRecyclerViewAdapter;
import com.nd.sdp.slp.sdk.view.FlowLayout;
import com.nd.sdp.slp.sdk.view.R;
import com.nd.sdp.slp.sdk.view.SlpArrayAdapter;
import com.nd.slp.faq.BR;
import com.nd.slp.faq.teacher.adapter.TeacherFaqAnswerListAdapter;
import com.nd.slp.faq.teacher.adapter.TeacherFaqListAdapter;
import com.nd.slp.faq.teacher.biz.CommonBiz;
import com.nd.slp.faq.teacher.entity.AnswerExpandResouceResp;
import com.nd.slp.faq.teacher.entity.AttachInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.entity.FaqCenterQuestionInfo;
import com.nd.slp.faq.teacher.entity.KnowledgeTagInfo;
import com.nd.slp.faq.teacher.entity.ResourcePackageBaseInfo;
import com.nd.slp.faq.teacher.vm.FaqCenterDetailViewModel;
import com.nd.slp.faq.teacher.vm.FaqQuestionFilterModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.CollectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

@SuppressWarnings("unchecked")
public class BindingAdapterUtil {
    /**
     * Sent as res_type in the resource preview URL built by the click handler of the
     * faq_learning_image adapter.
     */
    public static final String FAQ_ORIGIN_TYPE = "answer_recommend";

    /**
     * 老师中心FAQ问答列表问题状态Spinner绑定
     *
     * @param spinner
     * @param faqQuestionModel
     */
    @BindingAdapter({"bind:faq_question_status_data"})
    public static void setFaqQuestionStatusSpinner(Spinner spinner, FaqQuestionFilterModel faqQuestionModel) {
        // Rebuilds the adapter on every bind. With a null model or null status names the spinner
        // gets an empty adapter and selection 0; otherwise it shows the model's names and selects
        // getSelectPosition(), which is held in selectColor.
        List data = null;
        int selectColor = 0;
        SlpArrayAdapter adapter = null;
        if (faqQuestionModel == null || faqQuestionModel.getStatusNames() == null) {
            adapter = new SlpArrayAdapter<>(spinner.getContext(), new ArrayList());
        } else {
            data = faqQuestionModel.getStatusNames();
            selectColor = faqQuestionModel.getSelectPosition();
            adapter = new SlpArrayAdapter<>(spinner.getContext(), data);
        }
        adapter.setDropDownViewResource(R.layout.slp_sdk_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setSelection(selectColor);
    }

    /**
     * 老师中心老师教学--问答列表列表数据绑定
     *
     * @param recyclerViewExt 列表RecyclerViewExt
     * @param faqList         问答列表数据
     */
    @BindingAdapter({"bind:retry_recycler_view_faq_question_list_adapter"})
    public static void setFaqListData(RecyclerViewExt recyclerViewExt, List<FaqCenterQuestionInfo> faqList) {
        // Does nothing unless a TeacherFaqListAdapter is already set on the view, so that adapter
        // must be installed before this attribute binds; the list, null included, goes to
        // resetData unchanged.
        if (recyclerViewExt.getAdapter() instanceof TeacherFaqListAdapter) {
            ((TeacherFaqListAdapter) recyclerViewExt.getAdapter()).resetData(faqList);
        }
    }

    /**
     * 基于数据绑定的RecyclerView填充数据,默认是vertical
     *
     * @param recyclerView 列表
     * @param itemData     数据集合
     * @param itemLayoutId 子项布局
     * @param variableId   子项绑定参数
     */
    @BindingAdapter(value = {"bind:itemData", "bind:itemLayoutId", "bind:variableId"})
    public static void setRecycleViewData(RecyclerView recyclerView, List<?> itemData, int itemLayoutId, int variableId) {
        // Passes a null layout manager, which makes the first bind use a vertical
        // LinearLayoutManager.
        setRecycleViewData(recyclerView, itemData, itemLayoutId, variableId, null);
    }

    /**
     * Shared by the list adapters in this class. On the first bind, when no adapter exists yet, it
     * sets the layout manager, tries to read the enclosing binding's mViewModel so items can reach
     * it, and installs a SimpleBindingRecyclerViewAdapter; later binds only call replaceData. A
     * layoutManager passed on a later bind is ignored, and an adapter of any other type is left
     * untouched while the new data is dropped.
     */
    public static void setRecycleViewData(RecyclerView recyclerView, List<?> itemData,
                                          int itemLayoutId, int variableId,
                                          RecyclerView.LayoutManager layoutManager) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            if (layoutManager == null) {
                //默认是vertical
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                        LinearLayoutManager.VERTICAL, false));
            } else {
                recyclerView.setLayoutManager(layoutManager);
            }
            // findBinding looks up the binding of the layout that contains this RecyclerView; it
            // is null when the view was not inflated through data binding.
            ViewDataBinding binding = DataBindingUtil.findBinding(recyclerView);
            if (binding != null) {
                try {
                    //通过反射获取
                    Field field = binding.getClass().getDeclaredField("mViewModel");
                    field.setAccessible(true);
                    Object viewModel = field.get(binding);
                    adapter = new SimpleBindingRecyclerViewAdapter(itemData, itemLayoutId, variableId, viewModel);
                } catch (IllegalAccessException | NoSuchFieldException e) {
                    e.printStackTrace();
                }
            }
            // Set only on first bind, so the list does not start nested scrolling on its own; the
            // flag is not applied again later.
            recyclerView.setNestedScrollingEnabled(false);
            // Reached when no binding was found or the reflective lookup failed.
            if (adapter == null) {
                adapter = new SimpleBindingRecyclerViewAdapter(itemData, itemLayoutId, variableId);
            }
            recyclerView.setAdapter(adapter);
        } else if (adapter instanceof SimpleBindingRecyclerViewAdapter) {
            ((SimpleBindingRecyclerViewAdapter) adapter).replaceData(itemData);
        }
    }


    /**
     * 学科知识点名称展示绑定
     *
     * @param flowLayout 显示知识点的容器
     * @param data       知识点Code
     * @param stageCode  学段code
     * @param grade      年级code
     */
    @BindingAdapter(value = {"bind:knowledge_data", "bind:stage_code", "bind:grade"})
    public static void setKnowledgeName(final FlowLayout flowLayout, final List<KnowledgeTagInfo> data, String stageCode, String grade) {

        // Clears the old names immediately, while new ones are added only inside the callback once
        // the code-to-name map is available. Null or empty stage and grade are sent as "", and the
        // fixed "2011" and true arguments are forwarded to getCodeNameMap as they stand.
        flowLayout.removeAllViews();
        stageCode = TextUtils.isEmpty(stageCode) ? "" : stageCode;
        grade = TextUtils.isEmpty(grade) ? "" : grade;
        KnowledgeCache.getCodeNameMap(stageCode, grade, "2011", true, map -> {
            // Each tag whose code maps to a non-empty name becomes one item view; unmapped codes
            // or a null map add nothing. For three tags where one code is missing from the map,
            // two names appear.
            if (!CollectionUtils.isEmpty(data)) {
                for (KnowledgeTagInfo knowledgeTagInfo : data) {
                    //转化String和Code
                    String codeName = null;
                    if (map != null) {
                        codeName = map.get(knowledgeTagInfo.getKnowledge_code());
                    }
                    if (!TextUtils.isEmpty(codeName)) {
                        // Inflated with no parent, so the item root gets no layout params here and
                        // addView gives it the FlowLayout's default ones.
                        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(flowLayout.getContext())
                                .inflate(com.nd.slp.faq.R.layout.slp_faq_answer_knowledge_item, null);
                        TextView nameTextView = viewGroup.findViewById(com.nd.slp.faq.R.id.answer_knowledge_item_name);
                        nameTextView.setText(codeName);
                        flowLayout.addView(viewGroup);
                    }

                }
            }
        });
    }

    /**
     * 设置头像显示
     *
     * @param imageView
     * @param bindUserId
     */
    @BindingAdapter({"bind:faq_image_userId"})
    public static void attachImageUrl(ImageView imageView, String bindUserId) {

        // The user id arrives as a string; a non-numeric value such as "abc" makes parseLong
        // throw, the exception is printed and path stays null, so the default small avatar is
        // shown. A null id reaches the same result without an exception.
        String path = null;
        try {
            path = bindUserId != null ? CommonBiz.getRealAvatarUrl(Long.parseLong(bindUserId)) : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImage(imageView.getContext(), imageView, path, com.nd.slp.faq.R.drawable.slp_avatar_default_small, true);
    }

    /**
     * Loads path with Glide when it has non-blank text, otherwise sets a local drawable directly.
     * placeholderId -1 selects slp_resource_loading while loading and slp_resource_failed on error
     * or when there is no path; any other id serves as placeholder, error and no-path image alike.
     */
    public static void loadImage(Context context, ImageView imageView, String path, int placeholderId, boolean isCircle) {


        if (path != null && !"".equals(path.trim())) {
            // The size parameter is appended with '&', so the path must already carry a query
            // string: a path ending in "?id=7" is requested as one ending in "?id=7&size=320".
            DrawableTypeRequest<String> tDrawableTypeRequest = Glide.with(context).load(path + "&size=320");
            // The circular branch crops with CropCircleTransformation; the other branch loads a
            // plain bitmap with no transformation.
            if (isCircle) {
                tDrawableTypeRequest.bitmapTransform(new CropCircleTransformation(context))
                        .placeholder(placeholderId == -1 ? com.nd.slp.faq.R.drawable.slp_resource_loading : placeholderId)
                        .error(placeholderId == -1 ? com.nd.slp.faq.R.drawable.slp_resource_failed : placeholderId)
                        .into(imageView);
            } else {
                tDrawableTypeRequest.asBitmap().placeholder(placeholderId == -1 ? com.nd.slp.faq.R.drawable.slp_resource_loading : placeholderId)
                        .error(placeholderId == -1 ? com.nd.slp.faq.R.drawable.slp_resource_failed : placeholderId)
                        .into(imageView);
            }
        } else {
            // Covers null, empty and whitespace-only paths; no Glide request is made for them.
            if (placeholderId == -1) {
                imageView.setImageResource(com.nd.slp.faq.R.drawable.slp_resource_failed);
            } else {
                imageView.setImageResource(placeholderId);
            }
        }


    }

    /**
     * 展示年级名称Name
     *
     * @param textView
     * @param grade
     */
    @BindingAdapter({"bind:grade_code"})
    public static void displayGradeName(TextView textView, String grade) {
        // Looks up the display name of a grade code in the GRADE code table and sets the result as
        // is.
        textView.setText(SlpDataStoreFactory.getItemName(CodeTable.GRADE, grade));
    }


    /**
     * Horizontal picture strip; the horizontal layout manager takes effect only on the first bind,
     * because setRecycleViewData ignores it once an adapter exists.
     */
    @BindingAdapter(value = {"bind:faq_center_pic_list_adapter"})
    public static void faqCenterPic(RecyclerView recyclerView, List<?> itemData) {
        setRecycleViewData(recyclerView, itemData,
                com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_pic, BR.model,
                new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    /**
     * 推荐教学资源绑定
     *
     * @param recyclerView
     * @param itemData
     */
    @BindingAdapter(value = {"bind:faq_center_resource_list_adapter"})
    public static void faqCenterResource(RecyclerView recyclerView, List<?> itemData) {
        // Vertical list of recommended resources, each item bound through the BR.model variable.
        setRecycleViewData(recyclerView, itemData,
                com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_resource, BR.model,
                new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 推荐名师绑定
     *
     * @param recyclerView
     * @param itemData
     */
    @BindingAdapter(value = {"bind:faq_center_learning_list_adapter"})
    public static void faqCenterLearning(RecyclerView recyclerView, List<?> itemData) {
        // Same pattern as faqCenterResource, using the learning item layout.
        setRecycleViewData(recyclerView, itemData,
                com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_learning, BR.model,
                new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * 问答解答列表数据绑定
     *
     * @param recyclerView 列表
     * @param itemData     数据集
     */
    @BindingAdapter(value = {"bind:retry_recycler_view_faq_answer_list_adapter"})
    public static void answerList(RecyclerView recyclerView, List<FaqCenterAnswerInfo> itemData) {
        // setRecycleViewData installs a SimpleBindingRecyclerViewAdapter only when no adapter
        // exists; when a TeacherFaqAnswerListAdapter was set beforehand, resetData below hands it
        // the list.
        setRecycleViewData(recyclerView, itemData,
                com.nd.slp.faq.R.layout.slp_faq_item_recycle_view_faq_center_answer, BR.model);
        if (recyclerView.getAdapter() instanceof TeacherFaqAnswerListAdapter) {
            ((TeacherFaqAnswerListAdapter) recyclerView.getAdapter()).resetData(itemData);
        }
    }

    /**
     * 展示课程名称Name
     *
     * @param textView
     * @param course
     */
    @BindingAdapter({"bind:course"})
    public static void displayCourseName(TextView textView, String course) {
        // Same lookup as displayGradeName, against the COURSE code table.
        textView.setText(SlpDataStoreFactory.getItemName(CodeTable.COURSE, course));
    }

    /**
     * 图片绑定啊
     *
     * @param imageView 绑定View
     * @param info      绑定数据
     */
    @BindingAdapter({"bind:faq_image_url"})
    public static void attachResourceImageUrl(ImageView imageView, AttachInfo info) {
        // A null info leaves path null; loadImage is called with -1 and no circle crop, so the
        // loading and failed drawables are used.
        String path = null;
        try {
            path = info != null ? info.getUrl() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadImage(imageView.getContext(), imageView, path, -1, false);


    }

    /**
     * 视频图片绑定
     *
     * @param imageView                视频显示图片控件
     * @param resourcePackageBaseInfos 视频展示数据
     */
    @BindingAdapter({"bind:faq_learning_image"})
    public static void attachResourceImageUrl(final ImageView imageView, final ResourcePackageBaseInfo resourcePackageBaseInfos) {
        // Loads the cover directly, without the size suffix or error image that loadImage adds,
        // then replaces any earlier click listener with one that opens the resource preview.
        String path = null;
        try {
            path = resourcePackageBaseInfos != null && resourcePackageBaseInfos.getCover() != null ?
                    resourcePackageBaseInfos.getCover() : null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Glide.with(imageView.getContext())
                .load(path)
                .placeholder(com.nd.slp.faq.R.drawable.slp_resource_loading).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time because a null info still gets a listener at bind time.
                if (resourcePackageBaseInfos == null) {
                    return;
                }
                // Positional placeholders take id, origin and FAQ_ORIGIN_TYPE in that order; for
                // id "r1" and origin "o" the query becomes
                // res_id=r1&res_origin=o&res_type=answer_recommend.
                String url = String.format(SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id=%1$s&res_origin=%2$s&res_type=%3$s", resourcePackageBaseInfos.getId(), resourcePackageBaseInfos.getOrigin(), FAQ_ORIGIN_TYPE);
                AppFactory.instance().getIApfPage().goPage(imageView.getContext(), url);
            }
        });

    }

    /**
     * 问答解答列表图片绑定
     *
     * @param textView                 文件显示名称控件
     * @param answerExpandResouceResps 视频展示数据
     */
    @BindingAdapter({"bind:faq_learning_image_url"})
    public static void attachLearningImageUrl(final TextView textView, final AnswerExpandResouceResp answerExpandResouceResps) {
        // Shows the source file name, or an empty string when the response or its name is null;
        // what a click does depends on the status checked below.
        String path = answerExpandResouceResps != null && answerExpandResouceResps.getSourceFileName() != null ?
                answerExpandResouceResps.getSourceFileName() : "";
        textView.setText(path);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (answerExpandResouceResps == null) {
                    return;
                }
                // Encoding and encode-error statuses only show a toast, STATUS_OK opens a viewer,
                // and any other status does nothing.
                if (answerExpandResouceResps.getStatus() == AnswerExpandResouceResp.STATUS_ENCODEING) {
                    ToastUtil.toast(textView.getContext(), com.nd.slp.faq.R.string.slp_faq_answer_question_detail_learning_encodeing);
                } else if (answerExpandResouceResps.getStatus() == AnswerExpandResouceResp.STATUS_OKERROR) {
                    ToastUtil.toast(textView.getContext(), com.nd.slp.faq.R.string.slp_faq_answer_question_detail_learning_encode_error);
                } else if (answerExpandResouceResps.getStatus() == AnswerExpandResouceResp.STATUS_OK) {
                    // Asset types other than STATUS_TYPE go to the media player, STATUS_TYPE goes
                    // to the document viewer, both with the asset id and title.
                    if (!answerExpandResouceResps.getAssetType().equals(AnswerExpandResouceResp.STATUS_TYPE)) {
                        FaqCenterDetailViewModel.gotoPlayMedia(answerExpandResouceResps.getAssetId(), textView, answerExpandResouceResps.getTitle());
                    } else {
                        FaqCenterDetailViewModel.gotoPlayDocument(answerExpandResouceResps.getAssetId(), textView, answerExpandResouceResps.getTitle());
                    }
                }
            }
        });
    }

    /**
     * 横向填充
     *
     * @param recyclerView 列表
     * @param itemDataList 数据集合
     * @param layoutId     子项布局
     * @param bindId       子项绑定参数
     */
    @Deprecated
    public static void setRecycleViewHorizontalItem(RecyclerView recyclerView, List<?> itemDataList,
                                                    int layoutId, int bindId) {
        // Forwards extra 0 and obj null; a binding found for the view still selects the
        // five-argument adapter constructor.
        setRecycleViewHorizontalData(recyclerView, itemDataList, layoutId, bindId, 0, null);
    }

    /**
     * Horizontal counterpart of the six-argument setRecycleViewData. A null list returns without
     * touching the view, so the previous data stays shown. On first bind the
     * SimpleRecyclerViewAdapter constructor taking extra and obj is used when the view belongs to
     * a data-binding layout, the three-argument one otherwise; later binds call replaceData only
     * on a SimpleRecyclerViewAdapter.
     */
    public static void setRecycleViewHorizontalData(RecyclerView recyclerView, List<?> itemDataList,
                                                    int layoutId, int bindId, int extra, Object obj) {
        if (itemDataList != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ViewDataBinding binding = DataBindingUtil.findBinding(recyclerView);
                if (binding != null) {
                    adapter = new SimpleRecyclerViewAdapter(itemDataList, layoutId, bindId, extra, obj);
                }
                if (adapter == null) {
                    adapter = new SimpleRecyclerViewAdapter(itemDataList, layoutId, bindId);
                }
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
            } else if (adapter instanceof SimpleRecyclerViewAdapter) {
                ((SimpleRecyclerViewAdapter) adapter).replaceData(itemDataList);
            }
        }
    }

    /**
     * 纵向填充
     *
     * @param recyclerView 列表
     * @param itemDataList 数据集合
     * @param layoutId     子项布局
     * @param bindId       子项绑定参数
     */
    @Deprecated
    public static void setRecycleViewItem(RecyclerView recyclerView, List<?> itemDataList,
                                          int layoutId, int bindId) {
        // Six arguments select the SimpleRecyclerViewAdapter overload below, not the LayoutManager
        // variant above.
        setRecycleViewData(recyclerView, itemDataList, layoutId, bindId, 0, null);
    }

    /**
     * Vertical form of setRecycleViewHorizontalData with the same null-list, first-bind and
     * replaceData rules; unlike the five-argument overload it reads no view model by reflection.
     */
    public static void setRecycleViewData(RecyclerView recyclerView, List<?> itemDataList,
                                          int layoutId, int bindId, int extra, Object obj) {
        if (itemDataList != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false));
                ViewDataBinding binding = DataBindingUtil.findBinding(recyclerView);
                if (binding != null) {
                    adapter = new SimpleRecyclerViewAdapter(itemDataList, layoutId, bindId, extra, obj);
                }
                if (adapter == null) {
                    adapter = new SimpleRecyclerViewAdapter(itemDataList, layoutId, bindId);
                }
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setAdapter(adapter);
            } else if (adapter instanceof SimpleRecyclerViewAdapter) {
                ((SimpleRecyclerViewAdapter) adapter).replaceData(itemDataList);
            }
        }
    }

    /**
     * Like setRecycleViewHorizontalData, but hands viewModelId and viewModel to the adapter on
     * first bind and leaves nested scrolling as it is.
     */
    public static void setRecycleViewDataHorizontal(RecyclerView recyclerView, List<?> itemDataList,
                                                    int layoutId, int bindId, int viewModelId, Object viewModel, int dataBind) {
        if (itemDataList != null) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
                ViewDataBinding binding = DataBindingUtil.findBinding(recyclerView);
                if (binding != null) {
                    adapter = new SimpleRecyclerViewAdapter(itemDataList, layoutId, bindId, viewModelId, viewModel);
                }
                if (adapter == null) {
                    adapter = new SimpleRecyclerViewAdapter(itemDataList, layoutId, bindId);
                }
                recyclerView.setAdapter(adapter);
            } else if (adapter instanceof SimpleRecyclerViewAdapter) {
                ((SimpleRecyclerViewAdapter) adapter).replaceData(itemDataList);
            }
        }
    }
}
