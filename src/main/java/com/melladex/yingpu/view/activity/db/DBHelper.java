/*
 * Opens the app's SQLite database through ORMLite and defines its schema as four entity tables:
 * UserBean, GoodBeanResp.DataBean, CommonParameterBean and AppParamsBean. ORMLite's open helper
 * calls onCreate for a new database and onUpgrade when the stored version is lower than
 * DATABASE_VERSION. Upgrading drops and recreates every table, so all saved rows are lost on a
 * version change.
 */
package com.melladex.yingpu.view.activity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.melladex.yingpu.model.AppParamsBean;
import com.melladex.yingpu.model.CommonParameterBean;
import com.melladex.yingpu.model.GoodBeanResp;
import com.melladex.yingpu.model.UserBean;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DBHelper extends OrmLiteSqliteOpenHelper {
	private final String TAG = "DBHelper";
	private static final String DATABASE_NAME = "yingpu.db";// 数据库名字
	/**
	 * Raising this number runs onUpgrade on existing databases, which empties all four tables.
	 */
	private static final int DATABASE_VERSION = 5;// 数据库版本号

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	// 在创建数据库时，调用此方法
	@Override
	public void onCreate(SQLiteDatabase sqlitedb, ConnectionSource connectionSource) {
		try {
			// An exception here is swallowed, so the tables after the failing one are not created
			// and no error reaches the caller.
			TableUtils.createTable(connectionSource, UserBean.class);
			TableUtils.createTable(connectionSource, GoodBeanResp.DataBean.class);
			TableUtils.createTable(connectionSource, CommonParameterBean.class);
			TableUtils.createTable(connectionSource, AppParamsBean.class);
		} catch (SQLException e) {
		}
	}

	// 升级数据库时删除旧表并重新建表
	@Override
	public void onUpgrade(SQLiteDatabase sqlitedb,ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Each drop passes true to ignore errors, so a table missing from an older schema does not
		// stop the sequence; onCreate then rebuilds all four tables on the same connection.
		try {
			// 删除之前建的sqlite表
			TableUtils.dropTable(connectionSource,UserBean.class, true);
			TableUtils.dropTable(connectionSource,GoodBeanResp.DataBean.class, true);
			TableUtils.dropTable(connectionSource,CommonParameterBean.class, true);
			TableUtils.dropTable(connectionSource,AppParamsBean.class, true);
			// 新增表结构
			onCreate(sqlitedb, connectionSource);
		} catch (SQLException e) {
		}

	}
}
