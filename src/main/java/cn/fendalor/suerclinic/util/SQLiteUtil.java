/*
 * Stores pairs of wbId and userId in one local SQLite table named good. The constructor opens a
 * single writable handle that every method below reuses. insert adds a row without checking for an
 * existing pair, delete removes every row for a wbId whatever its user, select says whether one
 * exact pair exists, and selectID lists one user's wbIds. After close, the object must not be used
 * again.
 */
package cn.fendalor.suerclinic.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class SQLiteUtil extends SQLiteOpenHelper {
    SQLiteDatabase db;
    public SQLiteUtil(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        // Opening the database here runs onCreate on first use, so the table exists before any
        // insert or query.
        db = getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "create table good(wbId text,userId text)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
    public void insert(String wbId,String userId){
        ContentValues values = new ContentValues();
        values.put("wbId",wbId);
        values.put("userId",userId);
        db.insert("good",null,values);
    }
    public void delete(String wbId){
        String  sql = "wbId=?";
        db.delete("good",sql,new String[]{wbId});
    }
    /**
     * Fetches all rows for wbId and compares userId in Java, stopping at the first match. For
     * example, with rows (w1,u1) and (w1,u2), select("w1","u2") returns true on the second row.
     * userId must be non-null whenever a row matches.
     */
    public boolean select(String wbId,String userId){
        String sql = "select*from good where wbId=?";
        Cursor cursor = db.rawQuery(sql,new String[]{wbId});
        boolean flag = false;
        while (cursor.moveToNext()){
            int columnIndex = cursor.getColumnIndex("userId");
            String nlist = cursor.getString(columnIndex);
            if (userId.equals(nlist)){
                flag = true;
                break;
            }
        }
        cursor.close();
        return flag;
    }
    /**
     * Returns an empty list when the user has no rows; a pair inserted twice appears twice.
     */
    public ArrayList<String> selectID(String userId){
        String sql = "select*from good where userId=?";
        Cursor cursor = db.rawQuery(sql,new String[]{userId});
        ArrayList<String> list = new ArrayList<>();
        while (cursor.moveToNext()){
            int columnIndex = cursor.getColumnIndex("wbId");
            String s = cursor.getString(columnIndex);
            list.add(s);
        }
        cursor.close();
        return list;
    }
    @Override
    public void close() {
        // Closes only the handle opened in the constructor.
        db.close();
    }
}
