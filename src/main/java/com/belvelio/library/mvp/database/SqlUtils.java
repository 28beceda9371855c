package com.belvelio.library.mvp.database;

import android.text.TextUtils;

/**
 * SQL 语句工具
 */
public class SqlUtils {

    /**
     * "CREATE TABLE IF NOT EXISTS table (column definitions joined by ', ')"
     */
    public static String createSqlCreate(String tableName, String[] columns) {
        return "CREATE TABLE IF NOT EXISTS " + tableName + " (" + TextUtils.join(", ", columns) + ")";
    }
}
