/*
 * Builds one PaintImageView per route page of an indoor map, showing a floor picture with the
 * route drawn on it. One constructor gives every page the same two path endpoints and floor. The
 * other splits a cross-floor route: page 0 runs from firstPath to otherPath on firstFloor, and
 * later pages run from otherPath to secondPath on otherFloor. The context must be a
 * MapMainActivity, and the adapter writes the activity's paintView while its pageReady flag is
 * set.
 */
package com.prirenia.hospitalmodule.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.example.hospitalmodule.R;
import com.prirenia.hospitalmodule.activity.map.MapMainActivity;
import com.prirenia.hospitalmodule.paint.PaintImageView;
import com.prirenia.hospitalmodule.paint.bean.PageInfo;

import java.util.ArrayList;

/**
 * 地图adapter
 */

public class MapPagerAdapter extends PagerAdapter{
    private String firstPath, secondPath, otherPath, otherFloor, firstFloor;
    private MapMainActivity activity;
    private boolean singleSource;
    /**
     * Index floor-1 selects the picture, so floor "3" loads map_f3. Only floors 1 to 7 have an
     * entry.
     */
    private int[] mapResIds = {R.drawable.map_f1,R.drawable.map_f2,R.drawable.map_f3,R.drawable.map_f4,R.drawable.map_f5,R.drawable.map_f6,R.drawable.map_f7};

    private ArrayList<PageInfo> pages;

    public MapPagerAdapter(Context context, ArrayList<PageInfo> pages, String firstPath, String secondPath, String firstFloor){
        activity = (MapMainActivity) context;
        this.firstPath = firstPath;
        this.secondPath = secondPath;
        this.firstFloor = firstFloor;
        singleSource = true;
        this.pages = pages;
    }

    public MapPagerAdapter(Context context, ArrayList<PageInfo> pages, String firstPath, String secondPath, String firstFloor, String otherFloor, String otherPath){
        activity = (MapMainActivity) context;
        this.firstPath = firstPath;
        this.secondPath = secondPath;
        this.firstFloor = firstFloor;
        this.otherFloor = otherFloor;
        this.otherPath = otherPath;

        singleSource = false;
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages==null ? 0:pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Each page object returned by instantiateItem is the view itself, so identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int i) {
        return createPageView(container, i);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((PaintImageView) object);
    }

    public PaintImageView createPageView(ViewGroup container, int i) {
        PageInfo pageInfo = pages.get(i);
        PaintImageView view = new PaintImageView(container.getContext());
        // With a single source, each page uses the first path pair and floor regardless of
        // position.
        if (singleSource) {
            view.init(container.getContext(), firstPath, secondPath, firstFloor);
        } else {
            if (i == 0) {
                view.init(container.getContext(), firstPath, otherPath, firstFloor);
            } else {
                view.init(container.getContext(), otherPath, secondPath, otherFloor);
            }
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The tag stores the page index so a view can later be matched to its position.
        view.setTag(i);
        // While pageReady is true, the activity's paintView points at whichever page was created
        // most recently.
        if (activity.pageReady) {
            activity.paintView = view;
        }
        // Page 0 shows firstFloor's picture and every later page shows otherFloor's. Each floor
        // string must parse as an integer from 1 to 7.
        if(i == 0){
            Glide.with(container.getContext()).
                    load(mapResIds[Integer.parseInt(firstFloor) - 1])
                    .error(R.drawable.ic_error_def)
                    .into(view);
        }else {
            Glide.with(container.getContext()).
                    load(mapResIds[Integer.parseInt(otherFloor) - 1])
                    .error(R.drawable.ic_error_def)
                    .into(view);
        }

        // Route drawing data is set only when the page has at least one line.
        if (pageInfo.getLines().size() > 0) {
            view.setDrawInfo(pages.get(i));
        }
        return view;
    }
}
