/*
 * Stores city rows (name, pinyin, cityCode, provinceCode) in a SQLite table named cityList inside
 * app-private database files. creatTable creates the table, and insertDataFast adds rows through
 * an already open handle. queryCityData looks up a city by name and returns
 * "provinceCode_cityCode", and getNewSql copies pinyin into the table from a second database by
 * matching names. Methods that open a database themselves usually close it before returning;
 * creatTable, getDataBase and insertDataFast return an open handle instead. insertData, updateData
 * and delectData work on fixed sample rows.
 */
package com.tordanix.utils;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DataBaseUtils {
    private static final String TAG = "DataBaseUtils";
    /**
     * 创建一个表格的东西
     */
    private static final String CREATETABLE="CREATE TABLE cityList(" +
            "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "name TEXT," +
            "pinyin TEXT," +
            "cityCode TEXT," +
            "provinceCode TEXT)";
    /**
     * 表格名字
     */
    private static final String TABLENAME = "cityList";
    /**
     * 创建表格
     */
    @SuppressLint("WrongConstant")
    public static SQLiteDatabase creatTable(Context context){
        // The statement has no IF NOT EXISTS, so this must run only once per database file, or
        // execSQL throws.
        SQLiteDatabase db= context.openOrCreateDatabase("text.db",Context.MODE_PRIVATE,null);
        db.execSQL(CREATETABLE);
        // The handle is returned open, so the caller owns it and must close it, for example after
        // bulk inserts through insertDataFast.
        return db;
    }

    /**
     * 插入数据
     */
    @SuppressLint("WrongConstant")
    public  void insertData(Context context){
        // An instance method, unlike the others, so it needs a DataBaseUtils object.
        SQLiteDatabase db= context.openOrCreateDatabase("text.db",Context.MODE_PRIVATE,null);
        ContentValues values=new ContentValues();
        values.put("name","张三");
        // Only name and cityCode are set, so pinyin and provinceCode stay NULL; the integer 18 is
        // stored as the text "18" because the column is declared TEXT.
        values.put("cityCode",18);
        db.insert(TABLENAME,null,values);
        //第二条
        ContentValues contentValues=new ContentValues();
        contentValues.put("name","李四");
        contentValues.put("cityCode",21);
        db.insert(TABLENAME,null,contentValues);

        db.close();

        //因为每次与SQLiteDatabase连接都是非常耗时的，建议使用完之后，关闭数据库。
    }

    @SuppressLint("WrongConstant")
    public static SQLiteDatabase getDataBase(Context context){
        SQLiteDatabase db= context.openOrCreateDatabase("text.db",Context.MODE_PRIVATE,null);
        // The caller must close this handle.
        return db;
    }

    @SuppressLint("WrongConstant")
    public static SQLiteDatabase insertDataFast(SQLiteDatabase db,String name,String pinyin,String cityCode,String provinceCode){
        ContentValues values=new ContentValues();
        values.put("name",name);
        values.put("pinyin",pinyin);
        values.put("cityCode",cityCode);
        values.put("provinceCode",provinceCode);
        // The row id returned by insert (−1 on failure) is not checked.
        db.insert(TABLENAME,null,values);
        return db;
    }


    /**
     * 修改数据
     */
    @SuppressLint("WrongConstant")
    public static void updateData(Context context){
        SQLiteDatabase db= context.openOrCreateDatabase("text.db",Context.MODE_PRIVATE,null);
        ContentValues values=new ContentValues();
        values.put("name","赵四");
        values.put("cityCode",43);
       // Targets only the row whose _id is 2; if there is none, zero rows change and no error is
       // raised.
       db.update(TABLENAME,values,"_id=?",new String[]{"2"});
       db.close();

    }

    /**
     * 查询表格的数据
     */
    public static  void queryData(Context context,String databaseName,String cityName){
        SQLiteDatabase db= context.openOrCreateDatabase(databaseName,Context.MODE_PRIVATE,null);
        String conditionsql="select * from cityList "+"where name=?";
        db.rawQuery(conditionsql,new String[]{cityName});
        // Logs every row of cityList. On an empty table, moveToFirst returns false and isAfterLast
        // is true, so the loop body never runs.
        Cursor cursor=db.rawQuery("select * from cityList",null);
        //使用游标来遍历
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            String name=cursor.getString(cursor.getColumnIndex("name"));
            String cityCode=cursor.getString(cursor.getColumnIndex("cityCode"));
            Log.d(TAG, "name:"+name+"cityCode: "+cityCode);
            cursor.moveToNext();
        }
        db.close();
    }
    /**
     * Looks up cityName in the database file named by the caller and returns
     * "provinceCode_cityCode"; for example, a row with 330000 and 0571 gives "330000_0571". If
     * several rows share the name, only the first is used.
     */
    public static  String queryCityData(Context context,String databaseName,String cityName){
        SQLiteDatabase db= context.openOrCreateDatabase(databaseName,Context.MODE_PRIVATE,null);
        Cursor cursor=db.rawQuery("select * from cityList where name = ?",new String[]{cityName});
        String cityCode="";
        int cityCodeIndex=cursor.getColumnIndex("cityCode");
        int provinceCodeIndex=cursor.getColumnIndex("provinceCode");
        Log.e(TAG, "queryCityData: "+cityCodeIndex );
        Log.e(TAG, "queryCityData: 获得的数据的条数"+cursor.getCount() );
        if(cursor.getCount()==0){
            cursor.close();
            db.close();
            // A miss returns the four-letter string "null", not a Java null, so callers must
            // compare against that text.
            return "null";
        }
        cursor.moveToFirst();
        cityCode=cursor.getString(cityCodeIndex);
        // If provinceCode is NULL in the row, getString returns null and the result becomes
        // "null_" followed by the city code.
        String cityAndPro=cursor.getString(provinceCodeIndex)+"_"+cityCode;
        Log.e(TAG, "queryCityData: "+cityAndPro );
        cursor.close();
        db.close();

        return cityAndPro;
    }

    /**
     * 删除数据
     */
    @SuppressLint("WrongConstant")
    public static  void  delectData(Context context){
        SQLiteDatabase db= context.openOrCreateDatabase("text.db",Context.MODE_PRIVATE,null);
        // Removes every row with that fixed name, not just one.
        int delect=db.delete(TABLENAME,"name = ?",new String[]{"赵四"});
        db.close();

    }

    /**
     * For each row in text.db, finds the row with the same name in chinapinyin.db and writes that
     * row's pinyin back. Both files need a cityList table with those columns.
     */
    public static  void  getNewSql(Context context){
        SQLiteDatabase db= context.openOrCreateDatabase("text.db",Context.MODE_PRIVATE,null);
        SQLiteDatabase newDb= context.openOrCreateDatabase("chinapinyin.db",Context.MODE_PRIVATE,null);
        Cursor cursor=db.rawQuery("select * from cityList",null);
        //使用游标来遍历
        cursor.moveToFirst();
        while (!cursor.isAfterLast()){
            String name=cursor.getString(cursor.getColumnIndex("name"));
            Log.e(TAG, "getNewSql: "+name);
            //从拼音库中查出同名城市
            String adda = "select * from cityList where name = ?";
            Cursor addc=newDb.rawQuery(adda,new String[]{name});
            String pinyin="";
            int pinyinIndex=addc.getColumnIndex("pinyin");
            Log.e(TAG, "queryCityData: "+pinyinIndex );
            addc.moveToFirst();
            // Every name must also exist in chinapinyin.db: with no match, the cursor is empty and
            // getString throws.
            pinyin=addc.getString(pinyinIndex);
            addc.close();
            //更新拼音
            ContentValues values=new ContentValues();
            values.put("pinyin",pinyin);
            // The update matches on name, so rows that share a name all get the same pinyin.
            db.update(TABLENAME,values,"name=?",new String[]{name});
            Log.d(TAG, "name:"+name+"age: ");
            cursor.moveToNext();
        }
        cursor.close();
        db.close();
        newDb.close();
    }

    }
