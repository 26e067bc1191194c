/*
 * Shows a seat map of 13 rows by four columns for a train's wagons, filled from a seat-status
 * payload that arrives by broadcast. onCreate binds the 52 seat buttons, hides the map and starts
 * download_server_seat_kereta. The receiver registered in onResume takes the "Data" extra and
 * scans it with plain string searches for wagon numbers and per-seat statuses. It colours each
 * seat as booked or free, or hides it, then fills the wagon spinner and shows the map. A payload
 * without the expected wagon code opens a popup whose close button ends the screen.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * The receiver is registered only between onResume and onPause, so a broadcast sent while this
 * screen is paused never reaches it and the map stays hidden.
 */
public class hal_seat_change extends Activity {
	
	
	/**
	 * Seat buttons are named by row number and column letter. The codes the receiver builds, such
	 * as 1A or 13D, map to these fields one for one.
	 */
	Button seat1a,seat1b,seat1c,seat1d;	
	Button seat2a,seat2b,seat2c,seat2d;
	Button seat3a,seat3b,seat3c,seat3d;
	Button seat4a,seat4b,seat4c,seat4d;
	Button seat5a,seat5b,seat5c,seat5d;
	Button seat6a,seat6b,seat6c,seat6d;
	Button seat7a,seat7b,seat7c,seat7d;
	Button seat8a,seat8b,seat8c,seat8d;
	Button seat9a,seat9b,seat9c,seat9d;
	Button seat10a,seat10b,seat10c,seat10d;
	Button seat11a,seat11b,seat11c,seat11d;
	Button seat12a,seat12b,seat12c,seat12d;
	Button seat13a,seat13b,seat13c,seat13d;
	
	
	
	
	/**
	 * Lists the wagon numbers found in the last payload; it gets an adapter only on the success
	 * path of the receiver.
	 */
	Spinner gerbong;
	Dbase db;
	ImageView gambar;
	/**
	 * Stays 0 until popup(1) sets it to 1. Nothing in this class resets it, so from then on
	 * closing any popup also finishes the activity.
	 */
	int tanda_aa=0;
	String ip_server,ip_server2;
	Dialog popup;
	int tanda_gambar=0;
	int tanda_ii=0;
	ScrollView scrol1;
	Button pesan, upload ,keluar;
	ProgressBar bar;
	/**
	 * res holds the whole payload of the latest broadcast and is overwritten by each new one.
	 */
	String no_anggota,tanda_book_1,res,data_kirim,isi_kirim,from_ss,to_ss,tanda_login_ada,kota_dari,kota_tujuan,bandara_dari,bandara_tujuan;
	String code_dari,code_tujuan,harga,transit,email,no_hp,no_hp_penumpang;
	int harga_int,awal,akhir,adultchildinfant=0,adultchildinfant_tanda = 0;
	/**
	 * Scratch cursor positions shared by every scan in onReceive; their values mean something only
	 * within one call.
	 */
	int sparato_start,sparato_end;
	 String [] daftar = {};
	/**
	 * onActivityResult acts only on results that carry this request code.
	 */
	private static final int REQUEST_CODE = 1; // The request code
	 /**
	  * Built in onCreate and passed to registerReceiver in onResume, which the lifecycle always
	  * runs after onCreate.
	  */
	 private IntentFilter mIntentFilter;
	 
	 /**
	  * A broadcast reaches mReceiver only if its action equals this string, because both the
	  * filter and the equals check in onReceive use it.
	  */
	 public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window feature requests once
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);  
		db = new Dbase(this);
		ip_server="server.example";
	    ip_server2="server.example";
		// findViewById on the lines below returns the views of this layout, so the layout must be
		// set first.
		setContentView(R.layout.seat_change);
		 mIntentFilter = new IntentFilter();
	     mIntentFilter.addAction(mBroadcastStringAction);
		scrol1 = (ScrollView)findViewById(R.id.scrollView1);
		gerbong = (Spinner)findViewById(R.id.spinner1); 
		keluar = (Button)findViewById(R.id.button1);
		bar = (ProgressBar)findViewById(R.id.progressBar1);
		
		
		// Each ID such as button1A matches one seat code the receiver tests, for example ",1A,".
		seat1a = (Button)findViewById(R.id.button1A);		
		seat1b = (Button)findViewById(R.id.button1B);
		seat1c = (Button)findViewById(R.id.button1C);
		seat1d = (Button)findViewById(R.id.button1D);

		seat2a = (Button)findViewById(R.id.button2A);		
		seat2b = (Button)findViewById(R.id.button2B);
		seat2c = (Button)findViewById(R.id.button2C);
		seat2d = (Button)findViewById(R.id.button2D);
		
		seat3a = (Button)findViewById(R.id.button3A);			
		seat3b = (Button)findViewById(R.id.button3B);
		seat3c = (Button)findViewById(R.id.button3C);
		seat3d = (Button)findViewById(R.id.button3D);
		
		seat4a = (Button)findViewById(R.id.button4A);		
		seat4b = (Button)findViewById(R.id.button4B);	
		seat4c = (Button)findViewById(R.id.button4C);
		seat4d = (Button)findViewById(R.id.button4D);
		
		seat5a = (Button)findViewById(R.id.button5A);			
		seat5b = (Button)findViewById(R.id.button5B);	
		seat5c = (Button)findViewById(R.id.button5C);
		seat5d = (Button)findViewById(R.id.button5D);
		
		seat6a = (Button)findViewById(R.id.button6A);			
		seat6b = (Button)findViewById(R.id.button6B);
		seat6c = (Button)findViewById(R.id.button6C);
		seat6d = (Button)findViewById(R.id.button6D);
		
		seat7a = (Button)findViewById(R.id.button7A);			
		seat7b = (Button)findViewById(R.id.button7B);
		seat7c = (Button)findViewById(R.id.button7C);
		seat7d = (Button)findViewById(R.id.button7D);
		
		seat8a = (Button)findViewById(R.id.button8A);			
		seat8b = (Button)findViewById(R.id.button8B);
		seat8c = (Button)findViewById(R.id.button8C);
		seat8d = (Button)findViewById(R.id.button8D);
		
		seat9a = (Button)findViewById(R.id.button9A);			
		seat9b = (Button)findViewById(R.id.button9B);
		seat9c = (Button)findViewById(R.id.button9C);
		seat9d = (Button)findViewById(R.id.button9D);
		
		seat10a = (Button)findViewById(R.id.button10A);			
		seat10b = (Button)findViewById(R.id.button10B);
		seat10c = (Button)findViewById(R.id.button10C);
		seat10d = (Button)findViewById(R.id.button10D);
		
		seat11a = (Button)findViewById(R.id.button11A);			
		seat11b = (Button)findViewById(R.id.button11B);
		seat11c = (Button)findViewById(R.id.button11C);
		seat11d = (Button)findViewById(R.id.button11D);
		
		seat12a = (Button)findViewById(R.id.button12A);	
		seat12b = (Button)findViewById(R.id.button12B);
		seat12c = (Button)findViewById(R.id.button12C);
		seat12d = (Button)findViewById(R.id.button12D);
		
		seat13a = (Button)findViewById(R.id.button13A);		
		seat13b = (Button)findViewById(R.id.button13B);		
		seat13c = (Button)findViewById(R.id.button13C);	
		seat13d = (Button)findViewById(R.id.button13D);	
		
		
		
		
		
		
		// The map stays hidden until the receiver has applied the statuses. The progress bar is
		// hidden only at that same moment.
		scrol1.setVisibility(View.INVISIBLE);
		
		
		
		 // The service's results reach this screen only through mReceiver, which onResume
		 // registers after onCreate returns.
		 Intent intent = new Intent(this, download_server_seat_kereta.class);
       	 startService(intent);
		
		
		// A tap only changes the button's background to my_button_travel. No choice is stored, and
		// the next payload's booked or free background replaces it.
		seat2a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat2a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat3a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat3a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat4a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat4a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat5a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat5a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		
		seat6a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat6a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat7a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat7a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat8a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat8a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat9a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat9a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat10a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat10a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		
		seat11a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat11a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat12a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat12a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat13a.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat13a.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		// Column B gets the same tap handling, row by row; a tap on one seat leaves the other
		// seats' backgrounds as they are.
		seat1b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat1b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat2b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat2b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat3b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				seat3b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat4b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat4b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat5b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat5b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat6b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat6b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat7b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat7b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat8b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat8b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat9b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat9b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat10b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat10b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat11b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat11b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat12b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat12b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat13b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat13b.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		
		
		
		
		// Column C, same tap handling as the columns above.
		seat1c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat1c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat2c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat2c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat3c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				seat3c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat4c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat4c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat5c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat5c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat6c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat6c.setBackgroundResource(R.drawable.my_button_travel);
		 }
	});	
		seat7c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat7c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat8c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat8c.setBackgroundResource(R.drawable.my_button_travel);
			}
	});	
		seat9c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat9c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat10c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat10c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat11c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat11c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat12c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat12c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat13c.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat13c.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		
		
		// Column D, same tap handling as the columns above.
		seat1d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat1d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat2d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat2d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat3d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				seat3d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat4d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat4d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat5d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat5d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat6d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat6d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat7d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat7d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat8d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat8d.setBackgroundResource(R.drawable.my_button_travel);
			}
	});	
		seat9d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat9d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat10d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat10d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		seat11d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat11d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat12d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat12d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});	
		seat13d.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
		seat13d.setBackgroundResource(R.drawable.my_button_travel);
		}
	});
		
		
		// Calls finish without setResult, so the caller gets the default RESULT_CANCELED rather
		// than the result built in finishWithResult.
		keluar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
					finish();	
		}
	});	
	}
	
/**
 * An anonymous inner class, so it holds a reference to this activity. It is registered in onResume
 * and unregistered in onPause.
 */
private BroadcastReceiver mReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	        if(intent.getAction().equals(mBroadcastStringAction)) {
	        	
	           // The whole payload arrives as a single string extra; all later steps work on text
	           // positions, not on parsed JSON.
	           res = intent.getStringExtra("Data");
	      	 // A working copy that the scans below cut down step by step, while res keeps the full
	      	 // payload.
	      	 String untuk_spiner=res;
	      	
	      	// The wagon code must start after position 10. A payload where it is missing gives -1,
	      	// and it and any payload where the code starts at position 10 or earlier go to
	      	// popup(1).
	      	if (res.indexOf("wagon_code\":\"EKS\"")>10){
	      	
				 ArrayList<String> larik = new ArrayList<String>();
		      		// Each pass takes one wagon_no value and cuts the copy past it. The loop ends
		      		// once the remainder no longer holds the wagon code after its first character.
		      		while (untuk_spiner.indexOf("wagon_code\":\"EKS\"")>0){
					sparato_start = untuk_spiner.indexOf("wagon_no\"");
					// The offset 10 skips wagon_no plus its closing quote and the colon. For
					// "wagon_no":3, the cut starts on 3.
					untuk_spiner = untuk_spiner.substring(sparato_start+10);
					// The value runs to the next comma, so a quoted value keeps its quote marks in
					// the spinner text.
					sparato_end = untuk_spiner.indexOf(",");
					String wagon = untuk_spiner.substring(0,sparato_end);
					// The cut keeps the comma, so the next search starts after this value and
					// cannot find it again.
					untuk_spiner = untuk_spiner.substring(sparato_end);
					larik.add(wagon);
		     		}	

		      		// collect booked and free seat codes, e.g. "as,1A,2B,"
		      		String free="as,";
		      		// The "as," prefix puts a comma before the first real code and keeps every
		      		// match index above 0. The "> 0" tests below rely on that.
		      		String booked="as,";
		      		String wagon_s;
		      		// Counts rows across every seat block. It rises by one per four seats and is
		      		// not reset when a new block starts.
		      		int baris =1;
		      		
		      			// Each pass cuts one block, from [{"seat_row to the next ], into kursi.
		      			// Because the remainder then starts at that ], the next search for
		      			// seat_row finds a later block.
		      			while (untuk_spiner.indexOf("seat_row") > 0) {
		      				sparato_start=untuk_spiner.indexOf("[{\"seat_row");
		      				untuk_spiner = untuk_spiner.substring(sparato_start);
		      				sparato_end = untuk_spiner.indexOf("]");
		      				String kursi = untuk_spiner.substring(0,sparato_end);
		      				untuk_spiner = untuk_spiner.substring(sparato_end);
		      				// Each pass reads the four seats of row baris, in the order A, B, C,
		      				// D, consuming kursi as it goes.
		      				while (kursi.indexOf("seat_row") > 0) {
		      				
		      				// The search pattern, seat_row":1,"seat_col":"A", is 25 characters plus
		      				// the digits of the row. The skip below passes it and the 11 characters
		      				// ,"status":" to reach the status text, for rows 1 to 13 alike.
		      				sparato_start = kursi.indexOf("seat_row\":"+Integer.toString(baris)+",\"seat_col\":\"A\"");
		      				
		      				 // For row 12 the skip is 36 plus 2, so the cut starts on the first
		      				 // letter of a status such as booked.
		      				 kursi = kursi.substring(sparato_start+36+Integer.toString(baris).length());
		      				
		      				 // The status text ends at the first quote after it.
		      				 sparato_end = kursi.indexOf("\"");
		      				
		      				 wagon_s = kursi.substring(0,sparato_end);
		      				 
		      				 // The cut keeps that quote, so the search for column B starts after
		      				 // column A. Entries must therefore appear in A, B, C, D order within
		      				 // a row.
		      				 kursi = kursi.substring(sparato_end);
		      				
		      				 // "oked" sits at index 2 of booked and "ree" at index 1 of free. A
		      				 // status containing neither leaves the seat out of both lists, and it
		      				 // is hidden later.
		      				 if(wagon_s.indexOf("oked")>0){
		      					booked = booked+Integer.toString(baris)+"A"+",";
		      				 }else if(wagon_s.indexOf("ree")>0){
		      					free = free+Integer.toString(baris)+"A"+",";
		      				 }
		      				 
		      				// Column B repeats the same steps as column A on what remains of the
		      				// block.
		      				sparato_start = kursi.indexOf("seat_row\":"+Integer.toString(baris)+",\"seat_col\":\"B\"");
		      				
		      				 kursi = kursi.substring(sparato_start+36+Integer.toString(baris).length());
		      				
		      				 sparato_end = kursi.indexOf("\"");
		      				
		      				 wagon_s = kursi.substring(0,sparato_end);
		      				 
		      				 kursi = kursi.substring(sparato_end);
		      				
		      				 if(wagon_s.indexOf("oked")>0){
			      					booked = booked+Integer.toString(baris)+"B"+",";
			      				 }else if(wagon_s.indexOf("ree")>0){
			      					free = free+Integer.toString(baris)+"B"+",";
			      				 }
		      				 // Column C, same steps on the remainder.
		      				 sparato_start = kursi.indexOf("seat_row\":"+Integer.toString(baris)+",\"seat_col\":\"C\"");
		      				
		      				 kursi = kursi.substring(sparato_start+36+Integer.toString(baris).length());
		      				
		      				 sparato_end = kursi.indexOf("\"");
		      				
		      				 wagon_s = kursi.substring(0,sparato_end);
		      				 
		      				 kursi = kursi.substring(sparato_end);
		      				
		      				 if(wagon_s.indexOf("oked")>0){
			      					booked = booked+Integer.toString(baris)+"C"+",";
			      				 }else if(wagon_s.indexOf("ree")>0){
			      					free = free+Integer.toString(baris)+"C"+",";
			      				 }
		      				 // Column D, same steps, which finishes the row.
		      				 sparato_start = kursi.indexOf("seat_row\":"+Integer.toString(baris)+",\"seat_col\":\"D\"");
		      				
		      				 kursi = kursi.substring(sparato_start+36+Integer.toString(baris).length());
		      				
		      				 sparato_end = kursi.indexOf("\"");
		      				
		      				 wagon_s = kursi.substring(0,sparato_end);
		      				 
		      				 kursi = kursi.substring(sparato_end);
		      				 if(wagon_s.indexOf("oked")>0){
			      					booked = booked+Integer.toString(baris)+"D"+",";
			      				 }else if(wagon_s.indexOf("ree")>0){
			      					free = free+Integer.toString(baris)+"D"+",";
			      				 }
		      				 
		      				 // Rows are expected to be numbered from 1 upward without gaps,
		      				 // because the search for each seat includes this exact number.
		      				 baris++;
		      			}
		      			}
		      			// Shows both collected lists with their as, prefix, which helps to check
		      			// what the scan found.
		      			Toast.makeText(getBaseContext(), "booked: \n"+booked, 2000).show();
		      			Toast.makeText(getBaseContext(), "free: \n"+free, 2000).show();
		      			
		      			
		      			// The booked list is tested first, so a code found in both lists shows as
		      			// booked. A code in neither list hides the button. Example: booked
		      			// "as,1A," gives index 2 for ",1A,".
		      			if (booked.indexOf(",1A,")>0){
		      				seat1a.setBackgroundResource(R.drawable.booked);
	    						
	    				}else if(free.indexOf(",1A,")>0){
	    						seat1a.setBackgroundResource(R.drawable.free);
	    				}else{
	    					seat1a.setVisibility(View.INVISIBLE);
	    				}
		      			if (booked.indexOf(",1B,")>0){
		      					seat1b.setBackgroundResource(R.drawable.booked);
		    						
		    				}else if(free.indexOf(",1B,")>0){
		    						seat1b.setBackgroundResource(R.drawable.free);
		    				}else{
		    					seat1b.setVisibility(View.INVISIBLE);
		    				}
		      			
		      			if (booked.indexOf(",1C,")>0){
		      					seat1c.setBackgroundResource(R.drawable.booked);
		    						
		    				}else if(free.indexOf(",1C,")>0){
		    						seat1c.setBackgroundResource(R.drawable.free);
		    				}else{
		    					seat1c.setVisibility(View.INVISIBLE);
		    				}
		      			if (booked.indexOf(",1D,")>0){
		      					seat1d.setBackgroundResource(R.drawable.booked);
		    						
		    				}else if(free.indexOf(",1D,")>0){
		    						seat1d.setBackgroundResource(R.drawable.free);
		    				}else{
		    					seat1d.setVisibility(View.INVISIBLE);
		    				}
		      			
		      			
		      			// The commas on both sides stop ",2A," from matching inside ",12A,". In
		      			// the same way, ",1A," never matches ",11A,".
		      			if (booked.indexOf(",2A,")>0){
		      				seat2a.setBackgroundResource(R.drawable.booked);
	    						
	    				}else if(free.indexOf(",2A,")>0){
	    						seat2a.setBackgroundResource(R.drawable.free);
	    				}else{
	    					seat2a.setVisibility(View.INVISIBLE);
	    				}
		    				
			      		if (booked.indexOf(",2B,")>0){
			      					seat2b.setBackgroundResource(R.drawable.booked);
			    						
			    				}else if(free.indexOf(",2B,")>0){
			    						seat2b.setBackgroundResource(R.drawable.free);
			    				}else{
			    					seat2b.setVisibility(View.INVISIBLE);
			    				}
			      			
			      		if (booked.indexOf(",2C,")>0){
			      					seat2c.setBackgroundResource(R.drawable.booked);
			    						
			    				}else if(free.indexOf(",2C,")>0){
			    						seat2c.setBackgroundResource(R.drawable.free);
			    				}else{
			    					seat2c.setVisibility(View.INVISIBLE);
			    				}
			      		if (booked.indexOf(",2D,")>0){
			      					seat2d.setBackgroundResource(R.drawable.booked);
			    						
			    				}else if(free.indexOf(",2D,")>0){
			    						seat2d.setBackgroundResource(R.drawable.free);
			    				}else{
			    					seat2d.setVisibility(View.INVISIBLE);
			    				}
		            
			      		if (booked.indexOf(",3A,")>0){
			      				seat3a.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",3A,")>0){
		    						seat3a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat3a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",3B,")>0){
			      					seat3b.setBackgroundResource(R.drawable.booked);
			    						
			    		}else if(free.indexOf(",3B,")>0){
			    						seat3b.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat3b.setVisibility(View.INVISIBLE);
			    		}
			      			
			      		if (booked.indexOf(",3C,")>0){
			      					seat3c.setBackgroundResource(R.drawable.booked);
			    						
			    		}else if(free.indexOf(",3C,")>0){
			    						seat3c.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat3c.setVisibility(View.INVISIBLE);
			    		}
			      			
			      		if (booked.indexOf(",3D,")>0){
			      					seat3d.setBackgroundResource(R.drawable.booked);
			    						
			    		}else if(free.indexOf(",3D,")>0){
			    						seat3d.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat3d.setVisibility(View.INVISIBLE);
			    		}
			            
			      		if (booked.indexOf(",4A,")>0){
			      				seat4a.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",4A,")>0){
		    					seat4a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat4a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",4B,")>0){
		    					seat4b.setBackgroundResource(R.drawable.booked);
		    						
			      		}else if(free.indexOf(",4B,")>0){
			    					seat4b.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat4b.setVisibility(View.INVISIBLE);
			    		}
			      			
			      		if (booked.indexOf(",4C,")>0){
								seat4c.setBackgroundResource(R.drawable.booked);
			    						
			    		}else if(free.indexOf(",4C,")>0){
									seat4c.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat4c.setVisibility(View.INVISIBLE);
			    		}
			      			
			      		if (booked.indexOf(",4D,")>0){
									seat4d.setBackgroundResource(R.drawable.booked);
			    						
			    		}else if(free.indexOf(",4D,")>0){
									seat4d.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat4d.setVisibility(View.INVISIBLE);
			    		}
		     
			      		if (booked.indexOf(",5A,")>0){
			      				seat5a.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",5A,")>0){
		    					seat5a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat5a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",5B,")>0){
		    						seat5b.setBackgroundResource(R.drawable.booked);
			    						
	    				}else if(free.indexOf(",5B,")>0){
									seat5b.setBackgroundResource(R.drawable.free);
	    				}else{
	    					seat5b.setVisibility(View.INVISIBLE);
	    				}
			      			
			      		if (booked.indexOf(",5C,")>0){
			    						seat5c.setBackgroundResource(R.drawable.booked);
			    						
				    	}else if(free.indexOf(",5C,")>0){
				    						seat5c.setBackgroundResource(R.drawable.free);
				    	}else{
				    					seat5c.setVisibility(View.INVISIBLE);
				    	}
			      			
			      		if (booked.indexOf(",5D,")>0){
			      					seat5d.setBackgroundResource(R.drawable.booked);
			    						
			    		}else if(free.indexOf(",5D,")>0){
			    					seat5d.setBackgroundResource(R.drawable.free);
			    		}else{
			    					seat5d.setVisibility(View.INVISIBLE);
			    		}
		            
			      		if (booked.indexOf(",6A,")>0){
		      				seat6a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",6A,")>0){
		    					seat6a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat6a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",6B,")>0){
		    					seat6b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",6B,")>0){
		    					seat6b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat6b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",6C,")>0){
		    					seat6c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",6C,")>0){
		    					seat6c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat6c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",6D,")>0){
		    					seat6d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",6D,")>0){
		    					seat6d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat6d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		if (booked.indexOf(",7A,")>0){
		      				seat7a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",7A,")>0){
		    					seat7a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat7a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",7B,")>0){
		    					seat7b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",7B,")>0){
		    					seat7b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat7b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",7C,")>0){
		    					seat7c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",7C,")>0){
		    					seat7c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat7c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",7D,")>0){
		    					seat7d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",7D,")>0){
		    					seat7d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat7d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		if (booked.indexOf(",8A,")>0){
		      				seat8a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",8A,")>0){
		    					seat8a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat8a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",8B,")>0){
		    					seat8b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",8B,")>0){
		    					seat8b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat8b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",8C,")>0){
		    					seat8c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",8C,")>0){
		    					seat8c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat8c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",8D,")>0){
		    					seat8d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",8D,")>0){
		    					seat8d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat8d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		if (booked.indexOf(",9A,")>0){
		      				seat9a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",9A,")>0){
		    					seat9a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat9a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",9B,")>0){
		    					seat9b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",9B,")>0){
		    					seat9b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat9b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",9C,")>0){
		    					seat9c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",9C,")>0){
		    					seat9c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat9c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",9D,")>0){
		    					seat9d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",9D,")>0){
		    					seat9d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat9d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		// Two-digit rows use the same comma-bounded test; ",10A," needs the exact
			      		// code 10A.
			      		if (booked.indexOf(",10A,")>0){
		      				seat10a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",10A,")>0){
		    					seat10a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat10a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",10B,")>0){
		    					seat10b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",10B,")>0){
		    					seat10b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat10b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",10C,")>0){
		    					seat10c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",10C,")>0){
		    					seat10c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat10c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",10D,")>0){
		    					seat10d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",10D,")>0){
		    					seat10d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat10d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		if (booked.indexOf(",11A,")>0){
		      				seat11a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",11A,")>0){
		    					seat11a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat11a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",11B,")>0){
		    					seat11b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",11B,")>0){
		    					seat11b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat11b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",11C,")>0){
		    					seat11c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",11C,")>0){
		    					seat11c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat11c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",11D,")>0){
		    					seat11d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",11D,")>0){
		    					seat11d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat11d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		if (booked.indexOf(",12A,")>0){
		      				seat12a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",12A,")>0){
		    					seat12a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat12a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",12B,")>0){
		    					seat12b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",12B,")>0){
		    					seat12b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat12b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",12C,")>0){
		    					seat12c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",12C,")>0){
		    					seat12c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat12c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",12D,")>0){
		    					seat12d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",12D,")>0){
		    					seat12d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat12d.setVisibility(View.INVISIBLE);
		    			}
		            
			      		if (booked.indexOf(",13A,")>0){
		      				seat13a.setBackgroundResource(R.drawable.booked);
	    						
		    			}else if(free.indexOf(",13A,")>0){
		    					seat13a.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat13a.setVisibility(View.INVISIBLE);
		    			}
			    				
			      		if (booked.indexOf(",13B,")>0){
		    					seat13b.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",13B,")>0){
		    					seat13b.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat13b.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",13C,")>0){
		    					seat13c.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",13C,")>0){
		    					seat13c.setBackgroundResource(R.drawable.free);
		    			}else{
		    					seat13c.setVisibility(View.INVISIBLE);
		    			}
			      			
			      		if (booked.indexOf(",13D,")>0){
		    					seat13d.setBackgroundResource(R.drawable.booked);
		    						
		    			}else if(free.indexOf(",13D,")>0){
		    					seat13d.setBackgroundResource(R.drawable.free);
		    			}else{
		    					// This is the last of the 52 seat checks. No branch sets a seat
		    					// visible again, so a seat hidden by one payload stays hidden even
		    					// if a later payload lists it.
		    					seat13d.setVisibility(View.INVISIBLE);
		    			}
			      		
		      			
	      	      // Wagon numbers appear in payload order. No selection listener is attached here,
	      	      // and the seat lists above merge every block whatever the spinner shows.
	      	      ArrayAdapter<String> adapter = new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_item, larik); 
	      	      gerbong.setAdapter(adapter);
	      	      
	      	      // Only the success path shows the map and hides the progress bar. After popup(1)
	      	      // both stay as they were.
	      	      scrol1.setVisibility(View.VISIBLE);
				  bar.setVisibility(View.INVISIBLE);
	      	}else{
	      		// Code 1 sets tanda_aa, so closing this popup also finishes the activity.
	      		popup(1);
	      	}
	      	
	        }
	    }
	};
	
	@Override
    public void onResume() {
        super.onResume();
        // On Android 13 (TIRAMISU) and later the flag form is used, and RECEIVER_NOT_EXPORTED
        // keeps the receiver from getting broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mIntentFilter);
        }
    }
	
	@Override
	 protected void onPause() {
	  // Balances the registration made in onResume. Android throws IllegalArgumentException when a
	  // receiver that is not registered is unregistered, so the two calls must stay paired.
	  unregisterReceiver(mReceiver);
	  super.onPause();
	 }
	
	/**
	 * Each call builds a new Dialog and replaces the popup field, which the close listener reads
	 * when it dismisses.
	 */
	public void popup(int aa){
	 	
	 	popup = new Dialog(this, android.R.style.Theme_Translucent);
	 	popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
	 	popup.setCancelable(true);
	 	// The layout must contain a button with id popup and a text view with id textView1,
	 	// because both are looked up right after.
	 	popup.setContentView(R.layout.popup_penumpang);
	 	Button btnclose = (Button)popup.findViewById(R.id.popup);
	 	TextView info = (TextView)popup.findViewById(R.id.textView1);
	 	// Only code 1 sets the finish flag; codes 2, 3 and 4 set a message but just dismiss. Any
	 	// other code keeps the text from the layout.
	 	if (aa==1){
	 		info.setText("Maaf, Anda tidak bisa memilih Seat.");
	 		tanda_aa=1;
	 	}else if(aa==3){
	 		info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
	 	}else if(aa==4){
	 		info.setText("Kalkulasi harga error, silakan menghubungi admin.");
	 	}else if(aa==2){
	 		info.setText("Error: Anda sudah melakukan booking ganda.silakan ulangi proses dari pencarian jadwal kereta.");
	 	}
	 	
	
	 	btnclose.setOnClickListener(new View.OnClickListener() {
	 	public void onClick(View v) {
	 				// The flag is read when the button is clicked, not when the popup is built, so
	 				// a popup(1) made earlier affects this close too.
	 				if (tanda_aa==1){
	 					finish();
	 				}
	               			popup.dismiss();	
	             	}
	        	});
	
		
	 	popup.show();
	}
	
	// hands a result back to the caller and closes this screen
	private void finishWithResult() {
		Intent data = new Intent();
		// The caller receives the fixed text akir under return_value1 together with RESULT_OK.
		String dataactivity_2 = "akir";
		data.putExtra("return_value1", dataactivity_2);
		setResult(RESULT_OK, data);
		// Calls Activity.finish directly once the result is set, so the caller receives it when
		// this screen closes.
		super.finish();
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// All three conditions must hold, and "bayar" must start after index 0. A return value of
		// x_bayar gives index 2 and passes, while one that begins with bayar gives 0 and is
		// ignored. Passing sends akir back to this screen's own caller.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE && data.getStringExtra("return_value1").indexOf("bayar") > 0) {
			finishWithResult();
		}
	}
	
}
