/*
 * Connects the invite screen's layout to an InvitActivity. bind finds each view by resource id in
 * source and casts it into the matching activity field. It also attaches click listeners to
 * bt_share, tv_invite_people_number and bt_tixina, and all three call the activity's one onClick.
 * unbind sets the eleven view fields back to null.
 */
package com.melladex.yingpu.view.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;

public class InvitActivity$$ViewBinder<T extends InvitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error quoting the last argument when the id is absent from
    // source, so every view listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.top_title, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.tv_invit_bonus_money, "field 'tvInvitBonusMoney'");
    target.tvInvitBonusMoney = finder.castView(view, R.id.tv_invit_bonus_money, "field 'tvInvitBonusMoney'");
    view = finder.findRequiredView(source, R.id.lay_invite_people_num, "field 'layInvitePeopleNum'");
    target.layInvitePeopleNum = finder.castView(view, R.id.lay_invite_people_num, "field 'layInvitePeopleNum'");
    view = finder.findRequiredView(source, R.id.tv_invite_total_bonus_money, "field 'tvInviteTotalBonusMoney'");
    target.tvInviteTotalBonusMoney = finder.castView(view, R.id.tv_invite_total_bonus_money, "field 'tvInviteTotalBonusMoney'");
    view = finder.findRequiredView(source, R.id.iv_ewm_icon, "field 'ivEwmIcon'");
    target.ivEwmIcon = finder.castView(view, R.id.iv_ewm_icon, "field 'ivEwmIcon'");
    view = finder.findRequiredView(source, R.id.lay_ewm, "field 'layEwm'");
    target.layEwm = finder.castView(view, R.id.lay_ewm, "field 'layEwm'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.lay_my_ewm_code, "field 'layMyEwmCode'");
    target.layMyEwmCode = finder.castView(view, R.id.lay_my_ewm_code, "field 'layMyEwmCode'");
    // The description names both a field and a method because this view is cast into btShare and
    // also gets a click listener.
    view = finder.findRequiredView(source, R.id.bt_share, "field 'btShare' and method 'onClick'");
    target.btShare = finder.castView(view, R.id.bt_share, "field 'btShare'");
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, then hands
    // the view to onClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_invite_my_header, "field 'ivInviteMyHeader'");
    target.ivInviteMyHeader = finder.castView(view, R.id.iv_invite_my_header, "field 'ivInviteMyHeader'");
    view = finder.findRequiredView(source, R.id.tv_invite_people_number, "field 'tvInvitePeopleNumber' and method 'onClick'");
    target.tvInvitePeopleNumber = finder.castView(view, R.id.tv_invite_people_number, "field 'tvInvitePeopleNumber'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // bt_tixina has no field in the activity; only its click listener is attached.
    view = finder.findRequiredView(source, R.id.bt_tixina, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.tvInvitBonusMoney = null;
    target.layInvitePeopleNum = null;
    target.tvInviteTotalBonusMoney = null;
    target.ivEwmIcon = null;
    target.layEwm = null;
    target.tvInviteCode = null;
    target.layMyEwmCode = null;
    target.btShare = null;
    target.ivInviteMyHeader = null;
    target.tvInvitePeopleNumber = null;
  }
}
