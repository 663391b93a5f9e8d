/*
 * Plain holder of a record's name, label, summary, url, icon and start and end times.
 */
package com.velrevex.account;

public final class RecordInfo {
    public String name;
    public String label;
    public String summary;
    public String url;
    public String icon;
    public long startTime;
    public long endTime;
}
