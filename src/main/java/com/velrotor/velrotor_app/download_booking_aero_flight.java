/*
 * Runs a started background service that reads a pending flight booking from the local database
 * and posts it to a remote booking endpoint. onCreate copies the flight-search row and the
 * booking-record row into fields, then starts a background HandlerThread. Each onStartCommand
 * queues one message, and handleMessage turns it into a POST carrying up to seven passengers. On a
 * matching reply, the booking code and id are written back to the record, and the text left in res
 * is broadcast to this app's own package when the service is destroyed. The main thread fills the
 * fields and the handler thread reads them, so onCreate has to finish loading before any message
 * is handled.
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

public class download_booking_aero_flight extends Service {
    private Looper mServiceLooper;
    /**
     * Handler bound to the background looper, so requests run one at a time off the main thread,
     * in the order they were queued.
     */
    private ServiceHandler mServiceHandler;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
	int awal, akhir;
	/**
	 * Working indexes into the reply text during parsing; the second search is made on the
	 * already-shortened string, not the original reply.
	 */
	int sparato_start, sparato_end;
	String session_id, id_komplain, isi_komp, idkode, from_dari, to_tujuan, username, password, ip_server, date_tgl, adult, child, infant, from_ss, to_ss, email, no_hp, pengirim;
	String passw, no_anggota, tanda, kotadari, kotatujuan, bandara_dari, bandara_tujuan, tgl_kejadian, code_flight, id_induk, cust_email, tgl_komp;
	String cust_name, harga, status, from_asli, to_asli, data_kirim, file_gambar, gambar_copy, jenis, tanda_login_ada, status2, jenis_komp, user, fname, flight;
	/**
	 * res is written on the handler thread and read in onDestroy, so the broadcast carries
	 * whatever the last handled message left in it.
	 */
	String res, res2, berangkat, tiba, class_id_1, class_id_2, flightno_1, flightno_2, username_tiket, password_tiket;
	/**
	 * One helper instance is shared by the load methods and the write-back; each use is wrapped in
	 * its own open/close pair.
	 */
	Dbase db;
	
	String title_1, title_2, title_3, title_4, title_5, title_6, title_7;
	String first_name_1, first_name_2, first_name_3, first_name_4, first_name_5, first_name_6, first_name_7;
	String last_name_1, last_name_2, last_name_3, last_name_4, last_name_5, last_name_6, last_name_7;
	String id_no_1, id_no_2, id_no_3, id_no_4, id_no_5, id_no_6, id_no_7;
	String pax_type_1, pax_type_2, pax_type_3, pax_type_4, pax_type_5, pax_type_6, pax_type_7;
	String birthdate_1, birthdate_2, birthdate_3, birthdate_4, birthdate_5, birthdate_6, birthdate_7;

	/**
	 * Passenger slots start as empty strings, so if the record query yields no rows, the length
	 * checks in handleMessage see non-null values and skip slots 2 to 7.
	 */
	public download_booking_aero_flight(){
		username_tiket="dummy";
		password_tiket="dummy123";
		title_1="";
		title_2="";
		title_3="";
		title_4="";
		title_5="";
		title_6="";
		title_7="";
		first_name_1="";
		first_name_2="";
		first_name_3="";
		first_name_4="";
		first_name_5="";
		first_name_6="";
		first_name_7="";
		id_no_1="";
		id_no_2="";
		id_no_3="";
		id_no_4="";
		id_no_5="";
		id_no_6="";
		id_no_7="";
		pax_type_1="";
		pax_type_2="";
		pax_type_3="";
		pax_type_4="";
		pax_type_5="";
		pax_type_6="";
		pax_type_7="";
		birthdate_1="";
		birthdate_2="";
		birthdate_3="";
		birthdate_4="";
		birthdate_5="";
		birthdate_6="";
		birthdate_7="";
	}	
    @Override
     public void onCreate() {
		// The helper must exist before the two load calls below, because each of them opens it.
		db = new Dbase(this);
		ip_server="vps.booking-host.example";
		// Both loads run synchronously on the main thread before the worker thread exists, so
		// every field is set before the first message can be handled.
		tampilkanData();
		tampilkanData3();
		
		// Background priority keeps the network call and the five-second wait from competing with
		// the UI thread.
		HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
		thread.start();
		// Get the HandlerThread's Looper and use it for our Handler 
		mServiceLooper = thread.getLooper();
		mServiceHandler = new ServiceHandler(mServiceLooper);
     }
	private Intent getIntent() {
		return null;
	}	
	 @Override
	 public int onStartCommand(Intent intent, int flags, int startId) {
		// Each start request becomes one queued message that carries its startId, so that the
		// later stopSelf can match the request it finished.
		Message msg = mServiceHandler.obtainMessage();
		msg.arg1 = startId;
		mServiceHandler.sendMessage(msg);
		// START_STICKY asks the system to recreate the service if it is killed while started.
		return Service.START_STICKY;
	 }

	 @Override
	 public IBinder onBind(Intent intent) {
		 // We don't provide binding, so return null
		 return null;
	 }
	    
	@Override
	public void onDestroy() {
		// The broadcast is limited by setPackage to receivers inside this app; the "Data" extra is
		// the current res, which may be empty, the full reply, or a shortened reply, depending on
		// how handleMessage ended.
		Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data",res);
        sendBroadcast(broadcastIntent);
	}
	public void tampilkanData2(){
		
		db.open();
		Cursor c = db.getData_detail_flight();
		if (c!=null){
			if (c.moveToFirst()){
				do{
					session_id=c.getString(0);
					class_id_1=c.getString(1);
					flightno_1=c.getString(2);
					class_id_2=c.getString(3);
					flightno_2=c.getString(4);
				}while(c.moveToNext());
			}
			
		}
		db.close();
	}	
	public void tampilkanData3(){
		
		db.open();
		// Reads the booking record; the loop overwrites the fields on every row, so when the
		// cursor holds several rows only the last one is kept.
		Cursor c = db.getData_record_pesawat();
		if (c!=null){
			if (c.moveToFirst()){
				do{
					// Columns 0 to 12 hold the route, customer and session; from column 13 on,
					// each passenger uses six columns in the order type, title, first name, last
					// name, id number, birthdate, so passenger N starts at column 13 + 6 × (N −
					// 1).
					flight=c.getString(0);
					kotadari=c.getString(1);
					kotatujuan=c.getString(2);
					bandara_dari=c.getString(3);
					bandara_tujuan=c.getString(4);
					code_flight=c.getString(5);
					no_anggota=c.getString(6);
					cust_email=c.getString(7);
					cust_name=c.getString(8);
					harga=c.getString(9);
					session_id=c.getString(10);					
					berangkat=c.getString(11);
					tiba=c.getString(12);

					pax_type_1=c.getString(13);
					title_1=c.getString(14);
					first_name_1=c.getString(15);
					last_name_1=c.getString(16);
					id_no_1=c.getString(17);
					birthdate_1=c.getString(18);

					pax_type_2=c.getString(19);
					title_2=c.getString(20);
					first_name_2=c.getString(21);
					last_name_2=c.getString(22);
					id_no_2=c.getString(23);
					birthdate_2=c.getString(24);

					pax_type_3=c.getString(25);
					title_3=c.getString(26);
					first_name_3=c.getString(27);
					last_name_3=c.getString(28);
					id_no_3=c.getString(29);
					birthdate_3=c.getString(30);

					pax_type_4=c.getString(31);
					title_4=c.getString(32);
					first_name_4=c.getString(33);
					last_name_4=c.getString(34);
					id_no_4=c.getString(35);
					birthdate_4=c.getString(36);

					pax_type_5=c.getString(37);
					title_5=c.getString(38);
					first_name_5=c.getString(39);
					last_name_5=c.getString(40);
					id_no_5=c.getString(41);
					birthdate_5=c.getString(42);

					pax_type_6=c.getString(43);
					title_6=c.getString(44);
					first_name_6=c.getString(45);
					last_name_6=c.getString(46);
					id_no_6=c.getString(47);
					birthdate_6=c.getString(48);

					pax_type_7=c.getString(49);
					title_7=c.getString(50);
					first_name_7=c.getString(51);
					last_name_7=c.getString(52);
					id_no_7=c.getString(53);
					birthdate_7=c.getString(54);

				}while(c.moveToNext());
			}
			
		}
		db.close();
	}
	public void tampilkanData(){
		
		db.open();
		// Loads the search criteria; like the other loaders, it keeps the last row's values, and
		// it never reads column 5.
		Cursor c = db.getData_flight();
		if (c!=null){
			if (c.moveToFirst()){
				do{
					from_dari=c.getString(0);
					to_tujuan=c.getString(1);
					date_tgl=c.getString(2);
					email=c.getString(3);
					no_hp=c.getString(4);
					adult=c.getString(6);
					child=c.getString(7);
					infant=c.getString(8);
				}while(c.moveToNext());
			}
			
		}
		db.close();
	}	
	// Handler that receives messages from the thread
	private final class ServiceHandler extends Handler {
      public ServiceHandler(Looper looper) {
          super(looper);
      }
      @Override
      public void handleMessage(Message msg) {
		 // res is cleared first, so a request that fails before any reply still broadcasts an
		 // empty string.
		 res="";
/////////////////////////////// Booking sekarang
		idkode="book_aero";

		ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
		postParameters2.add(new BasicNameValuePair("code",idkode));
		postParameters2.add(new BasicNameValuePair("akses_kode","YOUR_ACCESS_CODE"));		
		postParameters2.add(new BasicNameValuePair("app", "flight"));
		postParameters2.add(new BasicNameValuePair("action", "search_book"));
		
		// session_id comes from the booking record loaded in onCreate; the phone and email come
		// from the flight-search row, not from the record's cust_email.
		postParameters2.add(new BasicNameValuePair("session_id", session_id));
		postParameters2.add(new BasicNameValuePair("cust_name", cust_name));
		postParameters2.add(new BasicNameValuePair("cust_phone", no_hp));
		postParameters2.add(new BasicNameValuePair("cust_email", email));		
		
		// Passenger 1 is always sent, even when its fields are still empty strings.
		postParameters2.add(new BasicNameValuePair("pax_type_1", pax_type_1));
		postParameters2.add(new BasicNameValuePair("title_1", title_1));
		postParameters2.add(new BasicNameValuePair("first_name_1", first_name_1));
		postParameters2.add(new BasicNameValuePair("last_name_1", last_name_1));
		postParameters2.add(new BasicNameValuePair("id_no_1", id_no_1));
		postParameters2.add(new BasicNameValuePair("birthdate_1", birthdate_1));
		
		// Slots 2 to 7 are sent only when the first name has at least two characters, so a
		// one-letter name drops the whole passenger. The check requires a non-null value, which
		// holds unless the cursor returned null for that column.
		if (first_name_2.length()>1){
			postParameters2.add(new BasicNameValuePair("pax_type_2", pax_type_2));
			postParameters2.add(new BasicNameValuePair("title_2", title_2));
			postParameters2.add(new BasicNameValuePair("first_name_2", first_name_2));
			postParameters2.add(new BasicNameValuePair("last_name_2", last_name_2));
			postParameters2.add(new BasicNameValuePair("id_no_2", id_no_2));
			postParameters2.add(new BasicNameValuePair("birthdate_2", birthdate_2));
		}
		if (first_name_3.length()>1){
			postParameters2.add(new BasicNameValuePair("pax_type_3", pax_type_3));
			postParameters2.add(new BasicNameValuePair("title_3", title_3));
			postParameters2.add(new BasicNameValuePair("first_name_3", first_name_3));
			postParameters2.add(new BasicNameValuePair("last_name_3", last_name_3));
			postParameters2.add(new BasicNameValuePair("id_no_3", id_no_3));
			postParameters2.add(new BasicNameValuePair("birthdate_3", birthdate_3));
		}
		if (first_name_4.length()>1){
			postParameters2.add(new BasicNameValuePair("pax_type_4", pax_type_4));
			postParameters2.add(new BasicNameValuePair("title_4", title_4));
			postParameters2.add(new BasicNameValuePair("first_name_4", first_name_4));
			postParameters2.add(new BasicNameValuePair("last_name_4", last_name_4));
			postParameters2.add(new BasicNameValuePair("id_no_4", id_no_4));
			postParameters2.add(new BasicNameValuePair("birthdate_4", birthdate_4));
		}
		if (first_name_5.length()>1){
			postParameters2.add(new BasicNameValuePair("pax_type_5", pax_type_5));
			postParameters2.add(new BasicNameValuePair("title_5", title_5));
			postParameters2.add(new BasicNameValuePair("first_name_5", first_name_5));
			postParameters2.add(new BasicNameValuePair("last_name_5", last_name_5));
			postParameters2.add(new BasicNameValuePair("id_no_5", id_no_5));
			postParameters2.add(new BasicNameValuePair("birthdate_5", birthdate_5));
		}		
		if (first_name_6.length()>1){
			postParameters2.add(new BasicNameValuePair("pax_type_6", pax_type_6));
			postParameters2.add(new BasicNameValuePair("title_6", title_6));
			postParameters2.add(new BasicNameValuePair("first_name_6", first_name_6));
			postParameters2.add(new BasicNameValuePair("last_name_6", last_name_6));
			postParameters2.add(new BasicNameValuePair("id_no_6", id_no_6));
			postParameters2.add(new BasicNameValuePair("birthdate_6", birthdate_6));
		}
		if (first_name_7.length()>1){
			postParameters2.add(new BasicNameValuePair("pax_type_7", pax_type_7));
			postParameters2.add(new BasicNameValuePair("title_7", title_7));
			postParameters2.add(new BasicNameValuePair("first_name_7", first_name_7));
			postParameters2.add(new BasicNameValuePair("last_name_7", last_name_7));
			postParameters2.add(new BasicNameValuePair("id_no_7", id_no_7));
			postParameters2.add(new BasicNameValuePair("birthdate_7", birthdate_7));
		}		

		
		// Lifts StrictMode checks on this handler thread only, so the blocking HTTP call below is
		// not flagged.
		StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy2);
		try 
		{
            String response2 = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
			res = response2.toString();
			res = res.trim();
				// The reply counts as a booking only when "book_id" appears after index 10; a
				// missing key gives -1 and takes the else path.
				if (res.indexOf("book_id")>10){
					// The reply is parsed as JSON text with no spaces after colons. The offset 12
					// skips book_code" (10 characters) plus the colon and opening quote, and res
					// is replaced by the text from the value onward.
					sparato_start = res.indexOf("book_code\"");	
					res = res.substring(sparato_start+12);
					sparato_end = res.indexOf("\"");
					String code_booking = res.substring(0, sparato_end);
					// Example: if res is now X1","book_id":"77"} then the code is X1 (end at index
					// 2), book_id" is found at 5, the value starts at 5+10=15, the next quote is
					// at 17, and the id is 77.
					sparato_start = res.indexOf("book_id\"");	
					sparato_end = res.indexOf("\"", sparato_start+10);
					String book_id = res.substring(sparato_start+10, sparato_end);
					db.open();
					// The record is updated only after both values have been extracted, so a parse
					// exception skips the write-back.
					db.update_record_pesawat(code_booking, book_id);
					db.close();
				}else{
					res.indexOf("double book");
				}

		}catch (Exception e) 
		{
		}	
		
		
		
        // Wait 5 seconds before stopping.
		try {
		 // The five-second pause runs on the worker thread, so it delays only the stop below and
		 // any later queued requests.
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

}
