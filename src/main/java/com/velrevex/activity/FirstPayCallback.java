package com.velrevex.activity;

import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;

/**
 * 首充查询结果：flag 记在优惠页面上
 */
final class FirstPayCallback extends AsyncHttpResponseHandler
{
    final EarnActivity activity;

    FirstPayCallback(EarnActivity earnactivity) {
        super();
        activity = earnactivity;
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, byte[] body) {
        try {
            activity.flag = new JSONObject(new String(body, "UTF-8")).optInt("flag");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(int statusCode, Header[] headers, byte[] body, Throwable error) {
    }
}
