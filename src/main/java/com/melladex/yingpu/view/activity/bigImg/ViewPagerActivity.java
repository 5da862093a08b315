/*
 * Full-screen image viewer. onCreate reads the URL list and the start position from the intent,
 * puts ImagePagerAdapter on the pager, and keeps the "n/total" label in step through a page
 * listener. The adapter builds one ImageView for each page as it is needed, loads that page's URL
 * through Glides with a default icon as placeholder, and removes the view when the pager drops the
 * page. The label and the adapter both read list, so the intent must carry a non-null list.
 */
package com.melladex.yingpu.view.activity.bigImg;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.core.control.Glides;
import com.melladex.yingpu.R;

import java.util.List;

/**
 * 查看大图: pages through the "list" image URLs, starting at "position". A tap on an image
 * closes the screen.
 */
public class ViewPagerActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TextView tvIndex;
    private List<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        // The cast is unchecked, so the caller must put a Serializable list of URL strings under
        // "list".
        list = (List<String>) getIntent().getSerializableExtra("list");
        int position = getIntent().getIntExtra("position", 0);

        viewPager = (ViewPager) findViewById(R.id.view_pager_img);
        tvIndex = (TextView) findViewById(R.id.tv_view_pager_index);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // ViewPager keeps a position outside the list within its bounds.
        viewPager.setCurrentItem(position);
        // The label is set from the item the pager actually shows, which also covers the first
        // page; for example, position 0 with three images shows "1/3".
        showIndex(viewPager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions count from zero and the label from one: position 2 of 5 images shows "3/5".
        tvIndex.setText((position + 1) + "/" + list.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The object instantiateItem returns is the ImageView itself, so a page matches only
            // its own view.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ViewPagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glides.getInstance().loadImage(ViewPagerActivity.this, list.get(position), imageView, R.drawable.iv_default_icon);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The image fills the whole page, so a tap anywhere on the page closes the screen.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
