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

public class download_server_travelaskar_hotel extends Service {
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	private ServiceHandler mServiceHandler;
	private Looper mServiceLooper;
	Dbase db;
	String file_gambar, nama_lengkap,passw, no_anggota,  id_komplain,  tgl_kejadian, jenis_komp, tgl_komp, isi_komp,  pengirim,password,  username,  no_hp, email, fname, status,status2,res, res2, data_kirim, idkode,  ip_server, from_asli, to_asli,from_ss,to_ss,
	username_tiket="",password_tiket="", date_tgl,adult,child,from_dari,to_tujuan,infant,jenis,tanda;
	int sparato_start,sparato_end,awal,akhir;
	String user,tanda_login_ada,kota_tujuan,durasi,tanggal,keterangan;
	String gambar_copy;
	// Handler that receives messages from the thread
	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {
			res="";
			
			idkode = "search_hotel";
			 
			// Building Parameters
		  	
	 		ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
	 		postParameters2.add(new BasicNameValuePair("code", idkode));
	 		postParameters2.add(new BasicNameValuePair("akses_kode", "YOUR_ACCESS_CODE"));
	 		postParameters2.add(new BasicNameValuePair("app", "hotel_v5"));
	 		postParameters2.add(new BasicNameValuePair("action", "hotel_search"));
	 		postParameters2.add(new BasicNameValuePair("city", kota_tujuan));
	 		postParameters2.add(new BasicNameValuePair("ci", tanggal));
	 		postParameters2.add(new BasicNameValuePair("co", durasi));
	 		postParameters2.add(new BasicNameValuePair("room", "1"));
	 		postParameters2.add(new BasicNameValuePair("adult", "1"));
	 		
	 		
			StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy2);  					
			String response2 = null;
	 		try { 		    
	 			response2 = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters2);
	 		  
	 		   	res = response2.toString();
	 			 res=res.trim();
	 		   
	 	    } 
		 	catch(Exception e) {}				 	    
			
			try {			
                Thread.sleep(5000);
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
		
        // Start up the thread running the service.  Note that we create a
        // separate thread because the service normally runs in the process's
        // main thread, which we don't want to block.  We also make it
        // background priority so CPU-intensive work will not disrupt our UI.
		db = new Dbase(this);
		ip_server="api.travelserver.example";
		tampilkanData2();  
		tampilkanData3();
		
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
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
			broadcastIntent.putExtra("Data", res);
			sendBroadcast(broadcastIntent);
    }

	public void tampilkanData2(){
		db.open();
		Cursor cursor = db.getData_anggota();
				  
		      if (cursor!= null)
		      {
		             if(cursor.moveToFirst())
		             {
		                    do
		                    {
		                    	no_anggota =cursor.getString(0);
				      			tanda_login_ada =cursor.getString(1);	
		                    }while(cursor.moveToNext());
		             }
		      }  
		db.close();
	}
	
	public void tampilkanData3(){
		db.open();
		Cursor cursor = db.getData_hotel();
				  
		      if (cursor!= null)
		      {
		             if(cursor.moveToFirst())
		             {
		                    do
		                    {
		                    	 kota_tujuan =cursor.getString(0);
		                    	 tanggal =cursor.getString(1);
		                    	 durasi =cursor.getString(2);
		                    	 keterangan =cursor.getString(3);
				      			  
		                    }while(cursor.moveToNext());
		             }
		      }  
		db.close();
	}	
	public void tampilkanData(){
		db.open();
		Cursor cursor = db.getData_flight();
				  
		      if (cursor!= null)
		      {
		             if(cursor.moveToFirst())
		             {
		                    do
		                    {
		                    	 from_dari =cursor.getString(0);
		                    	 to_tujuan =cursor.getString(1);  
		                    	 date_tgl =cursor.getString(2);
		                    	 from_asli=from_dari; to_asli=to_tujuan;
		                    	 username_tiket =cursor.getString(3);  
		                    	 password_tiket =cursor.getString(4);
		                    	 adult =cursor.getString(6);  
		                    	 child =cursor.getString(7);
		                    	 infant =cursor.getString(8);  
								 
								 // Keep only the code between parentheses, e.g. "City (ABC)" -> "ABC"
								 from_ss=from_dari;to_ss=to_tujuan;
								 sparato_start=from_ss.indexOf("(");
								 from_ss=from_ss.substring(sparato_start+1);
								 sparato_end=from_ss.indexOf(")");
								 from_dari=from_ss.substring(0,sparato_end);
								 
								 
								 sparato_start=to_ss.indexOf("(");
								 to_ss=to_ss.substring(sparato_start+1);
								 sparato_end=to_ss.indexOf(")");
								 to_tujuan=to_ss.substring(0,sparato_end);
				      			  
		                    }while(cursor.moveToNext());
		             }
		      }  
		db.close();
	}	

}
