/*
 * Shows one page of albums in a four-column vertical staggered grid. newInstance passes in the
 * full album list and a page index, keeping them in fields and also copying them into the
 * arguments. onCreateView finds the RecyclerView and then calls initData. initData restores the
 * list and index from the arguments when the fields are empty, cuts out the page and binds a
 * PortfoliosAdapter. The adapter also gets the owner, the photo task and the business context id
 * kept by the base fragment.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nd.module_cloudalbum.R;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.adapter.PortfoliosAdapter;
import com.nd.module_cloudalbum.ui.constants.CloudAlbumConfig;
import com.nd.module_cloudalbum.ui.fragments.abs.CloudalbumAbsFragment;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumProfoliosFragment extends CloudalbumAbsFragment {
    private static final String KEY_ALBUMS = "cloudalbum_key_albums";
    private static final String KEY_POSITION = "cloudalbum_key_position";
    private List<Album> dataList;
    private int position;
    private RecyclerView mRecyclerView;

    public CloudalbumProfoliosFragment() {
        super();
    }

    /**
     * Copies the given list, so later changes to the caller's list do not change this page.
     */
    public CloudalbumProfoliosFragment(List<Album> listPortfolios, int index) {
        super();
        List<Album> tempList = new ArrayList<>();
        tempList.clear();
        tempList.addAll(listPortfolios);
        dataList = tempList;
        position = index;
    }

    private void initData() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        List<Album> data = new ArrayList<>();
        // Rebuilt by the system through the empty constructor, the page reads its albums back.
        if (dataList == null && getArguments() != null) {
            dataList = getArguments().getParcelableArrayList(KEY_ALBUMS);
            position = getArguments().getInt(KEY_POSITION);
        }
        // With no albums at all, no adapter is set and the grid stays blank.
        if (dataList != null && !dataList.isEmpty()) {
            // Each page holds up to 8 albums: page 2 of a 20-album list takes indices 16 to 19,
            // and a page past the end leaves the list empty.
            for (int i = position * 8; i < dataList.size() && i < (position + 1) * 8; i++) {
                data.add(dataList.get(i));
            }
            PortfoliosAdapter adapter = new PortfoliosAdapter(
                    getActivity(), data, mOwnerUri, mOwnerType, getPhotoTask(), mBizContextId);
            mRecyclerView.setAdapter(adapter);
        }
    }

    /**
     * The albums and the position travel through the constructor, and with bizContextId in the
     * arguments as well, so that a page rebuilt by the system keeps them.
     */
    public static CloudalbumProfoliosFragment newInstance(List<Album> data, int position, String bizContextId) {
        Bundle bundle = new Bundle();
        bundle.putString(CloudAlbumConfig.BIZ_CONTEXT_ID, bizContextId);
        // putParcelableArrayList takes an ArrayList, so the list is copied into one.
        bundle.putParcelableArrayList(KEY_ALBUMS, new ArrayList<>(data));
        bundle.putInt(KEY_POSITION, position);
        CloudalbumProfoliosFragment fragment = new CloudalbumProfoliosFragment(data, position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cloudalbum_main_portfolios, container, false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview_porfolios);
        initData();
        return view;
    }
}
