package com.velrotor.velrotor_app;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class download_hidden_kesra extends Service {
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    Dbase db;
    String res, res2, idkode, id_komplain, id_induk, password, tgl_komp, tgl_kejadian,
            jenis, passw, status, status2, isi_komp, file_gambar,fname, no_anggota, data_kirim, pengirim, gambar_copy, tanda;
    int sparato_start, sparato_end, awal, akhir;
    String user, username, nama_lengkap, ip_server, jenis_komp;

    @Override
    public void onCreate() {
        db = new Dbase(this);
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
        ip_server = "app-server.example";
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
        //Messages transfer through the setted action
        //Generally messages are passed as string through intent
        //Data is put in the intent using the put method as <Key,Value>
        broadcastIntent.putExtra("Data","Data berhasil tersimpan.");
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

            idkode = "download_komplain_publis";
            List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
            postParameters.add(new BasicNameValuePair("code", idkode));
            postParameters.add(new BasicNameValuePair("no_anggota", no_anggota));

            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);

            String iResponse;
            try {
                String myurl = "https://"+ip_server+"/velrotor/check.php";
                iResponse = CustomHttpClient.executeHttpPost(myurl, postParameters);
                res=iResponse.toString();
                res= res.trim();

                while (res.length()>20){
                    sparato_start = res.indexOf(";");
                    res = res.substring(sparato_start + 1);
                    sparato_end= res.indexOf(";");
                    res2 = res.substring(0,sparato_end);
                    res = res.substring(sparato_end);

                    awal=0;
                    akhir=res2.indexOf("^");
                    id_komplain=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    akhir=res2.indexOf("^");
                    tgl_komp=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    akhir=res2.indexOf("^");
                    tgl_kejadian=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    akhir=res2.indexOf("^");
                    jenis=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    akhir=res2.indexOf("^");
                    status2=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    akhir=res2.indexOf("^");
                    isi_komp=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    akhir=res2.indexOf("^");
                    file_gambar=res2.substring(awal, akhir);
                    awal=akhir+1;
                    res2 = res2.substring(awal);

                    awal=0;
                    pengirim=res2.substring(awal);

                    db.open();
                    Cursor c = db.getid_komplain(id_komplain);
                    if (c != null) {

                        if (c.moveToFirst()) {
                            do {
                            }
                            while (c.moveToNext());
                        } else {
                            db.insertdata_komplain(id_komplain, tgl_komp, tgl_kejadian, jenis, status2, isi_komp, file_gambar, pengirim);
                            if (file_gambar.length() > 4 ){

                                String root = Environment.getExternalStorageDirectory().toString();
                                File myDir = new File(root,IMAGE_DIRECTORY_NAME);    /* Make a directory*/
                                if (!myDir.exists()) {
                                    myDir.mkdir();
                                    Log.v("", "inside mkdir");
                                }

                                fname = file_gambar;

                                if (fname.length()>3){
                                    File file = new File (myDir, fname);

                                    if (file.exists () || !isInsideDirectory(myDir, file)) {
                                    } else {
                                        new download_hidden_kesra.ImageDownloadAndSave().execute(fname);
                                    }
                                }
                            }
                        }
                    }
                    db.close();

                }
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

    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(base);
    }

    public void tampilkanData(){
        db.open();
        Cursor c = db.getData_anggota();
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    no_anggota =c.getString(0);

                } while (c.moveToNext());
            }
        }
        db.close();
    }

    private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            // The file name is passed in, since the fname field may already point to a later image
            String imageName = params[0];
            downloadImagesToSdCard("https://"+ip_server+"/velrotor/gambar_komplain/"+ imageName, imageName);
            return null;
        }

        private void downloadImagesToSdCard(String downloadUrl, String imageName) {
            File belum_selesai = null; // the file being written, removed again if the download fails
            try {
                URL url = new URL(downloadUrl);
                String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root, IMAGE_DIRECTORY_NAME);    /* Make a directory*/
                if (!myDir.exists()) {
                    myDir.mkdir();
                    Log.v("", "inside mkdir");
                }
                File file = new File(myDir, imageName);    /* create a new file, to save the downloaded file*/
                if (!isInsideDirectory(myDir, file)) {
                    return;
                }
                if (file.exists()) file.delete();

                URLConnection ucon = url.openConnection();
                InputStream is = null;

                HttpURLConnection httpConn = (HttpURLConnection) ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    is = httpConn.getInputStream();
                }

                belum_selesai = file;
                FileOutputStream fos = new FileOutputStream(file);
                int totalSize = httpConn.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                while ((bufferLength = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" + downloadedSize + "totalSize:" + totalSize);
                }
                fos.close();
                belum_selesai = null;
                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException io) {
                if (belum_selesai != null) belum_selesai.delete();
                io.printStackTrace();
            } catch (Exception e) {
                if (belum_selesai != null) belum_selesai.delete();
                e.printStackTrace();
            }
        }
    }
}
