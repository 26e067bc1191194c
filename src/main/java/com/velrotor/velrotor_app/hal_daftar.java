/*
 * Shows a registration form made of eight spinners and eight text fields, and posts its contents
 * to a remote server. On creation it reads a member row from the local database, fills the
 * fixed-choice spinners (baju, darah, jk, agama) and starts the download_daftar service. The
 * induk, dpd, dpc and pelaksana spinners get their items from the database only when a broadcast
 * with mBroadcastStringAction arrives, and the receiver listens only between onResume and onPause.
 * Item listeners copy each spinner's selection into a string field. After confirmation, the upload
 * button sends those strings and the text field values in one HTTP POST and shows the server's
 * reply.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_daftar extends Activity{
	/**
	 * Each method below opens db just before its query and closes it right after, so no connection
	 * stays open between calls.
	 */
	Dbase db; // panggil db
	static final int TIME_DIALOG_ID = 0;
	private EditText txtDate, txtTime; 
	private IntentFilter mIntentFilter;
	
	/**
	 * These hold the text of each spinner's current selection. Each stays null until its spinner
	 * reports a selection through the listeners set in onCreate.
	 */
	Spinner induk, pelaksana, dpd, dpc, baju, darah, agama, jk;
	String induk_s, pelaksana_s, dpd_s, dpc_s, baju_s, darah_s, agama_s, jk_s, id_induk;
	
	EditText nama, tmp_lhr, tgl_lhr, alamat, telp, email, nip, grade, isi;
	Button keluar, upload, reset;
	
	String isi_kirim, data_kirim;

	
	/**
	 * mYear, mMonth and mDay are the date the picker opens with. mMonth is zero-based, as Calendar
	 * returns it, and is used directly as an index into arrMonth.
	 */
	int hour, minute, mYear, mMonth, mDay ;
	
	public static final int MEDIA_TYPE_IMAGE = 1;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private Uri fileUri;
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	
	/**
	 * Maps a zero-based month to two-digit text: mMonth 0 gives "01" and mMonth 11 gives "12".
	 */
	private String[] arrMonth = new String[] {"01","02","03","04","05","06","07",
    "08","09","10","11","12"};

	static final int DATE_DIALOG_ID = 1;
	int tanda_gambar=0;
	
	/**
	 * no_anggota, tanda_login_ada and id_induk are filled by tampilkanData from the last row of
	 * the member table. They stay null if that table is empty.
	 */
	String no_anggota, tanda_login_ada, tgljam;
	String lokasi_gambar;

	/**
	 * res holds the trimmed server reply from the last upload. ip_server is the host part of the
	 * upload URL.
	 */
	String res, ip_server;
	String tujuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must run before setContentView, or the platform throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		db = new Dbase(this); // panggil db / database
		setContentView(R.layout.daftar);
		
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		
		induk = (Spinner)findViewById(R.id.spinner2);
		pelaksana = (Spinner)findViewById(R.id.spinner6);
		dpd = (Spinner)findViewById(R.id.spinner7);
		dpc = (Spinner)findViewById(R.id.spinner8);
		baju = (Spinner)findViewById(R.id.spinner1);
		darah = (Spinner)findViewById(R.id.spinner4);
		agama = (Spinner)findViewById(R.id.spinner5);
		jk = (Spinner)findViewById(R.id.spinner3);
		nama = (EditText)findViewById(R.id.editText1);
		tmp_lhr = (EditText)findViewById(R.id.editText2);
		tgl_lhr = (EditText)findViewById(R.id.editText_date);
		alamat = (EditText)findViewById(R.id.editText4);
		telp = (EditText)findViewById(R.id.editText5);
		email = (EditText)findViewById(R.id.editText6);
		nip = (EditText)findViewById(R.id.editText7);
		grade = (EditText)findViewById(R.id.editText8);
		
		
		// This filter matches only mBroadcastStringAction, and onResume registers mReceiver with
		// it.
		mIntentFilter = new IntentFilter();
	    mIntentFilter.addAction(mBroadcastStringAction);
		
		ip_server = "app-server.example";
		
		// The service is started on every onCreate. induk, dpd, dpc and pelaksana have no adapter
		// until mReceiver runs, because nothing in onCreate fills them.
		Intent intent= new Intent(this,download_daftar.class);
    	startService(intent);
		tampilkanData();
		tampilkanData_baju_darah();
		
		// "hh" is the 12-hour clock, so both 3 AM and 3 PM give "03" in the time part of tgljam.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_hhmmss",
		Locale.getDefault()).format(new Date());
		tgljam=timeStamp;
		
		txtDate = (EditText) findViewById(R.id.editText_date);
	 	
		// The picker's first date is today.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		// Returning true consumes the touch, so the date field never takes focus or opens the
		// keyboard and can only be changed through the picker. showDialog builds the dialog
		// through onCreateDialog on its first call and reuses it after that.
		txtDate.setOnTouchListener(new View.OnTouchListener() {
        	
            public boolean onTouch(View arg0, MotionEvent arg1) {
                showDialog(DATE_DIALOG_ID);
                return true;
            }
        });
		
		
		// This listener and the seven below each copy the chosen item's text into the matching
		// string field. onNothingSelected is empty, so the previous value stays.
		induk.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				induk_s=induk.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		pelaksana.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				pelaksana_s=pelaksana.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		dpd.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				dpd_s=dpd.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		dpc.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				dpc_s=dpc.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		baju.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				baju_s=baju.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		darah.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				darah_s=darah.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		jk.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				jk_s=jk.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});
		
		agama.setOnItemSelectedListener(new OnItemSelectedListener() {
			 @Override
			 public void onItemSelected(AdapterView<?> arg0, View arg1,
			    int arg2, long arg3) {
				 
				agama_s=agama.getItemAtPosition(arg2).toString();				
			 }
	 
			 @Override
			 public void onNothingSelected(AdapterView<?> arg0) {
		
			 }
		
		});

		
		// keluar and onBackPressed show the same confirmation dialog. Only "Ya" ends the activity,
		// and nothing is saved.
		keluar = (Button)findViewById(R.id.Button4);
		keluar.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder kotakdialog = new AlertDialog.Builder(
						hal_daftar.this);
				// A non-cancelable dialog ignores back and outside taps, so the user has to press
				// one of the two buttons.
				kotakdialog.setCancelable(false);
				kotakdialog
						.setMessage("Jika anda keluar, data tidak akan disimpan. Apakah anda akan melanjutkannya?");
				kotakdialog.setTitle("Konfirmasi");
				kotakdialog.setPositiveButton("Ya",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				kotakdialog.setNegativeButton("Tidak",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				AlertDialog d = kotakdialog.create();
				d.show(); 

			}
		});
		upload = (Button)findViewById(R.id.Button5);
		upload.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// The condition uses OR, so the dialog opens when at least one of the eight text
				// fields has text. For example, filling only nama is enough. The incomplete-data
				// toast appears only when all eight fields are empty.
				if (nama.getText().toString().length() > 0 ||
						tmp_lhr.getText().toString().length() > 0 ||
						tgl_lhr.getText().toString().length() > 0 ||
						alamat.getText().toString().length() > 0 ||
						telp.getText().toString().length() > 0 ||
						email.getText().toString().length() > 0 ||
						nip.getText().toString().length() > 0 ||
						grade.getText().toString().length() > 0 )
						 {
							    	
				AlertDialog.Builder kotakdialog = new AlertDialog.Builder(hal_daftar.this);
				kotakdialog.setCancelable(false);
				kotakdialog.setMessage("Anda yakin akan mengirim komplain ini?");
				kotakdialog.setTitle("Konfirmasi");
				kotakdialog.setPositiveButton("Ya", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
											
				// Sent as the "code" parameter ahead of the form fields.
				String  idkode = "daftar_baru";
				//kirim data
				ArrayList<NameValuePair> postParameters = new ArrayList<NameValuePair>();
		  		  
				postParameters.add(new BasicNameValuePair("code",idkode));
				// no_anggota comes from tampilkanData and is null if the member table had no rows.
				postParameters.add(new BasicNameValuePair("no_anggota",no_anggota));
				// Any of these spinner strings can still be null if its spinner never reported a
				// selection.
				postParameters.add(new BasicNameValuePair("induk",induk_s));
				postParameters.add(new BasicNameValuePair("pelaksana",pelaksana_s));
				postParameters.add(new BasicNameValuePair("dpd",dpd_s));
				postParameters.add(new BasicNameValuePair("dpc",dpc_s));
				postParameters.add(new BasicNameValuePair("baju",baju_s));
				postParameters.add(new BasicNameValuePair("darah",darah_s));
				postParameters.add(new BasicNameValuePair("jk",jk_s));
				postParameters.add(new BasicNameValuePair("agama",agama_s));
				postParameters.add(new BasicNameValuePair("nama",nama.getText().toString()));
				postParameters.add(new BasicNameValuePair("tmp_lhr",tmp_lhr.getText().toString()));
				postParameters.add(new BasicNameValuePair("tgl_lhr",tgl_lhr.getText().toString()));
				postParameters.add(new BasicNameValuePair("alamat",alamat.getText().toString()));
				postParameters.add(new BasicNameValuePair("telp",telp.getText().toString()));
				postParameters.add(new BasicNameValuePair("email",email.getText().toString()));
				postParameters.add(new BasicNameValuePair("nip",nip.getText().toString()));
				postParameters.add(new BasicNameValuePair("grade",grade.getText().toString()));
				
				// A permitAll policy lets the HTTP call below run on the UI thread without
				// StrictMode stopping it. The screen therefore blocks until the server answers or
				// the call fails.
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
				StrictMode.setThreadPolicy(policy);
				
				
				String response = null;
				try {
				// If the call throws, or returns null so that toString throws, the catch shows a
				// connection-failure toast and res is not updated.
				response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
				res=response.toString();
				
				res = res.trim();
				// This toast shows the server's answer, its error text included. The response
				// text is checked only at the res test below.
				Toast.makeText(getBaseContext(), res, Toast.LENGTH_SHORT).show();
				
				} catch (Exception e) {
				Toast.makeText(getBaseContext(), "Gagal koneksi ke server.", Toast.LENGTH_SHORT).show();
				}
				
				// indexOf matches the success sentence anywhere in the reply, so text around it is
				// allowed. Any other reply counts as not saved.
				if(res != null && res.indexOf("Data berhasil tersimpan di server.")>=0){
					 
					db.open();
					db.close();
					// On success the same reply is shown a second time, after the toast inside the
					// try.
					Toast.makeText(getBaseContext(),res, Toast.LENGTH_SHORT).show(); 
				}	
			}
		});
				// "Tidak" only closes the dialog and keeps everything typed in the form.
				kotakdialog.setNegativeButton("Tidak", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
			}
		});
		AlertDialog d = kotakdialog.create();
		d.show(); 
		}
		else {
			  Toast.makeText(getBaseContext(), "Data anda tidak lengkap.\n", Toast.LENGTH_SHORT).show();
		}
		}
		});
	}

	@Override
	public void onResume() {
		// The receiver is registered only while the activity is in the foreground. A broadcast
		// sent while it is paused is missed, and the spinners keep their old items.
		super.onResume();
		// Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, mIntentFilter);
		}
		
	}
	@Override
	protected void onPause() {
		 // Unregistering here pairs with the registration in onResume. Each pause must follow a
		 // resume for this call to find a registered receiver.
		 unregisterReceiver(mReceiver);
		super.onPause();

	}
	/**
	 * The same action string is used for the filter in onCreate and for the check in onReceive.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
	        @Override
	        public void onReceive(Context context, Intent intent) {
	        	// The three refreshes fill four spinners, because tampilkanData_dpc also gives its
	        	// list to pelaksana.
	        	if(intent.getAction().equals(mBroadcastStringAction)) {		    		
	        		tampilkanData_induk();
	        		tampilkanData_dpc();
	        		tampilkanData_dpd();
	        		

	        	}
	      
	    }
	};
	
	

	/**
	 * Column 1 of each row becomes a spinner item. Column 0 goes into id_induk, which therefore
	 * ends up holding the id of the last row read. An empty cursor gives "--Downloading--" as the
	 * only item, which the listener then copies into induk_s. A null cursor gives an empty
	 * spinner.
	 */
	public void tampilkanData_induk() {		
	    db.open();
	    Cursor c = db.getData_induk();

		ArrayList<String> larik = new ArrayList<String>();
	    if (c != null) {
			if (c.moveToFirst()) {
			do {
			                        
			id_induk=c.getString(0);
			String induk=c.getString(1);
			larik.add(induk);
			} while (c.moveToNext());
			} else {
				larik.add("--Downloading--");
				
			}
	    }
	    // Mengembalikan resource
	        db.close();
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_list_item_1, larik);  
			induk.setAdapter(adapter);  
	    
	    
	}
	
	/**
	 * Same pattern as tampilkanData_induk: column 1 becomes the item, an empty cursor gives the
	 * "--Downloading--" placeholder and a null cursor gives an empty list.
	 */
	public void tampilkanData_dpd() {		
	    db.open();
	    Cursor c = db.getData_dpd();

		ArrayList<String> larik = new ArrayList<String>();
	    if (c != null) {
			if (c.moveToFirst()) {
				do {
					String id_dpd=c.getString(0);
					String dpd=c.getString(1);
					larik.add(dpd);
					} while (c.moveToNext());
					} else {
				larik.add("--Downloading--");
				
			}
	    }
	    // Mengembalikan resource
	        db.close();
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_list_item_1, larik);  
	        dpd.setAdapter(adapter);  
			  
	}
	/**
	 * One adapter is shared by dpc and pelaksana, so both spinners list the same items.
	 */
	public void tampilkanData_dpc() {		
	    db.open();
	    Cursor c = db.getData_dpc();

		ArrayList<String> larik = new ArrayList<String>();
	    if (c != null) {
			if (c.moveToFirst()) {
			do {
			String id_dpc=c.getString(0);
			String dpc=c.getString(1);
			larik.add(dpc);
			} while (c.moveToNext());
			} else {
				larik.add("--Downloading--");
			}
	    }
	    // Mengembalikan resource
	        db.close();
	        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
			android.R.layout.simple_list_item_1, larik);  
	        dpc.setAdapter(adapter); 
	        pelaksana.setAdapter(adapter); 
	      
	}
	
	/**
	 * Fills baju, darah, jk and agama from fixed lists with no database access, so these four work
	 * before any download.
	 */
	public void tampilkanData_baju_darah() {		

	    ArrayList<String> larik = new ArrayList<String>();
	    
	    larik.add("S");
		larik.add("M");
		larik.add("L");
		larik.add("XL");
		larik.add("XXL");
	        
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
	        	android.R.layout.simple_list_item_1, larik);  
	        
		baju.setAdapter(adapter);  
		
		ArrayList<String> larik_darah = new ArrayList<String>();
		larik_darah.add("A");
		larik_darah.add("B");
		larik_darah.add("AB");
		larik_darah.add("O");
			
		ArrayAdapter<String> adapter_darah = new ArrayAdapter<String>(this,
	        	android.R.layout.simple_list_item_1, larik_darah);  
	        
		darah.setAdapter(adapter_darah);  
		
		ArrayList<String> larik_jk = new ArrayList<String>();
		larik_jk.add("LAKI-LAKI");
		larik_jk.add("PEREMPUAN");
			
		ArrayAdapter<String> adapter_jk = new ArrayAdapter<String>(this,
	        	android.R.layout.simple_list_item_1, larik_jk);  
	        
		jk.setAdapter(adapter_jk);  
		
		ArrayList<String> larik_agama = new ArrayList<String>();
		larik_agama.add("ISLAM");
		larik_agama.add("KATOLIK");
		larik_agama.add("PROTESTAN");
		larik_agama.add("HINDU");
		larik_agama.add("BUDHA");
		larik_agama.add("KHONGHUCU");
			
		ArrayAdapter<String> adapter_agama = new ArrayAdapter<String>(this,
	        	android.R.layout.simple_list_item_1, larik_agama);  
	        
	    agama.setAdapter(adapter_agama);  
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Loops over every member row, so the fields keep the values of the last row. A toast of
	 * no_anggota is shown for each row read.
	 */
	public void tampilkanData() {		
	    db.open();
	    Cursor c = db.getData_anggota();
	    
	    if (c != null) {
			if (c.moveToFirst()) {
			do {
		                        
			no_anggota=c.getString(0);
			tanda_login_ada=c.getString(1);
			id_induk=c.getString(2);				
			
			Toast.makeText(getBaseContext(), no_anggota, Toast.LENGTH_SHORT).show();
			} while (c.moveToNext());
			} 
	    }
	     
	    // Mengembalikan resource
	        db.close();
	}


	/**
	 * Only DATE_DIALOG_ID builds a dialog. Any other id returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		 switch (id) {
	        case DATE_DIALOG_ID:
	            dialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
	            break;
		 }
		 return dialog;
	}
	
	/**
	 * Stores the picked date back in mYear, mMonth and mDay and writes it as year-month-day. For
	 * example, monthOfYear 2 and dayOfMonth 5 give "-03-05" after the year.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            
            String sdate = mYear + "-" + arrMonth[mMonth]  + "-" + LPad(mDay+"","0",2);
            txtDate.setText(sdate);
        }
    }; 
    
    /**
     * Adds (len minus the input length) copies of spad in front of schar. "5", "0", 2 gives "05",
     * and "12" comes back unchanged because the loop never runs.
     */
    private static String LPad(String schar, String spad, int len) {
        String sret = schar;
        for (int i = sret.length(); i < len; i++) {
            sret = spad + sret;
        }
        return new String(sret);
    }

	/**
	 * super.onBackPressed is not called, so back only shows the dialog. The activity ends only
	 * through "Ya".
	 */
	@Override
	public void onBackPressed() {
					AlertDialog.Builder kotakdialog = new AlertDialog.Builder(
						hal_daftar.this);
				kotakdialog.setCancelable(false);
				kotakdialog
						.setMessage("Jika anda keluar, data tidak akan disimpan. Apakah anda akan melanjutkannya?");
				kotakdialog.setTitle("Konfirmasi");
				kotakdialog.setPositiveButton("Ya",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								finish();
							}
						});
				kotakdialog.setNegativeButton("Tidak",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
							}
						});
				AlertDialog d = kotakdialog.create();
				d.show(); 
}
}
