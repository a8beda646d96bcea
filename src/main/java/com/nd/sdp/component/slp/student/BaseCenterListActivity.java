/*
 * Shows a titled list screen whose title and row-click behaviour depend on an integer center type
 * passed in the launching intent. start builds that intent, and onCreate reads the two extras.
 * onCreate then runs initTitle, initViews and initList in that order, because initList uses the
 * list view that initViews finds. An inner adapter turns each Integer in its data into the image
 * on one row. Clicking a row opens another list screen with type 4, opens an info detail screen,
 * or shows a toast, depending on the current type.
 */
package com.nd.sdp.component.slp.student;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.view.BaseActivity;

import java.util.ArrayList;

public class BaseCenterListActivity extends BaseActivity {
    /**
     * Indexes centerNames for the title and picks the click action; it stays 0 when the activity
     * is started with no extras.
     */
    public int centerType = 0;
    /**
     * Titles by center type, indexes 0 to 6; any type equal to or beyond the array length gets a
     * fallback title instead.
     */
    public String[] centerNames = {"课程中心", "资源中心", "消息中心", "初一（2）班", "新考试", "测评中心", "知识地图"};
    /**
     * Controls whether the left image button stays visible; it is true unless the intent turns it
     * off.
     */
    private boolean showBackButton = true;

    /**
     * Launches with the back button shown.
     */
    public static void start(Context cxt, int centerType) {
        start(cxt, centerType, true);
    }

    /**
     * The extra keys written here must match the ones read in onCreate.
     */
    public static void start(Context cxt, int centerType, boolean showBackButton) {
        Intent intent = new Intent(cxt, BaseCenterListActivity.class);
        intent.putExtra("CENTER_TYPE", centerType);
        intent.putExtra("SHOW_BACK_BUTTON", showBackButton);
        cxt.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.center_list_activity);

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // Bundle.getInt returns 0 when the key is absent.
            centerType = extra.getInt("CENTER_TYPE");
            // Bundle.getBoolean returns false when the key is absent, so an intent that has extras
            // but lacks this flag hides the back button.
            showBackButton = extra.getBoolean("SHOW_BACK_BUTTON");
        }

        initTitle();
        initViews();
        initList();
    }

    private TextView titleView;

    private void initTitle() {
        titleView = (TextView) findViewById(R.id.tv_title);
        if (titleView != null) {
            ImageView ivLeft = (ImageView) findViewById(R.id.iv_left);
            // For example, type 3 shows the fourth name, while type 7 or higher shows the fallback
            // title.
            if (centerType < centerNames.length) {
                titleView.setText(centerNames[centerType]);
            } else {
                titleView.setText("中心");
            }

            // The left image closes this screen and returns to whatever launched it.
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseCenterListActivity.this.finish();
                }
            });

            if (!showBackButton) {
                // GONE also frees the space the button would take in the title bar.
                ivLeft.setVisibility(View.GONE);
            }
        }
    }


    public View searchLayout;
    public ImageView folderIcon;
    public ImageView listIcon;
    public SearchView searchView;
    public ListView listView;

    public void initViews() {
        searchLayout = findViewById(R.id.ll_search);
        // The three search widgets are looked up inside the search layout rather than across the
        // whole window.
        folderIcon  = (ImageView) searchLayout.findViewById(R.id.iv_folder);
        listIcon  = (ImageView) searchLayout.findViewById(R.id.iv_list);
        searchView  = (SearchView) searchLayout.findViewById(R.id.sv);
        listView = (ListView) findViewById(R.id.lv_center);
        // Passing null removes the row separators.
        listView.setDivider(null);
    }

    private CenterListAdapter adapter;

    private ArrayList<Integer> imageIds ;

    public void initList() {
        adapter = new CenterListAdapter();
        listView.setAdapter(adapter);

        // imageIds is passed as it is; when it is null, the adapter reports zero rows.
        setData(imageIds);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Type 2 opens a new list screen of type 4 with the back button shown; no branch
                // uses the clicked position.
                if (centerType == 2) {
                    BaseCenterListActivity.start(BaseCenterListActivity.this, 4);
                } else if (centerType == 3) {
                    startActivity(new Intent(BaseCenterListActivity.this, InfoDetailActivity.class));
                } else {
                    Toast.makeText(BaseCenterListActivity.this, "功能建设中...", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Replaces the adapter's list and redraws it; the adapter keeps the list by reference, so
     * later changes to it show after the next redraw.
     */
    public void setData(ArrayList<Integer> data) {
        adapter.setData(data);
        adapter.notifyDataSetChanged();
    }

    class CenterListAdapter extends BaseAdapter {

        private ArrayList<Integer> data;

        public void setData(ArrayList<Integer> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list view draws nothing until data is set.
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // New rows inflate the item layout and cache its image view in a holder tag; recycled
            // rows read the tag back and skip another lookup.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.item_center_demo, null, false);
                vh = new ViewHolder();
                vh.icon = (ImageView) convertView.findViewById(R.id.iv_demo);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // Each Integer is used directly as a drawable resource id.
            vh.icon.setImageResource(data.get(position));
            return convertView;
        }

        class ViewHolder {
            ImageView icon;
        }
    }

}
