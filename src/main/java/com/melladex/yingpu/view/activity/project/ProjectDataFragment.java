/*
 * Shows a list of image entries in a two-column staggered grid. onInitView sets up the
 * XRecyclerView with pull-to-refresh and load-more turned off and attaches an ImageAdapter over
 * list. Each onResume reads the "images" argument and splits it on semicolons in changList. When
 * that yields entries, it refills list in place and notifies the adapter.
 */
package com.melladex.yingpu.view.activity.project;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.core.adapter.RecyclerAdapter;
import com.android.core.control.XRecyclerViewHelper;
import com.melladex.yingpu.AbsBaseFragment;
import com.melladex.yingpu.R;
import com.melladex.yingpu.view.adapter.ImageAdapter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情-预览的Fragment
 */
public class ProjectDataFragment extends AbsBaseFragment {

    @Bind(R.id.recly_view)
    XRecyclerView reclyView;
    /**
     * This is the instance handed to ImageAdapter, so it is refilled with clear and addAll rather
     * than replaced.
     */
    private List<String> list = new ArrayList<>();
    private List<String> parsedImages = new ArrayList<>();
    private String image;
    private RecyclerAdapter recyclerAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_pro_detail_data;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing "images" key skips the refresh.
        image = getArguments().getString("images");
        if (image != null) {
            setData();
        }
    }

    @Override
    protected void handleMsg(Message msg) {

    }

    private void setData() {
        changList(image);
        // A string of nothing but semicolons, such as ";", splits to no entries and leaves the old
        // list shown; an empty string gives one empty entry.
        if (parsedImages.size() > 0) {
            list.clear();
            list.addAll(parsedImages);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onInitView() {
        XRecyclerViewHelper.init().setLinearLayout(getActivity(), reclyView);
        // This sets the layout manager after the helper call, so the grid has two vertical columns
        // whatever the helper applied.
        reclyView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        reclyView.canScrollVertically(-1);
        reclyView.setLoadingMoreEnabled(false);
        reclyView.setPullRefreshEnabled(false);
        recyclerAdapter = new ImageAdapter(getActivity(), handler, R.layout.item_img, list);
        reclyView.setAdapter(recyclerAdapter);
    }

    /**
     * Doubled separators are collapsed once: "a;;b" becomes "a;b" and yields a and b, but "a;;;b"
     * becomes "a;;b" and yields a, an empty entry and b. split drops trailing empties, so "a;b;"
     * gives two entries.
     */
    private void changList(String data) {
        parsedImages = new ArrayList<>();
        if (data != null) {
            if (data.contains(";;")) {
                String dat = data.replace(";;", ";");
                if (dat.contains(";")) {
                    String[] str = dat.split(";");
                    for (int i = 0; i < str.length; i++) {
                        parsedImages.add(str[i]);
                    }
                } else {
                    parsedImages.add(dat);
                }
            } else {
                if (data.contains(";")) {
                    String[] str = data.split(";");
                    for (int i = 0; i < str.length; i++) {
                        parsedImages.add(str[i]);
                    }
                } else {
                    parsedImages.add(data);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound view reference; onCreateView binds it again for the next view.
        ButterKnife.unbind(this);
    }

}
