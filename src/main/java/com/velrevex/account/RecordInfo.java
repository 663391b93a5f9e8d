package com.velrevex.account;

public final class RecordInfo {
    public String title;
    public String content;
    public String action;
    public String account;
    public String data;
    public long startTime;
    public long endTime;
}
