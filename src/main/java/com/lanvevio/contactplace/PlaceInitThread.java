/*
 * Does the start-up loading for PlaceDatabase on a background thread, started by
 * PlaceDatabase.init after the instance is assigned. It reads the area-code list into areaCode and
 * the international list into nationCode. If the place table then has fewer than 300000 rows, it
 * empties the table, unpacks the bundled archive into the app's files directory and bulk-inserts
 * place.txt in one transaction. It then deletes the text file, sets ready and broadcasts
 * completion. Each of the three stages catches its own exceptions, so a failure in one does not
 * stop the next.
 */
package com.lanvevio.contactplace;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.lanvevio.RawResources;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

final class PlaceInitThread extends Thread {

    private final Application application;

    PlaceInitThread(Application application) {
        this.application = application;
    }

    public final void run() {
        // Relies on init having assigned the instance before starting this thread.
        PlaceDatabase db = PlaceDatabase.instance;
        try {
            InputStream inputstream = application.getResources().openRawResource(RawResources.areaCodes);
            InputStreamReader areaReader = new InputStreamReader(inputstream, "UTF-8");
            BufferedReader bufferedReader = new BufferedReader(areaReader);
            String prov = "";
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // A one-field line starts a province; a two-field line is a city and its code.
                // "广东省" followed by "深圳市 0755" maps "0755" to "广东深圳", and where city equals
                // province only one name is kept.
                String[] text = line.trim().split(" ");
                if (text.length == 1) {
                    prov = text[0].replace("省", "");
                } else if (text.length == 2) {
                    String city = text[0].replace("市", "");
                    String areaCode = text[1];
                    String cityName = (prov.equals(city)) ? prov : prov + city;
                    PlaceDatabase.areaCode.put(areaCode, cityName);
                }
            }
            bufferedReader.close();
        } catch (Exception exception) {
            Log.e("PlaceHelper", (new StringBuilder("initAreaCode exception:"))
                    .append(exception.toString()).toString());
        }

        try {
            InputStream nationCodeInputStream = application.getResources().openRawResource(RawResources.interCodes);
            InputStreamReader nationCodeInputStreamReader = new InputStreamReader(nationCodeInputStream, "UTF-8");
            BufferedReader reader = new BufferedReader(nationCodeInputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                String text[] = line.trim().split(" ");
                // Only lines with two fields count; the second field is the key and the first is
                // the value.
                if (text.length == 2) {
                    PlaceDatabase.nationCode.put(text[1], text[0]);
                }
            }
            reader.close();
        } catch (Exception exception1) {
            Log.e("PlaceHelper", (new StringBuilder("initInterCode exception:"))
                    .append(exception1.toString()).toString());
        }

        try {
            File file = application.getFilesDir();
            // Fewer rows means the table is not fully loaded; emptying it first keeps the reinsert
            // from clashing with leftover primary keys.
            if (db.getRowCount() < 300000) {
                Log.w("PlaceHelper", "delete All Records!!");
                SQLiteDatabase sqLiteDatabase = db.getWritableDatabase();
                sqLiteDatabase.execSQL("delete from place");
                sqLiteDatabase.close();

                String filePath = (new StringBuilder(String.valueOf(file.getPath())))
                        .append(File.separator).toString();
                // The path ends with a separator, as unzipAssets requires.
                PlaceDatabase.unzipAssets(application, filePath);
                String fileName = (new StringBuilder(String.valueOf(filePath)))
                        .append("place.txt").toString();
                File place = new File(fileName);
                if (place.exists()) {
                    FileInputStream fileinputstream = new FileInputStream(place);
                    InputStreamReader placeInputStreamReader = new InputStreamReader(fileinputstream, "utf-8");
                    BufferedReader placeBufferedReader = new BufferedReader(placeInputStreamReader);
                    long start = System.currentTimeMillis();
                    SQLiteDatabase rawDb = db.getWritableDatabase();
                    // One transaction around all inserts; nothing is committed until
                    // setTransactionSuccessful and endTransaction.
                    rawDb.beginTransaction();
                    SQLiteStatement stat = rawDb.compileStatement("INSERT INTO place (phone,area) VALUES (?,?)");
                    String line = "";
                    while ((line = placeBufferedReader.readLine()) != null) {
                        // Each line is "prefix|area"; lines that do not split into exactly two
                        // fields are skipped.
                        String fields[] = line.split("\\|");
                        if (fields != null && fields.length == 2) {
                            stat.bindString(1, fields[0]);
                            stat.bindString(2, fields[1]);
                            stat.execute();
                            stat.clearBindings();
                        }
                    }
                    rawDb.setTransactionSuccessful();
                    rawDb.endTransaction();
                    placeBufferedReader.close();
                    placeInputStreamReader.close();
                    fileinputstream.close();
                    long time = System.currentTimeMillis() - start;
                    String msg = "total row = " + db.getRowCount() + " total use time = " + time;
                    File deletePlaceFile = new File(fileName);
                    // The extracted text is removed once loaded; on the next start the row count
                    // check skips the reload.
                    deletePlaceFile.delete();
                    db.ready = true;
                    application.sendBroadcast(new Intent("com.ixrozo.place.init.completed"));
                } else {
                    // ready stays false, so getArea keeps returning null.
                    Log.e("PlaceHelper", "place.text not exist........");
                }
            } else {
                db.ready = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
