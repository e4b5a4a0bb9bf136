/*
 * Stores scan history in one SQLite table of three text columns, with gio as the primary key.
 * insertMaQR writes one History, getAllMaQR reads every row back into new History objects, and
 * deleteMaQR removes the row with a given gio. Each method opens the writable database itself, and
 * the insert and delete close it before returning.
 */
package zps.nghia_code.VitaXNK_BD.History;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class SqlDatabaseHistory extends SQLiteOpenHelper {
    public static final String TABLE_LICHSU = "Lichsu";
    public static final String COLUMN_MAQR = "maQR";
    public static final String COLUMN_GIO = "gio";
    public static final String COLUMN_NGAY = "ngay";
    /**
     * Because gio is the primary key, two entries with the same gio cannot coexist, and the second
     * insert fails.
     */
    public static final String CREATE_TABLE_LICHSU = " CREATE TABLE "+TABLE_LICHSU+
            " ( "
            + COLUMN_MAQR+" VARCHAR, "
            + COLUMN_GIO+" VARCHAR PRIMARY KEY, "
            + COLUMN_NGAY+" VARCHAR"
            + " ) ";

    public  SqlDatabaseHistory(Context context) {
        // Version 1 of history.db: onCreate runs only when the file does not exist yet, and
        // onUpgrade runs only when this number is above the stored version.
        super(context, "history.db", null,1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_LICHSU);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        db.execSQL(" DROP TABLE IF EXISTS "+TABLE_LICHSU );
    }
    public long insertMaQR(History history){
        SQLiteDatabase db=this.getWritableDatabase();
        ContentValues contentValues=new ContentValues();
        contentValues.put(COLUMN_MAQR,history.getMaQR());
        contentValues.put(COLUMN_GIO,history.getGio());
        contentValues.put(COLUMN_NGAY,history.getNgay());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, for example
        // on a duplicate gio.
        long insert = db.insert(TABLE_LICHSU,null,contentValues);
        db.close();
        return insert;
    }
    public List<History> getAllMaQR(){
        List<History> historyList=new ArrayList<>();
        String selectQuery=" SELECT * FROM " + TABLE_LICHSU;
        SQLiteDatabase db=this.getWritableDatabase();
        Cursor cursor= db.rawQuery(selectQuery,null);
        // With an empty table the count is 0, the loop is skipped and an empty list is returned,
        // not null.
        if(cursor.getCount()>0){
            cursor.moveToFirst();
            while (!cursor.isAfterLast()){
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                String maqr=cursor.getString(cursor.getColumnIndex(COLUMN_MAQR));
                String gio=cursor.getString(cursor.getColumnIndex(COLUMN_GIO));
                String ngay=cursor.getString(cursor.getColumnIndex(COLUMN_NGAY));
                History history=new History();
                history.setMaQR(maqr);
                history.setGio(gio);
                history.setNgay(ngay);
                historyList.add(history );
                cursor.moveToNext();
            }
        }
        cursor.close();
        return historyList;
    }
    public void deleteMaQR(String gio){
        SQLiteDatabase db=this.getWritableDatabase();
        db.delete(TABLE_LICHSU,COLUMN_GIO+"=?",new String[]{String.valueOf(gio)});
        db.close();

    }
}
