/*
 * Turns a caller-held list of ready-made Views into ViewPager pages. Each page's key object is the
 * View itself, which the adapter adds to the container when the pager asks for a page and removes
 * when the pager drops it.
 */
package com.apps.wsapp.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 以给定的View作为ViewPager的页面
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    // 替换全部页面并刷新ViewPager
    public void update(List<View> views) {
        this.views = views;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This holds because instantiateItem returns the View itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // 页面被替换后，旧页面不再保留
    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on notifyDataSetChanged, so the pager re-instantiates all of
        // them from the new list, even where positions match.
        return POSITION_NONE;
    }
}
