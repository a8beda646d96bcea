/*
 * Entry component for the quality module; the app framework asks it for fragments by page name.
 * getFragment maps "fragment_main_page" to a plain QualityHomeFragment. It maps
 * "exam_quality_exam" to a QualityHomeFragment built from the page parameters. A null pageUri or
 * any other name falls through to the base class. getPage returns null, and goPage and
 * goPageForResult do nothing.
 */
package com.nd.slp.student.qom;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.nd.slp.student.qom.model.MyExamsModel;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.Map;

/**
 * 质量模块入口组件
 */
public class SlpQomComponent extends ComponentBase {
    public static final String FRAGMENT_MAIN_PAGE = "fragment_main_page";
    private final String SP_QOM_MY_EXAMS_MODEL_KEY = "sp_qom_my_exams_model_key";
    //质量考试页面
    private static final String PAGE_QUALITY_EXAM = "exam_quality_exam";

    private static String TAG = "SlpQomComponent";

    public SlpQomComponent(){
    }
    @Override
    public void onInit() {
        android.util.Log.d(TAG,"onInit");
    }

    @Override
    public void onDestroy() {
        android.util.Log.d(TAG,"onDestroy");
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        // No page wrappers are provided; callers get null.
        return null;
    }

    @Override
    public Fragment getFragment(Context context, PageUri pageUri){
        // A null pageUri skips both checks and goes to the base class.
        if(pageUri != null){
            Map param = pageUri.getParam();
            if(FRAGMENT_MAIN_PAGE.equals(pageUri.getPageName())){
                return new QualityHomeFragment();
            }else if(PAGE_QUALITY_EXAM.equals(pageUri.getPageName())) {
                // The parameter map is serialized to JSON and parsed into an exam item. That item
                // opens the home fragment in "study" mode.
                Gson gson = new Gson();
                // Parameter keys must match ItemsBean field names; Gson ignores unknown keys and
                // leaves missing fields at their defaults, and a null map gives a null item.
                MyExamsModel.ItemsBean item = gson.fromJson(gson.toJson(param), MyExamsModel.ItemsBean.class);
                return QualityHomeFragment.newInstance(item, "study");
            }

        }
        return super.getFragment(context, pageUri);
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {

    }

    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener iCallBackListener) {

    }
}
