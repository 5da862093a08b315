/*
 * Saves and loads CommonParameterBean rows through an ORMLite DAO on DBHelper's database. The DAO
 * lives in a static field that the first constructor fills and every instance shares.
 * ConfigParamsDBUtils works on the same CommonParameterBean table through its own static DAO, so
 * writes from either class are seen by both. Passing isDelete true to the save clears all rows
 * first, leaving a single row for getDbData to return.
 */
package com.melladex.yingpu.view.activity.db;

import android.content.Context;
import android.database.SQLException;

import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class CommonParamsDBUtils {
	private DBHelper dbHelper;
	/**
	 * Null until getDao succeeds; a failed attempt leaves it null, so the next instance retries.
	 */
	public static Dao<CommonParameterBean, Integer> dao = null;

	public CommonParamsDBUtils(Context context) {
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(CommonParameterBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建或者更新 CommonParameterBean
	 */
	public CreateOrUpdateStatus commonParmeterCreateUpdate(boolean isDelete,
			CommonParameterBean bean) {
		CreateOrUpdateStatus ret = null;
		try {
			// The delete is unfiltered, so every stored row is removed before bean is written.
			if (isDelete) {
				DeleteBuilder<CommonParameterBean, Integer> deleteBuilder = dao
						.deleteBuilder();
				deleteBuilder.delete();
			}
			// Creates or updates by bean's id; ret is null if the delete, the save or the query
			// throws.
			ret = dao.createOrUpdate(bean);
			List<CommonParameterBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				LogUtil.showPrint("list.size0" + list.size());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取 CommonParameterBean
	 */
	public CommonParameterBean getDbData() {
		CommonParameterBean bean = null;
		try {
			// Yields the first row, or null both for an empty table and for a failed query.
			List<CommonParameterBean> list = dao.queryForAll();
			if (list != null && list.size() > 0) {
				bean = list.get(0);
			}
		} catch (SQLException e) {
			LogUtil.showPrint("getDbUserDataSQLException");
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return bean;
	}
}
