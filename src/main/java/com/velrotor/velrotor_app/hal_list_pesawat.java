/*
 * Shows the flights for a route and date held in the local database, filled in airline by airline
 * from a background download service. onCreate puts the route and date from the stored flight row
 * in the header, then starts the service, which answers with a broadcast carrying the raw response
 * text. The receiver takes the session id from that text and parses every flight entry into a map
 * for the list. It then calls request_lagi, which deletes the stored airline just handled and
 * restarts the service for the next one. When no airline rows remain, request_lagi hides the
 * progress bar. The receiver is registered only between onResume and onPause, and all parsing
 * works on the shared field res, cutting it down as it goes.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class hal_list_pesawat extends Activity {

	Spinner anggota;
	TextView tanggal, kota, keterangan, alamat;
	Dbase db;
	String res, tekspanjang, tgl_bln_th, hasil, fname;
	Button masuk, keluar, cari, dokumen;
	ListView lv1;
	Dialog popup;
	ProgressBar bar;
	String ip_server;
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	String no_anggota;
	String mMonth;
	android.widget.ListAdapter adapter;
	private static final int REQUEST_CODE = 1;
	EditText pencarian;
    /**
     * Created once in onCreate and never cleared, so each broadcast appends its flights and the
     * list shows every airline fetched so far.
     */
    public ArrayList<Map<String, String>> listData_Task;
    String tanda_login_ada = "";
	String session_id;
	// BROADCAST
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	private IntentFilter mIntentFilter;

	String mYear;
	
	String mDay;

	Intent intent;
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals (mBroadcastStringAction)) {
				res = intent.getStringExtra("Data");

					//cari session_id-nya
				if ( res.indexOf("session_id\"") > 1){
					int sparato_start = res.indexOf("session_id\"");
					res = res.substring(sparato_start + 13);
					int sparato_end = res.indexOf("\"");
					session_id = res.substring(0,sparato_end); 
					res = res.substring(sparato_end);
					sparato_end = res.indexOf("schedule"); 
					res = res.substring(sparato_end);
					initializeUI();
					
				} else request_lagi();
				
				// These checks run on res as the branch above left it, which is the whole response
				// when no session id was found.
				if (res.indexOf("invalid login")>0) {
                    Toast.makeText(getBaseContext(),"invalid login", Toast.LENGTH_SHORT).show();
				} else if (res.indexOf("Too many login attempts login")>0) {
					Toast.makeText(getBaseContext(),"Too many login attempts login", Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	String transit, airline_code, flight, flight_code, berangkat, sampai, class_id, harga, lama_terbang;
	
   @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
    	// Android requires window features to be requested before setContentView.
    	requestWindowFeature(Window.FEATURE_NO_TITLE); 
       setContentView(R.layout.list_pesawat);

		db=new Dbase(this);
		ip_server = "server.example";
		
		bar=(ProgressBar)findViewById(R.id.progressBar1);

	   	lv1=(ListView)findViewById(R.id.listView1);

		 kota = (TextView )findViewById(R.id.section_label);
		 tanggal = (TextView )findViewById(R.id.textView1);

		 mIntentFilter = new IntentFilter();
		 mIntentFilter.addAction (mBroadcastStringAction);

		 // Starts the first fetch; its result comes back only through mReceiver.
		 Intent intent = new Intent(this, download_server_travelaskar_flight.class);
		 startService(intent);
		 
		 // Fills the header from the database before any network data arrives.
		 tampilkanData2();
        bar.setVisibility(View.VISIBLE);
        
        // The receiver is only registered in onResume, which runs after onCreate, so this list
        // exists before any broadcast can reach buildMockupData.
        listData_Task = new ArrayList<Map<String,String>>();
        
   		 keluar=(Button)findViewById(R.id.button1);
			keluar.setOnClickListener(new
					View.OnClickListener() {
						public void onClick(View arg0)
						{
							hal_list_pesawat.this.finishWithResult();
						}
					});

    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Closes this screen when a child activity started with REQUEST_CODE returns RESULT_OK.
		if (resultCode==Activity.RESULT_OK) {
			if (requestCode==REQUEST_CODE) {
				finish();
			}
		}
	}
	
	/**
	 * Each row overwrites the two fields, so after the loop they hold the last row's values.
	 */
	public void tampilkanData()
    {
        db.open();
        //baca data anggota
		Cursor c=db.getData_anggota();
		if (c!=null) {
			if (c.moveToFirst()) {
				do {
					no_anggota=c.getString(0);
					tanda_login_ada=c.getString(1);
				} while (c.moveToNext());
			}		
		}

        db.close();
    }
	
	@Override
	public void onResume() {
		super.onResume();
		registerReceiver (mReceiver, mIntentFilter);        
	}

	@Override
	protected void onPause() {
		// Broadcasts sent while the activity is paused are not received, so a fetch that finishes
		// then is not parsed here.
		unregisterReceiver (mReceiver);
		super.onPause();      
	}
	
	public void popup(int aa) 
	{
        popup = new Dialog(this, android.R.style.Theme_Translucent);
        popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup.setCancelable(true);
        popup.setContentView(R.layout.popup_penumpang);
        
        Button btnclose = (Button) popup.findViewById(R.id.popup);
        TextView info=(TextView) popup.findViewById(R.id.textView1);
        
        // For any other value of aa, the dialog keeps the text from its layout.
        if (aa==1) info.setText("Server tidak merespon, silakan coba lagi!");
        
            btnclose.setOnClickListener(new View.OnClickListener()  {
                public void onClick(View v) {
                    popup.dismiss();
                }
            });
        popup.show();
    }
	
	public void tampilkanData2()
    {
        db.open();
        //baca data penerbangan
		Cursor c=db.getData_flight();
		
		if (c!=null) {
			if (c.moveToFirst()) {
				do {
                    String from_dari=c.getString(0);
                    String to_tujuan=c.getString(1);
                    String date_tgl=c.getString(2);

                    // The stored date is split at the two hyphens into year, month and day, in
                    // that order.
                    String date_tgl2 = date_tgl;
					int sparato_start = date_tgl2.indexOf("-");
					mYear = date_tgl2.substring(0,sparato_start);
					date_tgl2 = date_tgl2.substring(sparato_start +1);
					sparato_start  = date_tgl2.indexOf("-");
					mMonth = date_tgl2.substring(0,sparato_start);
					date_tgl2 = date_tgl2.substring(sparato_start +1);
					mDay = date_tgl2;

					
					//bulan ada dalam 01Jan sd 12 desember -> diganti ke teks
					if (mMonth.equalsIgnoreCase("01")) mMonth = "Jan";
					else if (mMonth.equalsIgnoreCase("02")) mMonth = "Feb";
					else if (mMonth.equalsIgnoreCase("03")) mMonth = "Mar";
					else if (mMonth.equalsIgnoreCase("04")) mMonth = "Apr";
					else if (mMonth.equalsIgnoreCase("05")) mMonth = "Mei";
					else if (mMonth.equalsIgnoreCase("06")) mMonth = "Jun";
					else if (mMonth.equalsIgnoreCase("07")) mMonth = "Jul";
					else if (mMonth.equalsIgnoreCase("08")) mMonth = "Aug";
					else if (mMonth.equalsIgnoreCase("09")) mMonth = "Sep";
					else if (mMonth.equalsIgnoreCase("10")) mMonth = "Oct";
					else if (mMonth.equalsIgnoreCase("11")) mMonth = "Nov";
					else if (mMonth.equalsIgnoreCase("12")) mMonth = "Dec";					

					tgl_bln_th = mDay + " " + mMonth + " " + mYear;

					int sparato_end;    

					// Keeps the text from two characters after the first ")" up to the next comma,
					// so "(ABC) Jakarta, Indonesia" gives "Jakarta".
					from_dari = from_dari.substring(from_dari.indexOf(")")+2);
					sparato_end = from_dari.indexOf(",");
					from_dari = from_dari.substring(0,sparato_end);
					to_tujuan = to_tujuan.substring(to_tujuan.indexOf(")")+2);
					sparato_end = to_tujuan.indexOf(",");
					to_tujuan = to_tujuan.substring(0,sparato_end);
					
					// With several flight rows, the header ends up showing the last one.
					kota.setText(from_dari + " - " + to_tujuan);
					
					tanggal.setText("Tanggal: " + tgl_bln_th);
					
				} while (c.moveToNext());
			}		
		}
		
		db.close();
    }
	

	public void request_lagi()
	{
		db.open();
		 //---ambil pesawat pertama---
		 Cursor c=db.getData_pesawat();
		 if (c!=null) {
			 if (c.moveToFirst()) {
                 airline_code=c.getString(0);
			 }		
		 }  

		 db.close();
					 
		//Hapus dari sql dulu lalu proses ulang dan hapus terus sampai hasil-nya tinggal 0
		 db.open();
		 // Deleting the handled airline makes the next read return the following one, so the
		 // broadcast, parse and delete steps repeat until the table is empty.
		 db.deleteData_pesawat(airline_code);

		c=db.getData_pesawat();
		if (c!=null) {
			if (c.moveToFirst()) {
				airline_code=c.getString(0);
				Toast.makeText(getApplicationContext(), airline_code, 1000);
				Intent intent = new Intent(this, download_server_travelaskar_flight.class);
				startService(intent);
			}	else bar.setVisibility(View.GONE);
		}  
		
		db.close();

	}

	private void finishWithResult()
	{
		// The caller receives RESULT_OK with "ulang" under the key "return_value1".
		Intent data = new Intent();
		// data yang dikirimkan dalam bentuk string
		String dataactivity_2 = "ulang";

		// menggunakan method putextra() untuk menyimpan data balik dan
		// diletakan dalam parameter
		data.putExtra("return_value1", dataactivity_2);

		// method INI digunakan untuk mengirim data dari android disertai KODE, RESULT_OK artinya semua proses dengan baik
		setResult(RESULT_OK, data);

		// method ini digunakan untuk menutup activity yang ada saat ini
		super.finish();
	}

    public void initializeUI() 
	{
		buildMockupData();
    }  

    private void buildMockupData() 
	{
		// Each marker offset is the marker's length plus two for the colon and quote: airline_id"
		// is 11 characters, so 13; fno", etd" and eta" are 4, so 6; class_id" is 9, so 11.
		tekspanjang = "";

		//rupiah
		Locale localeID = new Locale("in", "ID");
		NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
		int sparato_start, sparato_end;    
		
		// Each pass reads one flight from airline_id through price, so the loop ends once no
		// airline_name" is left after index 0.
		while ( res.indexOf("airline_name\"") > 0){
			   //airline_code
				sparato_start = res.indexOf("airline_id\"");
				res = res.substring(sparato_start + 13);
				sparato_end = res.indexOf("\"");
				airline_code = res.substring(0,sparato_end); 
				res = res.substring(sparato_end);
				   //flight
					sparato_start = res.indexOf("airline_name\"");
					res = res.substring(sparato_start + 15);
					sparato_end = res.indexOf("\"");
					flight = res.substring(0,sparato_end); 
					res = res.substring(sparato_end);
					  
					//flight_code
					sparato_start = res.indexOf("fno\"");
					res = res.substring(sparato_start + 6);
					sparato_end = res.indexOf("\"");
					flight_code = res.substring(0,sparato_end); 
					res = res.substring(sparato_end);
				   //berangkat = ETD
					sparato_start = res.indexOf("etd\"");
					res = res.substring(sparato_start + 6);
					sparato_end = res.indexOf("\"");
					berangkat = res.substring(0,sparato_end); 
					res = res.substring(sparato_end);
					   //sampai = ETA
						sparato_start = res.indexOf("eta\"");
						res = res.substring(sparato_start + 6);
						sparato_end = res.indexOf("\"");
						sampai = res.substring(0,sparato_end); 
		                lama_terbang = berangkat + " - " + sampai;
						res = res.substring(sparato_end);
				   
					   //connecting_flight
						
				    sparato_start = res.indexOf("connecting_flight\"");	
				    
				    // connecting_flight is read without quotes up to the next comma, hence offset
				    // 19. When it is absent, transit keeps the previous flight's value.
				    if (sparato_start > 0) {
						res = res.substring(sparato_start + 19);
						sparato_end = res.indexOf(",");
						transit = res.substring(0,sparato_end); 
						res = res.substring(sparato_end);
				    }
				 // class_id
                  sparato_start = res.indexOf("class_id\"");
 				  res = res.substring(sparato_start + 11);
 				  sparato_end = res.indexOf("\"");
 				  class_id = res.substring(0,sparato_end); 
 				  res = res.substring(sparato_end);

					   //harga
						sparato_start = res.indexOf("price\"");
						// price is an unquoted number ending at a comma, so the offset is 7 and
						// the cut is at the comma, not a quote.
						res = res.substring(sparato_start + 7);
						sparato_end = res.indexOf(",");
						harga = res.substring(0,sparato_end); 
						res

								 = res.substring(sparato_end);
						// The price is parsed as a double, then formatted with the currency symbol
						// and grouping of the Indonesian locale.
						double harga_rp = Double.parseDouble(harga);
						 harga = formatRupiah.format(harga_rp);
				   
					   // The second value is HTML: the flight code, a line break, and the time
					   // range in italics.
					   listData_Task.add(putData(flight, flight_code +"<br>" + "<font size='3px' color='#ff7f27'><i> " + lama_terbang + "</i></font>" , harga, lama_terbang, session_id, class_id));
		}//while

		// A new adapter is built over the whole growing list after every response.
		adapter = new ListAdapter_pesawat(hal_list_pesawat.this, listData_Task);
		lv1.setAdapter(adapter);

		// Moves on to the next stored airline, or stops when none remain.
		request_lagi();
    	
    	
	}

    /**
     * Stores the six values under the keys param1 to param6, in argument order.
     */
    private HashMap<String, String> putData(String content1, String content2, String content3, String content4, String content5, String content6)
	{
           	HashMap<String, String> item = new HashMap<String, String>();
		item.put("param1", content1);
		item.put("param2", content2);
		item.put("param3", content3);
            item.put("param4", content4);
            item.put("param5", content5);
		item.put("param6", content6);
		return item;
    }

	
	

}
