/*
 * Stores in-app messages in a SQLite table, message3, kept in dm.sqlite under the app's files
 * directory. It also queues pop-up messages and shows them one dialog at a time. init must run
 * first: before it the database field is null, so queries fall into their catch blocks and return
 * an empty list, 0 or -1. enqueue fills queue from the given items and from database pop rows.
 * showNext moves the head into current and shows an ActionDialog. MessageDialogListener resets
 * showing and current when a button is pressed, so the next showNext call can proceed.
 */
package com.velrevex.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.velrevex.account.MessageItem;
import com.velrevex.ui.ResponseParser;
import com.velrevex.free.R;
import com.velrevex.view.ActionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class MessageStore {
    private static MessageStore store;
    private SQLiteDatabase database;
    private String databasePath;
    /**
     * Set only after the table exists, so a failed init is tried again on the next call.
     */
    private boolean initialized;
    
    /**
     * The message whose dialog is open. enqueue skips database rows with the same level so that
     * message is not queued a second time.
     */
    MessageItem current;
    /**
     * True while a dialog is open. showNext does nothing until MessageDialogListener resets it.
     */
    boolean showing;
    /**
     * Queue of MessageItem objects. showNext always takes from index 0, so items show in the order
     * enqueue added them.
     */
    Vector queue = new Vector();
    
    private MessageStore() {}
    
    /**
     * Reads columns by position, in the order of the CREATE statement in init. That statement
     * declares a column named text right after data1, so index 11 is that column and the end time
     * is read from data2 at index 12. level comes from _id, and type comes from the integer id
     * column.
     */
    private static MessageItem toMessage(Cursor paramCursor) {
        MessageItem localMessageItem = new MessageItem();
        localMessageItem.setLevel(paramCursor.getInt(0));
        localMessageItem.setCategory(paramCursor.getString(1));
        localMessageItem.setTitle(paramCursor.getString(2));
        localMessageItem.setContent(paramCursor.getString(3));
        localMessageItem.setTime(paramCursor.getLong(4));
        localMessageItem.setAction(paramCursor.getString(5));
        localMessageItem.setAccount(paramCursor.getString(6));
        localMessageItem.setState(paramCursor.getString(7));
        localMessageItem.setMessageType(paramCursor.getString(8));
        localMessageItem.setData(paramCursor.getString(9));
        localMessageItem.setStartTime(paramCursor.getLong(10));
        localMessageItem.setEndTime(paramCursor.getLong(12));
        localMessageItem.setData3(paramCursor.getString(13));
        localMessageItem.setData4(paramCursor.getString(14));
        localMessageItem.setType(paramCursor.getInt(15));
        return localMessageItem;
    }
    
    public static MessageStore getInstance() {
        if (store == null)
            store = new MessageStore();
        return store;
    }
    
    /**
     * Returns up to paramInt messages for one account and category, newest first. The limit is
     * joined into the SQL text, while account and category are bound as arguments. Example: 5
     * appends LIMIT 5.
     */
    public final List queryByCategoryLimit(String paramString1,
            String paramString2, int paramInt) {
        ArrayList localArrayList = new ArrayList();
        try {
            String str = "SELECT * FROM message3 WHERE account = ? AND category = ? ORDER BY time DESC LIMIT "
                    + paramInt;

            Cursor localCursor = database.rawQuery(
                    str,
                    new String[] { paramString1,
                            paramString2 });
            while (localCursor.moveToNext())
                localArrayList.add(toMessage(localCursor));
            localCursor.close();
        } catch (Exception localException) {
            Log.e("MessageHelper", "queryWithLimit error:"
                    + localException.toString());
        }
        return localArrayList;
    }
    
    /**
     * GROUP BY category yields one row per category of the account. SQLite picks which row in each
     * group supplies the other columns, and ORDER BY then sorts those rows by time.
     */
    public final List queryGroups(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            Cursor localCursor = database
                    .rawQuery(
                            "SELECT * FROM message3 WHERE account = ? GROUP BY category ORDER BY time DESC ",
                            new String[] { paramString });
            while (localCursor.moveToNext())
                localArrayList.add(toMessage(localCursor));
            localCursor.close();
        } catch (Exception localException) {
            Log.e("MessageHelper", "queryGroup error:"
                    + localException.toString());
        }
        return localArrayList;
    }
    
    public final List queryById(int paramInt) {
        ArrayList localArrayList = new ArrayList();
        try {
            Cursor localCursor = database.rawQuery(
                    "SELECT * FROM message3 WHERE _id = ?"
                            + "ORDER BY time DESC ",
                    new String[] { new StringBuilder(String
                            .valueOf(paramInt)).toString() });
            while (localCursor.moveToNext())
                localArrayList.add(toMessage(localCursor));
            localCursor.close();
        } catch (Exception localException) {
            Log.e("MessageHelper", "queryWithId error:"
                    + localException.toString());
        }
        return localArrayList;
    }
    
    /**
     * Arguments arrive as account, category, state but are bound category first, to match the
     * where clause. Every row of that account and category gets the new state.
     */
    public final void updateStateByCategory(String paramString1,
            String paramString2, String paramString3) {
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("state", paramString3);
            database.update("message3",
                    localContentValues,
                    "category=? AND account=?", new String[] {
                            paramString2, paramString1 });
        } catch (Exception localException) {
            Log.e("MessageHelper", "updateState error:"
                    + localException.toString());
        }
    }
    
    public final void updateStateById(int paramInt, String paramString) {
        try {
            ContentValues localContentValues = new ContentValues();
            localContentValues.put("state", paramString);
            database.update("message3", localContentValues,
                    "", new String[] { new StringBuilder(
                            String.valueOf(paramInt)).toString() });
        } catch (Exception localException) {
            Log.e("MessageHelper", "updateState error:"
                    + localException.toString());
        }
    }
    
    /**
     * Counts rows for the account and category whose state is "0" and whose type equals
     * paramString3. Any exception yields 0.
     */
    public final int countUnreadByCategory(String paramString1,
            String paramString2, String paramString3) {
        int count = 0;
        try {
            Cursor localCursor = database
                    .rawQuery(
                            "SELECT  count(*) FROM message3 WHERE account = ? AND category = ? AND state = ? AND type = ?",
                            new String[] { paramString1,
                                    paramString2, "0", paramString3 });
            if (localCursor.moveToFirst())
                count = localCursor.getInt(0);
            localCursor.close();
        } catch (Exception localException) {
            String str = "queryUnreadCount Exception:"
                    + localException.getMessage();
        }
        return count;
    }
    
    /**
     * Same count as countUnreadByCategory, across all categories of the account.
     */
    public final int countUnread(String paramString1, String paramString2) {
        int i = 0;
        try {
            Cursor localCursor = database
                    .rawQuery(
                            "SELECT  count(*) FROM message3 WHERE account = ? AND state = ? AND type = ?",
                            new String[] { paramString1,
                                    "0", paramString2 });
            if (localCursor.moveToFirst())
                i = localCursor.getInt(0);
            localCursor.close();
        } catch (Exception localException) {
            String str = "queryUnreadCount Exception:"
                    + localException.getMessage();
        }
        return i;
    }
    
    /**
     * Counts every row of the account and category, whatever its state or type. Any exception
     * yields 0.
     */
    public final int countByCategory(String paramString1, String paramString2) {
        int i = 0;
    	try {
            Cursor localCursor = database.rawQuery(
                    "SELECT  count(*) FROM message3 WHERE account = ? AND category = ?",
                    new String[] { paramString1, paramString2 });
            if (localCursor.moveToFirst())
                i = localCursor.getInt(0);
            localCursor.close();
        } catch (Exception localException) {
            String str = "queryCount Exception:"
                    + localException.getMessage();
        }
        return i;
    }
    
    /**
     * Collects rows of type "pop" with state "0" whose time is later than a cutoff, newest first.
     * The cutoff is built by formatting the current date and parsing it back with ResponseParser.
     */
    private List queryPopMessages(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            Date localDate2 = ResponseParser.parseDate(ResponseParser.formatDate(new Date(), ""), "");
            // time is a text column and the cutoff is bound as a string, so SQLite compares the
            // two as strings.
            Cursor localCursor = database.rawQuery(
                    "SELECT * FROM message3 WHERE account = ? AND type = ? AND state = ? AND time > ? ORDER BY time DESC",
                    new String[] {
                            paramString,
                            "pop", "0",
                            new StringBuilder(String.valueOf(localDate2.getTime())).toString() });
            while (localCursor.moveToNext())
                localArrayList.add(toMessage(localCursor));
            localCursor.close();
        } catch (Exception localException) {
            Log.e("MessageHelper", "queryWithLimit error:"
                    + localException.toString());
        }
        return localArrayList;
    }
    
    /**
     * Returns the _id of the first row that matches the account, the category and the integer id
     * column. It returns -1 when paramInt is 0, when nothing matches or when the query fails.
     * Example: findRowId(a, c, 0) returns -1 without touching the database.
     */
    public final int findRowId(String paramString1,
            String paramString2, int paramInt) {
        int i = -1;
        if (paramInt != 0) {
            try {
                Cursor localCursor = database
                        .rawQuery(
                                "SELECT _id FROM message3 WHERE account = ? AND category = ? AND  id = ?",
                                new String[] { paramString1,
                                        paramString2,
                                        new StringBuilder(String
                                                .valueOf(paramInt))
                                                .toString() });
                if (localCursor.moveToFirst())
                    i = localCursor.getInt(0);
                localCursor.close();
            } catch (Exception localException) {
                Log.e("MessageHelper", "queryROWID error:"
                        + localException.toString());
            }
        }
        return i;
    }
    
    /**
     * Deletes by _id with a bound argument. A missing row is not an error and simply deletes
     * nothing.
     */
    public final void deleteById(int paramInt) {
        try {
            database
                    .execSQL(
                            "DELETE FROM message3 WHERE _id = ?",
                            new Object[] { Integer
                                    .valueOf(paramInt) });
            String str = "delete row:" + paramInt;
        } catch (Exception localException) {
            Log.e("MessageHelper", "delete error:"
                    + localException.toString());
        }
    }
    
    /**
     * Replaces the whole queue: the given items come first in argument order, then the database
     * pop rows. Example: enqueue(acc, m1), with pop rows of level 3 and 5 while current has level
     * 3, gives [m1, row 5].
     */
    public final void enqueue(String paramString,
            MessageItem... paramArrayOfMessageItem) {
        queue.clear();
        // A null varargs array is accepted and adds nothing.
        if (paramArrayOfMessageItem != null) {
            int i = paramArrayOfMessageItem.length;
            int j = 0;
            while (j < i) {
                queue.add(paramArrayOfMessageItem[j]);
                j++;
            }
        }
        Iterator localIterator = queryPopMessages(paramString)
                .iterator();
        while (localIterator.hasNext()) {
            MessageItem localMessageItem1 = (MessageItem) localIterator.next();
            if (current != null) {
                if (current.getLevel() == localMessageItem1.getLevel())
                    continue;
            }
            queue.add(localMessageItem1);
        }
    }
    
    public final void init(Context paramContext) {
        if (!initialized) {
            try {
                databasePath = new StringBuilder(String.valueOf(paramContext.getFilesDir().getAbsolutePath())).append(
                        "/dm.sqlite").toString();
                File file = new File(databasePath);
                if (!file.exists())
                    file.createNewFile();
                
                database = SQLiteDatabase.openOrCreateDatabase(
                        databasePath, null);
                // Removes any message2 table before message3 is created.
                database.execSQL("DROP TABLE IF EXISTS message2");
                // This column order fixes the indexes toMessage reads. data1 has no declared type
                // and is followed by a column named text. time is declared text, so SQLite stores
                // the millisecond values as text, and ORDER BY time sorts them as strings. String
                // order matches numeric order only while the values have the same number of
                // digits.
                database.execSQL("CREATE TABLE IF NOT EXISTS message3 (_id integer PRIMARY KEY,category text,title text,content text,time text, action text, account text,state text, type text, data text, data1, text, data2 text, data3 text,data4 text,id integer)");
                initialized = true;
            } catch (Exception localException) {
                Log.e("MessageHelper", "init error:"
                        + localException.toString());
            }
        }
    }
    
    /**
     * Returns the new row id cast to int, or -1 when the insert fails. SQLiteDatabase.insert
     * itself returns -1 on error, and the catch handles a thrown exception or a null database.
     */
    public final int insert(MessageItem paramMessageItem) {
        int i = -1;
        try {
            i = (int) database.insert("message3",
                    null,
                    paramMessageItem.toContentValues());
            String str = "insert to row:" + i;
        } catch (Exception localException) {
            Log.e("MessageHelper", "insert error:"
                    + localException.toString());
        }
        return i;
    }
    
    /**
     * Shows at most one dialog at a time. Nothing happens while showing is true or the queue is
     * empty; otherwise the queue head becomes current.
     */
    public final void showNext(Context paramContext) {
        if ((queue.size() > 0) && (!showing)) {
            showing = true;
            current = (MessageItem) queue.remove(0);
            ActionDialog localActionDialog = new ActionDialog(paramContext);
            localActionDialog.setTitleText(current.getTitle());
            localActionDialog.addMessage(current.getData3());
            localActionDialog.setCancelable(current.isCancelable());
            // A message that is not cancelable gets no cancel button.
            if (current.isCancelable()) {
                localActionDialog.addCancelButtonRes(R.string.comm_know);
            }
            // An action button appears only when the message has an action. It is labelled with
            // the message's button text when one is set.
            if (!TextUtils.isEmpty(current.getAction())) {
                String buttonText;
                if (current.getButton() != null) {
                    buttonText = current.getButton();
                } else {
                    buttonText = "";
                }
                localActionDialog.addButtons(new String[] { buttonText });
            }
            // The listener gets this store and current, so it can reset showing and current and
            // continue with the queue.
            MessageDialogListener localMessageDialogListener = new MessageDialogListener(
                    this, current,
                    paramContext);
            localActionDialog.setOnButtonClickListener(localMessageDialogListener);
            localActionDialog.show();
        }
    }
}
