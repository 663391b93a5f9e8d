/*
 * Recharge screen that lists goods parsed from JSON cached in the default preferences under
 * "rechargeInfo". loadGoods puts the first goods in the highlighted header view and adds the rest
 * as rows with backgrounds that depend on position; each view's tag is its index into goodsList.
 * Tapping a goods passes it to RechargeWayActivity, and the right title button opens
 * BalanceActivity. onResume starts a RechargeGoodsTask in the background at most once every five
 * minutes, and two back presses within 2.3 seconds clear the app state.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanvevio.model2.BackgroundTask;
import com.lanvevio.model2.RechargeGoods;
import com.velrevex.free.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RechargeActivity extends AdsActivity implements View.OnClickListener {
    private final String rechargeInfoKey = "rechargeInfo";
    private LinearLayout chargeListLayout;
    /**
     * Parsed goods in display order; index 0 is the header, and the view tags index into this
     * list.
     */
    private List goodsList;

    /**
     * Both start at 0, so the first resume always refreshes and a first back press only shows the
     * toast.
     */
    private long lastResumeTime, lastBackPressTime;
    private Handler delayHandler;

    final void loadGoods() {
        goodsList = new ArrayList();
        // Expected shape is {"goodsList":[{"list":[{...}, ...]}]}; only the first entry of
        // goodsList is read.
        String json = this.getDefaultPreferences().getString(rechargeInfoKey, null);
        try {
            JSONObject jSONObject = new JSONObject(json);
            JSONArray array = jSONObject.getJSONArray("goodsList");
            jSONObject = array.getJSONObject(0);
            array = jSONObject.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                RechargeGoods goods = new RechargeGoods();
                // isNull is true both for a missing key and for JSON null, so these optional
                // fields become null either way.
                goods.title = object.isNull("title") ? null : object.getString("title");
                goods.gift = object.isNull("gift") ? null : object.getString("gift");
                // price and type use getInt, so a missing or non-numeric value throws and ends
                // parsing at this item.
                goods.price = object.getInt("price");
                goods.detail = object.isNull("detail") ? null : object.getString("detail");
                goods.type = object.getInt("type");
                goods.tag = object.isNull("tag") ? null : object.getString("tag");
                goods.validDate = object.isNull("validDate") ? null : object.getString("validDate");
                goods.goodsId = object.isNull("goodsId") ? null : object.getString("goodsId");
                goodsList.add(goods);
            }
        }
        catch (Exception e) {
            // A missing preference, bad JSON or a bad item all end up here; goods added before the
            // failure stay in the list.
            Log.e("RechargeActivity", "initdata exception:" + e.toString());
        }

        if (goodsList.size() <= 0) {
            // With no goods the header keeps its layout content and the list is left as it is.
            return;
        }

        RechargeGoods item = (RechargeGoods) goodsList.get(0);
        View view = findViewById(R.id.rlyt_hotmeal);
        ((TextView) view.findViewById(R.id.tv_money)).setText(new StringBuilder(String.valueOf(item.price)).toString());
        ((TextView) view.findViewById(R.id.tv_name)).setText(item.title);
        ((TextView) view.findViewById(R.id.tv_gift)).setText(item.detail);
        // Tag 0 maps the header back to goodsList.get(0) in onClick.
        view.setTag(0);
        view.setOnClickListener(this);

        chargeListLayout.removeAllViews();

        for (int no = 1; no < goodsList.size(); no++) {
            item = (RechargeGoods)goodsList.get(no);

            view = LinearLayout.inflate(this, R.layout.include_charge_item, null);

            TextView name = (TextView) view.findViewById(R.id.tv_name);
            TextView desc = (TextView) view.findViewById(R.id.tv_gift);

            name.setText(item.title);
            desc.setText(item.detail);
            // The gift line collapses when the detail text is null or empty.
            desc.setVisibility(TextUtils.isEmpty(item.detail) ? View.GONE : View.VISIBLE);
            ((TextView) view.findViewById(R.id.tv_money)).setText(new StringBuilder(String
                    .valueOf(item.price)).toString());

            view.setTag(no);
            view.setOnClickListener(this);
            chargeListLayout.addView(view);

            // For 4 goods: row 1 gets the top background, row 2 the gray1 middle, and row 3, the
            // last, the gray1 bottom with no separator. With exactly 2 goods row 1 is both first
            // and last, takes the top background and keeps its separator.
            if (no == 1) {
                view.setBackgroundResource(R.drawable.sl_bg_gray_top);
            } else if (no == goodsList.size() - 1) {
                view.setBackgroundResource(no % 2 == 0 ? R.drawable.sl_bg_gray2_bottom
                        : R.drawable.sl_bg_gray1_bottom);
                view.findViewById(R.id.iv_line).setVisibility(View.GONE); // 最后一项下分隔线去掉
            } else {
                view.setBackgroundResource(no % 2 == 0 ? R.drawable.sl_bg_gray1_mid
                        : R.drawable.sl_bg_gray2_mid);
            }
        }
    }

    protected final void onAdsHidden() {
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.title_right_iv) {
            startActivityClass(BalanceActivity.class);
        } else {
            // Any other click comes from a goods view whose tag is its index into goodsList.
            int index = (Integer) view.getTag();
            Intent intent = new Intent(this, RechargeWayActivity.class);
            intent.putExtra("goods", (RechargeGoods)goodsList.get(index));
            startActivityWithAnim(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_tab_recharge);
        setTitleText("充值");
        setRightTitleButton(R.drawable.bt_title_recharge, this);
        chargeListLayout = (LinearLayout) findViewById(R.id.ll_charge_list);
        chargeListLayout.removeAllViews();
        loadGoods();
        loadImageAds();
        delayHandler = new RechargeHandler(this);
        // Message 0 reaches RechargeHandler after 2000 ms.
        delayHandler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Event times are in uptime milliseconds: a press at 10000 stores that time, and a
            // second press at 11500 is 1500 ms later, under 2300, so the app state is cleared.
            if (event.getEventTime() - lastBackPressTime < 2300) {
                this.clearAppState();
            } else {
                showToast("再按一次退出");
                lastBackPressTime = event.getEventTime();
            }
        } else {
            // Only the back key is taken here; other keys go to the default handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onResume() {
        super.onResume();
        long now = System.currentTimeMillis();
        // 5 * 60 * 1000 is 300000 ms; the timestamp changes only when a refresh starts, so resumes
        // inside that window do not refresh again.
        if (now - lastResumeTime > 5 * 60 * 1000) {
            new BackgroundTask(this, new RechargeGoodsTask(this)).start();
            lastResumeTime = now;
        }
    }
}
