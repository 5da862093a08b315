/*
 * Wires the profile screen's views to MyInfoActivity. bind looks up each required view in the
 * source by resource id, casts it into the matching activity field, and on seven clickable rows
 * attaches a listener that sends the click to the activity's single onClick. The two
 * account-binding rows get a listener but no field. unbind later clears the fields, so bind must
 * run before any of those fields is read.
 */
package com.melladex.yingpu.view.activity.myinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.MyTitleView;

/**
 * Binder for any MyInfoActivity subtype T; it keeps no state of its own, so one instance can bind
 * and unbind any number of targets.
 */
public class MyInfoActivity$$ViewBinder<T extends MyInfoActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The finder decides where views are looked up, and source is the activity or view it
     * searches. Each findRequiredView call fails with an error naming its description string if
     * the id is absent, so a layout lacking one of these ids stops binding at that point, with the
     * earlier fields already set.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_user_heade, "field 'ivUserHeade'");
        target.ivUserHeade = finder.castView(view, R.id.iv_user_heade, "field 'ivUserHeade'");
        // The description names both the field and the method because this view serves both;
        // castView fails, citing the field, if the view is not of the field's type.
        view = finder.findRequiredView(source, R.id.lay_myinfo_heade, "field 'layMyinfoHeade' and method 'onClick'");
        target.layMyinfoHeade = finder.castView(view, R.id.lay_myinfo_heade, "field 'layMyinfoHeade'");
        // The debouncing listener drops clicks that arrive before it re-enables itself on the next
        // main-thread pass, so a fast double tap reaches onClick once; onClick then tells the rows
        // apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_myinfo_nickname, "field 'layMyinfoNickname' and method 'onClick'");
        target.layMyinfoNickname = finder.castView(view, R.id.lay_myinfo_nickname, "field 'layMyinfoNickname'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_myinfo_sex, "field 'ivMyinfoSex'");
        target.ivMyinfoSex = finder.castView(view, R.id.iv_myinfo_sex, "field 'ivMyinfoSex'");
        view = finder.findRequiredView(source, R.id.lay_myinfo_sex, "field 'layMyinfoSex' and method 'onClick'");
        target.layMyinfoSex = finder.castView(view, R.id.lay_myinfo_sex, "field 'layMyinfoSex'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_bind_phone, "field 'ivBindPhone'");
        target.ivBindPhone = finder.castView(view, R.id.iv_bind_phone, "field 'ivBindPhone'");
        view = finder.findRequiredView(source, R.id.lay_bind_phone, "field 'layBindPhone' and method 'onClick'");
        target.layBindPhone = finder.castView(view, R.id.lay_bind_phone, "field 'layBindPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_set_pay_pwd, "field 'laySetPayPwd' and method 'onClick'");
        target.laySetPayPwd = finder.castView(view, R.id.lay_set_pay_pwd, "field 'laySetPayPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_info_main, "field 'layInfoMain'");
        target.layInfoMain = finder.castView(view, R.id.lay_info_main, "field 'layInfoMain'");
        view = finder.findRequiredView(source, R.id.iv_myinfo_nickname, "field 'ivMyinfoNickname'");
        target.ivMyinfoNickname = finder.castView(view, R.id.iv_myinfo_nickname, "field 'ivMyinfoNickname'");
        view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
        target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
        view = finder.findRequiredView(source, R.id.tv_myinfo_yqm, "field 'tvMyinfoYqm'");
        target.tvMyinfoYqm = finder.castView(view, R.id.tv_myinfo_yqm, "field 'tvMyinfoYqm'");
        view = finder.findRequiredView(source, R.id.tv_myinfo_wx, "field 'tvMyinfoWx'");
        target.tvMyinfoWx = finder.castView(view, R.id.tv_myinfo_wx, "field 'tvMyinfoWx'");
        view = finder.findRequiredView(source, R.id.tv_myinfo_qq, "field 'tvMyinfoQq'");
        target.tvMyinfoQq = finder.castView(view, R.id.tv_myinfo_qq, "field 'tvMyinfoQq'");
        // These two rows are only clickable; the activity holds no field for them, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.lay_myinfo_wx, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.lay_myinfo_qq, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Nulls every field that bind set, dropping the activity's references to the views; the click
     * listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.ivUserHeade = null;
        target.layMyinfoHeade = null;
        target.layMyinfoNickname = null;
        target.ivMyinfoSex = null;
        target.layMyinfoSex = null;
        target.ivBindPhone = null;
        target.layBindPhone = null;
        target.laySetPayPwd = null;
        target.layInfoMain = null;
        target.ivMyinfoNickname = null;
        target.topTitle = null;
        target.tvMyinfoYqm = null;
        target.tvMyinfoWx = null;
        target.tvMyinfoQq = null;
    }
}
