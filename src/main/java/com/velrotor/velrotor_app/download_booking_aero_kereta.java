/*
 * Sends a train booking request to a remote server on a background thread and saves the returned
 * booking code in the local database. onCreate first loads route and contact fields through
 * tampilkanData and up to four passengers through tampilkanData3 from Dbase, then starts a
 * HandlerThread. Each onStartCommand posts one message, and ServiceHandler builds the POST form
 * from those fields, parses the reply and stores the code. After a five-second pause the handler
 * calls stopSelf for that start id, and onDestroy broadcasts the last reply held in res to this
 * app's package.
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
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class download_booking_aero_kereta extends Service
{

    /**
     * Looper of the background HandlerThread; mServiceHandler is bound to it, so the network work
     * never runs on the main thread.
     */
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    /**
     * res is written on the handler thread and read by onDestroy, so it carries the most recent
     * reply, or whatever is left of it after parsing.
     */
    String ip_server, res, tanda, gambar_copy,
            book_id,session_id,code_flight,status,user,password,passw,
            from_asli,tiba,berangkat,harga,flight,username,fname,class_id_1,class_id_2,flightno_1,flightno_2,last_name_1,last_name_2,
            last_name_3,last_name_4,last_name_5,last_name_6,last_name_7;
    String data_kirim,res2,status2,pengirim,idkode,id_induk,jenis,no_anggota;
    String isi_komp,id_komplain,jenis_komp,tgl_komp,tgl_kejadian,file_gambar;
    String cust_name,cust_email,no_hp,email,from_dari,to_tujuan,date_tgl,from_ss,to_ss,bandara_tujuan,bandara_dari,kotatujuan,kotadari;
    int awal,akhir;
    /**
     * Offsets used while slicing the reply; each offset is relative to the shortened res it was
     * taken from.
     */
    int sparato_start,sparato_end;
    Dbase db;
    String tanda_login_ada;
    /**
     * These starting values stay only when tampilkanData finds no flight row; otherwise columns 3
     * and 4 replace them.
     */
    String username_tiket ="dummy";
    String password_tiket = "dummy123";
    String to_asli;
    String adult;
    String child;
    String infant;
    /**
     * Passenger slots one to four, filled from record columns 17 to 36 in groups of five by
     * tampilkanData3.
     */
    String passType1;
    String name1;
    String idCard1;
    String hp1;
    String birthdate1;
    String passType2;
    String name2;
    String idCard2;
    String hp2;
    String birthdate2;
    String passType3;
    String name3;
    String idCard3;
    String hp3;
    String birthdate3;
    String passType4;
    String name4;
    String idCard4;
    String hp4;
    String birthdate4;

    String title_1 =""  ;
    String title_2 = "";
    String title_3 = ""  ;
    String title_4 = ""  ;
    String title_5 = ""  ;
    String title_6 = ""  ;
    String title_7 = ""  ;
    String first_name_1 = "";
    String first_name_2 = "";
    String first_name_3 = "";
    String first_name_4 = "";
    String first_name_5 = "";
    String first_name_6 = "";
    String first_name_7 = "";
    String id_no_1 = "";
    String id_no_2 = "";
    String id_no_3 = "";
    String id_no_4 = "";
    String id_no_5 = "";
    String id_no_6 = "";
    String id_no_7 = "";
    String pax_type_1 = "";
    String pax_type_2 = "";
    String pax_type_3 = "";
    String pax_type_4 = "";
    String pax_type_5 = "";
    String pax_type_6 = "";
    String pax_type_7 = "";
    String birthdate_1 = "";
    String birthdate_2 = "";
    String birthdate_3 = "";
    String birthdate_4 = "";
    String birthdate_5 = "";
    String birthdate_6 = "";
    String birthdate_7 = "";


    /**
     * Runs one booking round trip for each message, on the looper passed in by onCreate.
     */
    private  final class ServiceHandler extends Handler
    {
        public ServiceHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {

            // Clearing res first means that if the POST throws, onDestroy broadcasts an empty
            // string instead of an older reply.
            res = "";
            idkode = "book_aero_kereta";
            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("akses_kode", "YOUR_ACCESS_CODE"));
            postParameters2.add(new BasicNameValuePair("app", "train"));
            postParameters2.add(new BasicNameValuePair("action", "train_book"));
            postParameters2.add(new BasicNameValuePair("session_id", session_id));
            postParameters2.add(new BasicNameValuePair("cust_name", cust_name));
            postParameters2.add(new BasicNameValuePair("cust_phone", no_hp));
            postParameters2.add(new BasicNameValuePair("cust_email", email));
            postParameters2.add(new BasicNameValuePair("pass_type_1", passType1));
            postParameters2.add(new BasicNameValuePair("name_1", name1));
            postParameters2.add(new BasicNameValuePair("id_card_1", idCard1));
            postParameters2.add(new BasicNameValuePair("hp_1", hp1));
            postParameters2.add(new BasicNameValuePair("birthdate_1", birthdate1));
            // Slots two to four are sent only when that passenger's name has at least two
            // characters, so an empty slot adds none of its five fields.
            if(name2.length() > 1)
            {
                postParameters2.add(new BasicNameValuePair("pass_type_2", passType2));
                postParameters2.add(new BasicNameValuePair("name_2", name2));
                postParameters2.add(new BasicNameValuePair("id_card_2", idCard2));
                postParameters2.add(new BasicNameValuePair("hp_2", hp2));
                postParameters2.add(new BasicNameValuePair("birthdate_2", birthdate2));
            }

            if(name3.length() > 1)
            {
                postParameters2.add(new BasicNameValuePair("pass_type_3", passType3));
                postParameters2.add(new BasicNameValuePair("name_3", name3));
                postParameters2.add(new BasicNameValuePair("id_card_3", idCard3));
                postParameters2.add(new BasicNameValuePair("hp_3", hp3));
                postParameters2.add(new BasicNameValuePair("birthdate_3", birthdate3));
            }

            if(name4.length() > 1)
            {
                postParameters2.add(new BasicNameValuePair("pass_type_4", passType4));
                postParameters2.add(new BasicNameValuePair("name_4", name4));
                postParameters2.add(new BasicNameValuePair("id_card_4", idCard4));
                postParameters2.add(new BasicNameValuePair("hp_4", hp4));
                postParameters2.add(new BasicNameValuePair("birthdate_4", birthdate4));
            }

            // A permissive StrictMode policy is set for this worker thread before the blocking
            // POST.
            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy2);
            try
            {
                String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
                res = response.toString();
                res = res.trim();
                // Turning &quot; back into a double quote lets the quote-based indexOf searches
                // below find keys and values.
                res = res.replace("&quot;", "\"");

                // booking berhasil bila respons memuat book_id
                if (res.indexOf("book_id") > 10){
                    // ambil book_id_detail
                    sparato_start = res.indexOf("book_id\"");
                    // The offset skips the 8 characters of book_id plus a quote and a colon. For
                    // {"book_id":"123"} the key starts at 2, so the cut starts at 12, the first
                    // digit of the value, and the next quote then ends it at "123".
                    res = res.substring(sparato_start+10 );
                    // Index of the closing quote of the value, because res now begins at the value
                    // itself.
                    sparato_end = res.indexOf("\"");
                    //tampung book_id_detail
                    String book_id_det = res.substring(0, sparato_end );

                    // ambil book_code
                    sparato_start = res.indexOf("book_code\"");
                    // This works like book_id: the 10 characters of book_code" plus two more are
                    // skipped. The search runs on the text left after book_id, so book_code must
                    // come after it in the reply.
                    res = res.substring(sparato_start+12 );
                    sparato_end = res.indexOf("\"");
                    //tampung book_code
                    String code_booking = res.substring(0, sparato_end );

                    // Only the booking code is written, through update_record_kereta, and the
                    // database is opened just for this update.
                    db.open();
                    db.update_record_kereta(code_booking );
                    db.close();
                } else if (res.indexOf("double book") > 1){
                    // The HandlerThread has its own looper, so the Toast can be shown from this
                    // thread when the server reports that the booking already exists.
                    Toast.makeText(getBaseContext(), "Booking sudah dilakukan, silakan lanjutkan transaksi. ", Toast.LENGTH_SHORT).show();
                }
            }
            catch (Exception e) { }



            try
            {
                // The worker waits five seconds before stopping, and any message queued in the
                // meantime waits behind it.
                Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
                // The interrupt flag is set again so the thread's owner can still see the
                // interruption.
                Thread.currentThread().interrupt();
            }
            // stopSelf with a start id stops the service only if no newer start has arrived, so a
            // later start keeps it alive until its own message finishes.
            stopSelf(msg.arg1);
        }
    }

    /**
     * Both loaders run here on the main thread before the handler exists, so every field the
     * handler reads is set before any message can be processed.
     */
    @Override
    public void onCreate()
    {
        db = new Dbase(this);
        ip_server = "vps.booking-server.example";
        tampilkanData();
        tampilkanData3();
        // A background-priority thread keeps the blocking POST and sleep off the main thread.
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

    }

    private Intent getIntent()
    {
        return null;
    }

    /**
     * Each start becomes one message carrying startId in arg1. START_STICKY lets the system
     * recreate the service, and onCreate then reloads the fields from the database.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        Message msg = mServiceHandler.obtainMessage();
        msg.arg1 = startId;
        mServiceHandler.sendMessage(msg);
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    }

    /**
     * setPackage limits the broadcast to this app, and the Data extra holds res as the handler
     * left it.
     */
    @Override
    public void onDestroy()
    {


        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data", res);
        sendBroadcast(broadcastIntent);
    }



    /**
     * Reads the train booking record into fields. If the cursor has several rows, each row
     * overwrites the last, so the final row wins; a null or empty cursor leaves the fields
     * unchanged.
     */
    public void tampilkanData3()
    {
        db.open();
        Cursor c = null;
        c = db.getData_record_kereta();
        if (c != null && c.moveToFirst())
        {
            do
            {
                book_id =  c.getString(0);
                session_id = c.getString(12);
                cust_name = c.getString(16);

                passType1 = c.getString(17);
                name1 = c.getString(18);
                idCard1 = c.getString(19);
                hp1 = c.getString(20);
                birthdate1 = c.getString(21);
                passType2 = c.getString(22);
                name2 = c.getString(23);
                idCard2 = c.getString(24);
                hp2 = c.getString(25);
                birthdate2 = c.getString(26);
                passType3  = c.getString(27);
                name3  = c.getString(28);
                idCard3  = c.getString(29);
                hp3  = c.getString(30);
                birthdate3  = c.getString(31);
                passType4  = c.getString(32);
                name4  = c.getString(33);
                idCard4  = c.getString(34);
                hp4  = c.getString(35);
                birthdate4  = c.getString(36);

            }
            while (c.moveToNext());
        }
        // The database is closed whether or not a row was found.
        db.close();

    }

    /**
     * Loads the last flight row. Columns 3 and 4 serve as both email and phone and as
     * username_tiket and password_tiket, while from and to are copied into the _asli and _ss
     * fields.
     */
    public void tampilkanData()
    {
        db.open();
        Cursor c = null;
        c = db.getData_flight();
        if (c != null && c.moveToFirst())
        {
            do
            {
                from_dari =  c.getString(0);
                to_tujuan = c.getString(1);
                date_tgl = c.getString(2);
                email = c.getString(3);
                no_hp = c.getString(4);
                from_asli= from_dari;
                to_asli= to_tujuan;
                username_tiket = c.getString(3);
                password_tiket = c.getString(4);
                adult  = c.getString(6);
                child = c.getString(7);
                infant = c.getString(8);
                from_ss = from_dari;
                to_ss = to_tujuan;
            }
            while (c.moveToNext());
        }
        db.close();

    }

}
