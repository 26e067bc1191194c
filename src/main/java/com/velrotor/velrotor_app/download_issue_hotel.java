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

public class download_issue_hotel extends Service {
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    Dbase db;
    String res, res2, idkode, id_komplain, id_induk, password, tgl_komp, tgl_kejadian,
            jenis, passw, status, status2, isi_komp, file_gambar, no_anggota, data_kirim, pengirim, gambar_copy,
            tanda, tanda_login_ada, durasi, from_asli, from_ss, to_asli, to_ss, session_id, hotel_id, room_code, date_tgl,
            kota_tujuan, tanggal, keterangan, to_tujuan, from_dari, email, no_hp;
    int sparato_start, sparato_end, awal, akhir;
    String user, username, nama_lengkap, ip_server, jenis_komp;
    String username_tiket = "", password_tiket = "";

    @Override
    public void onCreate() {
        db = new Dbase(this);
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        ip_server = "app-server.example";
        tampilkanData2();
        tampilkanData3();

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
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);

        // a killed service is not restarted, so the payment is not sent again
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't provide binding, so return null
        return null;
    }

    @Override
    public void onDestroy() {
        Intent broadcastIntent = new Intent();

        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        //Messages transfer through the setted action
        //Generally messages are passed as string through intent
        //Data is put in the intent using the put method as <Key,Value>
        broadcastIntent.putExtra("Data", res);
        //Intent is passed and recieved only if they match with the filter
        //Like in this case action in the filter and intent should have same
        //string to pass it
        sendBroadcast(broadcastIntent);
    }

    // Handler that receives messages from the thread
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }
        @Override
        public void handleMessage(Message msg) {
            res="";
            idkode = "pay_hotel";

            List<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("akses_kode", "YOUR_ACCESS_CODE"));

            postParameters2.add(new BasicNameValuePair("app", "hotel_v5"));
            postParameters2.add(new BasicNameValuePair("action", "hotel_pay")); /*pesan*/
            postParameters2.add(new BasicNameValuePair("payment_type", "deposit")); /*pesan*/
            postParameters2.add(new BasicNameValuePair("payref", "payref")); /*pesan*/

            postParameters2.add(new BasicNameValuePair("session_id", session_id)); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_code", room_code)); /*kolom*/
            postParameters2.add(new BasicNameValuePair("number_of_room", "1")); /*kolom*/
            postParameters2.add(new BasicNameValuePair("guess_phone", no_hp)); /*kolom*/
            postParameters2.add(new BasicNameValuePair("guess_email", email)); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_name_1", "kamar standar")); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_smooking_1", "no")); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_request_1", "no")); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_name_2", "")); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_smooking_2", "")); /*kolom*/
            postParameters2.add(new BasicNameValuePair("room_request_2", "")); /*kolom*/

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
            String iResponse;
            try {
                String myurl = "https://"+ip_server+"/velrotor/check.php";
                iResponse = CustomHttpClient.executeHttpPost(myurl, postParameters2);
                res=iResponse.toString();
                res= res.trim();
            } catch (Exception e) {
            }

            try {
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                // Restore interrupt status.
                Thread.currentThread().interrupt();
            }

            // Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(msg.arg1);
        }
    }

    public void tampilkanData3(){
        db.open();
        Cursor c = db.getData_flight();
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    email = c.getString(3);
                    no_hp = c.getString(4);
                    if (email.equalsIgnoreCase("member@company.example")){
                        email = "member.alt@mail.example";
                    }

                } while (c.moveToNext());
            }
        }
        db.close();
    }

    public void tampilkanData2(){
        db.open();
        Cursor c = db.getData_anggota();
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    no_anggota =c.getString(0);
                    tanda_login_ada =c.getString(1);

                } while (c.moveToNext());
            }
        }
        db.close();
    }

    public void tampilkanData(){
        db.open();
        Cursor c = db.getData_hotel();
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    kota_tujuan = c.getString(0);
                    date_tgl = c.getString(1);

                    hotel_id =c.getString(4);
                    session_id =c.getString(5);
                    room_code =c.getString(6);

                } while (c.moveToNext());
            }
        }
        db.close();
    }
}
