/*
 * Holds one in-app message as a serializable bean: its text, category, account, read state,
 * action, extra data and validity window. MessageStore fills it from a message3 row by column
 * position and writes it back through toContentValues. getTimeText, getDateRange and getValidity
 * work out display text and status from the stored millisecond times. Being Serializable lets it
 * travel whole as an Intent extra, as MessageDialogListener does.
 */
package com.velrevex.account;

import android.content.ContentValues;
import android.text.TextUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class MessageItem implements Serializable {
    /**
     * MessageStore fills this from the _id column, so it acts as the row key when the store
     * updates the message or skips it while queueing.
     */
    private int level;
    private String category, title;
    private String content, button;
    private long time;
    private String action, account;
    /**
     * messageType is the text type column, such as "pop" for messages the store queues as dialogs.
     */
    private String state, messageType;
    /**
     * Read from the integer id column at cursor index 15, not from the text type column.
     */
    private int type;
    /**
     * Cache for getTimeText. It is filled on the first call and never cleared, so a later setTime
     * does not change it.
     */
    private String timeText;
    private String data, data3, data4;
    /**
     * Validity window in milliseconds, stored in columns data1 and data2.
     */
    private long startTime, endTime;
    /**
     * Defaults to true, so a message read by the store gets a cancel button unless
     * setCancelable(false) is called.
     */
    private boolean cancelable = true;
    
    public MessageItem() {}
    
    public final void setLevel(int paramInt) {
        this.level = paramInt;
    }
    
    public final int getLevel() {
        return this.level;
    }
    
    public final void setCategory(String paramString) {
        this.category = paramString;
    }
    
    public final String getCategory() {
        return this.category;
    }
    
    public final void setTitle(String paramString) {
        this.title = paramString;
    }
    
    public final String getTitle() {
        return this.title;
    }
    
    public final void setContent(String paramString) {
        this.content = paramString;
    }
    
    public final String getContent() {
        return this.content;
    }
    
    public final void setTime(long paramLong) {
        this.time = paramLong;
    }
    
    public final void setAction(String paramString) {
        this.action = paramString;
    }
    
    public final String getAction() {
        return this.action;
    }
    
    public final void setAccount(String paramString) {
        this.account = paramString;
    }
    
    public final String getAccount() {
        return this.account;
    }
    
    public final void setState(String paramString) {
        this.state = paramString;
    }
    
    public final void setMessageType(String s) {
        messageType = s;
    }
    
    public final void setType(int i) {
        type = i;
    }
    
    public final int getType() {
        return type;
    }
    
	public final String getTimeText() {
        // A zero time means no timestamp was set, and the result is then an empty string.
        if (time == 0L) {
            return "";
        }
        if (timeText == null) {
            // Formats today and the message day with the same pattern and parses both as integers,
            // so their difference serves as a count of days back.
            String today = (new SimpleDateFormat("")).format(new Date());
            String day = (new SimpleDateFormat("")).format(new Date(time));
            int daysAgo = Integer.parseInt(today) - Integer.parseInt(day);
            String fullText = (new SimpleDateFormat("")).format(new Date(time));
            // For recent messages only the text from index 6 onward of the full form is kept. A
            // future time makes daysAgo negative, which reaches the default branch and restores
            // the full text.
            if (daysAgo < 3) {
                timeText = fullText.substring(6);
                switch (daysAgo) {
                case 0:
                    break;

                case 1:
                    timeText = (new StringBuilder()).append(timeText).toString();
                    break;

                case 2:
                    timeText = (new StringBuilder()).append(timeText).toString();
                    break;

                default:
                    timeText = fullText;
                    break;
                }
            } else {
                // Three or more days back shows the full form.
                timeText = fullText;
            }
        }
        return timeText;
    }
    
    public final void setData(String paramString) {
        this.data = paramString;
    }
    
    public final String getData() {
        return this.data;
    }
    
    public final void setData3(String paramString) {
        this.data3 = paramString;
    }
    
    public final String getData3() {
        return this.data3;
    }
    
    public final void setData4(String paramString) {
        this.data4 = paramString;
    }
    
    public final String getData4() {
        return this.data4;
    }
    
    public final void setStartTime(long paramLong) {
        this.startTime = paramLong;
    }
    
    public final void setEndTime(long paramLong) {
        this.endTime = paramLong;
    }
    
    public final long getEndTime() {
        return this.endTime;
    }
    
    public final String getDateRange() {
        // Joins the formatted start and end with a hyphen. A time that was never set formats as
        // the epoch instant.
        SimpleDateFormat simpledateformat = new SimpleDateFormat("");
        return (new StringBuilder()).append(simpledateformat.format(new Date(this.startTime)))
                .append("-")
                .append(simpledateformat.format(new Date(this.endTime)))
                .toString();
    }
    
    /**
     * Returns 0 once the end has passed, 1 inside the window and 2 before it opens. Example: start
     * 1000 and end 2000 give 1 at now 1500 and 0 at now 2500. Because the end check runs first, an
     * expired message reports 0 even if its start lies in the future.
     */
    public final int getValidity() {
        if (System.currentTimeMillis() > this.endTime)
            return 0;
        return System.currentTimeMillis() >= this.startTime ? 1 : 2;
    }
    
    public final void setButton(String s) {
        button = s;
    }
    
    public final String getButton() {
        return button;
    }
    
    public final void setCancelable(boolean flag) {
        cancelable = flag;
    }
    
    public final boolean isCancelable() {
        return cancelable;
    }
    
    /**
     * Needs both action and data4 to be non-empty. TextUtils.isEmpty treats null and "" alike.
     */
    public final boolean hasActionAndData() {
        return !TextUtils.isEmpty(action) && !TextUtils.isEmpty(data4);
    }
    
    /**
     * Maps fields to message3 columns: messageType goes to type, and startTime and endTime go to
     * data1 and data2. level, data, button and cancelable have no entry here.
     */
    public final ContentValues toContentValues() {
        ContentValues contentvalues = new ContentValues();
        contentvalues.put("category", category);
        contentvalues.put("title", title);
        contentvalues.put("content", content);
        contentvalues.put("time", Long.valueOf(time));
        contentvalues.put("action", action);
        contentvalues.put("account", account);
        contentvalues.put("state", state);
        contentvalues.put("type", messageType);
        contentvalues.put("data1", Long.valueOf(startTime));
        contentvalues.put("data2", Long.valueOf(endTime));
        contentvalues.put("data3", data3);
        contentvalues.put("data4", data4);
        contentvalues.put("", Integer.valueOf(type));
        return contentvalues;
    }

    public final long getStartTime() {
        return this.startTime;
    }
}
