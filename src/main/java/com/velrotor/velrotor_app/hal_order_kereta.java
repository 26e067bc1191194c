/*
 * Shows a train booking screen, emails the customer a five-digit verification code, and issues the
 * ticket once the user types that code back. onCreate loads the member row and the trip row from
 * the local Dbase, splits the stored station strings and date into display parts, posts them with
 * the code to the mail endpoint, and starts a booking service. The field tanda_i controls the
 * order button: it becomes 1 when a broadcast reply contains "train_name", 2 while an issue
 * request is pending, and 0 after a deposit reply or an error reply. A reply containing
 * "current_deposit" posts every column of the reloaded booking record to the ticket endpoint and
 * shows a dialog whose close button returns RESULT_OK to the caller.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.security.SecureRandom;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_order_kereta extends Activity {
	 TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8;
	 /**
	  * harga starts as the price extra but is overwritten in onCreate with the verification code,
	  * and it is the value the order button compares against.
	  */
	 String user,password,kereta,from_dari,to_tujuan,book_id,tiba,transit,kursi,data_kirim,harga,res,isi_kirim,res2;
	 ImageView gambar; 
	 String no_anggota,nama_lengkap,berangkat,email,from_ss,to_ss,idkode;
	 private IntentFilter mIntentFilter;  
	 String ip_server,ip_server2,username, passw,tgl_berangkat;
	 String date_tgl,tgl,jam,bulan,bln,tahun,kelas,sub_kelas;
	 Dialog popup;
	 /**
	  * tanda_i is the order-button state: 0 means ignore taps, 1 means a tap checks the code, and
	  * 2 means an issue request was sent and a reply is awaited.
	  */
	 int tanda_gambar=0,awal,akhir,tanda_i=0;
	 
	Dbase db;
	Button keluar,pesan,seat,upload;
	String id_induk,lokasi_gambar,keterangan,keperluan,no_surat,no_hp; 
	String code_dari,bandara_dari,kota_dari;
	String code_tujuan,bandara_tujuan,kota_tujuan,tanda_login_ada;
	String recordField2,recordField3,recordField4,recordField5,recordField6,recordField7;
	String recordField8,recordField9,recordField10,recordField11,recordField12,recordField13,recordField14;
	String recordField15,recordField16,recordField17,recordField18,recordField19,recordField20;
	String recordField21,recordField22,recordField23,recordField24,recordField25,recordField26;
	String recordField27,recordField28,recordField29,recordField30,recordField31,recordField32;
	String recordField33,recordField34,recordField35,recordField36;
	/**
	 * Action string that both the receiver filter and onReceive match on.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	EditText ed1,ed2,ed3;
	/**
	 * tanda_aa is set to 1 only by the deposit dialog, after which closing any dialog finishes
	 * this screen with a result.
	 */
	int sparato_start,sparato_end,tanda_aa=0;
	
	
	@Override 
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		db=new Dbase(this);
		ip_server="app-server.example";
	    ip_server2="app-server.example";
				
	    setContentView(R.layout.order_kereta);
	    
	    mIntentFilter = new IntentFilter();
	    mIntentFilter.addAction(mBroadcastStringAction);  
		// from_dari and to_tujuan read here are replaced by tampilkanData2 whenever the trip table
		// has a row.
		kereta=getIntent().getStringExtra("kereta"); 
		from_dari=getIntent().getStringExtra("from");
		to_tujuan=getIntent().getStringExtra("to");
		harga=getIntent().getStringExtra("harga"); 
		kelas=getIntent().getStringExtra("kelas");
		jam=getIntent().getStringExtra("jam");
		sub_kelas=getIntent().getStringExtra("sub");
		tgl_berangkat=getIntent().getStringExtra("tgl_berangkat");
		tiba=getIntent().getStringExtra("tiba");
		
		seat=(Button) findViewById(R.id.button4);
		
		txt1=(TextView) findViewById(R.id.textView1);
		txt2=(TextView) findViewById(R.id.textView2);
		txt3=(TextView) findViewById(R.id.textView3);
		txt4=(TextView) findViewById(R.id.textView4);
		txt5=(TextView) findViewById(R.id.textView5);
		txt6=(TextView) findViewById(R.id.textView6);
		txt7=(TextView) findViewById(R.id.textView7); 
		txt8=(TextView) findViewById(R.id.textView8);gambar=(ImageView) findViewById(R.id.imageView2);
		
		ed1=(EditText) findViewById(R.id.editText1);ed2=(EditText) findViewById(R.id.editText2);
		ed3=(EditText) findViewById(R.id.code);
		
		Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		// Both loads must run before the setText calls and kirim_email below, because they fill
		// no_anggota, tanda_login_ada, kota_dari, code_dari, tgl, bln and tahun; with no rows
		// those fields stay null and print as "null".
		tampilkanData();
		tampilkanData2();
		// random verification code sent to the customer by email
		harga=String.format("%05d", new SecureRandom().nextInt(100000));
		
		seat.setVisibility(View.INVISIBLE);
		txt4.setText(kota_dari+" ("+code_dari+")");txt6.setText(kota_tujuan+" ("+code_tujuan+")");
		txt5.setText(from_dari);txt7.setText(to_tujuan);txt8.setText(kereta);
		ed1.setText(tanda_login_ada);ed2.setText(no_anggota);
		
		berangkat=jam;
		txt1.setText(berangkat);txt3.setText(tiba);txt2.setText(tgl+" "+bln);
		 // Sends the code synchronously on the calling thread; a failure only shows a toast and
		 // the screen stays usable.
		 kirim_email();
		int gambar1=R.drawable.logo_kereta_api;
		 gambar.setImageDrawable(getResources().getDrawable(gambar1)); 
		 // Requests the booking; the receiver below reacts to any broadcast with the matching
		 // action by looking for marker text in its "Data" extra.
		 Intent intent   =  new Intent(this, download_booking_aero_kereta.class);
			 startService(intent);
		seat.setOnClickListener(new OnClickListener() {
	        public void onClick(View arg0) { 
	         Intent intent = new Intent( arg0.getContext(), hal_seat_change.class);
	         startActivity(intent); 
	        }
	    }); 
		
		pesan=(Button)findViewById(R.id.button2);
		
		pesan.setOnClickListener(new OnClickListener () {			
			@Override
			public void onClick(View arg0) {
				// Taps do nothing until a "train_name" reply has set tanda_i to 1; a second tap
				// while tanda_i is 2 is ignored.
				if(tanda_i==1){
					// Fewer than five characters cannot match the zero-padded code, so the entry
					// is rejected before comparing.
					if(ed3.length()<5){
						Toast.makeText(getBaseContext(), "Masukan kode verifikasi anda!", 1500).show();
					
				}else{
					if(ed3.getText().toString().equalsIgnoreCase(harga)){
						
						Intent intent   =  new Intent(hal_order_kereta.this,download_issue_tiket_kereta.class);
						startService(intent);
						// a second tap waits for the reply to this issue
						tanda_i=2;
						pesan.setBackgroundResource(R.drawable.button_abu);
						
					}else{Toast.makeText(getBaseContext(), "Kode verifikasi anda salah.", 1500).show();}
				} 
				}
			}
		}); 
		
		ed3.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false after enabling focus lets the EditText handle the touch
				// normally, placing the cursor and opening the keyboard.
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				return false;
			}
		});
		
		final Button email=(Button) findViewById(R.id.button3);
		
		email.setOnClickListener(new OnClickListener() {			
			public void onClick(View arg0) {
						}
		});
		
		keluar=(Button) findViewById(R.id.button1);
	    keluar.setOnClickListener(new OnClickListener() {			
			public void onClick(View arg0) {
				// Closes without setting a result, unlike finishWithResult.
				finish();
			} 
		});  
		 }
		
	@Override
	    public void onResume() { 
	     super.onResume();
	     // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
	     if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	     	// Registration and unregistration are paired in onResume and onPause; unregistering a
	     	// receiver that is not registered throws IllegalArgumentException, so both must move
	     	// together if either is moved.
	     	registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
	     } else {
	     	registerReceiver(mReceiver, mIntentFilter);
	     }
	    }

	@Override
	    protected void onPause() {
	     unregisterReceiver(mReceiver);
	     super.onPause();
	    }

	 private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		     @Override 
		     public void onReceive(Context context, Intent intent) {
		         if (intent.getAction().equals(mBroadcastStringAction)) { 
		          // the reply to an issue lets the order be tapped again, unless it was paid
		          if(tanda_i==2){tanda_i=1; pesan.setBackgroundResource(R.drawable.my_button_travel);}
		          // The booking record is reloaded on every broadcast so kirim_pesan sends the row
		          // as the service left it.
		          tampilkanData3(); 
		           res = intent.getStringExtra("Data");
		          // Markers are tested in order and only the first match acts; each test requires
		          // the marker to start past position 1 (or 2 for "train_name"), so a reply that
		          // begins with the marker does not match.
		          if(res.indexOf("current_deposit")>1){
		        	kirim_pesan();
		        	 
		           // Dialog 1 sets tanda_aa, so closing it ends the screen with RESULT_OK; tanda_i
		           // 0 blocks further order taps.
		           popup(1);
		           pesan.setBackgroundResource(R.drawable.my_button_travel);
		           seat.setVisibility(View.VISIBLE);
		           tanda_i=0;
		          
		         }else  if(res.indexOf("train_name")>2){
		        	pesan.setBackgroundResource(R.drawable.my_button_travel);
		           tanda_i=1; 
		          }else  if(res.indexOf("Kalkulasi harga error,")>1){
		        	tanda_i=0;
			         popup(4);
			          
			          }else   if(res.indexOf("double book")>1){ 
			        	  tanda_i=0; 
			         popup(2);
			          }
		         }
		     }
		};
		/**
		 * Builds a new translucent dialog on each call with a message chosen by jenis (1 deposit,
		 * 2 double booking, 3 same origin and destination, 4 price calculation); any other value
		 * keeps the layout's own text.
		 */
		public void popup(int jenis) {

			popup = new Dialog(hal_order_kereta.this, android.R.style.Theme_Translucent);
			popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
			popup.setCancelable(true);

			popup.setContentView(R.layout.popup_penumpang); 
			Button btnclose = (Button) popup.findViewById(R.id.popup);
			TextView info=(TextView) popup.findViewById(R.id.textView1);
			if(jenis==1){
				info.setText("Kami akan mengirim E-Tiket ke email anda dalam beberapa saat.");
				tanda_aa=1;
			}else if(jenis==3){
				info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
			}else if(jenis==4){
				info.setText("Kalkulasi harga error, silakan menghubungi admin."); 
			}else if(jenis==2){
				info.setText("Error: Anda sudah melakukan booking ganda.silakan ulangi proses dari pencarian jadwal kereta.");
			}
			btnclose.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					// tanda_aa is never reset, so once dialog 1 has appeared every later dialog's
					// close button also finishes the screen.
					if(tanda_aa==1){
					finishWithResult();
					}
					popup.dismiss();
				}
			});

			popup.show();

		}
		
/**
 * Posts the verification code under the key "harga" together with the route, times, member and
 * contact fields to the mail endpoint, and stores the trimmed reply in res.
 */
void kirim_email(){
			idkode="kirim_email_tiket_kereta";
           
            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>(); 
    	     postParameters2.add(new BasicNameValuePair("harga", harga));
    	     postParameters2.add(new BasicNameValuePair("kota_dari", kota_dari)); 
    	     postParameters2.add(new BasicNameValuePair("kota_tujuan", kota_tujuan));
    	     postParameters2.add(new BasicNameValuePair("bandara_dari", code_dari));
    	     postParameters2.add(new BasicNameValuePair("bandara_tujuan", code_tujuan));  
 	        postParameters2.add(new BasicNameValuePair("flight", kereta));
 	       postParameters2.add(new BasicNameValuePair("berangkat", berangkat));
 	       // Date sent as day, short month name and year, such as "15 Mar" followed by the year,
 	       // all taken from tampilkanData2.
 	       postParameters2.add(new BasicNameValuePair("tgl_berangkat", tgl+" "+bln+" "+tahun)); 
 	      postParameters2.add(new BasicNameValuePair("tiba", tiba));
 	       postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada)); 
 	       postParameters2.add(new BasicNameValuePair("no_anggota", no_anggota)); 
 	      postParameters2.add(new BasicNameValuePair("no_hp", no_hp)); 
	     postParameters2.add(new BasicNameValuePair("email", email));
	     postParameters2.add(new BasicNameValuePair("keperluan", keperluan));
	     postParameters2.add(new BasicNameValuePair("no_surat", no_surat));

	     // permitAll lifts the thread policy that would otherwise throw
	     // NetworkOnMainThreadException, since this post runs on the UI thread from onCreate.
	     StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy2);
	      try{
	    	  res= CustomHttpClient.executeHttpPost("https://"+ip_server2+"/velrotor/kirimemail2.php", postParameters2).toString();
	   	      res = res.trim();
	      }catch(Exception e) {
	    	  Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 2000).show();
	      }
		}
		/**
		 * Sends book_id and the 35 record columns loaded by tampilkanData3 as a2 to a36, plus the
		 * raw "purpose;letter" text and phone number, to the ticket endpoint.
		 */
		void kirim_pesan(){
    		idkode="pesan_tiket_kereta3";
    	    
            ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>(); 
    	      postParameters2.add(new BasicNameValuePair("code", idkode));
    	       postParameters2.add(new BasicNameValuePair("book_id",book_id));
    	       postParameters2.add(new BasicNameValuePair("a2",recordField2));
    	       postParameters2.add(new BasicNameValuePair("a3",recordField3));
    	       postParameters2.add(new BasicNameValuePair("a4",recordField4));
    	       postParameters2.add(new BasicNameValuePair("a5",recordField5));
    	       postParameters2.add(new BasicNameValuePair("a6",recordField6));
    	       postParameters2.add(new BasicNameValuePair("a7",recordField7));
    	       postParameters2.add(new BasicNameValuePair("a8",recordField8));
    	       postParameters2.add(new BasicNameValuePair("a9",recordField9));
    	       postParameters2.add(new BasicNameValuePair("a10",recordField10));
    	       postParameters2.add(new BasicNameValuePair("a11",recordField11));
    	       postParameters2.add(new BasicNameValuePair("a12",recordField12));
    	       postParameters2.add(new BasicNameValuePair("a13",recordField13));
    	       postParameters2.add(new BasicNameValuePair("a14",recordField14));
    	       postParameters2.add(new BasicNameValuePair("a15",recordField15));
    	       postParameters2.add(new BasicNameValuePair("a16",recordField16));
    	       postParameters2.add(new BasicNameValuePair("a17",recordField17));
    	       postParameters2.add(new BasicNameValuePair("a18",recordField18));
    	       postParameters2.add(new BasicNameValuePair("a19",recordField19));
    	       postParameters2.add(new BasicNameValuePair("a20",recordField20));
    	       postParameters2.add(new BasicNameValuePair("a21",recordField21));
    	       postParameters2.add(new BasicNameValuePair("a22",recordField22));
    	       postParameters2.add(new BasicNameValuePair("a23",recordField23));
    	       postParameters2.add(new BasicNameValuePair("a24",recordField24));
    	       postParameters2.add(new BasicNameValuePair("a25",recordField25));
    	       postParameters2.add(new BasicNameValuePair("a26",recordField26));
    	       postParameters2.add(new BasicNameValuePair("a27",recordField27));
    	       postParameters2.add(new BasicNameValuePair("a28",recordField28));
    	       postParameters2.add(new BasicNameValuePair("a29",recordField29));
    	       postParameters2.add(new BasicNameValuePair("a30",recordField30));
    	       postParameters2.add(new BasicNameValuePair("a31",recordField31));
    	       postParameters2.add(new BasicNameValuePair("a32",recordField32));
    	       postParameters2.add(new BasicNameValuePair("a33",recordField33));
    	       postParameters2.add(new BasicNameValuePair("a34",recordField34));
    	       postParameters2.add(new BasicNameValuePair("a35",recordField35));
    	       postParameters2.add(new BasicNameValuePair("a36",recordField36));
    	       postParameters2.add(new BasicNameValuePair("keperluan",keterangan));
    	       postParameters2.add(new BasicNameValuePair("no_hp",no_hp));
    	      
    	       StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
   		    StrictMode.setThreadPolicy(policy2);
   	      try{
   	    	  
   	       res= CustomHttpClient.executeHttpPost("https://"+ip_server2+"/velrotor/buat_pdf/tiket_kereta.php", postParameters2).toString();
   	      res = res.trim();
   	      // Success is taken as the reply containing "ukses" after its first character; any other
   	      // reply, or an exception, shows the same maintenance toast.
   	      if(res.indexOf("ukses")>0){
   	      
   	      }else{
   	    	  
   	    	  Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 2000).show();
   	      }
   	   
   	      }catch(Exception e) {
   	    	  Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 2000).show();
   	      }
    	}
    /**
     * Returns RESULT_OK with return_value1 set to "akir" to the activity that started this one for
     * a result, then closes.
     */
    private void finishWithResult()
    {
    	String dataactivity_2 = "akir";    
    	Intent data=new Intent();
    	data.putExtra("return_value1", dataactivity_2);
    	setResult(RESULT_OK,data);
    	super.finish();

    }
    
    /**
     * Reads the member number (column 0) and the login name (column 1); with several rows the last
     * one wins.
     */
    public void tampilkanData(){
    	
    	db.open();
    	Cursor c=db.getData_anggota(); 
    	
    	if(c!=null&&c.moveToFirst()){
    			do{ 
    				
    				no_anggota=c.getString(0);  
    				  tanda_login_ada=c.getString(1); 
    				}while(c.moveToNext());
    		}
    		
    		db.close();}
    
    /**
     * Reads the trip row and derives display parts from it; as in tampilkanData, the last row's
     * values are kept.
     */
    public void tampilkanData2(){
    	db.open();
    	Cursor c=db.getData_flight(); 
    	
    	if(c!=null&&c.moveToFirst()){
    			do{
    				
    				from_dari=c.getString(0); 
    				to_tujuan=c.getString(1); 
    				date_tgl=c.getString(2);
    				
    				email=c.getString(3); 
    				no_hp=c.getString(4);
    				keterangan=c.getString(5);
    				
    				// keterangan holds "purpose;letter number"
    				final String sparator = ";";int cari=0; 
    		        // keterangan must contain ';': "a;b" gives keperluan "a" and no_surat "b",
    		        // while a value without ';' makes substring(0,-1) throw
    		        // StringIndexOutOfBoundsException.
    		        cari=keterangan.indexOf(sparator); 
    				keperluan=keterangan.substring(0,cari);
    				no_surat=keterangan.substring(cari+1);
    				 
    				if(email.equalsIgnoreCase("staff@office.example")){email="staff.personal@mail.example";}
    				 code_dari=from_dari;
    				 code_tujuan=to_tujuan;
    				 bandara_dari=from_dari;
    				 bandara_tujuan=to_tujuan;
    				 
    				 kota_dari=from_dari;
    				 kota_tujuan=to_tujuan;
    				 
    				 // Station strings are expected as "Place, City (CODE)": the code is the text
    				 // between the first "(" and the following ")", so "North, Town (ABC)" gives
    				 // "ABC".
    				 int sparato_start= code_dari.indexOf("(");
    				 code_dari=code_dari.substring(sparato_start+1);
    				 int sparato_end=code_dari.indexOf(")");
    				 code_dari=code_dari.substring(0,sparato_end);
    				 
    				 sparato_start= code_tujuan.indexOf("(");
    				 code_tujuan=code_tujuan.substring(sparato_start+1);
    				 sparato_end=code_tujuan.indexOf(")");
    				 code_tujuan=code_tujuan.substring(0,sparato_end);
    				 
    				 // bandara skips the comma and the space after it, so "North, Town (ABC)"
    				 // gives "Town (ABC)".
    				 sparato_start= bandara_dari.indexOf(",");
    				 bandara_dari=bandara_dari.substring(sparato_start+2);
    				  
    				 sparato_start= bandara_tujuan.indexOf(",");
    				 bandara_tujuan=bandara_tujuan.substring(sparato_start+2);
    				 
    				 // kota takes the same tail and drops the space before "(": indexOf(",") is 5,
    				 // substring(7) is "Town (ABC)", indexOf("(") is 5, and substring(0,4) is
    				 // "Town".
    				 sparato_start= kota_dari.indexOf(",");
    				 kota_dari=kota_dari.substring(sparato_start+2);
    				 sparato_end=kota_dari.indexOf("(");
    				 kota_dari=kota_dari.substring(0,sparato_end-1);
    				 
    				 sparato_start= kota_tujuan.indexOf(",");
    				 kota_tujuan=kota_tujuan.substring(sparato_start+2);
    				 sparato_end=kota_tujuan.indexOf("(");
    				 kota_tujuan=kota_tujuan.substring(0,sparato_end-1);
    				 
    				
    				 // date_tgl is expected as YYYY-MM-DD: tgl keeps the text after the second
    				 // '-', bulan the text between the first and second, and tahun the text before
    				 // the first.
    				 tgl=date_tgl; 
    				 bulan=date_tgl;
    				 tahun=date_tgl;
    				 sparato_start= tgl.indexOf("-");
    				 tgl=tgl.substring(sparato_start+1);
    				 sparato_start= tgl.indexOf("-");
    				 tgl=tgl.substring(sparato_start+1);
    				 sparato_start= bulan.indexOf("-");
    				 bulan=bulan.substring(sparato_start+1);
    				 sparato_end= bulan.indexOf("-");
    				 bulan=bulan.substring(0,sparato_end);
    				 sparato_end= tahun.indexOf("-");
    				 tahun=tahun.substring(0,sparato_end);
    	        	 
    	        	 // Month numbers map to short names with the local spellings "Okt" and "Des";
    	        	 // any other value leaves bln unchanged, which is null on the first row.
    	        	 if(bulan.equalsIgnoreCase("01")){bln="Jan";
    	        	 }else if(bulan.equalsIgnoreCase("02")){bln="Feb";
    	        	 }else if(bulan.equalsIgnoreCase("03")){bln="Mar";
    	        	 }else if(bulan.equalsIgnoreCase("04")){bln="Apr";
    	        	 }else if(bulan.equalsIgnoreCase("05")){bln="May";
    	        	 }else if(bulan.equalsIgnoreCase("06")){bln="Jun";
    	        	 }else if(bulan.equalsIgnoreCase("07")){bln="Jul";
    	        	 }else if(bulan.equalsIgnoreCase("08")){bln="Aug";
    	        	 }else if(bulan.equalsIgnoreCase("09")){bln="Sep";
    	        	 }else if(bulan.equalsIgnoreCase("10")){bln="Okt";
    	        	 }else if(bulan.equalsIgnoreCase("11")){bln="Nov";
    	        	 }else if(bulan.equalsIgnoreCase("12")){bln="Des";} 
    				
    				
    				}while(c.moveToNext());
    		}
    		
    		db.close();}


 /**
  * Loads book_id from column 0 and recordField2 to recordField36 from columns 1 to 35, the values
  * kirim_pesan sends; the last row wins and an empty table leaves earlier values in place.
  */
 public void tampilkanData3(){ 
 	
 	db.open();
 	Cursor c=db.getData_record_kereta(); 
 	if(c!=null&&c.moveToFirst()){
 			do{    				
 				
 				book_id=c.getString(0);  recordField2=c.getString(1);  recordField3=c.getString(2);
				recordField4=c.getString(3);  recordField5=c.getString(4);  recordField6=c.getString(5);
				recordField7=c.getString(6);  recordField8=c.getString(7);  recordField9=c.getString(8);
				recordField10=c.getString(9);  recordField11=c.getString(10);  recordField12=c.getString(11);
				recordField13=c.getString(12);  recordField14=c.getString(13);  recordField15=c.getString(14);
				recordField16=c.getString(15);  recordField17=c.getString(16);  recordField18=c.getString(17);
				recordField19=c.getString(18);  recordField20=c.getString(19);  recordField21=c.getString(20);
				recordField22=c.getString(21);  recordField23=c.getString(22);  recordField24=c.getString(23);
				recordField25=c.getString(24);  recordField26=c.getString(25);  recordField27=c.getString(26);
				recordField28=c.getString(27);  recordField29=c.getString(28);  recordField30=c.getString(29);
				recordField31=c.getString(30);  recordField32=c.getString(31);  recordField33=c.getString(32);
				recordField34=c.getString(33);  recordField35=c.getString(34);  recordField36=c.getString(35); 
 				}while(c.moveToNext());
 		}
 		
 		db.close();}
  
}
