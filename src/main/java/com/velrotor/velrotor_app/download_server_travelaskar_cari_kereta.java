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

public class download_server_travelaskar_cari_kereta extends Service {
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	private ServiceHandler mServiceHandler;
	private Looper mServiceLooper;
	Dbase db;
	String file_gambar, nama_lengkap,passw, no_anggota,  id_komplain,  tgl_kejadian, jenis_komp, tgl_komp, isi_komp,  pengirim,password,  username,  no_hp, email, fname, status,status2,res, res2, data_kirim, idkode,  ip_server, from_asli, to_asli,  airline_code, airline_name,from_ss,to_ss,
	username_tiket="dummy",password_tiket="dummy123", date_tgl,adult,child,from_dari="",to_tujuan,infant,jenis;
	int sparato_start,sparato_end,awal,akhir;
	String user,tanda_login_ada;
	String gambar_copy;

	// Handler that receives messages from the thread
	private final class ServiceHandler extends Handler {
		public ServiceHandler(Looper looper) {
			super(looper);
		}
		@Override
		public void handleMessage(Message msg) {

			idkode = "download_tiket2";
			
			// Building Parameters
			ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
			postParameters.add(new BasicNameValuePair("code", idkode));
			postParameters.add(new BasicNameValuePair("no_anggota", no_anggota));
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);  					
			String response=null;
		    try {
		            response= CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
		            res=response.toString();
		            res=res.trim();  
		            
					// Response holds a ';'-delimited section of '^'-separated fields: username^password^email^phone
					if (res.indexOf("^")>0){
							
						sparato_start=res.indexOf(";");
						res=res.substring(sparato_start+1);
						sparato_end=res.indexOf(";");
						res2=res.substring(0,sparato_end);
						res=res.substring(sparato_end);						
						
						awal=0;
						akhir=res2.indexOf("^");
						username_tiket=res2.substring(awal, akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						awal=0;
						akhir=res2.indexOf("^");
						password_tiket=res2.substring(awal, akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						awal=0;
						akhir=res2.indexOf("^");
						email=res2.substring(awal, akhir);
						awal=akhir+1;
						res2=res2.substring(awal);
						
						awal=0;
						no_hp=res2.substring(awal);
						
						db.open();						
						
						if (from_dari.length()>1) { db.update_flight(from_asli, to_asli, "",email, no_hp); }
						else {
							db.insertdata_flight("","", "",email, no_hp, "","","","" );
						}												
						db.close();
						
					}					
					res="tanda";
					
		        } catch(Exception e) { 
		        
		        
		        }
			
			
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
		tampilkanData();
		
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
								 from_ss=from_dari;to_ss=to_tujuan;
				      			  
		                    }while(cursor.moveToNext());
		             } else from_dari="";
		      } 
		db.close();
	}	

}
