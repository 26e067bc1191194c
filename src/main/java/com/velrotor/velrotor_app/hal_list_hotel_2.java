/*
 * Shows the rooms of one hotel as a list. onCreate reads the hotel's extras, passes its id to the
 * local database, loads the member and hotel search rows into fields, and starts a download
 * service. The list is built only when a broadcast with action mBroadcastStringAction arrives
 * while the activity is resumed: mReceiver parses its Data text and fills the header views, then
 * buildMockupData turns each room into a map for ListAdapter_hotel_2 and fetches missing
 * thumbnails in the background. Both parsing steps share the res field, so the receiver must run
 * first. Two methods post booking data over HTTPS on the calling thread after relaxing StrictMode.
 */
package com.velrotor.velrotor_app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_list_hotel_2 extends  Activity   {
	
	Button keluar,upload,pesan;
	Dbase db;
	EditText ed1,ed2,email_ed;
	
	/**
	 * res is shared parsing state: the receiver stores the broadcast text here and cuts its front
	 * off as each value is read, and buildMockupData continues scanning from wherever the receiver
	 * stopped; the HTTP methods also overwrite it with the trimmed server reply.
	 */
	String 
	no_anggota,tanda_login_ada,isi_kirim,
	data_kirim,ip_server,session_id,res,res2,idkode,bandara_dari,bandara_tujuan,
	code_dari,code_tujuan,kereta,harga,kota_dari,kota_tujuan,no_hp,from_ss,to_ss,fasilitas,
	date_tgl,no_hp_penumpang,no_surat,keperluan,durasi,sub,berangkat,tiba,email,nama,keterangan,
	bulan,hotel_id,from,to,from_dari,to_tujuan,tgl,bln,tahun,tgl_berangkat,username,password,
	train_no,kelas,star,transit,passw,fname,ip_server2,gambar,hotelrating,
	id_induk,jam,kursi,user;
	int harga_int;
	int akhir,awal;
	Integer slashIndex;
	
	/**
	 * Values of the room currently being parsed; buildMockupData overwrites them on every loop
	 * pass, so after the list is built they hold the last room's data.
	 */
	String total_price,room_name,book_id,room_code,akses_code;
	
	TextView txt1,txt2,txt5,txt6,txt7,txt8,txt9,txt3,txt4;
	
	Dialog popup;
	ProgressBar bar;
	String gambar_terima;
	int sparato_start, sparato_end;
	String nama_lengkap;
	String lokasi_gambar;
	 /**
	  * One map per room, keyed param1 to param7 in the order putData assigns them; rebuilt from
	  * scratch on each call to buildMockupData.
	  */
	 public ArrayList<Map<String, String>> listData_Task;
		ListView lv1;
		android.widget.ListAdapter adapter;
		String tanda_aa="";
		int tanda_gambar=0;
		
		String sarapan ="";
		String refund ="";
		String deret_gambar ="";
		
		/**
		 * onActivityResult reacts only to results carrying this request code.
		 */
		private static final int REQUEST_CODE = 1;


		/**
		 * Folder under external storage where room thumbnails are cached by file name;
		 * buildMockupData checks it before downloading, and the background task writes into it.
		 */
		private static final String IMAGE_DIRECTORY_NAME = "KM image";
		int adultchildinfant=0;
		int adultchildinfant_tanda=0;
		int tanda_ii=0;
		TextView wait_book,harga_txt,adultchildinfant_txt;
		
		String tanda_book_1;
	@SuppressLint("NewApi")
	@Override
	  protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    // The database helper is opened and closed around each use rather than kept open for the
	    // activity's lifetime.
	    db = new Dbase(hal_list_hotel_2.this);
	    ip_server = "server.example"; 
	    ip_server2 = "server.example"; 
	    
	    setContentView(R.layout.detail_order_hotel);
	    
	   
	    txt1=(TextView) findViewById(R.id.textView141);
	    txt2=(TextView) findViewById(R.id.textView111);
	    lv1=(ListView) findViewById(R.id.listView1);
	    
	    nama=this.getIntent().getStringExtra("nama");
	    hotel_id=this.getIntent().getStringExtra("hotel_id");
	   
	    harga=this.getIntent().getStringExtra("harga");
	    star=this.getIntent().getStringExtra("star");
	    hotelrating=this.getIntent().getStringExtra("hotelrating");
	    gambar_terima=this.getIntent().getStringExtra("gambar");
	    bar=(ProgressBar) findViewById(R.id.progressBar1);
	    
	    // The filter must exist before onResume registers mReceiver with it, which holds because
	    // onCreate always runs first.
	    mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(mBroadcastStringAction);
	    
        db.open();
        // Passes the hotel id from the intent to the local database.
        db.update_hotel_id(hotel_id);
        db.close();
        
        // Fills no_anggota and tanda_login_ada from the member table, then kota_tujuan, date_tgl,
        // durasi, keterangan and session_id from the hotel table; these fields are later sent by
        // the post methods.
        tampilkanData();     
        tampilkanData2();
       
        // Starts the background service; the list on screen stays empty until a broadcast with the
        // expected action reaches mReceiver.
        Intent msgIntent = new Intent(this, download_server_travelaskar_hotel_2.class);
     	startService(msgIntent);
        
	    keluar=(Button) findViewById(R.id.button1);
	    
	    keluar.setOnClickListener(new View.OnClickListener() {
			 
			@Override
			public void onClick(View arg0) {
				
				finish();
				
			}
		});
	    

	    }
	
public void tampilkanData3() {
		
		db.open();
		// Every row is visited, so book_id ends up with the first column of the last row; a null
		// or empty cursor leaves book_id unchanged.
		Cursor c=db.getData_record_kereta();
		if (c != null ) {
			
		  if  (c.moveToFirst()) {
	       	do { 
	    		book_id =c.getString(0);
	    		 
	       } while (c.moveToNext());
		  }}
		db.close(); 
		  
	}
	
	/**
	 * Reads the member rows; as with the other loaders, the last row wins, and a null or empty
	 * cursor leaves both fields as they were.
	 */
	public void tampilkanData() {
		db.open();
		Cursor c=db.getData_anggota();
		if (c != null ) {
		  if  (c.moveToFirst()) {
	       	do { 
	       		no_anggota =c.getString(0);
	       		tanda_login_ada=c.getString(1);
	   	       	
	       } while (c.moveToNext());
		  }}
		db.close();
	}
	
	public void tampilkanData2() {
		db.open();
		Cursor c=db.getData_hotel();
		if (c != null ) {
		  if  (c.moveToFirst()) {
	       	do { 
	       
	       kota_tujuan=c.getString(0);
	       date_tgl=c.getString(1);
	       durasi = c.getString(2);
	       keterangan =c.getString(3);
	       // Column 4 is skipped; only columns 0 to 3 and 5 are copied.
	       session_id=c.getString(5);
	       
	       } while (c.moveToNext());
		  }}
		db.close();
	  }
	
	/**
	 * Shows a cancelable message dialog; codes 1 to 4 select the text, and any other code leaves
	 * the layout's default text in place.
	 */
	public void popup(int aa) {	
		
		popup = new Dialog(hal_list_hotel_2.this, android.R.style.Theme_Translucent);
			popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popup.setCancelable(true);
			popup.setContentView(R.layout.popup_penumpang);
	      
			Button btnclose  = (Button) popup.findViewById(R.id.popup);
			TextView info  = (TextView) popup.findViewById(R.id.textView1);
			
			if (aa==1)
			{
				info.setText("Silakan isi data penumpang!");
			}
			else if (aa==2)
			{
				info.setText("Server tidak merespon, cobalah beberapa saat.");
			}
			else if (aa==3)
			{
				info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!"); 

			}
			else if (aa==4)
			{
				info.setText("Kalkulasi harga error, silakan menghubungi admin.");
			}
			 
			 
			btnclose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popup.dismiss();
				}
			});      

			popup.show(); 
	  }
	
	/**
	 * Sends the booking details to the e-mail endpoint and keeps the trimmed reply in res; any
	 * exception is swallowed, and res then keeps its previous value.
	 */
	void kirim_email(){
		
	    idkode="kirim_email_tiket_kereta";		// untuk email 
	    
	    // berangkat must be non-null and contain a colon followed by at least two characters, or
	    // the substring calls throw; the same colon position aa is reused on tiba, so tiba must be
	    // at least aa+3 characters long.
	    int aa = berangkat.indexOf(":");    	
    	berangkat.substring(0, aa);
    	berangkat.substring(aa+1,aa+3);
    	
    	tiba.indexOf(":");    	
    	tiba.substring(0, aa);
    	tiba.substring(aa+1,aa+3);
    	
    	   	
    	ArrayList<NameValuePair> postParameters2;
	    postParameters2 = new ArrayList<NameValuePair>();
	    
	    postParameters2.add(new BasicNameValuePair("harga",harga));
	    postParameters2.add(new BasicNameValuePair("kota_dari",kota_dari));
	    postParameters2.add(new BasicNameValuePair("kota_tujuan",kota_tujuan));
	    postParameters2.add(new BasicNameValuePair("bandara_dari",code_dari));
	    postParameters2.add(new BasicNameValuePair("bandara_tujuan",code_tujuan));
	    postParameters2.add(new BasicNameValuePair("flight",kereta + " " + kelas + " (" + sub + ")" ));
	    postParameters2.add(new BasicNameValuePair("berangkat",berangkat));
	    postParameters2.add(new BasicNameValuePair("tiba",tiba));
	    postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada));
	    postParameters2.add(new BasicNameValuePair("no_anggota",no_anggota));
	    postParameters2.add(new BasicNameValuePair("email",email));
	    postParameters2.add(new BasicNameValuePair("keperluan",keperluan));
	    postParameters2.add(new BasicNameValuePair("no_surat",no_surat));   
	    
	    // permitAll lifts the StrictMode ban on network access for the current thread, which lets
	    // the blocking post below run even when this method is called on the UI thread.
	    StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy2); 
         
         String response = null;
         
		try {
			
			res= CustomHttpClient.executeHttpPost("https://" + ip_server2 + "/velrotor/kirimemail2.php", postParameters2).toString();
	  		
			
			
		   response = res.trim();		     
		   res= response;		   
			 
					
		} catch(Exception e) {
			   
		}  
	    
    }

	
	/**
	 * Posts the booking to check.php, shows a toast based on the reply, then posts the same
	 * parameters to the admin e-mail endpoint whatever the first result was; failures in either
	 * call are silently ignored.
	 */
	void kirim_pesan(){
		
	    idkode="pesan_tiket_kereta2";
	    ArrayList<NameValuePair> postParameters2;
	    postParameters2 = new ArrayList<NameValuePair>();
	    
	    postParameters2.add(new BasicNameValuePair("code",idkode));
	    postParameters2.add(new BasicNameValuePair("harga",harga));
	    postParameters2.add(new BasicNameValuePair("kota_dari",kota_dari));
	    postParameters2.add(new BasicNameValuePair("kota_tujuan",kota_tujuan));	    
	    postParameters2.add(new BasicNameValuePair("bandara_dari",code_dari));
	    postParameters2.add(new BasicNameValuePair("bandara_tujuan",code_tujuan));	    
	    postParameters2.add(new BasicNameValuePair("flight",kereta));	    
	    postParameters2.add(new BasicNameValuePair("berangkat",berangkat));
	    postParameters2.add(new BasicNameValuePair("tiba",tiba));
	    postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada));
	    postParameters2.add(new BasicNameValuePair("no_anggota",no_anggota));
	    postParameters2.add(new BasicNameValuePair("no_hp",no_hp));
	    postParameters2.add(new BasicNameValuePair("email",email));
	    postParameters2.add(new BasicNameValuePair("code_flight",kelas + " (" + sub + ")"));
	    postParameters2.add(new BasicNameValuePair("date_tgl",date_tgl));
	    postParameters2.add(new BasicNameValuePair("keperluan",keperluan));
	    postParameters2.add(new BasicNameValuePair("no_surat",no_surat));
	        
	            StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();

	            StrictMode.setThreadPolicy(policy2); 
	            
	            String response = null;
			try {
				
				res= CustomHttpClient.executeHttpPost("https://" + ip_server2 + "/velrotor/check.php", postParameters2).toString();
		  		
				
				
			   response = res.trim();		     
			   res= response;		   
			   
			   // Success needs "ukses" found after the first character: a reply of "Sukses" gives
			   // index 1 and passes, but a reply that begins with "ukses" gives 0 and shows the
			   // failure toast.
			   if (res.indexOf("ukses")>0)
			   {
				    			
				Toast.makeText(getBaseContext(),"Pesanan tiket anda akan segera diproses.",2000).show();
  		   		
			    
			   }else
				{
			
				Toast.makeText(getBaseContext(),"Server masih daam perbaikan.",2000).show();
			  		   		
			   				    
			    }
			} catch(Exception e) {
					  } 
	         
	         
	         
	         try {
				
				res= CustomHttpClient.executeHttpPost("https://" + ip_server2 + "/velrotor/kirimemail_admin.php", postParameters2).toString();
		  		
				
				
			   response = res.trim();		     
			   res= response;		   
			   
			   
			} catch(Exception e) {
					  } 

	    
}

	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
    
	/**
	 * Handles the service reply: when "room_code" appears past index 1, the hotel-level fields are
	 * cut out of res in this order (access code, session id, name, facilities, big images) and the
	 * rooms are built; otherwise it shows the server-not-responding popup.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(mBroadcastStringAction)) {
                
               
                
                res=intent.getStringExtra("Data");
            	//------- cek hasil ------------ 
            
            	
        		
            	 if (res.indexOf("room_code")>1){
            		 bar.setVisibility(View.GONE);
            		 
            		 // Each value is found by its quoted key plus a fixed offset: "akses_kode\""
            		 // is 11 characters, and 13 also skips two more characters, so for text like
            		 // akses_kode":"X" the value starts at X and runs to the next quote. Keys must
            		 // appear in this order, because each search starts after the previous value.
            		 sparato_start = res.indexOf("akses_kode\"");
 	        		res = res.substring(sparato_start+13);
 	        		sparato_end = res.indexOf("\"");
 	        		
 	        		
 	        		akses_code = res.substring(0,sparato_end);
 	        		res = res.substring(sparato_end);
 	        		
 	        		
            		 
            		 sparato_start = res.indexOf("session_id\"");
  	        		res = res.substring(sparato_start+13);
  	        		sparato_end = res.indexOf("\"");
  	        		
  	        		
  	        		session_id = res.substring(0,sparato_end);
  	        		res = res.substring(sparato_end);
  	        		
  	        		
  	        		
  	        		 // The key name plus its quote is 5 characters, so the offset of 7 skips the
  	        		 // colon and opening quote as well.
  	        		 sparato_start = res.indexOf("name\"");
    	        		res = res.substring(sparato_start+7);
    	        		sparato_end = res.indexOf("\"");
    	        		
    	        		
    	        		nama = res.substring(0,sparato_end);
    	        		res = res.substring(sparato_end);
    	        		
    	        		txt2.setText(nama);
    	        		
    	        		
    	        		 sparato_start = res.indexOf("hotel_facilities\"");
      	        		res = res.substring(sparato_start+19);
      	        		sparato_end = res.indexOf("\"");
      	        		
      	        		
      	        		fasilitas = res.substring(0,sparato_end);
      	        		res = res.substring(sparato_end);
      	        		
      	        		txt1.setText(fasilitas);
            		 
      	        		
      	        		 // "big_img\"" is 8 characters and the offset of 10 skips two more; the
      	        		 // whole run up to the next closing bracket is kept as one string with
      	        		 // backslashes removed, and it is later given unchanged to every room row.
      	        		 sparato_start = res.indexOf("big_img\"");
        	        		res = res.substring(sparato_start+10);
        	        		sparato_end = res.indexOf("]");
        	        		
        	        		
        	        		deret_gambar = res.substring(0,sparato_end);
        	        		res = res.substring(sparato_end);
        	        		deret_gambar = deret_gambar.replace("\\", "");
        	        		
      	        		
            		 
      	        		initializeUI();
            		 
                }else
                {
                	popup(2);
                }
            	
            	
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The receiver is registered only between onResume and onPause, so a broadcast sent
            // while the activity is paused is missed.
            registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mIntentFilter);
        }
    }

    @Override
    protected void onPause() {
        // Unregistering pairs with the registration in onResume; skipping it would leak the
        // receiver when the activity goes away.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
    
    private IntentFilter mIntentFilter;

	
	public void initializeUI() {
		buildMockupData();
	}
    
  private void buildMockupData() {
    	
    	listData_Task = new ArrayList<Map<String, String>>();
    	Locale localeID = new Locale("in", "ID");
    	NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);	
    	
    	
    	int aa =res.length();
    	
    	// Each pass consumes one room from res; the loop ends when no "room_code" remains beyond
    	// index 2. Within a room, the keys must appear in the order room_code, room_name,
    	// small_images, cancelDetail, total_price_per_night.
    	while(res.indexOf("room_code") > 2)
        {
    			
    		int sparato_start = res.indexOf("room_code\"");
    		res = res.substring(sparato_start+12);
    		int sparato_end = res.indexOf("\"");
    		
    		
    		room_code = res.substring(0,sparato_end);
    		res = res.substring(sparato_end);
    		
    		// ------ amikbi room search -------
    		sparato_start = res.indexOf("room_name\"");
    		res = res.substring(sparato_start+12);
    		sparato_end = res.indexOf("\"");
    		
    		
    		room_name = res.substring(0,sparato_end);
    		res = res.substring(sparato_end);
    		
    		sparato_start = res.indexOf("small_images\"");
    		res = res.substring(sparato_start+15);
    		sparato_end = res.indexOf("\"");
    		
    		gambar = res.substring(0,sparato_end);
    		res = res.substring(sparato_end);
    		
    		
    		sparato_start = res.indexOf("cancelDetail\"");
    		res = res.substring(sparato_start+15);
    		sparato_end = res.indexOf("\"");
    		
    		refund = res.substring(0,sparato_end);
    		res = res.substring(sparato_end);
    		
    		// "total_price_per_night\"" is 22 characters, and the offset of 23 skips only the
    		// colon, because the price is an unquoted number ending at the next comma.
    		sparato_start = res.indexOf("total_price_per_night\"");
    		res = res.substring(sparato_start+23);
    		sparato_end = res.indexOf(",");
    		
    		total_price = res.substring(0,sparato_end);
    		res = res.substring(sparato_end);
    		
    		// A price that is not a plain number throws NumberFormatException here, and nothing in
    		// this method catches it; valid values are formatted as Indonesian-locale currency for
    		// display.
    		double harga_rp=Double.parseDouble(total_price);		
			total_price=formatRupiah.format(harga_rp);
			
			gambar = gambar.replace("\\", "");
			fname=gambar;
			
			
			 slashIndex = fname.indexOf("/");
		        fname = fname.substring(slashIndex + 2);
		        while (fname.indexOf("/")>1)
		        {
		        	slashIndex = fname.indexOf("/");
		        	fname = fname.substring(slashIndex + 1);
		        }
			
			String root = Environment.getExternalStorageDirectory().toString();
 			File myDir = new File(root, IMAGE_DIRECTORY_NAME);   

 			if(!myDir.exists()){
 	        	myDir.mkdir();
 	        	Log.v("", "inside mkdir");
 	        }
 			// --------- cek apakah memang sudah ada -----------
 			if (fname.length()>3){
 			File file = new File (myDir, fname); 
 			if (!file.exists ()){
 					new ImageDownloadAndSave().execute(gambar, fname);
 			 		} }

			
    		// Every row gets the same hotel name and big-image string; the rest of the values
    		// belong to this room.
    		listData_Task.add(putData(nama,total_price,gambar,room_code,room_name,refund,deret_gambar));
    	  	
    	 
    	}
    	
    	// The adapter is set once, after all rooms are parsed; if no room was found, the list is
    	// shown empty.
    	adapter = new ListAdapter_hotel_2(this, listData_Task);
		lv1.setAdapter(adapter);
		
       
    }
 	
		
		
	//builds asset key value pair
	private HashMap<String, String> putData (String content1, String content2, String content3, String content4, String content5,
			String content6, String content7) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put( "param1", content1);
		item.put( "param2", content2);
		item.put("param3", content3);
		item.put("param4", content4);
		item.put("param5",content5);
		item.put("param6",content6);
		item.put("param7",content7);
		return item;
	}
	/**
	 * Returns "akir" under return_value1 with RESULT_OK, then closes the activity.
	 */
	private void finishWithResult() {
		Intent data = new Intent();
		
		String dataactivity_2 = "akir";
		  
		  data.putExtra("return_value1", dataactivity_2);
		  setResult(Activity.RESULT_OK, data);
	
	  super.finish();
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
	        // Closes with a result only when the returned text contains "bayar" after its first
	        // character; an index of 0 or a missing match keeps this screen open.
	        if(data.getStringExtra("return_value1").indexOf("bayar")>0)
	        	finishWithResult();
		       }
	}
	
	
	 /**
	  * Runs the download off the UI thread; arguments are the image URL and then the file name,
	  * and it returns null, so nothing is shown when it finishes.
	  */
	 private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap>{

			@Override
	        protected Bitmap doInBackground(String... arg0) {
	            downloadImagesToSdCard(arg0[0],arg0[1]);
				return null;
	            
	        }

		private void downloadImagesToSdCard(String downloadUrl,String imageName)
	    {
	        File belum_selesai = null; // the file being written, removed again if the download fails
	        try
	        {
	            URL url = new URL(downloadUrl);
	        	String root = Environment.getExternalStorageDirectory().toString();
	 			File myDir = new File(root, IMAGE_DIRECTORY_NAME);   

	 			if(!myDir.exists()){
	 	        	myDir.mkdir();
	 	        	Log.v("", "inside mkdir");
	 	        }
	 			String fname = imageName;
	 	        File file = new File (myDir, fname); 
	 	        // Any existing file of the same name is deleted first, so each download starts
	 	        // from an empty file.
	 	        if (file.exists ()) 
	 	        	file.delete (); 

	            /* Open a connection to that URL. */
	            URLConnection ucon = url.openConnection();
	            InputStream is = null;
	            /*
	             * Define InputStreams to read from the URLConnection.
	             */
	 	        HttpURLConnection httpConn = (HttpURLConnection) ucon;
	 	        httpConn.setRequestMethod("GET");
	 	        httpConn.connect();
	 	 
	 	        // On any status other than 200, is stays null, and the read loop below throws; the
	 	        // generic catch then deletes the empty file.
	 	        if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
	 	        	is = httpConn.getInputStream();
	 	        }

	          /*
	             * Read bytes to the Buffer until there is nothing more to read(-1).
	             */
	            belum_selesai = file;
	            // From here until the stream is closed, belum_selesai points at the file, so a
	            // failure at any point removes the partial image instead of leaving it cached.
	            FileOutputStream fos = new FileOutputStream(file);

	            // getContentLength returns -1 when the server gives no length; the value is used
	            // only in the progress log.
	            int totalSize = httpConn.getContentLength();
	            int downloadedSize = 0;
	 	       //create a buffer...
	            byte[] buffer = new byte[1024];
	            int bufferLength = 0; //used to store a temporary size of the buffer

	            // Copies 1024-byte chunks until read reports end of stream, keeping a running
	            // total for the log.
	            while ( (bufferLength = is.read(buffer)) > 0 )
	            {
	                fos.write(buffer, 0, bufferLength);
	                //add up the size so we know how much is downloaded
	                downloadedSize += bufferLength;
	                Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+ totalSize) ;
	            }

	            fos.close();
	            belum_selesai = null;
	            Log.d("test", "Image Saved in sdcard..");
	        }
	        catch(IOException io)  
	        {                      
	              if (belum_selesai != null) belum_selesai.delete();
	              io.printStackTrace();
	        }
	        catch (Exception e)
	        {
	        	if (belum_selesai != null) belum_selesai.delete();

	            e.printStackTrace();
	        }
	    }
	        
	}
}
