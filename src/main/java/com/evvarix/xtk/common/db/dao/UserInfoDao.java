/*
 * Stores the signed-in user's profile as rows of the user_info table in xtk.db and reads it back
 * as a UserBean. Each instance owns its own UserDBOpenHelper, which builds the table from
 * getCreateTableSql on first open. insertTagBeanList writes one row inside a transaction and
 * closes the helper afterwards; later calls reopen the database through getWritableDatabase.
 * queryUserInfo and every update method pass no row selector, so they act on the whole table:
 * updates change every row and the query keeps the values of the last row read.
 */
package com.evvarix.xtk.common.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.belvelio.library.mvp.database.SqlUtils;
import com.evvarix.xtk.common.db.UserDBOpenHelper;
import com.evvarix.xtk.teacher.Bean.UserBean;

public class UserInfoDao {
	/**
	 * Every statement here and the create SQL the helper runs use this name, so all of them must
	 * agree on it.
	 */
	private static String TABLE_NAME = "user_info";
	private UserDBOpenHelper mUserDBOpenHelper;
	private Context context;

	/**
	 * Creating the DAO does not open the database; the helper opens it on the first
	 * getWritableDatabase or getReadableDatabase call.
	 */
	public UserInfoDao(Context mContext) {
		context = mContext;
		if (mUserDBOpenHelper == null) {
			mUserDBOpenHelper = new UserDBOpenHelper(context);
		}
	}

	/* 删除整张表 */
	public void deleteTable() {
		// Removes every row but keeps the table, so later inserts need no re-creation.
		SQLiteDatabase writableDatabase = mUserDBOpenHelper.getWritableDatabase();
		writableDatabase.delete(TABLE_NAME, null, null);
	}

	public static String getCreateTableSql() {

		// onCreate runs only when xtk.db does not exist yet, so an existing database gets a new
		// column only through UserDBOpenHelper.onUpgrade, as cityName does.
		return SqlUtils.createSqlCreate(TABLE_NAME, new String[] { "_id integer primary key autoincrement",
				"uid integer", "email varchar(50)", "phone  varchar(50)", "status integer ", "nickname  varchar(50)",
				"username  varchar(50)", "integral  integer", "vip  integer", "gender  integer", "approve  integer",
				"user_detail_status  integer", "star  integer", "class_hour  integer", "avatar varchar(100)",
				"hidden integer", "identify integer", "class_name varchar(50)", "edition_name varchar(50)",
				"subject_name varchar(50)", "sign integer", "created_at varchar(50)", "updated_at varchar(50)",
				"school varchar(50)", "class_price varchar(50)", "edition_id integer", "class_id varchar(50)",
				"invite_code  varchar(50)", "vip_endtime  varchar(50)", "cityName  varchar(50)", "positive_ratio  integer" });
	}

	/**
	 * 插入用户信息
	 * 
	 * @param tagList
	 *            用户信息
	 * @return 插入是否成功
	 */
	public boolean insertTagBeanList(UserBean tagList) {
		boolean insertSuccess = true;
		// A null bean returns false without touching the database.
		if (mUserDBOpenHelper != null && tagList != null) {
			// Locking on the helper keeps two inserts through this DAO from interleaving their
			// transaction and the close in finally; another DAO instance holds a different helper
			// and is not locked out.
			synchronized (mUserDBOpenHelper) {
				SQLiteDatabase db = null;
				try {
					db = mUserDBOpenHelper.getWritableDatabase();
					String sql = "insert into " + TABLE_NAME
							+ "(uid,email,phone,status,nickname,username,integral,vip,gender,approve,user_detail_status,star,class_hour,avatar,hidden,identify,class_name,edition_name,subject_name,sign,created_at,updated_at,school,class_price,edition_id,class_id,invite_code,positive_ratio,vip_endtime,cityName) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					// The 30 placeholders follow the column list in order, so a column added to
					// the list needs its bind at the same position.
					SQLiteStatement stat = db.compileStatement(sql);
					db.beginTransaction();
					// Numeric getters are bound as text; the integer affinity of those columns
					// makes SQLite store a value such as "12" as the integer 12.
					stat.bindString(1, String.valueOf(tagList.getUid()));
					// bindString throws IllegalArgumentException on null, so a null email or other
					// string field lands in the catch below and the method returns false with no
					// row written.
					stat.bindString(2, tagList.getEmail());
					stat.bindString(3, tagList.getPhone());
					stat.bindString(4, String.valueOf(tagList.getStatus()));
					stat.bindString(5, tagList.getNickname());
					stat.bindString(6, tagList.getUsername());
					stat.bindString(7, String.valueOf(tagList.getIntegral()));
					stat.bindString(8, String.valueOf(tagList.getVip()));
					stat.bindString(9, String.valueOf(tagList.getGender()));
					stat.bindString(10, String.valueOf(tagList.getApprove()));
					stat.bindString(11, String.valueOf(tagList.getUser_detail_status()));
					stat.bindString(12, String.valueOf(tagList.getStar()));
					stat.bindString(13, String.valueOf(tagList.getClass_hour()));
					stat.bindString(14, tagList.getAvatar());
					stat.bindString(15, String.valueOf(tagList.getHidden()));
					stat.bindString(16, String.valueOf(tagList.getIdentify()));
					stat.bindString(17, tagList.getClass_name());
					stat.bindString(18, tagList.getEdition_name());
					stat.bindString(19, tagList.getSubject_name());
					stat.bindString(20, String.valueOf(tagList.getSign()));
					stat.bindString(21, tagList.getCreated_at());
					stat.bindString(22, tagList.getUpdated_at());
					stat.bindString(23, tagList.getSchool());
					stat.bindString(24, tagList.getClass_price());
					stat.bindString(25, String.valueOf(tagList.getEdition_id()));
					stat.bindString(26, tagList.getClass_id());
					stat.bindString(27, tagList.getInvite_code());
					stat.bindString(28, String.valueOf(tagList.getPositive_ratio()));
					// String.valueOf turns a null end time into the text "null" instead of failing
					// the insert. A missing city is stored as SQL NULL.
					stat.bindString(29, String.valueOf(tagList.getVip_endtime()));
					if (tagList.getCityName() != null) {
						stat.bindString(30, String.valueOf(tagList.getCityName()));
					} else {
						stat.bindNull(30);
					}
					// Adds one row per call and leaves earlier rows in place; the table has no
					// unique key on uid, so inserting the same user twice stores two rows.
					stat.executeInsert();
					// Without this mark endTransaction rolls the insert back, which is what
					// happens when any bind or the insert throws.
					db.setTransactionSuccessful();
				} catch (Exception e) {
					insertSuccess = false;
					e.printStackTrace();
				} finally {
					if (db != null) {
						try {
							// The transaction ends before the helper closes; after the close, the
							// next call on this DAO reopens the database.
							db.endTransaction();
							mUserDBOpenHelper.close();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			insertSuccess = false;
		}
		return insertSuccess;
	}

	/**
	 * 查询用户信息
	 */
	public UserBean queryUserInfo() {
		UserBean bean = null;

		if (mUserDBOpenHelper == null) {
			return bean;
		}

		// Null is returned only when no helper exists; an empty table still yields a new UserBean
		// with default field values.
		bean = new UserBean();

		SQLiteDatabase readableDatabase = mUserDBOpenHelper.getReadableDatabase();
		// Reads every column of every row in no set order; each row overwrites the same bean, so
		// with two rows the result holds the fields of whichever row comes last.
		Cursor cursor = readableDatabase.query(TABLE_NAME, null, null, null, null, null, null);

		if (cursor != null) {
			while (cursor.moveToNext()) {
				int id = cursor.getInt(cursor.getColumnIndex("uid"));
				String email = cursor.getString(cursor.getColumnIndex("email"));
				String phone = cursor.getString(cursor.getColumnIndex("phone"));
				int status = cursor.getInt(cursor.getColumnIndex("status"));
				String nickname = cursor.getString(cursor.getColumnIndex("nickname"));
				String username = cursor.getString(cursor.getColumnIndex("username"));
				int integral = cursor.getInt(cursor.getColumnIndex("integral"));
				int vip = cursor.getInt(cursor.getColumnIndex("vip"));
				int gender = cursor.getInt(cursor.getColumnIndex("gender"));
				int approve = cursor.getInt(cursor.getColumnIndex("approve"));
				int user_detail_status = cursor.getInt(cursor.getColumnIndex("user_detail_status"));
				int star = cursor.getInt(cursor.getColumnIndex("star"));
				int class_hour = cursor.getInt(cursor.getColumnIndex("class_hour"));
				String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
				int hidden = cursor.getInt(cursor.getColumnIndex("hidden"));
				int identify = cursor.getInt(cursor.getColumnIndex("identify"));
				String class_name = cursor.getString(cursor.getColumnIndex("class_name"));
				String edition_name = cursor.getString(cursor.getColumnIndex("edition_name"));
				String subject_name = cursor.getString(cursor.getColumnIndex("subject_name"));
				int sign = cursor.getInt(cursor.getColumnIndex("sign"));
				String created_at = cursor.getString(cursor.getColumnIndex("created_at"));
				String updated_at = cursor.getString(cursor.getColumnIndex("updated_at"));
				String school = cursor.getString(cursor.getColumnIndex("school"));
				String class_price = cursor.getString(cursor.getColumnIndex("class_price"));
				String vip_endtime = cursor.getString(cursor.getColumnIndex("vip_endtime"));
				int edition_id = cursor.getInt(cursor.getColumnIndex("edition_id"));
				String class_id = cursor.getString(cursor.getColumnIndex("class_id"));
				String invite_code = cursor.getString(cursor.getColumnIndex("invite_code"));
				int positive_ratio = cursor.getInt(cursor.getColumnIndex("positive_ratio"));
				// getString returns null for a NULL column, so a city stored as NULL by the insert
				// comes back as null.
				String cityName = cursor.getString(cursor.getColumnIndex("cityName"));

				bean.setUid(id);
				bean.setEmail(email);
				bean.setPhone(phone);
				bean.setStatus(status);
				bean.setNickname(nickname);
				bean.setUsername(username);
				bean.setIntegral(integral);
				bean.setVip(vip);
				bean.setVip_endtime(vip_endtime);
				bean.setGender(gender);
				bean.setApprove(approve);
				bean.setUser_detail_status(user_detail_status);
				bean.setStar(star);
				bean.setClass_hour(class_hour);
				bean.setAvatar(avatar);
				bean.setHidden(hidden);
				bean.setIdentify(identify);
				bean.setClass_name(class_name);
				bean.setEdition_name(edition_name);
				bean.setSubject_name(subject_name);
				bean.setSign(sign);
				bean.setCreated_at(created_at);
				bean.setUpdated_at(updated_at);
				bean.setSchool(school);
				bean.setClass_price(class_price);
				bean.setEdition_id(edition_id);
				bean.setClass_id(class_id);
				bean.setInvite_code(invite_code);
				bean.setPositive_ratio(positive_ratio);
				bean.setCityName(cityName);
			}
			// Only the cursor is closed; the database stays open.
			cursor.close();
		}

		return bean;
	}

	/* 更新头像 */
	public void updateHeader(String path) {
		// With no where clause every row gets the new avatar path, and the count of changed rows
		// is dropped.
		SQLiteDatabase mDatabase = mUserDBOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("avatar", path);
		mDatabase.update(TABLE_NAME, values, null, null);
	}

	/* 修改用户的昵称 */
	public void updateNickName(String nickName) {
		SQLiteDatabase mDatabase = mUserDBOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Like the other updates, this renames the user in every row, not one chosen by uid.
		values.put("nickname", nickName);
		mDatabase.update(TABLE_NAME, values, null, null);
	}

	/* 修改更新性别 */
	public void updateSex(int sex) {
		SQLiteDatabase mDatabase = mUserDBOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Stored as an integer in the same column the insert fills from getGender.
		values.put("gender", sex);
		mDatabase.update(TABLE_NAME, values, null, null);
	}

	/* 更新报价 */
	public void updateClassPrice(String price) {
		SQLiteDatabase mDatabase = mUserDBOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		// Price is kept as text, matching the varchar class_price column.
		values.put("class_price", price);
		mDatabase.update(TABLE_NAME, values, null, null);
	}

	/*
	 * 修改更新方法，分 String、int 两种类型：key 表示字段名，value 表示修改的值
	 */
	public void updateUserInfo(String key, String value) {
		// key is used as a column name without checking; a name not in the table makes update
		// throw SQLiteException, and every row gets the value.
		SQLiteDatabase mDatabase = mUserDBOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(key, value);
		mDatabase.update(TABLE_NAME, values, null, null);
	}

	/**
	 * Same as the String version but stores value as an integer, for columns such as gender or
	 * vip.
	 */
	public void updateUserInfo(String key, int value) {
		SQLiteDatabase mDatabase = mUserDBOpenHelper.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(key, value);
		mDatabase.update(TABLE_NAME, values, null, null);
	}

}
