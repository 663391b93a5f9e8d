/*
 * Receives a payment result string on the main thread. For message code 1 it closes the loading
 * dialog and cuts the status out from between "resultStatus={" and "};memo=". On status 9000 it
 * shows dialog 3 and starts WytService in mode 1, and it always records the status with the
 * activity.
 */
package com.velrevex.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

final class AlipayResultHandler extends Handler
{
    final RechargeWayActivity activity;

    AlipayResultHandler(RechargeWayActivity rechargewayactivity) {
        super();
        activity = rechargewayactivity;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            String s = (String)message.obj;
            switch(message.what) {
            case 1:
                activity.dismissLoading();
                try {
                    int j = s.indexOf("resultStatus=");
                    int k = s.indexOf("};memo=");
                    // The start index skips all 14 characters of "resultStatus={". For
                    // "resultStatus={9000};memo=" j is 0 and k is 18, so s1 is "9000". A missing
                    // marker gives -1, the substring throws, and the catch below takes over.
                    String s1 = s.substring("resultStatus={".length() + j, k);
                    // Dialog 3 and the service start happen only when n(s).a() is not 1 and the
                    // status is exactly "9000".
                    if(new com.alipay.android.n(s).a() != 1) {
                        if(s1.equals("9000")) {
                            activity.showDialog(3);
                            Intent intent2 = new Intent("cn.wyt.notice.mode");
                            intent2.setClass(activity, com.velrevex.service.WytService.class);
                            intent2.putExtra("mode", 1);
                            activity.startService(intent2);
                        }
                    }
                    // The status is recorded whatever its value, after the success branch has run
                    // or been skipped.
                    activity.endEventRecord(s1);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            default:
                break;
            }
            super.handleMessage(message);
        } catch (Exception exception1) {
            exception1.printStackTrace();
        }
    }
}
