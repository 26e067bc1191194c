/*
 * Refreshes three local lookup tables from a remote server on a background thread. Each start
 * posts a message, and the handler makes three POSTs in order, with codes download_daftar_induk,
 * download_daftar_dpd and download_daftar_dpc. For each reply it clears the matching Dbase table
 * and then inserts one row per record. A reply is a chain of records separated by ';', and each
 * record holds an id and a name separated by '^'. After five seconds the service stops for that
 * start id, and onDestroy broadcasts a fixed success text to this app's package.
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

public class download_daftar extends Service
{

    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    /**
     * res holds the part of the current reply that has not been parsed yet, and res2 holds the
     * record being split.
     */
    String ip_server, res, tanda, gambar_copy;
    String data_kirim,user,password,res2,status,status2,pengirim,idkode,id_induk,jenis,no_anggota,induk,dpc,dpd,id_dpc,id_dpd;
    String isi_komp,id_komplain,jenis_komp,tgl_komp,tgl_kejadian,nama_lengkap,file_gambar,passw,username,fname;
    int awal,akhir;
    /**
     * The positions of the ';' around the current record.
     */
    int sparato_start,sparato_end;
    Dbase db;


    /**
     * Handler on the background looper; a single message runs all three downloads one after
     * another.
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



            idkode = "download_daftar_induk";
                ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
                postParameters.add(new BasicNameValuePair("code", idkode));
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                try
                {
                    String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
                    res = response.toString();
                    res = res.trim();
                    // Shows the whole raw reply as a Toast, which works because this HandlerThread
                    // has a looper.
                    Toast.makeText(getBaseContext(), res, Toast.LENGTH_SHORT).show();
                        // The table is emptied only after the POST returns, so a request that
                        // throws leaves the old rows in place.
                        db.open();
                        db.deleteData_induk();
                        db.close();
                    // Records are read only while more than 19 characters remain. For example,
                    // ";7^Nama;8^Lain;" has only 15 characters, so nothing from it would be
                    // inserted here.
                    while (res.length() > 19)
                    {
                        // pengaturan agar minimal 20 karakter
                        // keterbatasan utk cek ada data atau tidak
                         // cari sparator ;
                        sparato_start = res.indexOf(";");
                        // res now starts after the opening ';'. For ";7^Nama;8^Lain;" this leaves
                        // "7^Nama;8^Lain;", and the next ';' at index 6 gives the record "7^Nama".
                        res = res.substring(sparato_start+1 );
                        sparato_end = res.indexOf(";");
                        res2 = res.substring(0, sparato_end );
                        // The closing ';' stays at the front of res so the next pass finds it as
                        // its opening separator.
                        res = res.substring(sparato_end );
                        awal = 0;
                        // This gives id "7" and then the name "Nama". A record without '^' gives
                        // -1 here, and the substring call throws, which ends this download and
                        // moves on to the next one.
                        akhir = res2.indexOf("^");
                        id_induk = res2.substring(awal, akhir);
                        awal = akhir + 1;
                        res2 = res2.substring(awal);

                        awal = 0;
                        induk = res2.substring(awal) ;

                        // The database is opened and closed around each single insert.
                        db.open();
                        db.insertdata_induk(id_induk,induk);
                        db.close();
                    }
                }
                catch (Exception e) {}

        // mengambil data dpd
            idkode = "download_daftar_dpd";
            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy2);
            try
            {
                String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
                res = response.toString();
                res = res.trim();
                db.open();
                db.deleteData_dpd();
                db.close();
                // This uses the same format and the same 19-character threshold as the induk loop,
                // but it writes to the dpd table.
                while (res.length() > 19)
                {
                    // pengaturan agar minimal 20 karakter
                    // keterbatasan utk cek ada data atau tidak
                    // cari sparator ;
                    sparato_start = res.indexOf(";");
                    res = res.substring(sparato_start+1 );
                    sparato_end = res.indexOf(";");
                    res2 = res.substring(0, sparato_end );
                    res = res.substring(sparato_end );
                    awal = 0;
                    akhir = res2.indexOf("^");
                    id_dpd = res2.substring(awal, akhir);
                    awal = akhir + 1;
                    res2 = res2.substring(awal);

                    awal = 0;
                    dpd = res2.substring(awal) ;

                    db.open();
                    db.insertdata_dpd(id_dpd,dpd);
                    db.close();
                }
            }
            catch (Exception e) {}

        // mengambil data dpc
            idkode = "download_daftar_dpc";
            ArrayList<NameValuePair> postParameters3 = new ArrayList<NameValuePair>();
            postParameters3.add(new BasicNameValuePair("code", idkode));
            StrictMode.ThreadPolicy policy3 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy3);
            try
            {
                String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters3);
                res = response.toString();
                res = res.trim();
                db.open();
                db.deleteData_dpc();
                db.close();
                // Here any remainder longer than two characters is parsed, so a short reply such
                // as ";5^X;" still inserts id "5" with name "X".
                while (res.length() > 2)
                {
                    // cari sparator ;
                    sparato_start = res.indexOf(";");
                    res = res.substring(sparato_start+1 );
                    sparato_end = res.indexOf(";");
                    res2 = res.substring(0, sparato_end );
                    res = res.substring(sparato_end );
                    awal = 0;
                    akhir = res2.indexOf("^");
                    id_dpc = res2.substring(awal, akhir);
                    awal = akhir + 1;
                    res2 = res2.substring(awal);

                    awal = 0;
                    dpc = res2.substring(awal) ;

                    db.open();
                    db.insertdata_dpc(id_dpc,dpc);
                    db.close();
                }
            }
            catch (Exception e) {}

            // After all three downloads the worker waits five seconds, and later messages queue
            // behind it.
            try
            {
                Thread.sleep(5000);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
            // The service stops only if startId is the latest start it has received.
            stopSelf(msg.arg1);
        }
    }

    @Override
    public void onCreate()
    {
        // Loads no_anggota before the worker thread is created.
        db = new Dbase(this);
        ip_server = "vps.booking-server.example";
        tampilkanData();
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        mServiceLooper = thread.getLooper();
        mServiceHandler = new ServiceHandler(mServiceLooper);

    }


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

    @Override
    public void onDestroy()
    {
        // The broadcast text is fixed and does not depend on whether any download or insert
        // succeeded.
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data", "Data berhasil tersimpan.");
        sendBroadcast(broadcastIntent);
    }

    /**
     * Keeps column 0 of the last member row, and leaves no_anggota unchanged when the cursor is
     * null or empty.
     */
    public void tampilkanData()
    {
        db.open();
        Cursor c = null;
        c = db.getData_anggota();
        if (c != null && c.moveToFirst())
        {
            do
            {
                no_anggota =  c.getString(0);

            }
            while (c.moveToNext());
        }
        db.close();

    }


}
