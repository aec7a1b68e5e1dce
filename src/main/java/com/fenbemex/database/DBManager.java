/*
 * Wraps one DBHelper and its writable and readable SQLiteDatabase handles, and offers inserts,
 * queries, updates and deletes for search history, login history, member search history, map
 * points and start-page images. The constructor or initDB opens both handles at once. Most methods
 * still check dbHelper for null and, if it is null, build a new helper from AppManager.activity
 * and open only the handle they need. Inserts into history, login and member_search first query
 * for a matching row and skip the insert when one exists. insertMap writes its rows inside one
 * transaction and sets isTransaction while that transaction is open, which closeDB checks before
 * closing.
 */
package com.fenbemex.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.amap.api.maps.model.LatLng;
import com.fenbemex.bean.StartImageBean;
import com.fenbemex.bean.main.HistoryBean;
import com.fenbemex.bean.map.MapBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class DBManager {
    /**
     * Helper that owns the connection; both handles below come from it.
     */
    private DBHelper dbHelper;
    private SQLiteDatabase dbWrite;
    private SQLiteDatabase dbReader;
    /**
     * Set to true just before insertMap's loop and back to false after endTransaction, so it stays
     * true only if that loop throws.
     */
    private boolean isTransaction = false;//是否开启多次数据库插入

    /**
     * 初始化数据库
     **/
    public DBManager(DBHelper dbHelper) {
        // Both handles are opened right away, so any table creation or upgrade in DBHelper runs
        // when the object is built.
        dbWrite = dbHelper.getWritableDatabase();
        dbReader = dbHelper.getReadableDatabase();
        this.dbHelper = dbHelper;

    }

    /**
     * 初始化数据库
     **/
    public static DBManager initDB() {
        // Needs AppManager.activity to be set before the call, since the helper is built on it.
        DBHelper dbHelper = new DBHelper(AppManager.activity);
        return new DBManager(dbHelper);
    }

    /**
     * 关闭数据库
     **/
    public void closeDB() {
        if (dbHelper != null) dbHelper.close();
        if (dbWrite != null) {
            // A transaction left open by insertMap is marked successful and ended before the write
            // handle closes, so rows it already inserted are committed and not rolled back.
            if (isTransaction) {
                dbWrite.setTransactionSuccessful();
                dbWrite.endTransaction();
            }
            dbWrite.close();
        }
        if (dbReader != null) dbReader.close();


    }

    /**
     * 删除数据库表里面的所有数据
     **/
    public void deleteAll(String table_map) {
        // Same lazy set-up as the other methods: only the handle this method uses is opened.
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // A null where clause removes every row but keeps the table, unlike drop.
        dbWrite.delete(table_map, null, null);


    }

    /**
     * 删除搜索历史输入框里的历史记录,根据name删除
     **/
    public void deleteMember_Hisyory(String name) {
        // Removes every member_search row whose name matches exactly; any exception, such as a
        // missing table, becomes only a toast.
        try {
            if (dbHelper == null) {
                dbHelper = new DBHelper(AppManager.activity);
                dbWrite = dbHelper.getWritableDatabase();
            }
            dbWrite.delete("member_search", "name = ?", new String[]{name});
        } catch (Exception e) {
            ShowUtils.showToast("删除失败");
        }

    }

    /**
     * 根据id删除表的一行数据
     **/
    public void deleteOne(String table, int id) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // 删除指定字段的值为指定值的行
        String sql = "delete from " + table + " where _id = " + id;
        // Removes the row whose _id equals id; if no row matches, nothing changes.
        dbWrite.execSQL(sql);

    }

    /**
     * 删除表
     **/
    public void drop(String table) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Removes the table definition itself, so later queries on this table throw until it is
        // created again.
        String sql = "DROP TABLE " + table;
        dbWrite.execSQL(sql);
    }


    /**
     * 查找历史记录所有数据
     **/
    public List findHistoryAll() {
        // Raw List holding HistoryBean items, built in table order from columns 0 and 1 of each
        // history row.
        List<HistoryBean> list = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor results = dbReader.query("history", null, null, null, null, null, null);
        // Loops getCount times and advances with moveToNext; the moveToNext check stops early if
        // the cursor runs out.
        for (int i = 0; i < results.getCount(); i++) {
            if (results.moveToNext()) {
                // Columns are read by position, so this depends on the history table's column
                // order.
                String id = results.getString(0);
                String title = results.getString(1);
                HistoryBean re = new HistoryBean(id, title);
                list.add(re);
            }
        }
        results.close();
        return list;
    }

    /**
     * 查找登录历史记录所有name
     **/
    public List findLoginAll() {
        List<String> list = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor results = dbReader.query("login", null, null, null, null, null, null);
        for (int i = 0; i < results.getCount(); i++) {
            if (results.moveToNext()) {
                // Only column index 2 is collected for each row; the same value can appear twice
                // because insertLogin checks duplicates on the (type, name) pair.
                String name = results.getString(2);
                list.add(name);
            }
        }
        results.close();
        return list;
    }

    /**
     * 查找搜索历史记录所有数据
     **/
    public List findMember_HisyoryAll() {
        List<HistoryBean> list = new ArrayList<>();
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor results = dbReader.query("member_search", null, null, null, null, null, null);
        for (int i = 0; i < results.getCount(); i++) {
            if (results.moveToNext()) {
                // Positional reads again: column 1 goes to the bean's first argument and column 2
                // to its second.
                String type = results.getString(1);
                String name = results.getString(2);
                HistoryBean re = new HistoryBean(type, name);
                list.add(re);
            }
        }
        results.close();
        return list;
    }

    /**
     * 添加搜索历史记录,重复的不添加
     **/
    public void insertHistory(String content) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Exact match on content using the write handle; the insert happens only when no row
        // matches, so repeated searches keep a single row.
        Cursor b = dbWrite.query("history", null, "content=?", new String[]{content}, null, null, null);
        if (b.getCount() == 0) {
            ContentValues value = new ContentValues();
            value.put("content", content);
            dbWrite.insert("history", null, value);
        }
        b.close();
    }


    /**
     * 添加登录历史记录
     **/
    public long insertLogin(String type, String name) {
        long id = -1;
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // The duplicate check is on the (type, name) pair. Returns -1 when the pair already
        // exists, otherwise the new row id from insert, which is also -1 if the insert fails.
        Cursor b = dbWrite.query("login", null, "type=? and name=?", new String[]{type, name}, null, null, null);
        if (b.getCount() == 0) {
            ContentValues value = new ContentValues();
            value.put("type", type);
            value.put("name", name);
            id = dbWrite.insert("login", null, value);
        }
        b.close();
        return id;
    }
    /**
     * 添加地图数据
     **/
    public void insertMap(ArrayList list) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        ContentValues value;
        // All rows go into one transaction, so they are committed together.
        dbWrite.beginTransaction();
        isTransaction = true;
        for (Object object1 : list) {
            // Every element must be a MapBean; any other type throws ClassCastException while the
            // transaction is still open.
            MapBean info = (MapBean) object1;
            LatLng point = info.getLatLng();
            value = new ContentValues();
            value.put("id", info.getId());
            value.put("name", info.getName());
            value.put("address", info.getAddress());
            // Coordinates are stored as text; a missing LatLng becomes an empty string in both
            // columns rather than null.
            value.put("Latitude", point == null ? "" : String.valueOf(point.latitude));
            value.put("Longitude", point == null ? "" : String.valueOf(point.longitude));
            value.put("msg", info.getMsg());
            // The boolean is stored as the text "true" or "false", and queryMap returns it as that
            // string.
            value.put("is_place_order", String.valueOf(info.isPlaceOrder()));
            dbWrite.insert("map", null, value);
        }
        dbWrite.setTransactionSuccessful();
        dbWrite.endTransaction();
        isTransaction = false;
    }

    /**
     * 添加搜索历史记录
     **/
    public long insertMember_History(String name) {
        // Returns -1 when the name is already stored, otherwise the row id that insert returns.
        long id = -1;
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        Cursor b = dbWrite.query("member_search", null, "name=?", new String[]{name}, null, null, null);
        if (b.getCount() == 0) {
            ContentValues value = new ContentValues();
            value.put("name", name);
            id = dbWrite.insert("member_search", null, value);
        }
        b.close();
        return id;
    }

    /**
     * 存入启动页面信息
     **/

    public void insertStartImage(String path, int id) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbWrite = dbHelper.getWritableDatabase();
        }
        // No duplicate check here: calling twice with the same id adds a second row. New images
        // always start with is_use "y".
        ContentValues value = new ContentValues();
        value.put("path", path);
        value.put("id", String.valueOf(id));
        value.put("is_use", "y");
        dbWrite.insert("start_image", null, value);

    }


    /**
     * 查找地图表的所有数据
     **/
    public JSONArray queryMap() {
        try {
            if (dbHelper == null) {
                dbHelper = new DBHelper(AppManager.activity);
                dbReader = dbHelper.getReadableDatabase();
            }
            Cursor cursor = dbReader.query("map", null, null, null, null, null, null);
            // Builds JSON array text row by row and lets JSONArray parse it; each column value is
            // placed inside quotes, so every field comes back as a string.
            StringBuilder json = new StringBuilder();
            while (cursor.moveToNext()) {
                json.append("{\"id\":\"").append(cursor.getString(cursor.getColumnIndex("id"))).append("\",");
                json.append("\"address\":\"").append(cursor.getString(cursor.getColumnIndex("address"))).append("\",");
                json.append("\"Latitude\":\"").append(cursor.getString(cursor.getColumnIndex("Latitude"))).append("\",");
                json.append("\"Longitude\":\"").append(cursor.getString(cursor.getColumnIndex("Longitude"))).append("\",");
                json.append("\"msg\":\"").append(cursor.getString(cursor.getColumnIndex("msg"))).append("\",");
                json.append("\"is_place_order\":\"").append(cursor.getString(cursor.getColumnIndex("is_place_order"))).append("\",");
                json.append("\"name\":\"").append(cursor.getString(cursor.getColumnIndex("name"))).append("\"},");
            }
            // 去掉最后一个逗号
            if (json.length() > 0) {
                json.delete(json.length() - 1, json.length());
            }
            json = new StringBuilder("[" + json + "]");
            cursor.close();
            return new JSONArray(json.toString());
        } catch (JSONException e) {
            ShowUtils.showErrorLog(e);
            return null;
        }
    }

    //判断表里面是否有数据
    public boolean queryTableExisValue(String tableName) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Counts all rows; a table that does not exist makes the query throw instead of returning
        // false.
        Cursor cursor = dbReader.query(tableName, null, null, null, null, null, null);
        int a = cursor.getCount();
        cursor.close();
        return a > 0;
    }

    //查询存在的所有启动页面数据
    public ArrayList qurayStartImage() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        Cursor cursor = dbReader.query("start_image", null, null, null, null, null, null);
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            // Column 0 is parsed as an int; a non-numeric value throws NumberFormatException.
            int id = Integer.parseInt(cursor.getString(0));
            String path = cursor.getString(1);
            String is_use = cursor.getString(2);
            // Only "y" counts as in use; any other value, such as the "n" written by
            // updataStartImage, gives false.
            list.add(new StartImageBean(path, id, is_use.equals("y")));
        }
        cursor.close();
        return list;
    }

    //查询存在并且要使用的启动页面的数据
    public ArrayList qurayUseStartImage() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
        }
        // The where clause keeps only rows flagged "y", so every bean built here has the in-use
        // flag set.
        Cursor cursor = dbReader.query("start_image", null, "is_use = ?", new String[]{"y"}, null, null, null);
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            int id = Integer.parseInt(cursor.getString(0));
            String path = cursor.getString(1);
            String is_use = cursor.getString(2);
            list.add(new StartImageBean(path, id, is_use.equals("y")));
        }
        cursor.close();
        return list;
    }

    //更新启动页面图片的使用状态
    public void updataStartImage(ArrayList list) {
        if (dbHelper == null) {
            dbHelper = new DBHelper(AppManager.activity);
            dbReader = dbHelper.getReadableDatabase();
            dbWrite = dbHelper.getWritableDatabase();
        }
        // Rewrites the flag of every stored row: an id found in list gets "y" and all other ids
        // get "n". Example: stored ids 1, 2 and 3 with a list holding only id 2 leave just row 2
        // in use.
        Cursor cursor = dbReader.query("start_image", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            int id = cursor.getInt(0);
            String is_use = "n";
            // Scans the whole list for each stored row, and every element must be a
            // StartImageBean.
            for (Object object : list) {
                StartImageBean startImageBean = (StartImageBean) object;
                if (id == startImageBean.getId()) {
                    is_use = "y";
                }
            }
            ContentValues values = new ContentValues();
            values.put("is_use", is_use);
            // Updates go through the write handle while the read cursor on the same table is still
            // open.
            dbWrite.update("start_image", values, "id = ?", new String[]{String.valueOf(id)});
        }
        cursor.close();
    }

    //根据id更新地图信息
    public void updateMap(String id, LatLng point) {
        // Has no null check on dbHelper, so it relies on the dbWrite opened by the constructor.
        ContentValues values = new ContentValues();
        // A null point clears both coordinates to empty strings, the same way insertMap stores
        // them.
        values.put("Latitude", point == null ? "" : String.valueOf(point.latitude));
        values.put("Longitude", point == null ? "" : String.valueOf(point.longitude));
        dbWrite.update("map", values, "id = ?", new String[]{id});
    }
}
