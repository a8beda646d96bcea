/*
 * Lets the user pick recipients by class, by group or from a flat student list, then sends a
 * recommendation for the given resource IDs and course. The checked radio button's tag sets mTag,
 * which decides which list is shown and which request loadData issues. Class and group responses
 * become sections of nested student items in mData, and the student response fills mStudentData.
 * onClickConfirm gathers the selected IDs from the list matching mTag, posts them with resIDs and
 * course_id, and reports to the host through OnSelectStudentFragmentListener. Every request joins
 * one CompositeSubscription, which is recreated in onCreateView and cancelled in onDetach.
 */
package com.nd.slp.res.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.nd.sdp.slp.sdk.binding.BaseBindingFragment;
import com.nd.sdp.slp.sdk.binding.vm.CommonLoadingState;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.slp.res.R;
import com.nd.slp.res.adapter.ResClassAdapter;
import com.nd.slp.res.adapter.ResStudentsListAdapter;
import com.nd.slp.res.databinding.SlpFragmentResCenterSelectStudentBinding;
import com.nd.slp.res.network.ResRequestService;
import com.nd.slp.res.network.bean.ResClassBean;
import com.nd.slp.res.network.bean.StudentsBean;
import com.nd.slp.res.network.bean.favorite.RecommendResourceBody;
import com.nd.slp.res.vm.ResClassItemModel;
import com.nd.slp.res.vm.ResStudentItemModel;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class ResCenterSelectStudentFragment extends BaseBindingFragment {

    /**
     * Holds class or group sections for the vertical list, while mStudentData holds the entries
     * for the grid; both are final and were given to the adapters by reference, so they are always
     * cleared and refilled in place, never replaced.
     */
    private final List<ResClassItemModel> mData = new ArrayList<>();
    private final List<StudentsBean> mStudentData = new ArrayList<>();
    /**
     * Shared observable bound to the layout and passed to ResClassAdapter; its selected flag is
     * reset to false on every tab change.
     */
    private Model model = new Model();
    /**
     * Starts in class mode, so the first load fetches class info before any radio button is
     * touched.
     */
    private String mTag = Model.stuClass;         //学生tag
    /**
     * Set from mTag in the radio listener and read by setViewModel to build groups instead of
     * classes; it starts false, so classes are built until the group tab is chosen.
     */
    private boolean isGroup;
    private final CommonLoadingState mCommonLoadingState = new CommonLoadingState();
    /**
     * Assigned only when the host context implements the interface; otherwise the cancel and
     * confirm callbacks do nothing.
     */
    private OnSelectStudentFragmentListener mListener;     //fragment传值绑定器
    private SlpFragmentResCenterSelectStudentBinding mBinding;
    private ResClassAdapter mAdapter;
    private ResStudentsListAdapter mStudentAdapter;
    private CompositeSubscription mCompositeSubscription;
    private ResRequestService mRequestService;
    private ArrayList<String> resIDs;
    private String course_id;
    private String mRoleType;

    public ResCenterSelectStudentFragment() {
    }

    /**
     * Stores the resource IDs under "IDs" and the course under "course_id", the same keys onCreate
     * reads back.
     */
    public static ResCenterSelectStudentFragment newInstance(ArrayList<String> resIds, String course) {
        ResCenterSelectStudentFragment fragment = new ResCenterSelectStudentFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("IDs", resIds);
        args.putString("course_id", course);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onAttachToContext(Context context) {
        if (context instanceof OnSelectStudentFragmentListener) {
            mListener = (OnSelectStudentFragmentListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getSerializable works here because putStringArrayList stored an ArrayList, which is
            // Serializable; the cast restores the list type.
            resIDs = (ArrayList<String>) getArguments().getSerializable("IDs");
            course_id = getArguments().getString("course_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onCreateView can run again when the view is recreated, so earlier requests are cancelled
        // first and cannot fill the lists late, and a fresh composite collects this view's
        // requests.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = new CompositeSubscription();
        // The binding is inflated only once and kept, but adapters, layout managers and the radio
        // listener are set again on each call.
        if (mBinding == null) {
            mBinding = (SlpFragmentResCenterSelectStudentBinding) DataBindingUtil.inflate(inflater,
                    R.layout.slp_fragment_res_center_select_student, container, false);
            mBinding.setFragment(this);
            mBinding.setModel(model);
        }
        mAdapter = new ResClassAdapter(mData, model);
        mStudentAdapter = new ResStudentsListAdapter(getActivity(),mStudentData);
        mBinding.setLoadingState(mCommonLoadingState);
        setState(mBinding.stateViewStub, mCommonLoadingState);
        mBinding.myRecyclerViewExt.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.myRecyclerViewExt.setAdapter(mAdapter);
        // The flat student list is a grid of five columns.
        mBinding.myRecyclerViewStudent.setLayoutManager(new GridLayoutManager(this.getContext(),5));
        mBinding.myRecyclerViewStudent.setAdapter(mStudentAdapter);
        mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_resource_detail_course_ware_no_data));
        mBinding.slpResFilterSelectStudentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The checked button's tag becomes mTag; a tag matching none of Model's constants
                // leaves visibility unchanged and, in loadData, takes the class/group branch.
                RadioButton radiobutton = (RadioButton) mBinding.getRoot().findViewById(
                        radioGroup.getCheckedRadioButtonId());
                mTag = (String) radiobutton.getTag();
                isGroup = Model.stuGroup.equals(mTag);
                switch (mTag) {
                    case Model.stuClass:
                        mBinding.myRecyclerViewExt.setVisibility(View.VISIBLE);
                        mBinding.myRecyclerViewStudent.setVisibility(View.GONE);
                        mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_resource_detail_course_ware_no_data));
                        break;
                    case Model.stuGroup:
                        mBinding.myRecyclerViewExt.setVisibility(View.VISIBLE);
                        mBinding.myRecyclerViewStudent.setVisibility(View.GONE);
                        mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_recommend_select_group_tips));
                        break;
                    case Model.student:
                        mBinding.myRecyclerViewStudent.setVisibility(View.VISIBLE);
                        mBinding.myRecyclerViewExt.setVisibility(View.GONE);
                        mCommonLoadingState.setEmptyMessge(getString(R.string.slp_res_center_resource_detail_course_ware_no_data));
                        break;
                }
                // Clears the shared selection flag so it does not carry over to the newly loaded
                // data.
                if (model != null){
                    model.setSelected(false);
                }
                // Reloads at offset 0, so the new mode replaces the current list and a failure
                // shows the full error state.
                loadData(0);
            }
        });
        mRequestService = RequestClient.buildService(getContext(), ResRequestService.class);

        // The role is sent with the recommendation request; any user who does not match the
        // teacher role is sent as a student.
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            mRoleType = "TEACHER";
        } else {
            mRoleType = "STUDENT";
        }

        loadData(0);
        return mBinding.getRoot();
    }

    /**
     * Sets LOADING, then requests students or class info depending on mTag. Offset 0 turns a
     * failure into the ERROR state, and any other offset into a network toast; both calls here
     * pass 0.
     */
    private void loadData(final int offset) {
        mCommonLoadingState.setState(CommonLoadingState.State.LOADING);
        if (mTag.equals(Model.student)) {
            // Both lists are cleared so the hidden class list keeps no stale items and
            // onClickConfirm reads only fresh grid data.
            mData.clear();
            mAdapter.notifyDataSetChanged();
            mStudentData.clear();
            mStudentAdapter.notifyDataSetChanged();
            Subscription mSubscription = mRequestService.getResStudents(UserInfoBiz.getInstance().getUserInfo().getId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<StudentsBean>>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (offset == 0) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    } else {
                        showToast(R.string.slp_sdk_view_network_invalid);
                    }
                }

                @Override
                public void onNext(List<StudentsBean> stuclass) {
                    // FINISHED is set first because setStudentsData may still switch the state to
                    // EMPTY.
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    setStudentsData(stuclass);
                }
            });
            mCompositeSubscription.add(mSubscription);
        } else {
            // Only the grid is cleared here; mData is cleared by setViewModel when the response
            // arrives at offset 0.
            mStudentData.clear();
            mStudentAdapter.notifyDataSetChanged();
            Subscription mSubscription = mRequestService.getResClassInfo(UserInfoBiz.getInstance().getUserInfo().getId(), course_id).
                    subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ResClassBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (offset == 0) {
                        mCommonLoadingState.setState(CommonLoadingState.State.ERROR);
                    } else {
                        showToast(R.string.slp_sdk_view_network_invalid);
                    }
                }

                @Override
                public void onNext(ResClassBean ResMyClassBean) {
                    mCommonLoadingState.setState(CommonLoadingState.State.FINISHED);
                    setViewModel(offset, ResMyClassBean);
                }
            });
            mCompositeSubscription.add(mSubscription);
        }
    }

    /**
     * Appends to mStudentData, relying on loadData having cleared it; a null or empty response
     * shows the EMPTY state instead.
     */
    private void setStudentsData(List<StudentsBean> stuclass) {
        if (stuclass != null && stuclass.size() > 0) {
            for (StudentsBean student : stuclass) {
                mStudentData.add(student);
            }
            mStudentAdapter.notifyDataSetChanged();
        } else {//显示空结果页
            mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
        }
    }

    /**
     * Turns the response into sections: one ResClassItemModel per group when isGroup, otherwise
     * per class, each holding one ResStudentItemModel per student. For example, two classes of 30
     * and 25 students give 2 sections and 55 student items.
     */
    private void setViewModel(int offset, ResClassBean resClassBean) {
        if (offset == 0) {
            mData.clear();
            mAdapter.notifyDataSetChanged();
        }
        if (isGroup) {
            for (int i = 0; i < resClassBean.getGroups().size(); i++) {
                ResClassItemModel classModel = new ResClassItemModel(resClassBean.getGroups().get(i).getName());
                List<ResStudentItemModel> mStudentsModel = new ArrayList<>();
                for (int j = 0; j < resClassBean.getGroups().get(i).getStudentList().size(); j++) {
                    ResStudentItemModel stu = new ResStudentItemModel(resClassBean.getGroups().get(i).getStudentList().get(j));
                    mStudentsModel.add(stu);
                }
                classModel.setStudents(mStudentsModel);
                mData.add(classModel);
            }
        } else {
            for (int i = 0; i < resClassBean.getClasses().size(); i++) {
                ResClassItemModel classModel = new ResClassItemModel(resClassBean.getClasses().get(i).getClass_name());
                List<ResStudentItemModel> mStudentsModel = new ArrayList<>();
                for (int j = 0; j < resClassBean.getClasses().get(i).getStudents().size(); j++) {
                    ResStudentItemModel stu = new ResStudentItemModel(resClassBean.getClasses().get(i).getStudents().get(j));
                    mStudentsModel.add(stu);
                }
                classModel.setStudents(mStudentsModel);
                mData.add(classModel);
            }
        }
        // Counts sections after adding them. With offset 0 and no sections the EMPTY state is
        // shown, and at any other offset a no-more-data toast appears; a section with no students
        // still counts as one.
        int befortSize = mData.size();
        mAdapter.notifyDataSetChanged();
        if (befortSize == 0) {
            if (offset == 0) {
                mCommonLoadingState.setState(CommonLoadingState.State.EMPTY);
            } else {
                Toast.makeText(getContext(), R.string.slp_sdk_common_loading_no_more_data, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Forwards cancel to the host if one is attached.
     */
    public void onClickCancel(View v){
        if(mListener != null){
            mListener.onSelectStudentCancel();
        }
    }

    public void onClickConfirm(View v){
        //推荐资源按钮
        ArrayList<String> IDs = new ArrayList<>();
        // In student mode the grid's numeric id is converted to a string; otherwise every selected
        // item in every section adds its student_id, so a student selected in two sections is
        // added twice.
        if (mTag.equals(Model.student)) {
            for (int index = 0; index < mStudentData.size(); index++) {
                if (mStudentData.get(index).isSelected()) {
                    IDs.add(""+mStudentData.get(index).getId());
                }
            }
        } else {
            for (int index = 0; index < mData.size(); index++) {
                for (int mIndex = 0; mIndex < mData.get(index).getStudents().size(); mIndex++) {
                    if (mData.get(index).getStudents().get(mIndex).isSelected()) {
                        IDs.add(mData.get(index).getStudents().get(mIndex).getStudent_id());
                    }
                }
            }
        }
        // With nothing selected the method returns without a request or any feedback.
        if (IDs.size() == 0) {
            return;
        }
        RecommendResourceBody body = new RecommendResourceBody();
        body.setCourse(course_id);
        body.setResource_ids(resIDs);
        body.setStudent_ids(IDs);
        // On success the host is told to confirm; on failure a network toast is shown and the
        // fragment stays as it is.
        Subscription mSubscription = mRequestService.recommendResource(mRoleType,body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        showToast(R.string.slp_sdk_view_network_invalid);
                    }

                    @Override
                    public void onNext(Void s) {
                        if (mListener != null){
                            mListener.onSelectStudentConfirm();
                        }
                    }
                });
        mCompositeSubscription.add(mSubscription);
    }

    @Override
    public void onDetach() {
        // Cancels pending requests so their callbacks do not touch state or views after the
        // fragment is detached.
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        super.onDetach();
    }

    private class OnClickCourseListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {

        }
    }

    /**
     * Implemented by the host: confirm is called after a successful recommendation, cancel from
     * the cancel button.
     */
    public interface OnSelectStudentFragmentListener{
        void onSelectStudentConfirm();
        void onSelectStudentCancel();
    }

    /**
     * Exposes the three tag constants to the layout, which compares them with the radio tags, and
     * holds a selected flag; setSelected calls notifyChange, so every bound property of the model
     * refreshes at once.
     */
    public class Model extends BaseObservable{

       public static final String stuClass = "class";
       public static final String stuGroup = "group";
       public static final String student = "student";

        private boolean selected = false;

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        @Bindable
        public String getStudent() {
            return student;
        }

        @Bindable
        public String getStudentClass() {
            return stuClass;
        }

        @Bindable
        public String getStudentGroup() {
            return stuGroup;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyChange();
        }
    }
}
