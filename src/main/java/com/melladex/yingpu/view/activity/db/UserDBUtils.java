/*
 * Persists the user's UserBean through a static ORMLite DAO that the first constructor creates and
 * all instances share. Each save method sets one field on the bean (login state, password or
 * header) and then calls createOrUpdate, and it can first clear the table so that only this user
 * remains. getDbUserData reads the first stored row, and release calls
 * OpenHelperManager.releaseHelper and drops this instance's helper reference.
 */
package com.melladex.yingpu.view.activity.db;

import android.content.Context;

import com.melladex.yingpu.model.UserBean;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.sql.SQLException;
import java.util.List;

public class UserDBUtils {
	private DBHelper dbHelper;
	public static Dao<UserBean, Integer> dao = null;

	/**
	 * Only a call that finds dao null builds a DBHelper; if getDao fails, dao stays null and the
	 * next instance retries.
	 */
	public UserDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(UserBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建或者更新用户
	 * 
	 * */
	public CreateOrUpdateStatus userCreateUpdate(boolean isDelete,
			UserBean bean, boolean isLogin) {
		CreateOrUpdateStatus ret = null;
		try {
			// Removing every row first keeps the table to the one user being saved.
			if (isDelete) {
				DeleteBuilder<UserBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			// The login state is set before createOrUpdate so that it is written in the same row
			// save.
			bean.setLogin_state(isLogin);
			ret = dao.createOrUpdate(bean);
			List<UserBean> list = dao.queryForAll();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 更新用户密码
	 * 
	 * */
	public CreateOrUpdateStatus userCreateUpdatePWD(boolean isDelete,
			UserBean bean, String password) {
		CreateOrUpdateStatus ret = null;
		try {
			if (isDelete) {
				DeleteBuilder<UserBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			bean.setPassword(password);
			ret = dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 更新用户头像
	 * 
	 * */
	public CreateOrUpdateStatus userCreateUpdateImg(boolean isDelete,
			UserBean bean, String header) {
		CreateOrUpdateStatus ret = null;
		try {
			if (isDelete) {
				DeleteBuilder<UserBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			bean.setHeader(header);
			ret = dao.createOrUpdate(bean);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取User bean
	 */
	public UserBean getDbUserData() {
		// Unlike the other helpers, this returns a fresh empty UserBean rather than null when the
		// table is empty or the query fails.
		UserBean user = new UserBean();
		try {
			List<UserBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				user = list.get(0);
			}
		} catch (SQLException e) {
		}
		return user;
	}

	public void release() {
		// Only this instance's helper reference is cleared; the static dao stays set for later
		// instances.
		OpenHelperManager.releaseHelper();
		dbHelper = null;
	}

}
