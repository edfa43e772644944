// Stand-in for the maker's base library SQLite helper (not available here): one table per entity
// class (class name with '.' -> '_'), one column per non-static field, "id" the row key.
package com.elvano.android.framework;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.elvano.android.framework.db.sqlite.Selector;
import com.elvano.android.framework.exception.DbException;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbUtils {
	private static final String DEFAULT_DB = "yzsdk.db";
	private static final Map<String, DbUtils> INSTANCES = new HashMap<String, DbUtils>();

	private final Context context;
	private final SQLiteOpenHelper helper;
	private final Set<String> tables = new HashSet<String>();

	private DbUtils(Context context, String dbName) {
		this.context = context;
		helper = new SQLiteOpenHelper(context, dbName, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/** an empty name opens the default database yzsdk.db */
	public static synchronized DbUtils create(Context context, String dbName) {
		String name = dbName == null || dbName.length() == 0 ? DEFAULT_DB : dbName;
		Context app = context.getApplicationContext();
		DbUtils db = INSTANCES.get(name);
		if (db == null || db.context != app) {
			db = new DbUtils(app, name);
			INSTANCES.put(name, db);
		}
		return db;
	}

	public <T> T findFirst(Selector<T> selector) throws DbException {
		Class<T> type = selector.getEntityType();
		try {
			Cursor cursor = table(type).query(tableName(type), null, selector.getWhere(), selector.getWhereArgs(),
					null, null, selector.getOrderBy(), "1");
			try {
				if (!cursor.moveToFirst()) {
					return null;
				}
				T entity = type.getDeclaredConstructor().newInstance();
				for (Field f : fields(type)) {
					int i = cursor.getColumnIndex(f.getName());
					Class<?> t = f.getType();
					if (t == int.class) {
						f.setInt(entity, cursor.getInt(i));
					} else if (t == long.class) {
						f.setLong(entity, cursor.getLong(i));
					} else if (t == boolean.class) {
						f.setBoolean(entity, cursor.getInt(i) != 0);
					} else if (t == String.class) {
						f.set(entity, cursor.getString(i));
					}
				}
				return entity;
			} finally {
				cursor.close();
			}
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** inserts a row and sets the entity's int "id" field to the new row id */
	public synchronized void save(Object entity) throws DbException {
		try {
			ContentValues values = values(entity);
			values.remove("id");
			long id = table(entity.getClass()).insertOrThrow(tableName(entity.getClass()), null, values);
			Field f = entity.getClass().getDeclaredField("id");
			f.setAccessible(true);
			f.setInt(entity, (int) id);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	/** writes every column of the row whose id is the entity's id */
	public synchronized void update(Object entity) throws DbException {
		try {
			ContentValues values = values(entity);
			String id = values.getAsString("id");
			table(entity.getClass()).update(tableName(entity.getClass()), values, "id=?", new String[] { id });
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		} catch (SQLException e) {
			throw new DbException(e);
		}
	}

	private static String tableName(Class<?> type) {
		return type.getName().replace('.', '_');
	}

	private static List<Field> fields(Class<?> type) {
		List<Field> list = new ArrayList<Field>();
		for (Field f : type.getDeclaredFields()) {
			if (!Modifier.isStatic(f.getModifiers()) && !f.isSynthetic()) {
				f.setAccessible(true);
				list.add(f);
			}
		}
		return list;
	}

	private static boolean isInteger(Class<?> t) {
		return t == int.class || t == long.class || t == boolean.class;
	}

	private static ContentValues values(Object entity) throws ReflectiveOperationException {
		ContentValues values = new ContentValues();
		for (Field f : fields(entity.getClass())) {
			Object v = f.get(entity);
			if (v instanceof Boolean) {
				values.put(f.getName(), (Boolean) v ? 1 : 0);
			} else if (isInteger(f.getType())) {
				values.put(f.getName(), ((Number) v).longValue());
			} else {
				values.put(f.getName(), v == null ? null : v.toString());
			}
		}
		return values;
	}

	/** the database, with the entity's table created on first use */
	private synchronized SQLiteDatabase table(Class<?> type) {
		SQLiteDatabase db = helper.getWritableDatabase();
		String name = tableName(type);
		if (!tables.contains(name)) {
			StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + name + " (");
			String sep = "";
			for (Field f : fields(type)) {
				sql.append(sep).append(f.getName()).append(' ');
				if ("id".equals(f.getName())) {
					sql.append("INTEGER PRIMARY KEY AUTOINCREMENT");
				} else {
					sql.append(isInteger(f.getType()) ? "INTEGER" : "TEXT");
				}
				sep = ", ";
			}
			db.execSQL(sql.append(')').toString());
			tables.add(name);
		}
		return db;
	}
}
