/*
 * Runs a one-shot train ticket payment request. onCreate reads the stored train booking record
 * from the local database into fields. Each start command then queues a message onto a background
 * HandlerThread, whose handler posts the payment form to check.php and keeps the trimmed reply in
 * res. Stopping the service runs onDestroy, which broadcasts res within this app under the extra
 * "Data". The request uses the session_id loaded in onCreate, which is read before the handler is
 * built.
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

public class download_issue_tiket_kereta extends Service {

    /**
     * Opened and closed around each read, and created in onCreate before any read method runs.
     */
    Dbase db;

    /**
     * Filled by tampilkanData3 from the last row of the train record query; session_id is what the
     * payment request sends.
     */
    String book_id,session_id;
    String booking_id,code_booking,class_id_1,flightno_1,class_id_2,flightno_2;
    String ip_server;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    int sparato_start,sparato_end,awal,akhir;
    String username_tiket = "dummy",password_tiket = "dummy123",from_dari,to_tujuan,date_tgl,from_ss,to_ss,from_asli,to_asli,adult,child,infant;
    String email,fname,no_hp,password,passw,username,user,pengirim,tanda,file_gambar,gambar_copy;
    String id_induk,jenis,isi_komp,tgl_komp,data_kirim,id_komplain,tanda_login_ada;
    String jenis_komp,status,res,status2,res2,tgl_kejadian,idkode;

    // Thread untuk activity yang berjalan di background
    private Looper mServiceLooper;
    /**
     * Bound to the background looper, so handleMessage, its HTTP call and its sleep never run on
     * the main thread.
     */
    private ServiceHandler mServiceHandler;



    // Handler untuk memproses Message yang diterima
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {

            // Reset for each message, so a request that throws leaves an empty string for the
            // broadcast rather than an older reply.
            res=""; // request
            idkode = "issue_aero_kereta"; // issue tiket kereta
            //upload data ke server //

            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("akses_kode","ACCESS_CODE_PLACEHOLDER"));
            postParameters2.add(new BasicNameValuePair("app","train"));
            postParameters2.add(new BasicNameValuePair("action","train_pay"));
            postParameters2.add(new BasicNameValuePair("session_id",session_id));
            postParameters2.add(new BasicNameValuePair("payment_type","deposit"));

            // Applies only to this handler thread, lifting StrictMode checks so the blocking
            // network call is not flagged.
            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy2);

            try
            {
                // Any exception thrown here is caught below and leaves res empty.
                String response2 = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
                String res2=response2.toString();
                res = res2.trim();

                // Turns HTML-escaped double quotes in the reply back into plain quote characters
                // before the reply is broadcast.
                res = res.replace("&quot;", "\"");
            }

            catch(Exception e)
            {
            }

            // Kode akan dijalankan secara asinkron dengan UI thread
            try {
                // Keeps the service alive for half a second longer. The reply leaves only through
                // onDestroy, so receivers get it at least this late.
                Thread.sleep(500); // delay 0,5 detik
            } catch (InterruptedException e) {
                // Restores the interrupt flag so the looper thread can still see it after the
                // sleep is cut short.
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

        // Must run before the handler exists, because handleMessage reads the session_id filled
        // here.
        tampilkanData3(); //ambil data dari sqlite

        // Buat handler thread untuk service ini dengan prioritas background
        // sehingga tidak mengganggu proses UI thread
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        // The looper exists only after start, and getLooper below waits until it is ready.
        thread.start();

        // Habis dibuat, ambil Looper dari Handler thread untuk kemudian kita pakai untuk Handler kita
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        // Each start command queues one message carrying its startId, so repeated starts send
        // repeated payment requests one after another.
        mServiceHandler.sendMessage(msg);
        // a killed service is not restarted, so the payment is not sent again
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started; binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        // Limits delivery to receivers in this app's own package.
        broadcastIntent.setPackage(getPackageName());
        // Holds only the reply of the last handled message, because every message writes the same
        // res field.
        broadcastIntent.putExtra("Data", res);
        sendBroadcast(broadcastIntent);

    }

    /**
     * Walks every row of the flight detail query and keeps the last row's values. An empty cursor
     * leaves the fields unchanged.
     */
    public void tampilkanData2() {

        db.open();

        Cursor c = db.getData_detail_flight();
        if (c != null) {
            if (c.moveToFirst()) {
                do
                {
                    session_id=c.getString(0);
                    class_id_1=c.getString(1);
                    flightno_1 =c.getString(2);
                    class_id_2=c.getString(3);
                    flightno_2=c.getString(4);

                }while(c.moveToNext());
            }
        }
        db.close();
    }


    /**
     * Keeps the last row as well. from_asli and to_asli keep the full station text, while
     * from_dari and to_tujuan get the code between parentheses.
     */
    public void tampilkanData() {

        db.open();

        Cursor c = db.getData_flight();
        if (c != null) {
            if (c.moveToFirst()) {
                do
                {
                    from_dari=c.getString(0);
                    to_tujuan =c.getString(1);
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

                    // ambil kode di dalam tanda kurung
                    sparato_start = from_ss.indexOf("(");
                    // Example: for "City (ABC)", "(" is at index 5, which leaves "ABC)". ")" is
                    // then at index 3, so substring(0, 3) gives "ABC". Without "(" the whole text
                    // is kept; without ")" the substring call throws.
                    from_ss = from_ss.substring(sparato_start + 1);
                    sparato_end = from_ss.indexOf(")");
                    from_dari = from_ss.substring(0,sparato_end);

                    sparato_start = to_ss.indexOf("(");
                    to_ss = to_ss.substring(sparato_start + 1);
                    sparato_end = to_ss.indexOf(")");
                    to_tujuan = to_ss.substring(0,sparato_end);

                }while(c.moveToNext());
            }
        }
        db.close();
    }


    /**
     * Reads the train record rows, putting column 0 into book_id and column 12 into session_id.
     * The last row wins.
     */
    public void tampilkanData3() {

        db.open();

        Cursor c = db.getData_record_kereta();
        if (c != null) {
            if (c.moveToFirst()) {
                do
                {
                    book_id=c.getString(0);
                    session_id=c.getString(12);

                }while(c.moveToNext());
            }
        }
        db.close();
    }
}
