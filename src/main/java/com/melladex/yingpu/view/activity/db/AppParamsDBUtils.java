/*
 * Stores and reads AppParamsBean rows through an ORMLite DAO on the SQLite database that DBHelper
 * opens. The first constructor call builds the DAO and keeps it in a static field, so later
 * instances reuse the same DAO. appParamCreateUpdate can empty the table before saving, which
 * keeps it to the single row that getDbData returns as the first query result.
 */
package com.melladex.yingpu.view.activity.db;

import android.content.Context;
import android.database.SQLException;

import com.melladex.yingpu.model.AppParamsBean;
import com.melladex.yingpu.util.LogUtil;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.Dao.CreateOrUpdateStatus;
import com.j256.ormlite.stmt.DeleteBuilder;

import java.util.List;

public class AppParamsDBUtils {
	private DBHelper dbHelper;
	/**
	 * Static so it outlives instances; it stays null if getDao throws, and the next constructor
	 * call tries again.
	 */
	public static Dao<AppParamsBean, Integer> dao = null;
	
	public AppParamsDBUtils(Context context) {
		// Only a construction that finds dao null creates a helper; later instances leave dbHelper
		// null.
		if (dao == null) {
			dbHelper = new DBHelper(context);
			try {
				dao = dbHelper.getDao(AppParamsBean.class);
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (java.sql.SQLException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 创建或者更新 AppParamsBean
	 */
	public CreateOrUpdateStatus appParamCreateUpdate(boolean isDelete,AppParamsBean bean) {
		CreateOrUpdateStatus ret = null;
		try {
			// The delete builder has no where clause, so this removes every row; e.g. with 2
			// stored rows and isDelete true, the table ends holding just bean.
			if(isDelete){
				DeleteBuilder<AppParamsBean, Integer> deleteBuilder = dao.deleteBuilder();
				deleteBuilder.delete();
			}
			// Inserts when no row has bean's id, otherwise updates that row; ret stays null if any
			// step throws.
			ret = dao.createOrUpdate(bean);
			List<AppParamsBean> list = dao.queryForAll();
			if(list != null && list.size() > 0){
				LogUtil.showPrint("list.size0"+list.size());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} catch (java.sql.SQLException e) {
			e.printStackTrace();
		}
		return ret;
	}

	/**
	 * 获取 AppParamsBean
	 */
	public AppParamsBean getDbData() {
		AppParamsBean bean = null;
		try {
			// Returns the first row in query order, or null when the table is empty or the query
			// fails.
			List<AppParamsBean> list = dao.queryForAll();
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
