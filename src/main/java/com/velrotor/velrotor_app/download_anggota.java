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

public class download_anggota extends Service{
	int akhir, sparato_end, awal, sparato_start;
    Dbase db;
    String tanda, idkode, res, res2, ip_server;
    String user,password, no_anggota;
    String id_komplain, username, passw, status, status2, induk, id_dpc, dpc, id_dpd, dpd,id_induk, file_gambar;
    String tgl_komp, tgl_kejadian, pengirim, jenis_komp, isi_komp, nama_lengkap;
    String gambar_copy;
    private Looper mServiceLooper;
    private ServiceHandler mServiceHandler;
    
    String data_kirim, jenis;
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    String fname;

    
    @Override
    public void onCreate(){
        db = new Dbase(this);
        ip_server = "sync-host.example";
        tampilkanData();
        // kita akan membuat thread baru, dan kali ini prioritas di-set sebagai background
        HandlerThread thread = new HandlerThread("ServiceStartArguments", Process.THREAD_PRIORITY_BACKGROUND);
        // sambil men-start thread baru ini
        thread.start();
     
        // kita memerlukan "Looper" dari thread background yang baru kita buat
        // agar komunikasi beralan dengan thread tersebut
        mServiceLooper = thread.getLooper();
     
        // kemudian menjadikan object looper tersebut sebagai looper bagi si "mServiceHandler"
        // (lihat bawah untuk deklarasi object "mServiceHandler")
        mServiceHandler = new ServiceHandler(mServiceLooper);
    }
    

	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // for each start request, send a message to start a job and deliver the
        // start ID so we know which request we're stopping when we finish the job
    
        // dapatkan object "Message" yang sudah ada di dalam $mServiceHandler
        Message msg = mServiceHandler.obtainMessage();
        // tambahkan argument "startId" ke dalam Message
        msg.arg1 = startId;
     
        // terakhir, tambahkan object "Messagge" ini ke dalam antrian "mServiceHandler"
        mServiceHandler.sendMessage(msg);
 
        // jika sistem meng-kill Service ini setelah onStartCommand() exit
        // maka kita ingin Service dibuat kembali & onStartCommand() dipanggil (tapi tidak dengan Intent yang terakhir)
        // ini disebut sebagai STICKY
        return START_STICKY;
    }
    
    @Override
    public void onDestroy() { 	
    	Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.truiton.broadcast.string");
        broadcastIntent.setPackage(getPackageName());
        broadcastIntent.putExtra("Data", "Data berhasil tersimpan.");
        sendBroadcast(broadcastIntent);
    }
    
    public void tampilkanData(){
    	   db.open();
    	   final Cursor c = db.getData_anggota();
    	   if(c!=null){
    	    if (c.moveToFirst()){
    	     do {
    	    	no_anggota = c.getString(0);
    	     } while (c.moveToNext());
    	    }
    	   }
    	   db.close();
    	}
    
    // setiap kita me-request (sebuah "start") bagi Service ini, dengan menggunakan request service(startService()),
    // sebuah thread baru akan bekerja bagi object ini, dan "handleMessage()" akan dipanggil disini
    private final class ServiceHandler extends Handler {
        public ServiceHandler(Looper looper) {
            super(looper);
        }
         
      @Override
      public void handleMessage(Message msg) {
        // kita akan melakukan pekerjaan disini, seperti menampilkan pesan
    	  ArrayList<NameValuePair> postParameters;
    	  String idkode  = "download_anggota_2";
         postParameters = new ArrayList<NameValuePair>();
         postParameters.add(new BasicNameValuePair("code",idkode));
         postParameters.add(new BasicNameValuePair("no_anggota",no_anggota));
         StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
         StrictMode.setThreadPolicy(policy);
         String response = null;
         try{
         response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters).toString();
         response = response.trim();
         int sparato_start, sparato_end;
         if(response.length()>10){
        	 db.open();
            db.deleteData_anggota_download();
            db.close();
         // setiap record diawali ";" dan kolomnya dipisah "^"
         while(response.length()>19){
         sparato_start = response.indexOf(";");
         response= response.substring(sparato_start+1);
         sparato_end =response.indexOf(";");
         String hasil_anggota = response.substring(0, sparato_end);
         response = response.substring(sparato_end);
         int awal=0;
      	int akhir=hasil_anggota.indexOf("^");
      	
      	String nama_lengkap = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String tempat_lahir = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String tanggal_lahir = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String alamat_lengkap = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String nomer_telepon = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String email = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String no_anggota = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String goldar = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String jenis_kel = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	akhir=hasil_anggota.indexOf("^");
      	String unit = hasil_anggota.substring(awal, akhir);
      	hasil_anggota = hasil_anggota.substring(akhir+1);
      	
      	awal=0;
      	
      	String ukuran_baju = hasil_anggota.substring(awal);
        db.open();
        db.insertdata_anggota_download(nama_lengkap, tempat_lahir, tanggal_lahir, alamat_lengkap, nomer_telepon, email, no_anggota, ukuran_baju, goldar, jenis_kel, unit);
        db.close();
         
         }
      }
      }

         catch(Exception e) {
         Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show(); 
         }        
        
        try {
         // Tahan hasil dan status selama 5 detik
         Thread.sleep(5000);
        } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
        }
     
        // stop proses Service ini untuk startId tertentu
        stopSelf(msg.arg1);
      }
    }

}
