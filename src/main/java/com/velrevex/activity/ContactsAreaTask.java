/*
 * Looks up, in the background, the area of a number typed into the contact search. It caches the
 * CityInfo it gets back and shows the city on the contacts screen.
 */
package com.velrevex.activity;

import android.os.AsyncTask;
import android.view.View;

import com.lanvevio.a.CityCache;
import com.lanvevio.model.CityInfo;
import com.lanvevio.model2.HttpApi;

/**
 * 联系人搜索框输入的号码：查询并显示号码的归属地
 */
final class ContactsAreaTask extends AsyncTask {
    ContactsAreaTask(ContactsActivity contactsactivity, String number) {
        super();
        activity = contactsactivity;
        phone = number;
    }

    @Override
    protected final Object doInBackground(Object... aobj) {
        // The lookup key is the number with a fixed suffix appended, while the cached CityInfo is
        // tagged with the bare number.
        CityInfo cityinfo = HttpApi.getLocating((new StringBuilder()).append(phone).append("1234").toString());
        if (cityinfo != null) {
            cityinfo.setPhone(phone);
            CityCache.getInstance().save(cityinfo);
        }
        return cityinfo;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        CityInfo cityinfo = (CityInfo)obj;
        // A missing result or missing city leaves areaText as it was, hidden if it was hidden.
        if (cityinfo != null && cityinfo.getCity() != null) {
            activity.areaText.setVisibility(View.VISIBLE);
            activity.areaText.setText((new StringBuilder()).append(cityinfo.getCity()).toString());
        }
    }

    final ContactsActivity activity;
    private final String phone;
}
