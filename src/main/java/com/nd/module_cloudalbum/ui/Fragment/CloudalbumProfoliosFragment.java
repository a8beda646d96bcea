/*
 * Shows one page of albums in a four-column vertical staggered grid, taking at most eight albums
 * from a shared list by page index. The list and index come from the two-argument constructor or,
 * when the fields are still null, from the argument bundle that constructor also fills.
 */
package com.nd.module_cloudalbum.ui.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nd.module_cloudalbum.CloudalbumResources;
import com.nd.module_cloudalbum.sdk.bean.Album;
import com.nd.module_cloudalbum.ui.adapter.PortfoliosAdapter;
import com.nd.sdp.android.common.res.CommonBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CloudalbumProfoliosFragment extends CommonBaseFragment {
    private static final String KEY_ALBUMS = "cloudalbum_key_albums";
    private static final String KEY_PAGE_INDEX = "cloudalbum_key_page_index";
    private List<Album> albums;
    private int pageIndex;
    private RecyclerView recyclerView;

    @SuppressLint("ValidFragment")
    public CloudalbumProfoliosFragment(List<Album> dataList, int position) {
        this.albums = dataList;
        this.pageIndex = position;
        // Kept in the arguments too, so that a page rebuilt by the system shows its albums again.
        Bundle args = new Bundle();
        // The list is copied into a new ArrayList because the bundle only stores that type; a null
        // dataList throws here.
        args.putParcelableArrayList(KEY_ALBUMS, new ArrayList<>(dataList));
        args.putInt(KEY_PAGE_INDEX, position);
        setArguments(args);
    }

    /**
     * A fragment built here has null albums until setupRecyclerView reads them from the arguments.
     */
    public CloudalbumProfoliosFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(CloudalbumResources.Layout.cloudalbum_main_portfolios, container, false);
        recyclerView = (RecyclerView) view.findViewById(CloudalbumResources.Id.recyclerview_porfolios);
        setupRecyclerView();
        return view;
    }

    private void setupRecyclerView() {
        //设置StaggeredGridLayoutManager
        StaggeredGridLayoutManager mPorfoliosStaggeredGridLayoutManager = new StaggeredGridLayoutManager(4, 1);
        recyclerView.setLayoutManager(mPorfoliosStaggeredGridLayoutManager);
        List<Album> data = new ArrayList<>();
        // The arguments are read only when the fields were not set by the constructor, so a
        // directly built page uses the list it was given.
        if (albums == null && getArguments() != null) {
            albums = getArguments().getParcelableArrayList(KEY_ALBUMS);
            pageIndex = getArguments().getInt(KEY_PAGE_INDEX);
        }
        if (albums == null || albums.size() == 0) {
            return;
        }

        //每页显示8个专辑
        int startIndex = pageIndex * 8;
        int endIndex =(pageIndex + 1)*8;
        for (int i = startIndex; i < albums.size() && i < endIndex; i++) {
            data.add(albums.get(i));
        }
        final PortfoliosAdapter mPortfoliosAdapter = new PortfoliosAdapter(data,getActivity());
        recyclerView.setAdapter(mPortfoliosAdapter);
    }

}
