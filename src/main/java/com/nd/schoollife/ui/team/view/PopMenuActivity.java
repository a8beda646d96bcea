/*
 * Translucent activity that shows a caller-supplied layout as a pop-up menu and finishes with a
 * result code chosen by which view was clicked. getPopMenuIntent writes the layout id and
 * index-paired view ids and result codes into the Intent; onCreate reads them back in initData,
 * sets the layout in initView, then registers clicks in initEvent. That order matters because
 * initEvent needs both the map and the inflated views. A click on the content area itself ends
 * with POPMENU_RESULT_CODE_CANCEL.
 */
package com.nd.schoollife.ui.team.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.nd.commonResource.activity.SocialBaseCompatActivity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import lib.dependency.nd.com.forumui.R;

/**
 * 弹出菜单的Activity
 * 支持自定义布局，定义具体的控件点击事件对应的返回值
 */
public class PopMenuActivity extends SocialBaseCompatActivity implements View.OnClickListener {
    /** 弹出菜单layout索引值 */
    public static final String POPMENU_LAYOUT_RES = "layoutresid";
    /** 被点击的View的基准id */
    public static final String POPMENU_ONCLICK_VIEW_ID_BASE = "viewid";
    /** 被点击的View对应的返回值的基准id */
    public static final String POPMENU_ONCLICK_VIEW_RESULT_BASE = "result";
    /** 被点击的View的个数 */
    public static final String POPMENU_ONCLICK_COUNT = "onclickcount";
    /** 菜单取消时对应的信号 */
    public static final int POPMENU_RESULT_CODE_CANCEL = -1;
    
    /**
     * Maps a clickable view id to the result code it returns; two entries with the same view id
     * leave only the later one.
     */
    private HashMap<Integer, Integer> onViewClickResultCodes = null;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  

        initData();
        initView();
        initEvent();
    }
    
    private void initData() {
        onViewClickResultCodes = new HashMap<Integer, Integer>();
        Intent it = getIntent();
      
        // Keys are the base names plus the index, such as POPMENU_ONCLICK_VIEW_ID_BASE + 0; a
        // missing extra reads as 0.
        int count = it.getIntExtra(POPMENU_ONCLICK_COUNT, 0);
        for (int i=0; i<count; i++) {
            int viewId = it.getIntExtra(POPMENU_ONCLICK_VIEW_ID_BASE+i, 0);
            int result = it.getIntExtra(POPMENU_ONCLICK_VIEW_RESULT_BASE+i, 0);
            onViewClickResultCodes.put(viewId, result);
        }
    }
    
    private void initView() {
        int layoutResId = getIntent().getIntExtra(POPMENU_LAYOUT_RES, 0);
        if (layoutResId != 0) {
            setContentView(layoutResId);
            // -1 for both sizes is MATCH_PARENT, so the window spans the screen.
            getWindow().setLayout(-1, -1);
        } else {
            // Without a layout only the empty content area exists, so any tap cancels.
            setContentView(new LinearLayout(this));
        }
    }
    
    private void initEvent() {
        // PopMenuActivity控件，点击了就结束该Activity.
        View view = getWindow().getDecorView().findViewById(android.R.id.content);
        // The content view is made clickable so taps that no menu view handles close the activity
        // with the cancel code.
        view.setFocusable(true);
        view.setClickable(true);
        view.setOnClickListener(this);
        
        try {
            Iterator<Map.Entry<Integer, Integer>> it = onViewClickResultCodes.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<Integer, Integer> ent = it.next();
                findViewById(ent.getKey()).setOnClickListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void finishSelf(int result) {
        setResult(result);
        finish();
    }
    
    @Override
    protected void initTheme() {
        super.initTheme();
        // Applied after the base theme so the translucent style wins.
        setTheme(R.style.forum_translucent);
    }
    
    @Override
    public void onClick(View v) {
        // The content view itself means a cancel; any other clicked view is one registered from
        // the map.
        if (v.equals(getWindow().getDecorView().findViewById(android.R.id.content))) {
            finishSelf(POPMENU_RESULT_CODE_CANCEL);
        } else {
            finishSelf(onViewClickResultCodes.get(v.getId()));
        }
    }
    
    /**
     * 得到定制好的POPMenu的Intent
     * @param context Activity的上下文
     * @param layoutResId 定制PopMenu对应的资源ID
     * @param onClickViews 点击View的资源
     * @param clickResults 点击结果
     * @param count 点击View的个数
     * @return 定制菜单的Intent
     */
    public static Intent getPopMenuIntent(Context context, int layoutResId, int [] onClickViews, int [] clickResults, int count) {
        // Both arrays need at least count elements; count 2 writes viewid0, result0, viewid1 and
        // result1 beside the layout id.
        Intent it = new Intent(context, PopMenuActivity.class);
        it.putExtra(POPMENU_LAYOUT_RES, layoutResId);
        it.putExtra(POPMENU_ONCLICK_COUNT, count);
        for (int i=0; i<count; i++) {
            it.putExtra(POPMENU_ONCLICK_VIEW_ID_BASE+i, onClickViews[i]);
            it.putExtra(POPMENU_ONCLICK_VIEW_RESULT_BASE+i, clickResults[i]);
        }
        return it;
    } 
}
