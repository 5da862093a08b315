/*
 * Supplies a page whose whole view is one centred TextView built in code, showing the "content"
 * string from the fragment's arguments; with no arguments set the text stays empty.
 */
package com.melladex.yingpu.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A page that shows the text of its "content" argument.
 */
public class AFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No layout is inflated, so the inflater and container go unused.
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        if (getArguments() != null) {
            textView.setText(getArguments().getString("content"));
        }
        return textView;
    }
}
