/*
 * Shows a hotel's name, facilities and picture list, building the list from a quoted image list
 * and saving each picture to external storage in the background. onCreate takes that list from the
 * launching intent and calls initializeUI, which hands it to buildMockupData to parse into rows
 * and start a download for each file not yet saved. The broadcast receiver is registered in
 * onResume and removed in onPause. It cuts fields out of the reply text, sets the two text views
 * and rebuilds the list from the reply's image list. A child result whose value contains "bayar"
 * closes this screen with a result as well.
 */
package com.velrotor.velrotor_app;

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
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class hal_list_hotel_3 extends Activity {
	TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt9,wait_book,harga_txt,adultchildinfant_txt;
	EditText ed1,ed2,email_ed;
	ListView lv1;
	Button pesan,upload,keluar;
	android.widget.ListAdapter adapter;
	Dialog popup;
	String data_kirim;
	Dbase db;
	/**
	 * gambar_terima holds the not yet parsed rest of an image list; buildMockupData consumes it,
	 * so after a rebuild it has no quote left.
	 */
	String email,no_hp,lokasi_gambar,nama_lengkap,bulan,tahun,sub,passw,password,idkode,
	from,to,berangkat,tiba,no_hp_penumpang,keperluan,durasi,kereta,kelas,harga,total_price,
	code_dari,code_tujuan,kursi,gambar,username,user,book_id,fname,no_surat,gambar_terima,tgl_berangkat,tgl,bln,id_induk,isi_kirim,akses_code ;
	String kota_dari,kota_tujuan,tanda_book_1,from_ss,to_ss,no_anggota,tanda_login_ada,date_tgl ,nama ;
	String keterangan,fasilitas;
	Integer slashIndex ;
	int awal,akhir,harga_int ;
	String res,from_dari,to_tujuan,train_no,tanda_aa="",ip_server,ip_server2,session_id,star;
	int tanda_gambar=0;
	/**
	 * Positions reused by the receiver's successive cuts of res; buildMockupData declares locals
	 * of the same names that shadow these.
	 */
	int sparato_end,sparato_start;
	String sarapan="",transit,jam,bandara_dari,bandara_tujuan,hotelrating,refund="";
	/**
	 * The receiver's filter uses this action, and such broadcasts carry the reply text in the
	 * "Data" extra.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	/**
	 * onActivityResult acts only on results that come back with this request code.
	 */
	private static final int REQUEST_CODE = 1;
    /**
     * Subfolder of external storage used both for the exists check in buildMockupData and by the
     * download, so a file saved by one is found by the other.
     */
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
	private IntentFilter mIntentFilter;
	String deret_gambar="",room_name,room_code;
	String hotel_id ;
	int adultchildinfant=0,adultchildinfant_tanda=0,tanda_ii=0 ;
    /**
     * One map per image URL under the key "param1"; rebuilt on every call of buildMockupData.
     */
    public ArrayList<Map<String, String>> listData_Task;
	String res2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        db = new Dbase(this);
		ip_server="server.example";
		ip_server2="server.example";
		setContentView(R.layout.list_hotel_3);
		lv1 = (ListView) findViewById(R.id.listView1);
		txt1 = (TextView) findViewById(R.id.textView1);
		txt2 = (TextView) findViewById(R.id.textView2);
		// Expected to hold quoted entries separated by commas, such as "x/a.jpg","x/b.jpg".
		gambar_terima = getIntent().getStringExtra("deret_gambar");
		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(hal_list_hotel_3.mBroadcastStringAction);
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new OnClickListener() {
	            @Override
	            public void onClick(View v) {
	            	finish();
	            }
		});	
		
		// Builds the list from the intent's image list right away, before any broadcast arrives.
		initializeUI();	
	}
	/**
	 * Walks every row and keeps column 0 of the last one in book_id; with a null cursor or no rows
	 * book_id keeps its old value.
	 */
	public void tampilkanData3()
	{
		db.open();
		Cursor c = db.getData_record_kereta();
		if (c != null ) 
		{
			if  (c.moveToFirst()) 
			{
				do
				{
					book_id=c.getString(0);
				} while (c.moveToNext());
			}
		}
		db.close();
	}	
	/**
	 * Same walk as tampilkanData3: the last row's first two columns end up in no_anggota and
	 * tanda_login_ada.
	 */
	public void tampilkanData()
	{
		db.open();
		Cursor c = db.getData_anggota();
		if (c != null ) 
		{
			if  (c.moveToFirst()) 
			{
				do
				{
					no_anggota=c.getString(0);
					tanda_login_ada=c.getString(1);
				} while (c.moveToNext());
			}
			
		}
		db.close();
	}
	/**
	 * Keeps the last row's columns 0 to 3 and 5; column 4 is not read.
	 */
	public void tampilkanData2()
	{
		db.open();
		Cursor c = db.getData_hotel();
		if (c != null ) 
		{
			if  (c.moveToFirst()) 
			{
				do
				{
					kota_tujuan=c.getString(0);
					date_tgl=c.getString(1);
					durasi=c.getString(2);
					keterangan=c.getString(3);
					session_id=c.getString(5);
				} while (c.moveToNext());
			}
		}
		db.close();
	}
	/**
	 * Builds a new translucent, cancelable dialog each call; aa from 1 to 4 picks a fixed message,
	 * any other value leaves the layout's own text.
	 */
	public void popup(int aa) {
		popup = new Dialog(hal_list_hotel_3.this,android.R.style.Theme_Translucent);
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setCancelable(true);
		popup.setContentView(R.layout.popup_penumpang);
		Button btnclose = (Button) popup.findViewById(R.id.popup);
		TextView info = (TextView) popup.findViewById(R.id.textView1);
		if (aa==1) info.setText("Silakan isi data penumpang!");
		else if (aa==2) info.setText("Server tidak merespon, cobalah beberapa saat.");
		else if (aa==3) info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
		else if (aa==4) info.setText("Kalkulasi harga error, silakan menghubungi admin.");
		
		btnclose.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});
		popup.show();
	}
	@Override
	public void onResume() {
		super.onResume();
		// On Android 13 and later the flag keeps the receiver from getting broadcasts sent by
		// other apps; older versions take the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, mIntentFilter);
		}
	}
	@Override
	protected void onPause() {
		// Pairs with the registration in onResume, so broadcasts sent while paused are not
		// received.
		unregisterReceiver(mReceiver);
		super.onPause();
	}
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(mBroadcastStringAction)) {
				res = intent.getStringExtra("Data");		
				
				// Fields are pulled out of the reply by plain string search
				if(res.indexOf("room_code")>1)
				{
					// Each field is cut the same way: find the key with its closing quote, skip
					// the key plus the quote, colon and opening quote, read to the next quote,
					// then drop everything before it. For akses_kode that skip is 10 key
					// characters plus 3, giving 13. Because res shrinks after each field, the
					// reply has to list these keys in this order.
					sparato_start=res.indexOf("akses_kode\"");
					res=res.substring(sparato_start+13);
					sparato_end=res.indexOf("\"");
					akses_code=res.substring(0,sparato_end);
					res=res.substring(sparato_end);
					
					sparato_start=res.indexOf("session_id\"");
					res=res.substring(sparato_start+13);
					sparato_end=res.indexOf("\"");
					session_id=res.substring(0,sparato_end);
					res=res.substring(sparato_end);
					
					// Skips the 4 letters of the key plus 3 characters, the same rule as above.
					sparato_start=res.indexOf("name\"");
					res=res.substring(sparato_start+7);
					sparato_end=res.indexOf("\"");
					nama=res.substring(0,sparato_end);
					res=res.substring(sparato_end);
					txt2.setText(nama);
					
					// 16 key characters plus 3 gives the offset 19.
					sparato_start=res.indexOf("hotel_facilities\"");
					res=res.substring(sparato_start+19);
					sparato_end=res.indexOf("\"");
					fasilitas=res.substring(0,sparato_end);
					res=res.substring(sparato_end);
					txt1.setText(fasilitas);
					
					// Skips 7 key characters plus the quote, colon and opening bracket, and then
					// reads up to the closing bracket, so deret_gambar gets the array's entries
					// without brackets.
					sparato_start=res.indexOf("big_img\"");
					res=res.substring(sparato_start+10);
					sparato_end=res.indexOf("]");
					deret_gambar=res.substring(0,sparato_end);
					res=res.substring(sparato_end);
					
					// Removes backslashes so that escaped slashes in the URLs become plain
					// slashes.
					deret_gambar=deret_gambar.replace("\\","");
					
					
					// The list is rebuilt from the image list of this reply.
					gambar_terima = deret_gambar;
					initializeUI();
				}
				else 
				{
					// A reply where "room_code" does not appear after index 1 only shows message
					// 2.
					popup(2);	
				}
			}
			}
	};		
	public void initializeUI() 
	{
		buildMockupData();
	}
	private void buildMockupData()
	{
		// A fresh list on each call means a rebuild replaces the old rows and does not add to
		// them.
		listData_Task= new ArrayList<Map<String,String>>();
		
		// Runs while a quoted entry is left, the last one included. Each pass takes one quoted
		// entry, and the +2 below skips its closing quote and the comma that may follow.
		while (gambar_terima.indexOf("\"")>=0)
		{
			int sparato_start=gambar_terima.indexOf("\"");
			gambar_terima=gambar_terima.substring(sparato_start+1);
			int sparato_end=gambar_terima.indexOf("\"");
			gambar=gambar_terima.substring(0,sparato_end);
			// Math.min keeps the cut in range for the last entry, which has no comma: with the
			// rest a.jpg" the end is 5, and 7 is clipped to length 6, leaving an empty string and
			// ending the loop.
			gambar_terima=gambar_terima.substring(Math.min(sparato_end+2, gambar_terima.length()));
			gambar=gambar.replace("\\","");
			// The file name is the part after the last slash: for a//host/img/p.jpg the first cut
			// leaves host/img/p.jpg, and the loop drops host/ and img/ to get p.jpg. The loop
			// stops once no slash is found past index 1.
			fname=gambar;
			slashIndex = fname.indexOf("/");
			fname=fname.substring(slashIndex+2);
			while (fname.indexOf("/")>1)
			{
				slashIndex = fname.indexOf("/");
				fname=fname.substring(slashIndex+1);
			}
			String sdCard = Environment.getExternalStorageDirectory().toString();
	        File myDir = new File(sdCard, IMAGE_DIRECTORY_NAME);

	        if (!myDir.exists())
	        {
	            myDir.mkdir();
	            Log.v("", "inside mkdir");
	        }
		    // Names of three characters or fewer are not downloaded, but they still get a row
		    // below.
		    if (fname.length()>3)
		    {
			    	File file = new File (myDir, fname);
			    	if  (file.exists() == false) 
			    	{
			    		  // Downloads only when the file is not already saved, the image and
			    		  // file name of this pass.
			    		  new ImageDownloadAndSave().execute(gambar, fname);
			    	}
		    }
		    // The row gets the URL whether or not the download has finished or even started.
		    listData_Task.add(putData(gambar));
		    
		}
		   
		// The adapter receives the rows, one map with key "param1" per image.
		adapter = new ListAdapter_hotel_3(this, listData_Task);
		lv1.setAdapter(adapter);
	}
	private HashMap<String, String> putData(String content1) {
		HashMap<String, String> item = new HashMap<String, String>();
		item.put("param1", content1);
		return item;
	}
    /**
     * Takes the URL and the file name and returns null; there is no onPostExecute, so a finished
     * download does not refresh the list.
     */
    private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {


        @Override
        protected Bitmap doInBackground(String... f_url) {

            // the URL and file name it was started with
            downloadImagesToSdCard(f_url[0],f_url[1]);
            return null;
        }

        /**
         * Downloads the image at the given URL into the image directory
         * */
        private void downloadImagesToSdCard(String downloadUrl,String imageName) {
	        File belum_selesai = null; // the file being written, removed again if the download fails
	        try {
	            URL url = new URL(downloadUrl);
	            String sdCard = Environment.getExternalStorageDirectory().toString();
	            File myDir = new File(sdCard, IMAGE_DIRECTORY_NAME);

	            if (!myDir.exists())
	            {
	                myDir.mkdir();
	                Log.v("", "inside mkdir");
	            }
	            String fname=imageName;
                File file = new File (myDir, fname);

	            // Removes any old copy so the file is written from scratch.
	            if (file.exists ()) file.delete (); 
	            
	            /* Open a connection */
	            URLConnection ucon = url.openConnection();
	            InputStream inputStream = null;
	            HttpURLConnection httpConn = (HttpURLConnection)ucon;
	            httpConn.setRequestMethod("GET");
	            httpConn.connect();
	            
	            // On any other status inputStream stays null, and the read below then throws into
	            // the catch that deletes the created file.
	            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {   
	                inputStream = httpConn.getInputStream();
	            }
	
	            // Set just before the file is created, so a failure from here on removes it; it is
	            // cleared only after close, so a complete file is kept.
	            belum_selesai = file;
	            FileOutputStream fos = new FileOutputStream(file);
	            // Used only for the progress log; it is -1 when the server sends no length.
	            int totalSize = httpConn.getContentLength();
	            int downloadedSize = 0;   
	            byte[] buffer = new byte[1024];
	            int bufferLength = 0;
	            // read returns -1 at the end of the stream, which ends the loop.
	            while ( (bufferLength = inputStream.read(buffer)) > 0 )  {
	                fos.write(buffer, 0, bufferLength);
	                downloadedSize += bufferLength;
	                Log.i("Progress:","downloadedSize:"+downloadedSize+"totalSize:" + totalSize) ; 
	            }
	            fos.close();
	            belum_selesai = null;
	            Log.d("test", "Image Saved in sdcard..");
	        } catch(IOException io)  {
	            if (belum_selesai != null) belum_selesai.delete();
	            io.printStackTrace();
	        } catch(Exception e) {
	            if (belum_selesai != null) belum_selesai.delete();
	            e.printStackTrace();
	        }
		}
    }
	/**
	 * Sends "akir" under the same "return_value1" key that onActivityResult reads from this
	 * screen's own child.
	 */
	private void finishWithResult()
	{
	 	Intent data = new Intent();
		String dataactivity_2 = "akir";
	    data.putExtra("return_value1", dataactivity_2);
	    setResult(RESULT_OK, data);
	 	super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) 
		{
			// indexOf greater than 0 needs "bayar" after the first character, so a value that
			// starts with it or lacks it leaves this screen open.
			if (data.getStringExtra("return_value1").indexOf("bayar")>0)
			{
			finishWithResult();
			}
		}
	}
	
}
