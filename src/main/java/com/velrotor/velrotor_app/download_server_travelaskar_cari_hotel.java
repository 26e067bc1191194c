/*
 * Background Android service that, on each start request, fetches ticket login, email and phone
 * from check.php on one host, stores them through Dbase, and then stops after a five-second pause.
 * onCreate loads the member number and the last saved flight row into fields before creating the
 * worker thread, so handled messages see them. onStartCommand queues one message per start id,
 * handleMessage runs on the worker, and onDestroy broadcasts res in the "Data" extra within the
 * app package. It sends a single request and keeps full station names.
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

public class download_server_travelaskar_cari_hotel extends Service
{

    String res, res2,idkode,no_anggota,from_ss,tanda_login_ada,date_tgl,ip_server;
    int awal,akhir,sparato_start,sparato_end;

    /**
     * from_dari stays empty unless tampilkanData finds a row, and its length decides between
     * update and insert in handleMessage.
     */
    String from_asli,to_asli,from_dari="", to_tujuan,username_tiket="dummy",password_tiket="dummy123";

    String nama_lengkap,jenis_komp;
    String isi_komp,to_ss,password,username,data_kirim,tgl_kejadian,status,id_komplain;
    String status2,email,user,passw,tgl_komp;
    String adult,child,infant;

    String jenis,no_hp;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    Dbase db;
    String airline_name,airline_code;
    String gambar_copy,file_gambar;
    String pengirim,id_induk;

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    String fname;

    @Override
    public void onCreate()
    {
        db=new Dbase(this);
        //flight
        ip_server="server.example";

        tampilkanData2();
        tampilkanData();

        // A single background-priority looper runs the jobs in order, so jobs never overlap on the
        // shared fields.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();

        // Get the HandlerThread's Looper and use it for our Handler
        mServiceLooper = thread.getLooper();

        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            idkode = "download_tiket2";
            ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();

            postParameters.add(new BasicNameValuePair("code", idkode));
            postParameters.add(new BasicNameValuePair("no_anggota", no_anggota));

            // The policy covers only this worker thread and lifts StrictMode checks such as
            // network access for it.
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);


            /*download username dan password tiket */
            try {

                String response = null;

                response = CustomHttpClient.executeHttpPost(
                        "https://" + ip_server +"/velrotor/check.php", postParameters);

                // A null reply throws here, and the empty catch skips both storing and the "tanda"
                // marker.
                res=response.toString();
                res= res.trim();
                // Example: "k;ab^cd^ef^gh;" gives res2 "ab^cd^ef^gh", and from it username ab,
                // password cd, email ef and phone gh.
                if (res.indexOf("^")>0) {// data dipisah dengan "^"
                    sparato_start=res.indexOf(";");
                    res=res.substring(sparato_start+1);
                    sparato_end=res.indexOf(";");
                    res2=res.substring(0,sparato_end);
                    res=res.substring(sparato_end);
                    //username tiket
                    awal=0;
                    akhir=res2.indexOf("^");
                    username_tiket=res2.substring(awal,akhir);
                    awal=akhir+1;
                    res2=res2.substring(awal);

                    //password tiket
                    awal=0;
                    akhir=res2.indexOf("^");
                    password_tiket=res2.substring(awal,akhir);
                    awal=akhir+1;
                    res2=res2.substring(awal);

                    //email
                    awal=0;
                    akhir=res2.indexOf("^");
                    email=res2.substring(awal,akhir);
                    awal=akhir+1;
                    res2=res2.substring(awal);

                    //no_hp
                    awal=0;
                    no_hp=res2.substring(awal);

                    db.open();
                    // update jika data flight sudah ada, kalau belum insert baru
                    if (from_dari.length()>1) {
                        db.update_flight(from_asli,to_asli, "", email, no_hp);
                    }
                    else {
                        db.insertdata_flight("", "", "", email, no_hp, "", "", "", "");
                    }
                    db.close();
                }
                // Reached whenever no exception was thrown, whether or not the reply held '^'. A
                // failure leaves res at whatever it held when the exception was thrown.
                res="tanda";
            }
            catch (Exception e) { }

            try
            {
                // Delays stopSelf, and so the broadcast, by five seconds on the worker; an
                // interrupt is re-flagged on the thread.
                Thread.sleep(5*1000);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }

            // Stop the service using the startId, so that we don't stop
            // the service in the middle of handling another job
            stopSelf(msg.arg1);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // For each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
        Message msg = mServiceHandler.obtainMessage();
        // stopSelf(startId) in the handler stops the service only if this is the latest start
        // request.
        msg.arg1 = startId;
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
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        // res is "tanda" after a job that completed without an exception; otherwise it is the raw
        // or partly parsed reply, or null.
        broadcastIntent.putExtra("Data",res);
        sendBroadcast(broadcastIntent);
    }

    public void tampilkanData2() {

        db.open();
        // With several member rows the last one wins; with none, no_anggota stays null and is sent
        // as the member parameter.
        Cursor c=db.getData_anggota();
        if (c!=null) {
            if (c.moveToFirst()) {
                do {
                    no_anggota=c.getString(0);
                    tanda_login_ada=c.getString(1);
                }while(c.moveToNext());
            }
        }
        db.close();
    }

    public void tampilkanData() {

        db.open();
        // The last row wins; columns 3 and 4 replace the default ticket login, and column 5 is
        // skipped.
        Cursor c=db.getData_flight();
        if (c!=null) {
            if (c.moveToFirst()) {
                do {
                    from_dari=c.getString(0);
                    to_tujuan=c.getString(1);
                    date_tgl=c.getString(2);
                    from_asli=from_dari;
                    to_asli=to_tujuan;

                    username_tiket=c.getString(3);
                    password_tiket=c.getString(4);

                    adult=c.getString(6);
                    child=c.getString(7);
                    infant=c.getString(8);

                    from_ss=from_dari;
                    to_ss=to_tujuan;
                }while(c.moveToNext());
            }
            else {
                // An empty cursor forces the insert path; a null cursor leaves the field at its
                // initial empty value.
                from_dari="";
            }
        }
        db.close();
    }


}
