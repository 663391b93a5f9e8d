/*
 * Shows one saved message as a discount detail and marks it read. onCreate takes a MessageItem
 * from the "data" extra, marks it read in MessageStore and loads its image from app storage. When
 * the item has an action, it shows an action button whose tag holds the action name for onClick.
 */
package com.velrevex.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanvevio.contactplace.ApkDownloader;
import com.velrevex.account.MessageItem;
import com.velrevex.free.R;
import com.velrevex.store.MessageStore;
import com.velrevex.store.NotificationHelper;

import java.io.InputStream;

/**
 * 资讯详细信息界面展示了优惠详情
 * 
 */
public class FreeDetailActivity extends BaseActivity implements View.OnClickListener {

    private MessageItem freeInfo;

    /**
     * Reads the private file into a buffer sized by available() and decodes it. Returns null when
     * the file is absent, cannot be decoded, or reading throws, which leaves the image view empty.
     */
    private Bitmap loadLocalBitmap(String fileName) {
        Bitmap bitmap = null;
        try {
            if (getFileStreamPath(fileName).exists()) {
                InputStream fis = openFileInput(fileName);
                if (fis != null) {
                    byte[] buffer = new byte[fis.available()];
                    fis.read(buffer);
                    fis.close();
                    bitmap = BitmapFactory.decodeByteArray(buffer, 0,
                            buffer.length);
                }
            }
        } catch (Exception e) {
            Log.e("FreeDetailActivity", "getLocalBitmap (" + fileName + ") Exception:" + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bt_action:
            String action = (String) view.getTag();
            // "UpdateActivity" starts an APK download using the item's data and its start time
            // cast to int; any other action name goes to slideActivity.
            if ("UpdateActivity".equals(action)) {
                ApkDownloader.getInstance().download(this, freeInfo.getData(), (int) freeInfo.getStartTime());
            } else {
                slideActivity(this, action);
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
        setContentView(R.layout.layout_freedetail);
        setTitleText("优惠信息");
        setLeftTitleButton(this);
        freeInfo = (MessageItem) getIntent().getSerializableExtra(
                "data");
        // Without the extra there is nothing to show, so the screen closes before touching any
        // views.
        if(freeInfo == null){
            finish();
            return;
        }
        int id = freeInfo.getLevel();
        // A level other than -1 is used as a message id: that one message is set to "1" and its
        // notification is cancelled. A level of -1 marks every message of the item's account and
        // category instead.
        if(id != -1){
            MessageStore.getInstance().updateStateById(id, "1");
            NotificationHelper.cancelNotification(this, id);
        }else{
            MessageStore.getInstance().updateStateByCategory(freeInfo.getAccount(), freeInfo.getCategory(), "1");
        }
        ImageView ivMsg = (ImageView) findViewById(R.id.iv_msg);
        TextView title = (TextView) findViewById(R.id.tvTitle);
        TextView date = (TextView) findViewById(R.id.tvDate);
        TextView content = (TextView) findViewById(R.id.tvContent);
        // The image file name is "news_" plus the item type.
        ivMsg.setImageBitmap(loadLocalBitmap("news_" + freeInfo.getType()));
        title.setText(freeInfo.getTitle());
        date.setText("活动时间：" + freeInfo.getDateRange());
        content.setText(freeInfo.getContent());
        // The button stays hidden unless the item has both an action and data.
        if (freeInfo.hasActionAndData()) {
            Button button = (Button) findViewById(R.id.bt_action);
            button.setText(freeInfo.getData4());
            button.setTag(freeInfo.getAction());
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this);
        }
    }

}
