/*
 * A started service that fetches one hotel's details from the server in the background and hands
 * the reply back to the app by broadcast. onCreate reads the last hotel row from Dbase into
 * hotel_id and session_id, then starts a background HandlerThread. Each onStartCommand queues one
 * message carrying its startId, and handleMessage posts the request to check.php and keeps the
 * trimmed reply in res. It then waits five seconds and calls stopSelf with that startId. onDestroy
 * sends res to receivers in this package under the action that hal_anggota listens for. The fields
 * are written on the main thread in onCreate and read later on the handler thread.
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
import android.os.StrictMode;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class download_server_travelaskar_hotel_2 extends Service {

    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    Dbase db;
    String no_anggota, tanda_login_ada;
    String username, password;
    String res, idkode, passw;
    String user, data_kirim, res2, pengirim, status,status2;
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    String jenis, id_induk;
    int sparato_start, sparato_end, awal, akhir;
    String ip_server;
    String email, tanggal, durasi, keterangan, kota_tujuan;
    String username_tiket = "", password_tiket = "";
    String date_tgl, to_tujuan, to_asli, to_ss, from_dari, from_asli, from_ss;
    String hotel_id,session_id;
    String id_komplain, jenis_komp, isi_komp, tgl_komp, tgl_kejadian, file_gambar, gambar_copy;
    String nama_lengkap, no_hp, tanda;

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // res is cleared on every run, so a failed post leaves an empty string for the
            // broadcast rather than an earlier reply.
            res = "";
            idkode = "detail_hotel";
            List<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("akses_kode", "YOUR_ACCESS_CODE"));
            postParameters2.add(new BasicNameValuePair("app", "hotel_v5"));
            postParameters2.add(new BasicNameValuePair("action", "hotel_detail"));
            // session_id and hotel_id come from tampilkanData in onCreate; if Dbase has no hotel
            // row they are still null here.
            postParameters2.add(new BasicNameValuePair("session_id", session_id));
            postParameters2.add(new BasicNameValuePair("hotelId", hotel_id));

            /* Download detail hotel dari server */
            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            // The policy applies to the current thread, which is the handler thread that makes the
            // network call below.
            StrictMode.setThreadPolicy(policy2);
            try {

                // The URL is built from ip_server, which is set in onCreate. Any exception from
                // the post is caught and dropped, which leaves res empty.
                String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
                res = response.toString();
                res = res.trim();

            } catch (Exception e) {
            }


            // Sleep for 5 seconds.
            try {
                Thread.sleep(5000L);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(msg.arg1);
        }

    }

    @Override
    public void onCreate() {
        db = new Dbase(this);
        // This must be set before any message is handled, because handleMessage builds its URL
        // from it.
        ip_server = "server.example";
        // This runs before the handler thread exists, so hotel_id and session_id are filled before
        // the first message can read them.
        tampilkanData();
        HandlerThread thread = new HandlerThread("ServiceStartArguments",
                Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        // Messages go through one looper in order, so two requests never run at the same time.
        mServiceHandler.sendMessage(msg);

        // If we get killed, after returning from here, restart
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        // setPackage limits delivery to this app; receivers registered for the action read the
        // reply from the extra "Data".
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data", res);
        sendBroadcast(broadcastIntent);
    }


    /**
     * Walks every row of getData_anggota, so columns 0 and 1 of the last row are what remain. An
     * empty or null cursor leaves both fields unchanged.
     */
    public void tampilkanData2() {
        db.open();
        Cursor c = db.getData_anggota();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    no_anggota = c.getString(0);

                    tanda_login_ada = c.getString(1);

                } while (c.moveToNext());
            }
        }
        db.close();
    }

    /**
     * Same last-row-wins walk over getData_hotel, filling kota_tujuan, tanggal, durasi and
     * keterangan from columns 0 to 3.
     */
    public void tampilkanData3() {
        db.open();
        Cursor c = db.getData_hotel();
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    kota_tujuan = c.getString(0);
                    tanggal = c.getString(1);
                    durasi = c.getString(2);
                    keterangan = c.getString(3);

                } while (c.moveToNext());
            }
        }
        db.close();
    }

    /**
     * Because the loop visits every row, hotel_id (column 4) and session_id (column 5) end up
     * holding the values of the last hotel row.
     */
    public void tampilkanData() {
        db.open();
        Cursor c = db.getData_hotel();

        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    kota_tujuan = c.getString(0);
                    date_tgl = c.getString(1);
                    hotel_id = c.getString(4);
                    session_id = c.getString(5);


                } while (c.moveToNext());
            }
        }
        db.close();
    }

}
