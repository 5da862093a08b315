/*
 * Holds paging totals and one page of DataBean items. Only the nested DataBean is an ORMLite
 * table; the outer class is not persisted.
 */
package com.melladex.yingpu.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import java.util.List;

public class GoodBeanResp extends BaseBean {
	private int totalCount;
	private int totalPageCount;
	/**
	 * Null until set.
	 */
	private List<DataBean> data;

	public int getTotalCount() {
		return totalCount;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
	public int getTotalPageCount() {
		return totalPageCount;
	}
	public void setTotalPageCount(int totalPageCount) {
		this.totalPageCount = totalPageCount;
	}
	public List<DataBean> getData() {
		return data;
	}
	public void setData(List<DataBean> data) {
		this.data = data;
	}

	@DatabaseTable
	public static class DataBean extends BaseBean {
		/**
		 * id = true makes the object's own id the primary key rather than one the database
		 * generates, so two beans with the same id map to the same row.
		 */
		@DatabaseField(id = true)
		private int id;

		public int getId() {
			return id;
		}
		public void setId(int id) {
			this.id = id;
		}
	}
}
