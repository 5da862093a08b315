/*
 * Binds the views of the rate header layout to the fields of a YebFragment, wires its invest
 * button, and clears those fields again later. bind looks up each view by id in the source and
 * casts it to the field's type. unbind nulls every field that bind set, so the fragment keeps no
 * view references once its view is gone. Each description string is what ButterKnife reports if a
 * view is missing or has the wrong type.
 */
package com.melladex.yingpu.view.fragment.home;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.circledisplay.CircleDisplay;

public class YebFragment$$ViewBinder<T extends YebFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView is followed by a castView on
        // the same id before the next view is fetched.
        View view;
        view = finder.findRequiredView(source, R.id.tv_pro_header_name, "field 'tvProHeaderName'");
        target.tvProHeaderName = finder.castView(view, R.id.tv_pro_header_name, "field 'tvProHeaderName'");
        view = finder.findRequiredView(source, R.id.pro_header_circle, "field 'mCircleDisplay'");
        target.mCircleDisplay = finder.castView(view, R.id.pro_header_circle, "field 'mCircleDisplay'");
        view = finder.findRequiredView(source, R.id.tv_niahua_rate, "field 'tvNiahuaRate'");
        target.tvNiahuaRate = finder.castView(view, R.id.tv_niahua_rate, "field 'tvNiahuaRate'");
        view = finder.findRequiredView(source, R.id.tv_nianhua_huti, "field 'tvNianhuaHuti'");
        target.tvNianhuaHuti = finder.castView(view, R.id.tv_nianhua_huti, "field 'tvNianhuaHuti'");
        view = finder.findRequiredView(source, R.id.iv_one, "field 'ivOne'");
        target.ivOne = finder.castView(view, R.id.iv_one, "field 'ivOne'");
        view = finder.findRequiredView(source, R.id.tv_rongzi_money, "field 'tvRongziMoney'");
        target.tvRongziMoney = finder.castView(view, R.id.tv_rongzi_money, "field 'tvRongziMoney'");
        view = finder.findRequiredView(source, R.id.tv_wan_danwei, "field 'tvWanDanwei'");
        target.tvWanDanwei = finder.castView(view, R.id.tv_wan_danwei, "field 'tvWanDanwei'");
        view = finder.findRequiredView(source, R.id.lay_rongzi, "field 'layRongzi'");
        target.layRongzi = finder.castView(view, R.id.lay_rongzi, "field 'layRongzi'");
        view = finder.findRequiredView(source, R.id.tv_touzi_qixian, "field 'tvTouziQixian'");
        target.tvTouziQixian = finder.castView(view, R.id.tv_touzi_qixian, "field 'tvTouziQixian'");
        view = finder.findRequiredView(source, R.id.tv_yue_danwei, "field 'tvYueDanwei'");
        target.tvYueDanwei = finder.castView(view, R.id.tv_yue_danwei, "field 'tvYueDanwei'");
        // The button is stored in a field and also given a click listener, so its description
        // names both. A missing view here fails the whole bind.
        view = finder.findRequiredView(source, R.id.bt_header_touzi, "field 'btHeaderTouzi' and method 'onClick'");
        target.btHeaderTouzi = finder.castView(view, R.id.bt_header_touzi, "field 'btHeaderTouzi'");
        // DebouncingOnClickListener filters taps that arrive before the previous one has been
        // handled, so a fast double tap calls onClick once rather than opening two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls the same eleven fields that bind assigned. The click listener stays on the button
        // view itself.
        target.tvProHeaderName = null;
        target.mCircleDisplay = null;
        target.tvNiahuaRate = null;
        target.tvNianhuaHuti = null;
        target.ivOne = null;
        target.tvRongziMoney = null;
        target.tvWanDanwei = null;
        target.layRongzi = null;
        target.tvTouziQixian = null;
        target.tvYueDanwei = null;
        target.btHeaderTouzi = null;
    }
}
