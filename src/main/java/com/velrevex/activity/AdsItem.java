/*
 * Holds one ad entry's bitmap, title and link, tied to the AdsActivity that created it.
 */
package com.velrevex.activity;

import android.graphics.Bitmap;

final class AdsItem
{
    Bitmap bitmap;
    String title;
    String link;
    final AdsActivity activity;

    AdsItem(AdsActivity adsactivity)
    {
        super();
        activity = adsactivity;
    }
}
