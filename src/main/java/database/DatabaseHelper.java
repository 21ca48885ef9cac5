package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import common.GuideItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The guides database. Its tables come with the db.sqlite that ships in the assets and is copied
 * over the file this helper creates.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "db.sqlite";
    /** The folder that holds the database file, ending in '/'. */
    public static String dbPath;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        // No write-ahead log may keep pages of the file that the copy replaces.
        setWriteAheadLoggingEnabled(false);
        dbPath = context.getDatabasePath(DB_NAME).getParent() + "/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored guides in their stored order, read from the file as it is now. */
    public List<GuideItem> getAllGuides() {
        List<GuideItem> guides = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT title, detail FROM guides ORDER BY id", null)) {
            while (cursor.moveToNext()) {
                guides.add(new GuideItem(cursor.getString(0), cursor.getString(1)));
            }
        }
        return guides;
    }
}
