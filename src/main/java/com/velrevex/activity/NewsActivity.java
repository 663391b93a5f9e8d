/*
 * Shows one row per message category of the current account, each with a title, a detail line, an
 * unread badge and an icon. loadMessages queries MessageStore and rebuilds every row, then
 * applyIconStates replaces each row's icon with a cached bitmap and a filtered copy for its
 * pressed look. onCreate must create the ImageCache and find both layout views before the first
 * load, because loading reads all three. A broadcast receiver for "cn.tallk.notice.center" stays
 * registered from onCreate to onDestroy, and tapping a row opens MessageActivity for that
 * category.
 */
package com.velrevex.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrevex.account.MessageItem;
import com.velrevex.account.UpdateState;
import com.velrevex.free.R;
import com.velrevex.store.ImageCache;
import com.velrevex.store.MessageStore;

import java.util.List;

public class NewsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * One icon per row, in display order, rebuilt on every load; applyIconStates reads each icon's
     * category from its tag.
     */
    private ImageView[] itemIcons;

    /**
     * Result of the last store query; row tags are indexes into it, so it must stay in step with
     * the rows on screen.
     */
    private List messages;

    ImageCache imageCache;
    private LinearLayout contentLayout;
    private View noTipsView;
    static String[] newsPages = new String[0];
    private Handler handler = new NewsHandler(this);

    /**
     * Lets code that holds only an instance trigger a reload, since loadMessages is private.
     */
    static void refreshMessages(NewsActivity activity) {
        activity.loadMessages();
    }

    private void loadMessages() {
        // Messages are reloaded from the store on every call, keyed by the current account, so
        // the screen always reflects the store rather than a cached list.
        messages = MessageStore.getInstance().queryGroups(UpdateState.getInstance().account);

        // 记录当前页面的所有控件
        contentLayout.removeAllViews();
        // Sized to the new query result so that position i matches message i and row i.
        itemIcons = new ImageView[messages.size()];

        for (int i = 0; i < messages.size(); i++) {
            MessageItem item = (MessageItem) messages.get(i);

            View view = LinearLayout.inflate(this, R.layout.layout_item_msg, null);

            ImageView itemicon = (ImageView) view.findViewById(R.id.ivItem);
            TextView itemname = (TextView) view.findViewById(R.id.tvTitle);
            TextView itemdetail = (TextView) view.findViewById(R.id.tvDetail);
            TextView messagecount = (TextView) view.findViewById(R.id.tv_message_count);

            // Unread count for this category in the "center" group; for example 3 shows a badge
            // reading "3", while 0 hides the badge entirely.
            int messageCount = MessageStore.getInstance().countUnreadByCategory(UpdateState.getInstance().account,
                    item.getCategory(), "center");
            messagecount.setText(new StringBuilder(String.valueOf(messageCount)).toString());
            messagecount.setVisibility(messageCount == 0 ? View.GONE : View.VISIBLE);

            itemname.setText(item.getCategory());
            itemdetail.setText(item.getData3());

            // The category is the key applyIconStates uses to look up a cached image for this
            // icon.
            itemicon.setTag(item.getCategory());

            itemIcons[i] = itemicon;
            contentLayout.addView(view);
            // Row position, read back by onClick to pick the matching message.
            view.setTag(i);
            view.setOnClickListener(this);
        }
        // The placeholder shows only when the account has no categories at all.
        noTipsView.setVisibility(messages.size() == 0 ? View.VISIBLE : View.GONE);
        // Icons are styled after every row exists, so every slot of itemIcons is filled when this
        // runs.
        applyIconStates();
    }

    final void applyIconStates() {
        if (itemIcons != null && itemIcons.length > 0) {
            for (ImageView iv : itemIcons) {
                String category = (String) iv.getTag();
                Bitmap normal = null;
                ImageCache cache = imageCache;

                // Cache slots are tried from 0 upward and the first non-null bitmap for the
                // category is used; if none is found the icon keeps its layout image.
                for (int i = 0, count = cache.getAdCount(); i < count; ++i) {
                    normal = cache.getAdBitmap(category, i);
                    if (normal != null) {
                        break;
                    }
                }
                if (normal != null) {
                    StateListDrawable sd = new StateListDrawable();
                    Bitmap gray = null;

                    if (normal != null) {
                        int width = normal.getWidth(), height = normal.getHeight();
                        // The copy has the source's width and height, so both states draw at the
                        // same bounds.
                        gray = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        //  图像矩阵，参数 sat 为 0~1 饱和度变化参数：为0时成为灰度图像，为1时和原始图像同样。
                        Canvas canvas = new Canvas(gray);
                        Paint paint = new Paint();
                        ColorMatrix saturationMatrix = new ColorMatrix();
                        saturationMatrix.setSaturation(0);
                        saturationMatrix.set(new float[]{0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0, 1, 1, 1, 0, 0, 0,
                                0, 1, 0});
                        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(saturationMatrix);
                        // Paint 带滤镜
                        paint.setColorFilter(filter);
                        canvas.drawBitmap(normal, 0, 0, paint);
                    }
                    if (gray != null) {
                        BitmapDrawable grayDrawable = new BitmapDrawable(gray);
                        // The filtered copy serves the pressed, focused and selected states alike.
                        sd.addState(new int[]{android.R.attr.state_pressed}, grayDrawable);
                        sd.addState(new int[]{android.R.attr.state_focused}, grayDrawable);
                        sd.addState(new int[]{android.R.attr.state_selected}, grayDrawable);
                    }
                    // A StateListDrawable uses the first state set that matches, and an empty set
                    // matches every state, so the plain bitmap must be added last or it would mask
                    // the pressed look.
                    sd.addState(new int[]{}, new BitmapDrawable(normal));
                    iv.setImageDrawable(sd);
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.item) {
            // Tags are set in loadMessages, which also replaces messages, so the index always
            // refers to the list the rows were built from.
            int index = (Integer) view.getTag();
            MessageItem item = (MessageItem) messages.get(index);
            Intent intent = new Intent(this, MessageActivity.class);
            intent.putExtra("category", item.getCategory());
            startActivityWithAnim(intent);
        } else if (view.getId() == R.id.title_left_iv) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_news);

        setTitleText("消息");
        setLeftTitleButton(this);

        // Created before loadMessages because applyIconStates reads imageCache; it is given the
        // activity's handler.
        imageCache = new ImageCache(this, "mobile/QueryNewsImg", handler, "News");
        imageCache.fetchAds();
        noTipsView = findViewById(R.id.none_tips);
        // Both views are looked up before loadMessages, which clears contentLayout and toggles
        // noTipsView.
        contentLayout = (LinearLayout) findViewById(R.id.ll_news_content);
        loadMessages();

        IntentFilter filter = new IntentFilter();
        filter.addAction("cn.tallk.notice.center");
        // Registered for the activity's whole lifetime; onDestroy undoes this.
        registerReceiver(receiver, filter);
    }

    BroadcastReceiver receiver = new NewsReceiver(this);
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must pair with the registration in onCreate; Android throws IllegalArgumentException
        // when unregistering a receiver that is not registered.
        unregisterReceiver(receiver);
    }

}
