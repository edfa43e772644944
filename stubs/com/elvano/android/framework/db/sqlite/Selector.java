// Stand-in for the maker's base library query builder (not available here)
package com.elvano.android.framework.db.sqlite;

public class Selector<T> {
	final Class<T> entityType;
	String whereColumn;
	String whereOp;
	Object whereValue;
	String orderBy;

	private Selector(Class<T> entityType) {
		this.entityType = entityType;
	}

	public static <T> Selector<T> from(Class<T> entityType) {
		return new Selector<T>(entityType);
	}

	public Selector<T> where(String column, String op, Object value) {
		whereColumn = column;
		whereOp = op;
		whereValue = value;
		return this;
	}

	public Selector<T> orderBy(String column, boolean desc) {
		orderBy = column + (desc ? " DESC" : " ASC");
		return this;
	}

	public Class<T> getEntityType() {
		return entityType;
	}

	/** WHERE clause with one "?" for the value (null -> IS NULL), or null */
	public String getWhere() {
		if (whereColumn == null) {
			return null;
		}
		return whereValue == null ? whereColumn + " IS NULL" : whereColumn + " " + whereOp + " ?";
	}

	/** the bound value: booleans as 1/0 */
	public String[] getWhereArgs() {
		if (whereColumn == null || whereValue == null) {
			return null;
		}
		Object v = whereValue instanceof Boolean ? ((Boolean) whereValue ? 1 : 0) : whereValue;
		return new String[] { String.valueOf(v) };
	}

	public String getOrderBy() {
		return orderBy;
	}
}
