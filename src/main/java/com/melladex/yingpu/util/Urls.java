/*
 * Builds every endpoint address by joining BASE, the fixed "app/" segment and an action name. BASE
 * is read at run time, so none of these are compile-time constants: other classes do not inline
 * them, and all are computed once when Urls is first loaded. Each address depends on BASE ending
 * in a slash: a BASE of "X/" gives "X/app/login", while "X" would give "Xapp/login".
 */
package com.melladex.yingpu.util;

import com.melladex.yingpu.api.ApiConstant;

/**
 * Server addresses: BASE + "app/" + the constant's name in lower case. BASE comes from the
 * system property yingpu.base_url (ending with "/"), else ApiConstant.BASE_URL.
 */
public class Urls {

    /**
     * Read once, when the class is first initialised, so yingpu.base_url must be set before
     * anything touches Urls; setting it later leaves every address on the old base.
     */
    public static final String BASE = System.getProperty("yingpu.base_url", ApiConstant.BASE_URL);

    /**
     * Each action name is sent exactly as written, so it must match the server's route letter for
     * letter; changing a spelling here changes the address that is called.
     */
    public static final String APPLY_LOAN = BASE + "app/" + "apply_loan";
    public static final String DELE_HOLD_PROJECT = BASE + "app/" + "dele_hold_project";
    public static final String DELE_MESSAGE = BASE + "app/" + "dele_message";
    public static final String DELE_MY_INVITE = BASE + "app/" + "dele_my_invite";
    public static final String DELE_MY_SHARE_DETAIL = BASE + "app/" + "dele_my_share_detail";
    public static final String DELE_PROJECT_INTEREST = BASE + "app/" + "dele_project_interest";
    public static final String DELE_TRANS_LIST = BASE + "app/" + "dele_trans_list";
    public static final String DETE_INVESTMENT_DETAIL = BASE + "app/" + "dete_investment_detail";
    public static final String GET_CHONGZHI = BASE + "app/" + "get_chongzhi";
    public static final String GET_CONFIG = BASE + "app/" + "get_config";
    public static final String GET_FEEDBACK = BASE + "app/" + "get_feedback";
    public static final String GET_INCOME_HISTORY = BASE + "app/" + "get_income_history";
    public static final String GET_INCOME_YUQI = BASE + "app/" + "get_income_yuqi";
    public static final String GET_INVESTMENT_PRO = BASE + "app/" + "get_investment_pro";
    public static final String GET_JIAOYI_MIMA = BASE + "app/" + "get_jiaoyi_mima";
    public static final String GET_LUNBO = BASE + "app/" + "get_lunbo";
    public static final String GET_MESSAGE = BASE + "app/" + "get_message";
    public static final String GET_MODIFY = BASE + "app/" + "get_modify";
    public static final String GET_MYINFO = BASE + "app/" + "get_myinfo";
    public static final String GET_NOTICE = BASE + "app/" + "get_notice";
    public static final String GET_NOTICE_DETAIL = BASE + "app/" + "get_notice_detail";
    public static final String GET_OPEN_CITY = BASE + "app/" + "get_open_city";
    public static final String GET_PIC_CODE = BASE + "app/" + "get_pic_code";
    public static final String GET_PROBLEM = BASE + "app/" + "get_problem";
    public static final String GET_PROJECT_DETAIL = BASE + "app/" + "get_project_detail";
    public static final String GET_PROJECT_LINE = BASE + "app/" + "get_project_line";
    public static final String GET_PROJECT_LIST = BASE + "app/" + "get_project_list";
    public static final String GET_PROJECT_PEOPLE_LIST = BASE + "app/" + "get_project_people_list";
    public static final String GET_QIANDAO = BASE + "app/" + "get_qiandao";
    public static final String GET_REGISTER = BASE + "app/" + "get_register";
    public static final String GET_RENZHENG_KAIHU = BASE + "app/" + "get_renzheng_kaihu";
    public static final String GET_SIGIN_DETAIL = BASE + "app/" + "get_sigin_detail";
    public static final String GET_SMS = BASE + "app/" + "get_sms";
    public static final String GET_SYS = BASE + "app/" + "get_sys";
    public static final String GET_TIXIAN = BASE + "app/" + "get_tixian";
    public static final String GET_YEB_HITORY = BASE + "app/" + "get_yeb_hitory";
    public static final String GET_YEB_INTO = BASE + "app/" + "get_yeb_into";
    public static final String GET_YEB_OUT = BASE + "app/" + "get_yeb_out";
    public static final String GET_YEB_RATE = BASE + "app/" + "get_yeb_rate";
    public static final String ITEM_COMPOSE = BASE + "app/" + "item_compose";
    public static final String LICENSE_TMPLATE_WITH_INFO = BASE + "app/" + "license_tmplate_with_info";
    public static final String LOGIN = BASE + "app/" + "login";
    public static final String RED_MESSAGE = BASE + "app/" + "red_message";
    /**
     * These addresses have no trailing '?', unlike SHARE_URL below, so adding a query to one needs
     * its own '?', as in LOGIN + "?a=1".
     */
    public static final String SAVE_IMG = BASE + "app/" + "save_img";
    // The shared link: InvitActivity appends "&inviteCode=…", so this address already opens its query.
    public static final String SHARE_URL = BASE + "app/" + "share_url?";
    public static final String USER_APPLY_PARTNER = BASE + "app/" + "user_apply_partner";
    public static final String USER_COUPON_LIST = BASE + "app/" + "user_coupon_list";
    public static final String USER_FINDPWD = BASE + "app/" + "user_findpwd";
    public static final String USER_PARTNER_FENXIAO_LIST = BASE + "app/" + "user_partner_fenxiao_list";
    /**
     * The constants are in name order only, and that order has no effect, so a new address can go
     * anywhere in the list.
     */
    public static final String USER_PARTNER_LIST = BASE + "app/" + "user_partner_list";
}
