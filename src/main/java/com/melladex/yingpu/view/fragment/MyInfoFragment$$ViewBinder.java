/*
 * Connects the views of a MyInfoFragment to its fields and click handler. bind looks up each view
 * id in the source, stores the view in the fragment's matching field, and attaches a listener that
 * forwards taps to the fragment's single onClick method. unbind clears the same fields. The
 * fragment calls bind in onCreateView and unbind in onDestroyView, so the fields are non-null only
 * between those two calls.
 */
package com.melladex.yingpu.view.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melladex.yingpu.R;
import com.melladex.yingpu.widget.UiScrollView;

/**
 * The type bound lets any MyInfoFragment subclass be bound; the fields it writes are
 * package-private in MyInfoFragment, which this class can reach because both sit in the same
 * package.
 */
public class MyInfoFragment$$ViewBinder<T extends com.melladex.yingpu.view.fragment.MyInfoFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in a fixed order and each one is required. If the layout lacks an id,
   * findRequiredView throws, and fields bound before the failing id stay set while later ones stay
   * null. The target is final so the anonymous listeners can call it later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description appears only in the error raised when the id is missing. castView
    // then casts the found view to the field's declared type, here a RelativeLayout, and fails
    // with that text if the view is some other kind.
    view = finder.findRequiredView(source, R.id.lay_user_touzi, "field 'layUserTouzi' and method 'onClick'");
    target.layUserTouzi = finder.castView(view, R.id.lay_user_touzi, "field 'layUserTouzi'");
    // DebouncingOnClickListener, from ButterKnife, ignores further clicks until the main thread
    // has had a chance to re-enable clicking, so a quick double tap opens only one screen. Every
    // listener here forwards to the same target.onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_schedule_icon, "field 'ivUserScheduleIcon' and method 'onClick'");
    target.ivUserScheduleIcon = finder.castView(view, R.id.iv_user_schedule_icon, "field 'ivUserScheduleIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_jiaoyi_jilu, "field 'layJiaoyiJilu' and method 'onClick'");
    target.layJiaoyiJilu = finder.castView(view, R.id.lay_jiaoyi_jilu, "field 'layJiaoyiJilu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
    target.ivUserHeader = finder.castView(view, R.id.iv_user_header, "field 'ivUserHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lay_about, "field 'layAbout' and method 'onClick'");
    target.layAbout = finder.castView(view, R.id.lay_about, "field 'layAbout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only views whose description names the onClick method get a listener. This text view and the
    // other display-only views are assigned to their fields and nothing more.
    view = finder.findRequiredView(source, R.id.tv_is_login, "field 'tvIsLogin'");
    target.tvIsLogin = finder.castView(view, R.id.tv_is_login, "field 'tvIsLogin'");
    view = finder.findRequiredView(source, R.id.iv_account_message, "field 'ivAccountMessage' and method 'onClick'");
    target.ivAccountMessage = finder.castView(view, R.id.iv_account_message, "field 'ivAccountMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_account_set, "field 'ivAccountSet' and method 'onClick'");
    target.ivAccountSet = finder.castView(view, R.id.iv_account_set, "field 'ivAccountSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rlt_navi_top, "field 'rltNaviTop'");
    target.rltNaviTop = finder.castView(view, R.id.rlt_navi_top, "field 'rltNaviTop'");
    view = finder.findRequiredView(source, R.id.tv_account_total_money, "field 'tvAccountTotalMoney'");
    target.tvAccountTotalMoney = finder.castView(view, R.id.tv_account_total_money, "field 'tvAccountTotalMoney'");
    view = finder.findRequiredView(source, R.id.tv_account_yishouyi, "field 'tvAccountYishouyi'");
    target.tvAccountYishouyi = finder.castView(view, R.id.tv_account_yishouyi, "field 'tvAccountYishouyi'");
    view = finder.findRequiredView(source, R.id.tv_account_daishouyi, "field 'tvAccountDaishouyi'");
    target.tvAccountDaishouyi = finder.castView(view, R.id.tv_account_daishouyi, "field 'tvAccountDaishouyi'");
    view = finder.findRequiredView(source, R.id.iv_jinru, "field 'ivJinru'");
    target.ivJinru = finder.castView(view, R.id.iv_jinru, "field 'ivJinru'");
    view = finder.findRequiredView(source, R.id.tv_keyong_yuer, "field 'tvKeyongYuer'");
    target.tvKeyongYuer = finder.castView(view, R.id.tv_keyong_yuer, "field 'tvKeyongYuer'");
    view = finder.findRequiredView(source, R.id.tv_myinfo_tixian, "field 'tvMyinfoTixian' and method 'onClick'");
    target.tvMyinfoTixian = finder.castView(view, R.id.tv_myinfo_tixian, "field 'tvMyinfoTixian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myinfo_chongzhi, "field 'tvMyinfoChongzhi' and method 'onClick'");
    target.tvMyinfoChongzhi = finder.castView(view, R.id.tv_myinfo_chongzhi, "field 'tvMyinfoChongzhi'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_wallet_icon, "field 'ivUserWalletIcon'");
    target.ivUserWalletIcon = finder.castView(view, R.id.iv_user_wallet_icon, "field 'ivUserWalletIcon'");
    view = finder.findRequiredView(source, R.id.rl_saoyisao, "field 'rlSaoyisao' and method 'onClick'");
    target.rlSaoyisao = finder.castView(view, R.id.rl_saoyisao, "field 'rlSaoyisao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_voucher_icon, "field 'ivUserVoucherIcon'");
    target.ivUserVoucherIcon = finder.castView(view, R.id.iv_user_voucher_icon, "field 'ivUserVoucherIcon'");
    view = finder.findRequiredView(source, R.id.iv_user_banck, "field 'ivUserBanck'");
    target.ivUserBanck = finder.castView(view, R.id.iv_user_banck, "field 'ivUserBanck'");
    view = finder.findRequiredView(source, R.id.lay_bank_card, "field 'layBankCard' and method 'onClick'");
    target.layBankCard = finder.castView(view, R.id.lay_bank_card, "field 'layBankCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_yue_bao, "field 'ivUserYueBao'");
    target.ivUserYueBao = finder.castView(view, R.id.iv_user_yue_bao, "field 'ivUserYueBao'");
    view = finder.findRequiredView(source, R.id.lay_yeb, "field 'layYeb' and method 'onClick'");
    target.layYeb = finder.castView(view, R.id.lay_yeb, "field 'layYeb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_about, "field 'ivUserAbout'");
    target.ivUserAbout = finder.castView(view, R.id.iv_user_about, "field 'ivUserAbout'");
    // The scroll container is cast to the app's own UiScrollView, so the layout must declare that
    // class under this id, or the cast fails during binding.
    view = finder.findRequiredView(source, R.id.slv_user, "field 'slvUser'");
    target.slvUser = finder.castView(view, R.id.slv_user, "field 'slvUser'");
    view = finder.findRequiredView(source, R.id.lay_coupon, "field 'layCoupon' and method 'onClick'");
    target.layCoupon = finder.castView(view, R.id.lay_coupon, "field 'layCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This id gets a click listener but no field, so nothing here keeps the view, and unbind has
    // nothing to clear for it. The listener stays attached to the view itself.
    view = finder.findRequiredView(source, R.id.lay_user_loan, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls each of the 26 fields that bind assigned, in the same order. The listeners stay on the
   * views. MyInfoFragment.setData checks tvIsLogin for null and does nothing once this has run.
   */
  @Override public void unbind(T target) {
    target.layUserTouzi = null;
    target.ivUserScheduleIcon = null;
    target.layJiaoyiJilu = null;
    target.ivUserHeader = null;
    target.layAbout = null;
    target.tvIsLogin = null;
    target.ivAccountMessage = null;
    target.ivAccountSet = null;
    target.rltNaviTop = null;
    target.tvAccountTotalMoney = null;
    target.tvAccountYishouyi = null;
    target.tvAccountDaishouyi = null;
    target.ivJinru = null;
    target.tvKeyongYuer = null;
    target.tvMyinfoTixian = null;
    target.tvMyinfoChongzhi = null;
    target.ivUserWalletIcon = null;
    target.rlSaoyisao = null;
    target.ivUserVoucherIcon = null;
    target.ivUserBanck = null;
    target.layBankCard = null;
    target.ivUserYueBao = null;
    target.layYeb = null;
    target.ivUserAbout = null;
    target.slvUser = null;
    target.layCoupon = null;
  }
}
