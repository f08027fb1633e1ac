/*
 * Supplies a view pager with fragments from a list that is passed to the constructor or swapped
 * later through setFragments; the page count is zero while the list is null or empty.
 */
package com.zaldevex.cleanhelper.funcAdapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaldevex.cleanhelper.util.CollectionUtil;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm) {
        super(fm);
    }

    public FragmentListAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public void setFragments(ArrayList<Fragment> fragments){
        this.fragments=fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager only asks for positions below getCount, which is zero while the list is null,
        // so this lookup runs only once a non-empty list is set.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        if (CollectionUtil.isEmpty(fragments))
            return 0;
        else
            return fragments.size();
    }

}
