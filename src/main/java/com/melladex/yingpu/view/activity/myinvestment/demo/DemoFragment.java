/*
 * Demo tab page for a SmartTabLayout pager: its view is a centred TextView showing the page's
 * position, which it reads from the arguments that FragmentPagerItem sets.
 */
package com.melladex.yingpu.view.activity.myinvestment.demo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;

/**
 * Demo tab page: shows its position in the pager.
 */
public class DemoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        // The position counts from zero, so the first tab shows "0".
        textView.setText(String.valueOf(FragmentPagerItem.getPosition(getArguments())));
        return textView;
    }
}
