/*
 * Feeds a fragment pager from a caller-supplied list of fragments and builds the matching tab
 * views. getItem and getCount both read that one list, so its order sets the page order and its
 * size sets the page count. createTabView uses the stored activity to inflate the tab layout and
 * load title strings, so that activity must still be alive when tabs are built.
 */
package com.selverio.biz_driver.adpter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garretra.allsale.view.ViewHolder;
import com.selverio.biz_driver.R;

import java.util.List;

public class DriverHomePageAdapter extends FragmentStatePagerAdapter {
    /**
     * Kept as passed in, not copied, so later changes to the caller's list change what getItem and
     * getCount return.
     */
    List<Fragment> fragments;
    private Activity activity;

    public DriverHomePageAdapter(Activity act, FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.activity = act;
        fragments = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // Position must lie between 0 and size minus one, or List.get throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Builds the tab view for index 0 or 1. Any other index keeps iconId 0 and the initial title,
     * so that tab shows no icon.
     */
    public View createTabView(int index) {
        View view = View.inflate(activity, R.layout.item_driver_tab, null);
        ViewHolder vh = new ViewHolder(view);
        ImageView iconIv = vh.findView(R.id.iv_tab_icon);
        TextView nameTv = vh.findView(R.id.tv_tab_name);

        int iconId = 0;
        String title = "";
        switch (index) {
            case 0:
                iconId = R.drawable.ic_tab_first;
                title = activity.getString(R.string.tab_first_title);
                break;
            case 1:
                iconId = R.drawable.ic_tab_second;
                title = activity.getString(R.string.tab_second_title);
                break;
        }
        iconIv.setImageResource(iconId);
        nameTv.setText(title);
        return view;
    }


}
