/*
 * Stores timers and their time logs in two SQLite tables through SQLiteOpenHelper, turning rows
 * into Timer and TimeLog objects. Each query, insert, update and delete method opens its own
 * database handle, and all except getTimerCount close it before returning, so no call order is
 * needed after construction. Dates are stored as local "yyyy-MM-dd HH:mm:ss" text by the shared
 * dateFormat field, which both writes and parses them. Log rows point to their timer only through
 * the TimerId value, with no constraint between the tables.
 */
package com.bravanor.karimeri.timelogger.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The Context given at construction is also passed to every Timer this class builds.
 */
public class DbManager extends SQLiteOpenHelper {

    // Version
    private static final int DATABASE_VERSION = 4;

    // DB Name
    private static final String DATABASE_NAME = "timeLoggerDb";

    // Table name
    private static final String TABLE_TIMER = "Timer";

    // Table columns names
    private static final String TIMER_KEY_ID = "Id";
    private static final String TIMER_KEY_NAME = "Name";
    private static final String TIMER_KEY_WIDGET = "Widget";
    private static final String TIMER_KEY_RUNNINGTYPE = "RunningType";
    private static final String TIMER_KEY_PAUSEDTYPE = "PausedType";

    // Table name
    private static final String TABLE_TIMELOG = "Timerlog";

    // Table columns names
    private static final String TIMELOG_KEY_ID = "Id";
    /**
     * TimerId holds the Id of the owning Timer row, and getAllTimeLogs, getLatestTimeLog and
     * deleteTimelogByParentId all filter on it.
     */
    private static final String TIMELOG_PARENT_KEY_ID = "TimerId";
    private static final String TIMELOG_START = "Start";
    private static final String TIMELOG_STOP = "Stop";
    private static final String TIMELOG_MODIFIED = "Modified";
    private static final String TIMELOG_INFO = "Info";

    /**
     * The fixed-width, largest-unit-first text sorts in time order, so ordering by Start in SQL is
     * chronological. It carries no zone marker, so values are read back in the device's default
     * time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private Context context;

    /**
     * Passes the fixed name and version to SQLiteOpenHelper, which runs onCreate on first open and
     * onUpgrade when the stored version is lower than DATABASE_VERSION.
     */
    public DbManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Id is INTEGER PRIMARY KEY, so SQLite assigns it when an insert leaves it out, and
        // addTimer and addTimelogStart return that new row id.
        String CREATE_TIMER_TABLE = "CREATE TABLE " + TABLE_TIMER + "("
                + TIMER_KEY_ID + " INTEGER PRIMARY KEY," + TIMER_KEY_NAME + " TEXT,"
                + TIMER_KEY_WIDGET + " INTEGER," + TIMER_KEY_RUNNINGTYPE + " INTEGER,"
                + TIMER_KEY_PAUSEDTYPE + " INTEGER" + ")";
        sqLiteDatabase.execSQL(CREATE_TIMER_TABLE);

        // Stop and Modified have no default and stay NULL until an update sets them, and TimeLog
        // treats a null stop as a running log.
        String CREATE_TIMELOG_TABLE = "CREATE TABLE " + TABLE_TIMELOG + "("
                + TIMELOG_KEY_ID + " INTEGER PRIMARY KEY," + TIMELOG_PARENT_KEY_ID + " INTEGER,"
                + TIMELOG_START + " TEXT," + TIMELOG_STOP + " TEXT,"
                + TIMELOG_MODIFIED + " TEXT," + TIMELOG_INFO + " TEXT" + ")";
        sqLiteDatabase.execSQL(CREATE_TIMELOG_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Drop older table if existed
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TIMER);
        // Any version change drops both tables, so all stored timers and logs are lost before the
        // empty tables are recreated.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_TIMELOG);

        // Create tables again
        onCreate(sqLiteDatabase);
    }

    // Adding new timer
    public long addTimer(String name, int widget, int runningType, int pausedType) {
        // Returns the row id from insert, which is -1 if the insert fails.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMER_KEY_NAME, name); // Timer name
        values.put(TIMER_KEY_WIDGET, widget); // Timer widget status
        values.put(TIMER_KEY_RUNNINGTYPE, runningType); // Timer RunningType
        values.put(TIMER_KEY_PAUSEDTYPE, pausedType); // Timer PausedType

        // Inserting Row
        long timerId = db.insert(TABLE_TIMER, null, values);
        db.close(); // Closing database connection
        return timerId;
    }

    // Adding new timelog
    public long addTimelogStart(long timer_id, Date start, String info) {
        // Only Start, Info and TimerId are set, so the new log counts as running until
        // updateTimelogStop is called.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_PARENT_KEY_ID, timer_id);
        values.put(TIMELOG_START, dateFormat.format(start));
        values.put(TIMELOG_INFO, info);

        // Inserting Row
        long timelogId = db.insert(TABLE_TIMELOG, null, values);
        db.close(); // Closing database connection
        return timelogId;
    }

    // Getting All Timers
    public List<Timer> getAllTimers() {
        List<Timer> timerList = new ArrayList<Timer>();
        // Select All Query
        String selectQuery = "SELECT * FROM " + TABLE_TIMER;

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // Looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // Columns are read by position in creation order (Id, Name, Widget, RunningType,
                // PausedType) and parsed from text, so a NULL numeric column makes parseInt throw.
                int idVal = Integer.parseInt(cursor.getString(0));
                String nameVal = cursor.getString(1);
                int widgetVal = Integer.parseInt(cursor.getString(2));
                int runningTypeVal = Integer.parseInt(cursor.getString(3));
                int pausedTypeVal = Integer.parseInt(cursor.getString(4));
                // Each Timer receives this manager and the stored context along with the row
                // values.
                timerList.add(new Timer(idVal, nameVal, widgetVal, context, this, runningTypeVal, pausedTypeVal));
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close(); // Closing database connection

        // return Timer list
        return timerList;
    }

    // Get timer
    public Timer getTimerById(long timer_id) {
        SQLiteDatabase db = this.getReadableDatabase();
        // A primary-key filter matches at most one row. The loop keeps the last row seen, and null
        // is returned when no timer has this id.
        Cursor cursor = db.query(TABLE_TIMER, new String[]{ TIMER_KEY_ID, TIMER_KEY_NAME, TIMER_KEY_WIDGET, TIMER_KEY_RUNNINGTYPE, TIMER_KEY_PAUSEDTYPE }, TIMER_KEY_ID + "=?", new String[]{ String.valueOf(timer_id) }, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        Timer timer = null;

        // Looping through all rows, keeping the last one
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int idVal = Integer.parseInt(cursor.getString(0));
                String nameVal = cursor.getString(1);
                int widgetVal = Integer.parseInt(cursor.getString(2));
                int runningTypeVal = Integer.parseInt(cursor.getString(3));
                int pausedTypeVal = Integer.parseInt(cursor.getString(4));
                timer = new Timer(idVal, nameVal, widgetVal, context, this, runningTypeVal, pausedTypeVal);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close(); // Closing database connection
        return timer;
    }

    // Get timers for widget
    public List<Timer> getWidgetTimers() {
        List<Timer> timerList = new ArrayList<Timer>();


        SQLiteDatabase db = this.getReadableDatabase();
        // Only timers whose Widget column equals 1 are returned, and any other value leaves a
        // timer off this list.
        Cursor cursor = db.query(TABLE_TIMER, new String[]{ TIMER_KEY_ID, TIMER_KEY_NAME, TIMER_KEY_WIDGET, TIMER_KEY_RUNNINGTYPE, TIMER_KEY_PAUSEDTYPE }, TIMER_KEY_WIDGET + "=?", new String[]{ String.valueOf(1) }, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        // Looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int idVal = Integer.parseInt(cursor.getString(0));
                String nameVal = cursor.getString(1);
                int widgetVal = Integer.parseInt(cursor.getString(2));
                int runningTypeVal = Integer.parseInt(cursor.getString(3));
                int pausedTypeVal = Integer.parseInt(cursor.getString(4));
                timerList.add(new Timer(idVal, nameVal, widgetVal, context, this, runningTypeVal, pausedTypeVal));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close(); // Closing database connection
        return timerList;
    }

    // Getting All TimeLogs
    public List<TimeLog> getAllTimeLogs(long timer_id) {
        List<TimeLog> timelogList = new ArrayList<TimeLog>();

        SQLiteDatabase db = this.getReadableDatabase();
        // No ORDER BY is given, so logs come back in no stated order.
        Cursor cursor = db.query(TABLE_TIMELOG, new String[]{ TIMELOG_KEY_ID, TIMELOG_START, TIMELOG_STOP, TIMELOG_MODIFIED, TIMELOG_INFO }, TIMELOG_PARENT_KEY_ID + "=?", new String[]{ String.valueOf(timer_id) }, null, null, null, null);

        if (cursor != null)
            cursor.moveToFirst();

        // Looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                TimeLog timelog = new TimeLog();
                timelog.id = Integer.parseInt(cursor.getString(0));
                // NULL or empty date text leaves the field null, and text that fails to parse is
                // dropped silently with the same result. A null stop then reads as running in
                // TimeLog.
                if(!cursor.isNull(1) && cursor.getString(1).length()>0) try { timelog.start = dateFormat.parse(cursor.getString(1)); } catch (ParseException e) { }
                if(!cursor.isNull(2) && cursor.getString(2).length()>0) try {  timelog.stop = dateFormat.parse(cursor.getString(2)); } catch (ParseException e) { }
                if(!cursor.isNull(3) && cursor.getString(3).length()>0) try {  timelog.modified = dateFormat.parse(cursor.getString(3)); } catch (ParseException e) { }
                timelog.info = cursor.getString(4);
                timelogList.add(timelog);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close(); // Closing database connection

        // return TimeLog list
        return timelogList;
    }

    // Getting latest TimeLog
    public List<TimeLog> getLatestTimeLog(long timer_id) {
        List<TimeLog> timelogList = new ArrayList<TimeLog>();

        SQLiteDatabase db = this.getReadableDatabase();
        // Sorting by Start text in descending order with a limit of one gives the log with the
        // latest start, or an empty list when the timer has none.
        Cursor cursor = db.query(TABLE_TIMELOG, new String[]{ TIMELOG_KEY_ID, TIMELOG_START, TIMELOG_STOP, TIMELOG_MODIFIED, TIMELOG_INFO }, TIMELOG_PARENT_KEY_ID + "=?", new String[]{ String.valueOf(timer_id) }, null, null, TIMELOG_START + " DESC", "1");

        if (cursor != null)
            cursor.moveToFirst();

        // Looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                TimeLog timelog = new TimeLog();
                timelog.id = Integer.parseInt(cursor.getString(0));
                if(!cursor.isNull(1) && cursor.getString(1).length()>0) try { timelog.start = dateFormat.parse(cursor.getString(1)); } catch (ParseException e) { }
                if(!cursor.isNull(2) && cursor.getString(2).length()>0) try {  timelog.stop = dateFormat.parse(cursor.getString(2)); } catch (ParseException e) { }
                if(!cursor.isNull(3) && cursor.getString(3).length()>0) try {  timelog.modified = dateFormat.parse(cursor.getString(3)); } catch (ParseException e) { }
                timelog.info = cursor.getString(4);
                timelogList.add(timelog);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close(); // Closing database connection

        // return TimeLog list
        return timelogList;
    }

    // Updating single timer
    public int updateTimer(long id, String name, int widget, int runningType, int pausedType) {
        // Overwrites all four columns of the timer row and returns the number of rows changed, 0
        // when no timer has this id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMER_KEY_NAME, name); // Name
        values.put(TIMER_KEY_WIDGET, widget); // Widget status
        values.put(TIMER_KEY_RUNNINGTYPE, runningType); // Timer RunningType
        values.put(TIMER_KEY_PAUSEDTYPE, pausedType); // Timer PausedType

        // updating row
        int updated = db.update(TABLE_TIMER, values, TIMER_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Updating single timelog with new start date
    public int updateTimelogStart(long id, Date start) {
        // Each timelog update writes only its named columns and leaves the others as they were.
        // The result counts changed rows, 0 or 1 for a primary-key match.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_START, dateFormat.format(start));

        // updating row
        int updated = db.update(TABLE_TIMELOG, values, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Updating single timelog with new stop date
    public int updateTimelogStop(long id, Date stop) {
        // Setting Stop ends a running log, since TimeLog treats a null stop as still running.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_STOP, dateFormat.format(stop));

        // updating row
        int updated = db.update(TABLE_TIMELOG, values, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Updating single timelog with new modified date
    public int updateTimelogModified(long id, Date modified) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_MODIFIED, dateFormat.format(modified));

        // updating row
        int updated = db.update(TABLE_TIMELOG, values, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Updating single timelog with new info
    public int updateTimelogInfo(long id, String info) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_INFO, info);

        // updating row
        int updated = db.update(TABLE_TIMELOG, values, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Updating single timelog with new info and modified date
    public int updateTimelogInfoModified(long id, String info, Date modified) {
        // Info and Modified are written in one update, so both change together.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_INFO, info);
        values.put(TIMELOG_MODIFIED, dateFormat.format(modified));

        // updating row
        int updated = db.update(TABLE_TIMELOG, values, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Updating single timelog with new start and stop date
    public int updateTimelogStartStop(long id, Date start, Date stop) {
        // Both ends are written in a single update statement.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TIMELOG_START, dateFormat.format(start));
        values.put(TIMELOG_STOP, dateFormat.format(stop));

        // updating row
        int updated = db.update(TABLE_TIMELOG, values, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
        return updated;
    }

    // Deleting single timer
    public void deleteTimer(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Only the timer row is removed, and its logs stay in Timerlog until
        // deleteTimelogByParentId is called with the same id.
        db.delete(TABLE_TIMER, TIMER_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
    }

    // Deleting single timelog
    public void deleteTimelog(long id) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_TIMELOG, TIMELOG_KEY_ID + " = ?", new String[] { String.valueOf(id) });
        db.close();
    }

    // Deleting timelog by timer id
    public void deleteTimelogByParentId(long timer_id) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every log whose TimerId matches, running or not, and matching no rows is not an
        // error.
        db.delete(TABLE_TIMELOG, TIMELOG_PARENT_KEY_ID + " = ?", new String[] { String.valueOf(timer_id) });
        db.close();
    }

    // Getting timer count
    public int getTimerCount() {
        // Counts timers by running a full select and taking the cursor's row count, which is 0 if
        // the cursor is null or already closed.
        String countQuery = "SELECT  * FROM " + TABLE_TIMER;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = 0;
        if (cursor != null && !cursor.isClosed()) {
            count = cursor.getCount();
            cursor.close();
        }
        return count;
    }

}
