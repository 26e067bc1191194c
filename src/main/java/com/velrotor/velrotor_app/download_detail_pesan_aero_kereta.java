/*
 * Fetches train detail data from the server in the background and broadcasts the reply within the
 * app. onCreate loads the session and the first leg's train number, name and subclass from Dbase,
 * then starts a background HandlerThread. Each start command queues a message whose handler posts
 * those values with an empty second leg. It keeps the trimmed reply in res, with &quot; entities
 * turned into double quotes, waits one second and calls stopSelf with its start id. onDestroy then
 * broadcasts res.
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

public class download_detail_pesan_aero_kereta extends Service {

	Dbase db;
	String ip_server, no_hp, email, user, passw, tanda_login_ada, username, password, idkode, res, res2;
    String jenis_komp, id_komplain, jenis, status, isi_komp, gambar_copy, file_gambar;
    String tgl_kejadian, tgl_komp, status2, pengirim, data_kirim,id_induk,fname,tanda;
    int sparato_start,sparato_end,awal,akhir;
    String from_dari, to_tujuan, date_tgl, username_tiket = "dummy", password_tiket = "dummy123", adult, child, infant;
    String from_asli,to_asli,from_ss,to_ss;
    /**
     * Set by tampilkanData2; the second-leg values are always empty strings, so only one leg is
     * requested.
     */
    String session_id,train_no_1,train_name_1, train_no_2, train_name_2, sub_class_1, sub_class_2 ;

    private static final String IMAGE_DIRECTORY_NAME = "KM image";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		db = new Dbase(this);
        ip_server = "server.example";
        // Only the detail row is loaded; the search fields that tampilkanData fills keep their
        // initial values here.
        tampilkanData2();

		// Starts are handled in order on this one thread, so a request waits for the one before
		// it.
		HandlerThread thread = new HandlerThread("ServiceStartArguments",Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		mServiceHandler.sendMessage(msg);

		// START_STICKY has the system recreate the service after it is killed, and onCreate then
		// reloads the detail row.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        // res is sent as is: empty after a failed post, and null only if the service ends before
        // any message is handled.
        broadcastIntent.putExtra("Data",res);

        sendBroadcast(broadcastIntent);
	}	

    /**
     * Each row overwrites the same fields, so the last row wins. An empty cursor sets every field
     * to "" so that none is posted as null; a null cursor leaves them unset.
     */
    public void tampilkanData2() {
        db.open();
        Cursor c = db.getData_detail_flight();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    session_id = c.getString(0);
                    train_no_1 = c.getString(1);
                    train_name_1 = c.getString(2);
                    sub_class_1 = c.getString(3);
                    train_no_2 = "";
                    train_name_2 = "";
                    sub_class_2 = "";
                } while (c.moveToNext());
            } else {
                session_id = "";
                train_no_1 = "";
                train_name_1 = "";
                sub_class_1 = "";
                train_no_2 = "";
                train_name_2 = "";
                sub_class_2 = "";
            }
        }
        db.close();
    }

    /**
     * Reduces each station to the text between its first '(' and the next ')'. For example,
     * "Jakarta (CGK)" becomes "CGK", while from_asli and to_asli keep the full text. Text with no
     * ')' after the '(' makes substring throw.
     */
    public void tampilkanData() {
        db.open();
        Cursor c = db.getData_flight();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    from_dari = c.getString(0);
                    to_tujuan = c.getString(1);
                    date_tgl = c.getString(2);
                    from_asli = from_dari;
                    to_asli = to_tujuan;
                    username_tiket = c.getString(3);
                    password_tiket = c.getString(4);
                    adult = c.getString(6);
                    child = c.getString(7);
                    infant = c.getString(8);
                    from_ss = from_dari;
                    to_ss = to_tujuan;
                    sparato_start = from_ss.indexOf("(");
                    from_ss = from_ss.substring(sparato_start+1);
                    sparato_end = from_ss.indexOf(")");
                    from_dari = from_ss.substring(0,sparato_end);
                    sparato_start = to_ss.indexOf("(");
                    to_ss = to_ss.substring(sparato_start+1);
                    sparato_end = to_ss.indexOf(")");
                    to_tujuan = to_ss.substring(0,sparato_end);
                } while (c.moveToNext());
            }
        }
        db.close();
    }

	private Looper mServiceLooper;
	private ServiceHandler mServiceHandler;

	private final class ServiceHandler extends Handler {
		
		public ServiceHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {

            // Cleared first so that a failed post, whose exception is swallowed, leaves an empty
            // string rather than an older reply.
            res = "";
            idkode = "detail_aero_kereta";
            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
            postParameters2.add(new BasicNameValuePair("code", idkode));
            postParameters2.add(new BasicNameValuePair("akses_kode", "YOUR_ACCESS_CODE"));
            postParameters2.add(new BasicNameValuePair("app", "train"));
            postParameters2.add(new BasicNameValuePair("action", "train_detail"));
            postParameters2.add(new BasicNameValuePair("session_id", session_id));
            postParameters2.add(new BasicNameValuePair("train_no_1", train_no_1));
            postParameters2.add(new BasicNameValuePair("train_name_1", train_name_1));
            postParameters2.add(new BasicNameValuePair("sub_class_1", sub_class_1));
            postParameters2.add(new BasicNameValuePair("train_no_2", train_no_2));
            postParameters2.add(new BasicNameValuePair("train_name_2", train_name_2));
            postParameters2.add(new BasicNameValuePair("sub_class_2", sub_class_2));

            // isi dengan policy permitall untuk mengakomodir koneksi internet
            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy2);
            try {
                String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/app/check.php", postParameters2);
                res = response.toString();
                res = res.trim();
                // Turns each &quot; entity into a double quote, so {&quot;a&quot;:1} becomes
                // {"a":1}.
                res = res.replace("&quot;","\"");

            } catch (Exception e) {}
			
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			// The one-second pause delays this stopSelf and, with it, the broadcast. With this
			// start id, stopSelf stops the service only if no newer start has arrived.
			stopSelf(msg.arg1);
		}
	}



}
