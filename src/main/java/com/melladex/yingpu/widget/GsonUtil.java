/*
 * Converts between JSON strings and the app's model types with Gson. Each list getter pairs a new
 * Gson with a TypeToken for a List of one bean type, so the elements come back as that bean rather
 * than as generic maps. getObject maps to a given class, getMap to a Map, and getJson turns any
 * object into a string. Every method is static and builds its own Gson for each call.
 */
package com.melladex.yingpu.widget;

import com.melladex.yingpu.model.CouponBean;
import com.melladex.yingpu.model.CumulativeBean;
import com.melladex.yingpu.model.ExcepedBean;
import com.melladex.yingpu.model.HoldProjectBean;
import com.melladex.yingpu.model.InviteBean;
import com.melladex.yingpu.model.ItemComposeBean;
import com.melladex.yingpu.model.LineBean;
import com.melladex.yingpu.model.LunboBean;
import com.melladex.yingpu.model.MessageBean;
import com.melladex.yingpu.model.NoticeBean;
import com.melladex.yingpu.model.ProblemBean;
import com.melladex.yingpu.model.ProjectBean;
import com.melladex.yingpu.model.ProjectPeople;
import com.melladex.yingpu.model.RateBean;
import com.melladex.yingpu.model.SharDetailBean;
import com.melladex.yingpu.model.TransactionBean;
import com.melladex.yingpu.model.YebDetailBean;
import com.melladex.yingpu.model.cityBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Map;

public class GsonUtil {
	private static Gson gson = new Gson();

	/**
	 * Each call builds a new default Gson instance.
	 */
	public static Gson getGson() {
		return new Gson();
	}

	/**
	 * 获取轮播图列表
	 * 
	 * 
	 * */
	public static List getScrollAdBeanList(String jsonData) {
		// The anonymous TypeToken subclass keeps List<LunboBean> at runtime; with a plain List
		// type Gson would fill it with maps. A null or empty jsonData yields null rather than an
		// empty list, and malformed JSON throws JsonSyntaxException.
		return new Gson().fromJson(jsonData, new TypeToken<List<LunboBean>>() {
		}.getType());
	}

	/**
	 * 获取分类列表
	 *
	 *
	 * */
	public static List getLineBeanList(String jsonData) {
		// The return type is a raw List, so callers cast each element to LineBean themselves.
		return new Gson().fromJson(jsonData, new TypeToken<List<LineBean>>() {
		}.getType());
	}

	/**
	 * 获取消息列表
	 *
	 *
	 * */
	public static List getMessageBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<MessageBean>>() {
		}.getType());
	}

	/**
	 * 获取邀请好友
	 *
	 *
	 * */
	public static List getInviteBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<InviteBean>>() {
		}.getType());
	}

	/**
	 * 获取分享详情
	 *
	 *
	 * */
	public static List getSharDetailBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<SharDetailBean>>() {
		}.getType());
	}

	/**
	 * 获取公告列表
	 *
	 *
	 * */
	public static List getNoticeBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<NoticeBean>>() {
		}.getType());
	}

	/**
	 * 获取理财项目出借人列表
	 *
	 *
	 * */
	public static List getProPeopleBeanList(String jsonData) {
		// Like the other list getters, a JSON object where an array is expected throws instead of
		// returning an empty list.
		return new Gson().fromJson(jsonData, new TypeToken<List<ProjectPeople>>() {
		}.getType());
	}

	/**
	 * 获取余额宝详情
	 *
	 *
	 * */
	public static List getYebDetailBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<YebDetailBean>>() {
		}.getType());
	}

	/**
	 * 获取余额宝利率
	 *
	 *
	 * */
	public static List getYebRateBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<RateBean>>() {
		}.getType());
	}

	/**
	 * 获取总资产累计收益
	 *
	 *
	 * */
	public static List getCumulativeBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<CumulativeBean>>() {
		}.getType());
	}

	/**
	 * 获取总资产持有项目
	 *
	 *
	 * */
	public static List getHoldProjectBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<HoldProjectBean>>() {
		}.getType());
	}

	/**
	 * 获取总资产预期收益
	 *
	 *
	 * */
	public static List getExcepedBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<ExcepedBean>>() {
		}.getType());
	}

	/**
	 * 获取交易列表
	 *
	 *
	 * */
	public static List getTranstionBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<TransactionBean>>() {
		}.getType());
	}

	/**
	 * 获取项目列表
	 *
	 *
	 * */
	public static List getProjectBeanList(String jsonData) {
		// Elements are ProjectBean objects because of the token; JSON fields missing from the bean
		// are ignored.
		return new Gson().fromJson(jsonData, new TypeToken<List<ProjectBean>>() {
		}.getType());
	}

	/**
	 * 获取问题列表
	 *
	 *
	 * */
	public static List getProblemBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<ProblemBean>>() {
		}.getType());
	}

	/**
	 * 获取我的优惠券列表
	 *
	 *
	 * */
	public static List getCouponBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<CouponBean>>() {
		}.getType());
	}

	/**
	 * 获取已投标的合同列表
	 *
	 *
	 * */
	public static List getItemComposeBeanList(String jsonData) {
		return new Gson().fromJson(jsonData, new TypeToken<List<ItemComposeBean>>() {
		}.getType());
	}

	/**
	 *获取城市信息
	 */
	public static List getRegionList(String jsonData) {
		// Same pattern, with cityBean as the element type.
		return new Gson().fromJson(jsonData, new TypeToken<List<cityBean>>() {
		}.getType());
	}

	/**
	 * The result must be cast by the caller, as demo3Fragment does for GoodBeanResp.
	 */
	public static Object getObject(String jsonData, Class c ) {
		return new Gson().fromJson(jsonData,c);
	}
	/**
	 * With Map.class, nested objects become maps and every JSON number becomes a Double, so
	 * {"a":1} maps "a" to 1.0.
	 */
	public static Map getMap(String jsonData) {
		return new Gson().fromJson(jsonData, Map.class);
	}

	/**
	 * 对象转换成json,返回类型为string
	 *
	 * */
	public static String getJson(Object jsonData) {
		// A null argument gives the string "null", and fields holding null are left out by a
		// default Gson.
		return new Gson().toJson(jsonData);
	}


}
