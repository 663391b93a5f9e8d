/*
 * Lists discount campaigns from a JSON array. It shows a copy cached in preferences first, then
 * fresh data from a refresh task that calls showList. Each row keeps its index as a tag, so a tap
 * can pass that object, serialized, to the detail screen. shownList must therefore be the array
 * that built the current rows.
 */
package com.velrevex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevex.free.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 优惠动作列表
 * 
 * 
 */
public class FavorableActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shown when there is nothing to list.
     */
    View emptyView;
    private LinearLayout contentLayout;
    private JSONArray shownList;

    // 供加载任务回调时刷新列表
    static void showList(FavorableActivity activity, JSONArray data) {
        activity.renderList(data);
    }

    /**
     * Clears the old rows and replaces shownList even for null or empty data. Null or empty data
     * then shows the empty view and stops.
     */
    private void renderList(JSONArray data) {
        try {
            contentLayout.removeAllViews();
            shownList = data;
            if (data == null || data.length() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                return;
            }
            emptyView.setVisibility(View.GONE);
            int len = data.length();
            for (int i = 0; i < len; i++) {
                View view = LayoutInflater.from(this).inflate(
                        R.layout.list_item_freeaction, null);
                JSONObject object = data.getJSONObject(i);
                TextView tvTitle = (TextView) view
                        .findViewById(R.id.tvTitle);
                tvTitle.setText(object.getString("title"));

                TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
                StringBuilder sdate = new StringBuilder();
                // Dashes in both times become slashes and the two are joined by a dash, so "a-b"
                // and "c-d" show as "a/b-c/d".
                sdate.append(object.getString("startTime").replace("-", "/"));
                sdate.append("-");
                sdate.append(object.getString("endTime").replace("-", "/"));
                tvDate.setText(sdate.toString());

                TextView content = (TextView) view.findViewById(R.id.tvContent);
                content.setText(object.getString("summaryWord"));

                // Only "old", "doing" and "new" set a state icon; any other status leaves the
                // layout's default image.
                String status = object.getString("status");
                if (status.equals("old")) {
                    ((ImageView) view.findViewById(R.id.ivState))
                            .setImageResource(R.drawable.pic_guoqi);
                }
                if (status.equals("doing")) {
                    ((ImageView) view.findViewById(R.id.ivState))
                            .setImageResource(R.drawable.pic_jinxing);
                }
                if (status.equals("new")) {
                    ((ImageView) view.findViewById(R.id.ivState))
                            .setImageResource(R.drawable.pic_qidai);
                }
                View item = view.findViewById(R.id.item);
                // This index into shownList is read back in onClick.
                item.setTag(i);
                item.setOnClickListener(this);
                contentLayout.addView(view);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * With progress, a loading dialog is shown first; without it, the refresh runs silently behind
     * cached rows already on screen.
     */
    private void loadList(boolean showProgress) {
        if (showProgress) {
            showLoading("", "正在查询...", false);
        }
        new LoadFavorableTask(this, showProgress).execute("");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.item:
            try {
                Intent intent = new Intent(this, FreeactionDetailAct.class);
                // Passes the tapped object as a JSON string under "jsonString", which the detail
                // screen parses.
                intent.putExtra("jsonString", shownList.getJSONObject((Integer) view.getTag()).toString());
                startActivity(intent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            break;
        case R.id.title_left_iv:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_lastfreeacion);
        setTitleRes(R.string.setfree);
        setLeftTitleButton(this);
        contentLayout = (LinearLayout) findViewById(R.id.linContent);
        emptyView = findViewById(R.id.tvNulPro);
        String jsonString = getSharedPreferences(
                "cn.wyt.preferences.default", Context.MODE_PRIVATE)
                .getString("lastFreeAction", "");
        // With no cache, it loads with progress. With a cache, it shows the cache at once, then
        // refreshes quietly.
        if (jsonString.length() == 0) {
            loadList(true);
        } else {
            try {
                renderList(new JSONArray(jsonString));
                loadList(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
