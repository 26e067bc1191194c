/*
 * Asks the server to select one hotel room. onCreate reads the stored hotel search row. Each start
 * command then queues a message onto a background HandlerThread, whose handler posts session_id
 * and room_code to check.php with number_of_room fixed at 1. The trimmed reply is kept in res and
 * broadcast inside this app from onDestroy once the service stops itself.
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class download_select_room extends Service {

    Dbase db;

    String ip_server;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    int sparato_start,sparato_end,awal,akhir;
    String kota_tujuan,date_tgl,from_asli,to_asli;
    String email,no_anggota,nama_lengkap,no_hp,password,passw,username,user,pengirim,tanda,file_gambar,gambar_copy;
    String id_induk,jenis,isi_komp,tgl_komp,data_kirim,id_komplain,tanda_login_ada;
    /**
     * room_code and session_id come from the hotel row and are the only loaded values the request
     * sends.
     */
    String jenis_komp,status,res,status2,res2,tgl_kejadian,idkode,room_code,session_id,keterangan;
    String from_dari,to_tujuan,username_tiket = "",password_tiket = "",from_ss,to_ss,tanggal,hotel_id,durasi;

    // Thread untuk activity yang berjalan di background
    private Looper mServiceLooper;
    /**
     * Bound to the background looper, so the request and the five-second wait stay off the main
     * thread.
     */
    private ServiceHandler mServiceHandler;

    // Handler untuk memproses Message yang diterima
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Cleared for each message, so a failed post broadcasts an empty reply.
            res=""; // request
            idkode = "select_room_hotel";

            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();

            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("akses_kode","ACCESS_CODE_PLACEHOLDER"));
            postParameters2.add(new BasicNameValuePair("app","hotel_v5"));
            postParameters2.add(new BasicNameValuePair("action","select_room"));
            postParameters2.add(new BasicNameValuePair("session_id",session_id));
            postParameters2.add(new BasicNameValuePair("room_code",room_code));
            // The request always asks for a single room.
            postParameters2.add(new BasicNameValuePair("number_of_room","1"));

            // Lifts StrictMode checks on this handler thread only.
            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy2);

            try
            {
                String response2 = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
                String res2=response2.toString();
                // Any exception leaves res as the empty string set above.
                res = res2.trim();
            }

            catch(Exception e)
            {
            }

            // Kode akan dijalankan secara asinkron dengan UI thread
            try {
                // Keeps the service running for five seconds before stopSelf, so the broadcast
                // reply arrives no sooner.
                Thread.sleep(5000); // delay 5 detik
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

        // Runs before the handler is built, so session_id and room_code are set before any message
        // is handled.
        tampilkanData(); //ambil data dari sqlite

        // Buat handler thread untuk service ini dengan prioritas background
        // sehingga tidak mengganggu proses UI thread
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Habis dibuat, ambil Looper dari Handler thread untuk kemudian kita pakai untuk Handler kita
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        // If the process is killed, the system recreates the service and calls onStartCommand
        // again, possibly with a null intent. The intent is not read here, so another select
        // request is queued.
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
        // Carries only the latest reply, because every message writes the same res field.
        broadcastIntent.putExtra("Data", res);
        sendBroadcast(broadcastIntent);

    }

    /**
     * Keeps columns 0, 1, 4, 5 and 6 from the last row of the hotel query. An empty result leaves
     * these fields null.
     */
    public void tampilkanData() {

        db.open();
        Cursor c = db.getData_hotel();
        if (c != null) {
            if (c.moveToFirst()) {
                do
                {
                    kota_tujuan =c.getString(0);
                    date_tgl =c.getString(1);
                    hotel_id =c.getString(4);
                    session_id =c.getString(5);
                    room_code =c.getString(6);

                }while(c.moveToNext());
            }
        }
        db.close();

    }
}
