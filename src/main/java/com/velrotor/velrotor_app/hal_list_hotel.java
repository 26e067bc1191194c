/*
 * Shows a list of hotels fetched by a background service. onCreate starts the service
 * download_server_travelaskar_hotel, shows the date stored in the local Dbase and shows the
 * progress bar. The reply comes back as a broadcast string, which is received only while the
 * screen is resumed. The receiver stores the session id and cuts the text down to its results.
 * buildMockupData then reads one hotel after another out of the shared string res, formats prices
 * as rupiah, starts background downloads for thumbnails not yet on external storage, and binds the
 * rows to ListAdapter_hotel.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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

/**
 * Screen state is kept in fields, and the receiver and parser share it, so they must run in the
 * order onReceive, initializeUI, buildMockupData.
 */
public class hal_list_hotel extends Activity {
	Button keluar, cari,dokumen,masuk;
	Spinner anggota;
	EditText pencarian;
	/**
	 * Holds one map per hotel, built by putData with keys param1 to param7, in the order the
	 * hotels appear in the reply.
	 */
	public ArrayList<Map<String, String>> listData_Task;
	android.widget.ListAdapter adapter;
	TextView kota,keterangan,alamat,tanggal;
	ListView lv1;
	Dbase db;
	/**
	 * res holds the broadcast reply and is cut shorter as each field is taken off its front;
	 * onReceive trims it before buildMockupData parses what is left.
	 */
	String gambar,fname,session_id,harga,res,res2,no_anggota,tekspanjang,hasil,ip_server,
	 tanda_login_ada = "",kereta_code,berangkat_kereta,kereta,addrss,sub_kelas,seat_avail,
	 price,hotel_id,starrating,hotelrating,nama,file_gambar;
	Integer slashIndex;
	Intent intent;
	CountDownTimer count;
	ProgressBar bar;
	boolean dijeda = false; // set once the screen has been paused
	String train_from, train_to, kelas;
	private static final int REQUEST_CODE = 1;
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	private IntentFilter mIntentFilter;
	/**
	 * The same action both filters the receiver and is checked again in onReceive, so the
	 * service's broadcast must use it to reach this screen.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the window feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.list_hotel);
		db = new Dbase(this);
		ip_server = "travel-server.example";
		bar = (ProgressBar) findViewById(R.id.progressBar1);		
		lv1 = (ListView) findViewById(R.id.listView1);	
		kota = (TextView) findViewById(R.id.section_label);
		tanggal = (TextView) findViewById(R.id.textView1);
		mIntentFilter = new IntentFilter();		
		mIntentFilter.addAction(mBroadcastStringAction);		
		// The service's result returns only as a broadcast, which the receiver registered in
		// onResume picks up; onResume runs after onCreate.
		Intent intent = new Intent(hal_list_hotel.this, download_server_travelaskar_hotel.class);
		startService(intent);
		tampilkanData2();
		
	
		// A visible bar marks the list as still loading: onReceive hides it, and onResume checks
		// it to decide whether to fetch again.
		bar.setVisibility(View.VISIBLE);
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finishWithResult();
			}
		});
		
	}
	
	 @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A child screen started with REQUEST_CODE that returns RESULT_OK closes this screen as
        // well.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
            finish();
        }
    }
 
    private void finishWithResult() {
        // Hands "ulang" back to the caller under return_value1 with RESULT_OK, then closes this
        // screen.
        Intent data = new Intent();
        String dataactivity_2 = "ulang";
        // Add data to the intent, the receiving activity will catch it
        data.putExtra("return_value1", dataactivity_2);
        this.setResult(RESULT_OK, data);
        super.finish();
    }
	/**
	 * Reads the member rows; when there are several rows, the values of the last row remain in
	 * no_anggota and tanda_login_ada.
	 */
	public void tampilkanData(){
			 db.open();
			 Cursor c = db.getData_anggota();
			 if(c!=null){
			 if  (c.moveToFirst()){			 
					do {
						no_anggota = c.getString(0);
						tanda_login_ada = c.getString(1);						
					 } while (c.moveToNext());
				}
			 }
			 db.close();
	}
	
	@Override
	public void onResume() {
	    super.onResume();
	    // From Android 13 a runtime receiver must declare whether it is exported;
	    // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	        registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
	    } else {
	        registerReceiver(mReceiver, mIntentFilter);
	    }
	    // A reply sent while the screen was paused is lost, so a list still loading is fetched again.
	    if (dijeda && bar.getVisibility() == View.VISIBLE) {
	        startService(new Intent(hal_list_hotel.this, download_server_travelaskar_hotel.class));
	    }

	}   

	  @Override
	    protected void onPause() {
	        // The receiver is registered only between onResume and onPause, so a broadcast sent
	        // while the activity is paused is not received here; onResume fetches it again.
	        dijeda = true;
	        unregisterReceiver(mReceiver);
	        super.onPause();
	    }

	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if (intent.getAction().equals(mBroadcastStringAction)) {
		
		bar.setVisibility(View.GONE);
    	res = intent.getStringExtra("Data");
    	// The reply is accepted only if the key session_id with its closing quote appears past
    	// index 1; otherwise a toast asks the user to try again.
    	if (res.indexOf("session_id\"")>1){
    			
    				  int sparato_start = res.indexOf("session_id\"");
    			    	// The offset 13 skips the 11 characters of session_id plus its quote, then
    			    	// the two characters of the colon and opening quote, so for
    			    	// {"session_id":"abc", the value read is abc.
    			    	res = res.substring(sparato_start+13);
    			    	int sparato_end = res.indexOf("\"");
    			    	session_id = res.substring(0,sparato_end);
    			    	res = res.substring(sparato_end);
    			    	db.open();
    			    	// The session id is saved before the hotel list is parsed.
    			    	db.update_detail_hotel(session_id);
    			    	db.close();
    			    	
    			    	sparato_end = res.indexOf("result_data");
			    		// Cuts res to start at result_data, so the hotel search only looks inside
			    		// the results.
			    		res = res.substring(sparato_end);
			    		initializeUI();
    		
    	}else{
    		Toast msg = Toast.makeText(getApplication(), "Server tidak merespon. Silakan coba beberapa saat lagi!", 2000);
			 msg.show();
    	}
    }      
	}
	};	
	
	/**
	 * Fills lv1 with fixed flight strings through a plain ArrayAdapter, replacing any adapter set
	 * before.
	 */
	public void list_tampil(){
			ArrayList<String> larik = new ArrayList<String>();	
			tekspanjang = "";
			larik.add("Lion Air, JT-322 - Nonstop\n15:00-16:00, Rp.644000");
			larik.add("Garuda, GJ-123 - Nonstop\n11:20-11:52, Rp.644000");
			larik.add("Garuda, GA-988GA-223 - 1 Transit\n10:12-12:03, Rp.644000");
			larik.add("Airasia, AA-338JT-322 - 1 Transit\n10:33-12:23, Rp.644000");
			larik.add("Batik Air, BS-440 - Nonstop\n08:12-09:03, Rp.644000");
			larik.add("Batik Air, BS-230 - Nonstop\n06:22-07:29, Rp.644000");
			
			ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
			lv1.setAdapter(adapter_kategori);
			
	}
 	/**
 	 * Reads the hotel rows and writes the date from column 1 into the date label; each row
 	 * overwrites the label, so the last row's date is shown.
 	 */
 	public void tampilkanData2(){
		    
		 db.open();
		 Cursor c = db.getData_hotel();
		 if(c!=null){
		 if  (c.moveToFirst()){		
				 do {
					 c.getString(0);
					 String date_tgl = c.getString(1);		
					 c.getString(2);	
					 String dapat_tgl = date_tgl;
					 // date is stored as yyyy-mm-dd
					 if(dapat_tgl.indexOf("-")>0){
							int sparato_start = dapat_tgl.indexOf("-");
							String mYe = dapat_tgl.substring(0,sparato_start);
							dapat_tgl = dapat_tgl.substring(sparato_start+1);
							sparato_start = dapat_tgl.indexOf("-");
							String mMo = dapat_tgl.substring(0,sparato_start);
							dapat_tgl = dapat_tgl.substring(sparato_start+1);
							String mDa = dapat_tgl;
							
							
							    // Two-digit months become short names, so 03 becomes Mar; a value
							    // outside 01 to 12 is shown as its digits.
							    if(mMo.equalsIgnoreCase("01")) {
								    mMo="Jan";
								} else if(mMo.equalsIgnoreCase("02")) {
								    mMo="Feb";
								} else if(mMo.equalsIgnoreCase("03"))
								    mMo="Mar";
								else if(mMo.equalsIgnoreCase("04"))
								    mMo="Apr";
								else if(mMo.equalsIgnoreCase("05"))
								    mMo="Mei";
								else if(mMo.equalsIgnoreCase("06"))
								    mMo="Jun";
								else if(mMo.equalsIgnoreCase("07"))
								    mMo="Jul";
								else if(mMo.equalsIgnoreCase("08"))
								    mMo="Aug";
								else if(mMo.equalsIgnoreCase("09"))
								    mMo="Sep";
								else if(mMo.equalsIgnoreCase("10"))
								    mMo="Oct";
								else if(mMo.equalsIgnoreCase("11"))
								    mMo="Nov";
								else if(mMo.equalsIgnoreCase("12"))
								    mMo="Dec";
							// Builds the text in day, month, year order, such as "Tanggal: dd Mar
							// yyyy".
							String tgl_akir = mDa + " " + mMo + " " + mYe;
							tanggal.setText("Tanggal: "+tgl_akir);
					 }
				 } while (c.moveToNext());
				 
			}
		 }
		 db.close();
			 
	}
	public void initializeUI() {	
			buildMockupData();
	}
	private void buildMockupData() {	listData_Task = new ArrayList<Map<String, String>>();	
			    tekspanjang = "";
			    
				int sparato_start, sparato_end;
				
				 Locale localeID = new Locale("in", "ID");
			        NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);	
			        
				res.length();
				
				// Each pass takes one hotel's fields in a fixed order: hotelId, name, address,
				// price, largeThumbnailURL, starRating, hotelRating. The loop ends when "name" no
				// longer appears past index 2 in what remains.
				while (res.indexOf("name")>2){
					 sparato_start = res.indexOf("hotelId\"");
					// The offset 9 skips hotelId plus its quote (8 characters) and the colon; the
					// unquoted number runs up to the next comma.
					res = res.substring(sparato_start+9);
					 sparato_end = res.indexOf(",");
					 hotel_id = res.substring(0,sparato_end);
					res = res.substring(sparato_end);
					
					 sparato_start = res.indexOf("name\"");
					// The offset 7 is name plus its quote (5 characters) and then the colon and
					// opening quote; the value ends at the closing quote.
					res = res.substring(sparato_start+7);
					 sparato_end = res.indexOf("\"");
					 nama = res.substring(0,sparato_end);
					res = res.substring(sparato_end);
					
					sparato_start = res.indexOf("address\"");
					// The offset 10 is address plus its quote (8 characters) plus the colon and
					// opening quote.
					res = res.substring(sparato_start+10);
					 sparato_end = res.indexOf("\"");
					 addrss = res.substring(0,sparato_end);
					res = res.substring(sparato_end);
					
					sparato_start = res.indexOf("price\"");
					// The offset 7 is price plus its quote (6 characters) plus the colon; the
					// number runs to the next comma.
					res = res.substring(sparato_start+7);
					sparato_end = res.indexOf(",");
					 price = res.substring(0,sparato_end);
					res = res.substring(sparato_end);
					// The raw number is parsed as a double and then formatted as currency for the
					// Indonesian locale, and the result replaces price.
					double harga_rp=Double.parseDouble(price);				
					price = formatRupiah.format(harga_rp);					
					
					sparato_start = res.indexOf("largeThumbnailURL\"");
					// The offset 20 is largeThumbnailURL plus its quote (18 characters) plus the
					// colon and opening quote.
					res = res.substring(sparato_start+20);
					 sparato_end = res.indexOf("\"");
					 gambar = res.substring(0,sparato_end);
					res = res.substring(sparato_end);
					
					sparato_start = res.indexOf("starRating\"");
					// The offset 12 is starRating plus its quote (11 characters) plus the colon.
					res = res.substring(sparato_start+12);
					 sparato_end = res.indexOf(",");
					 starrating = res.substring(0,sparato_end);
					res = res.substring(sparato_end);
					
					sparato_start = res.indexOf("hotelRating\":");
					res = res.substring(sparato_start+13);
					 sparato_end = res.indexOf(",");
					 hotelrating = res.substring(0,sparato_end);
					res = res.substring(sparato_end);					

					// Escaped slashes from the reply, written \/, become plain / here, so the URL
					// can be used.
					gambar = gambar.replace("\\", "");
					fname = gambar;
					slashIndex = fname.indexOf("/");
					fname = fname.substring(slashIndex+2);//excluding http://
					
					// The loop stops when no slash is left, or when one sits at position 0 or 1.
					while(fname.indexOf("/")>1){
					slashIndex = fname.indexOf("/");
					fname = fname.substring(slashIndex+1);
					}					
			
					 String sdCard = Environment.getExternalStorageDirectory().toString();
					 File myDir = new File(sdCard ,IMAGE_DIRECTORY_NAME);					     
					 
					 if(!myDir.exists()){  
						 myDir.mkdir();
						  Log.v("","inside mkdir");
						}
					     // A thumbnail is downloaded only if its file name is longer than 3
					     // characters and the file is not already on disk, so images saved earlier
					     // are reused.
					     if(fname.length()>3){
								File file = new File(myDir, fname);

						       if(file.exists()==false){	 					    
						    		   // The arguments go in the order doInBackground reads them:
						    		   // URL first, then file name.
						    		   new ImageDownloadAndSave().execute(gambar, fname);
						       }
					     }
			// The row keys are: param1 name, param2 formatted price, param3 star rating, param4
			// hotel rating, param5 image URL, param6 address, param7 hotel id.
			listData_Task.add(putData(nama, price, starrating,hotelrating,gambar,addrss,hotel_id));			
					 }
				// The adapter is set once, after every hotel has been parsed, so the list shows
				// all rows together.
				adapter = new ListAdapter_hotel(this, listData_Task);
				lv1.setAdapter(adapter);
			
		}
	private HashMap<String, String> putData(String content1,
			String content2,
			String content3,
			String content4,
			String content5,
			String content6,
			String content7	) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("param1", content1);
		item.put("param2", content2);
		item.put("param3", content3);
		item.put("param4", content4);
		item.put("param5", content5);
		item.put("param6", content6);
		item.put("param7", content7);
		return item;
	}
	  /**
	   * Runs one image download off the main thread for each execute call; nothing is returned to
	   * the screen.
	   */
	  private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {
		     
		    @Override
		    protected Bitmap doInBackground(String... arg0) {
		        // arg0[0] is the image url, arg0[1] the file name to save
		        downloadImagesToSdCard(arg0[0],arg0[1]); 
		        return null;
		    }
		 
		 
		    /**
		     * Saves the body of an HTTP GET to a file named imageName in the image directory on
		     * external storage.
		     */
		    private void downloadImagesToSdCard(String downloadUrl,String imageName){
		        File belum_selesai = null; // the file being written, removed again if the download fails
		        try {
		 
		            URL url = new URL(downloadUrl);
		 
		            String sdCard = Environment.getExternalStorageDirectory().toString();
					 File myDir = new File(sdCard ,IMAGE_DIRECTORY_NAME);					     
					 
					 if(!myDir.exists()){  
						 myDir.mkdir();
						  Log.v("","inside mkdir");
						}
		            String fname = imageName;
		            File file = new File (myDir, fname);
		 
		            // Any earlier copy is removed, so the new download is not appended to old
		            // bytes.
		            if (file.exists ()) file.delete (); 
		 
		             // Used to read data from the URL
		            InputStream inputStream = null;
		             // Used to write the data    
		            FileOutputStream fos = null;
		        
		         URLConnection ucon = url.openConnection();
		 
		         HttpURLConnection httpConn = (HttpURLConnection) ucon;
		 
		         httpConn.setRequestMethod("GET");
		         httpConn.connect();
		 
		          // The input stream is opened only for an HTTP 200 response.
		          if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
		 
		                  inputStream = httpConn.getInputStream();               
		          }    

		        
		            belum_selesai = file;
		            fos = new FileOutputStream(file);
		         // The content length can be -1 when the server does not send it; it is used only
		         // in the progress log.
		         int totalSize =  httpConn.getContentLength();           
		          int downloadedSize = 0;     
		            byte[] buffer = new byte[1024];
		             int bufferLength = 0;
		 
		               // read returns -1 at the end of the stream, which stops the loop once every
		               // byte has been written.
		               while ( (bufferLength = inputStream.read(buffer)) > 0 ) {       
		                      fos.write(buffer, 0, bufferLength);
		             
		                     downloadedSize += bufferLength;          
		                     Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:"+ totalSize) ;
		              }
		 
		                fos.close();
		                // Clearing this after the stream closes keeps the catch blocks from
		                // deleting a finished image.
		                belum_selesai = null;
		                Log.d("test", "Image Saved in sdcard..");
		        } catch (IOException io)  {         
		            if (belum_selesai != null) belum_selesai.delete();
		            io.printStackTrace();
		        } catch (Exception e) {
		            if (belum_selesai != null) belum_selesai.delete();
		            e.printStackTrace();
		        }
		 
		    } 
}
	  
	 
}
