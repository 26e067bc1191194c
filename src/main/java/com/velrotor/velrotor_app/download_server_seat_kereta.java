/*
 * Started service that posts the latest train booking's book_code, train_no and session_id, with
 * the code seat_aero_kereta, to check.php. onCreate reads those values from the last record row
 * and starts a background HandlerThread. Each start command becomes one message handled there in
 * turn, which stores the reply in res. onDestroy sends res in the "Data" extra of a broadcast
 * limited to this package.
 */
package com.velrotor.velrotor_app;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class download_server_seat_kereta extends Service {

    Dbase db;

    String ip_server;
    String book_code,train_no,session_id,res,idkode;

    // Thread untuk activity yang berjalan di background
    private ServiceHandler mServiceHandler;

    // Handler untuk memproses Message yang diterima
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // res is reset for each message, so a failed POST leaves it empty and an empty "Data"
            // is broadcast.
            res=""; // request
            idkode = "seat_aero_kereta"; // denah kursi gerbong

            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("session_id",session_id));
            postParameters2.add(new BasicNameValuePair("book_code",book_code));
            postParameters2.add(new BasicNameValuePair("train_no",train_no));

            try
            {
                String response2 = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
                // HTML-escaped quotes in the reply become plain quotes, so &quot;x&quot; turns
                // into "x".
                res = response2.trim().replace("&quot;", "\"");
            }
            catch(Exception e)
            {
            }

            // The pause runs before stopSelf(msg.arg1). That call stops the service only if no
            // newer start id has arrived, so onDestroy follows the last queued message.
            try {
                Thread.sleep(500); // delay 0,5 detik
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }

            // Stop service ketika selesai memroses message
            stopSelf(msg.arg1);
        }
    }

    @Override
    public void onCreate() {

        db = new Dbase(this);
        ip_server = "server.example";

        // The booking values are read once here, before any message, so later starts reuse them.
        // With several rows the last one wins; with none they stay null.
        tampilkanData3(); //ambil data dari sqlite

        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceHandler = new ServiceHandler(thread.getLooper());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data", res);
        sendBroadcast(broadcastIntent);
    }

    // pemesanan kereta terakhir: kode booking, nomor kereta dan session_id
    public void tampilkanData3() {

        db.open();

        Cursor c = db.getData_record_kereta();
        if (c != null) {
            if (c.moveToFirst()) {
                do
                {
                    book_code=c.getString(0);
                    train_no=c.getString(11);
                    session_id=c.getString(12);

                }while(c.moveToNext());
            }
        }
        db.close();
    }
}
