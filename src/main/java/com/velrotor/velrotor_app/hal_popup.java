/*
 * Shows one passenger's details in a form without a title bar, prefilled from the starting
 * Intent's extras, and hands the edited values back to the caller as an activity result. onCreate
 * fills the fields and wires the listeners. The title spinner writes the chosen code into tuan,
 * and the date field opens a DatePickerDialog whose callback rewrites the shown date and tgl_akir.
 * The save button calls finishWithResult, which packs tuan, the three text fields and tgl_akir
 * into a RESULT_OK Intent and closes the activity.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class hal_popup extends Activity {
	
	EditText fst_nm,last_nm,id_no;
	static final int TIME_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID = 1;
	private EditText txtDate,txtTime;
	private RadioButton rahasia,biasa;
	int tglawal,tglakir,awal,akhir;
	int mYear,mMonth,mDay;
	String tgl="";
	String bulan;
	int hour,minute;
	String tgljam;
	ImageView image;
	int sparato_start,sparato_end;
	long bedaHari;
	String tgl_sekarang;
	EditText tgl_lhr;
	String tgl_akir;
	/**
	 * Order matters: onCreate maps the received "tuan" to these indices, and the spinner listener
	 * maps indices back to these codes.
	 */
	String[] sps = { "mr", "ms","mrs", "inf", "chd" };
	Dbase db;
	/**
	 * Indexed by the zero-based Calendar month. The month chains compare against these same
	 * literals with ==, so both sides are the one interned string.
	 */
	private String[] arrMonth ={"Jan", "Feb", "Mar", "Apr", "May", "Jun","Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
	/**
	 * Title code returned as "tuan"; it holds "" until the spinner listener first runs.
	 */
	String tuan="";
	/** Called when the activity is first created. */
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	  setContentView(R.layout.popup);
	  Button btnsv=(Button) findViewById(R.id.button1);
	  TextView pen=(TextView) findViewById(R.id.textView1);
	  Spinner tnny=(Spinner) findViewById(R.id.spinner1);
	  fst_nm=(EditText) findViewById(R.id.editText1);
	  last_nm=(EditText) findViewById(R.id.editText2);
	  id_no=(EditText) findViewById(R.id.editText3);
	  txtDate = (EditText) findViewById(R.id.editText4);
	  // Extra "aa" is appended as is; through string concatenation a missing extra shows as
	  // "Penumpang null".
	  pen.setText("Penumpang "+getIntent().getStringExtra("aa"));
	  ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, sps);
		// parse ke dalam spinner
		tnny.setAdapter(adapter);
	  // The "tuan" extra is required, since calling equalsIgnoreCase on null throws. Any value
	  // other than the five codes leaves the spinner's selection unchanged.
	  String tuanny=getIntent().getStringExtra("tuan");
	  if (tuanny.equalsIgnoreCase("mr")) {
			tnny.setSelection(0);
		} else if (tuanny.equalsIgnoreCase("ms")) {
			tnny.setSelection(1);
		} else if (tuanny.equalsIgnoreCase("mrs")) {
			tnny.setSelection(2);
		} else if (tuanny.equalsIgnoreCase("inf")) {
			tnny.setSelection(3);
		} else if (tuanny.equalsIgnoreCase("chd")) {
			tnny.setSelection(4);
		}
	  last_nm.setText(getIntent().getStringExtra("lname"));
	  fst_nm.setText(getIntent().getStringExtra("fname"));
	  id_no.setText(getIntent().getStringExtra("id"));
	  txtDate.setText(getIntent().getStringExtra("ttl"));
	  tgl_akir = getIntent().getStringExtra("ttl");
		tnny.setOnItemSelectedListener (new OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// The position comes from the adapter built on sps, so it always indexes sps.
				int indeks=arg0.getSelectedItemPosition();
				tuan=sps[indeks].toString();
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		}); 
	  btnsv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finishWithResult();
			}
		});
		// "hh" gives a 12-hour clock, so 3:15:02 in the afternoon on 5 March 2024 formats as
		// "20240305_031502".
		String timeStamp = new SimpleDateFormat("yyyyMMdd_hhmmss",
				Locale.getDefault()).format(new Date());
		tgljam=timeStamp;
		// Today's date seeds mYear, mMonth and mDay, and the date picker opens on these values.
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);
		
		
		// Turns the zero-based month into a two-digit number through its arrMonth name, e.g.
		// mMonth 2 -> "Mar" -> "03".
		if(arrMonth[mMonth] == "Jan"){
			bulan="01";
			}else if(arrMonth[mMonth] == "Feb"){
			bulan="02";
			}else if(arrMonth[mMonth] == "Mar"){
			bulan="03";
			}else if(arrMonth[mMonth] == "Apr"){
			bulan="04";
			}else if(arrMonth[mMonth] == "May"){
			bulan="05";
			}else if(arrMonth[mMonth] == "Jun"){
				bulan="06";	
			}else if(arrMonth[mMonth] == "Jul"){
				bulan="07";
			}else if(arrMonth[mMonth] == "Aug"){
				bulan="08";		
			}else if(arrMonth[mMonth] == "Sep"){
				bulan="09";		
			}else if(arrMonth[mMonth] == "Oct"){
				bulan="10";	
			}else if(arrMonth[mMonth] == "Nov"){
				bulan="11";	
			}else if(arrMonth[mMonth] == "Dec"){
				bulan="12";	
			}
		// int + String concatenation, e.g. year 2024, "03", day 5 -> "20240305".
		tgl_sekarang=mYear + bulan + LPad(mDay + "", "0", 2);
		// Returning true consumes the touch, so the EditText itself does not handle it. showDialog
		// runs on every touch event it receives, down and up alike.
		txtDate.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				showDialog(DATE_DIALOG_ID);
				return true;
			}
		});
		// arg1 is not checked, so the picker opens both when the field gains focus and when it
		// loses it.
		txtDate.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				showDialog(DATE_DIALOG_ID);
			}
		});
	 }

	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	  getMenuInflater().inflate(R.menu.main, menu);
	  return true;
	 }
	 /**
	  * showDialog calls this for an id it has not built yet. Only DATE_DIALOG_ID gets a dialog;
	  * any other id, TIME_DIALOG_ID included, yields null. The picker starts at mYear, mMonth and
	  * mDay as they are when it is first built.
	  */
	 @Override
		protected Dialog onCreateDialog(int id) {
			Dialog dialog = null;
			switch (id) {
			
			case DATE_DIALOG_ID:
				dialog = new DatePickerDialog(this, mDateSetListener, mYear,
						mMonth, mDay);
				break;
			}
			return dialog;
		}
	 /**
	  * Prepends spad once for each count from the starting length up to len, e.g. ("5","0",2) ->
	  * "05". A string already len long or longer comes back unchanged.
	  */
	 private static String LPad(String schar, String spad, int len) {
			String sret = schar;
			for (int i = sret.length(); i < len; i++) {
				sret = spad + sret;
			}
			return new String // untuk memanjangkan karakter sebanyak yg d$
			(sret);

		}
	 /**
	  * Runs when the user confirms a date; monthOfYear is zero-based like Calendar.MONTH.
	  */
	 private OnDateSetListener mDateSetListener = new OnDateSetListener() {
			// onDateSet method
			public void onDateSet(DatePicker view, int year, int monthOfYear,
					int dayOfMonth) {
				mYear = year;
				mMonth = monthOfYear;
				mDay = dayOfMonth;
				if(arrMonth[mMonth] == "Jan"){
					bulan="01";
				}else if(arrMonth[mMonth] == "Feb"){
					bulan="02";
				}else if(arrMonth[mMonth] == "Mar"){
					bulan="03";
				}else if(arrMonth[mMonth] == "Apr"){
					bulan="04";
				}else if(arrMonth[mMonth] == "May"){
					bulan="05";
				}else if(arrMonth[mMonth] == "Jun"){
					bulan="06";	
				}else if(arrMonth[mMonth] == "Jul"){
					bulan="07";
				}else if(arrMonth[mMonth] == "Aug"){
					bulan="08";		
				}else if(arrMonth[mMonth] == "Sep"){
					bulan="09";		
				}else if(arrMonth[mMonth] == "Oct"){
					bulan="10";	
				}else if(arrMonth[mMonth] == "Nov"){
					bulan="11";	
				}else if(arrMonth[mMonth] == "Dec"){
					bulan="12";	
				}
				String sdate;
				// Shown form, e.g. day 5, month index 2, year 2024 -> "05 Mar 2024".
				sdate = LPad(mDay + "", "0", 2) + " "+ arrMonth[mMonth] + " " + mYear;// nilai yang tampil
				txtDate.setText(sdate);
				// dd-mm-yyyy form, e.g. "05-03-2024"; it is not put into the result.
				tgl = LPad(mDay + "", "0", 2) + "-"+ bulan + "-" + mYear;
				
				// yyyy-mm-dd form returned as "ttl", e.g. "2024-03-05". Until a date is picked,
				// "ttl" returns the date received.
				tgl_akir = mYear + "-"+ bulan + "-" + LPad(mDay + "", "0", 2);
			}
		};
		
		/**
		 * Builds the result for the caller; "tuan" is "" if the spinner listener never ran.
		 */
		private void finishWithResult()
		{
			Intent data = new Intent();
			data.putExtra("tuan", tuan );
			data.putExtra("fname",fst_nm.getText().toString());
			data.putExtra("lname",last_nm.getText().toString());
			data.putExtra("id",id_no.getText().toString());
			data.putExtra("ttl",tgl_akir);
			// "return_value1" is always sent as an empty string.
			data.putExtra("return_value1", "");
			setResult(Activity.RESULT_OK, data);
			super.finish();
		}
}
