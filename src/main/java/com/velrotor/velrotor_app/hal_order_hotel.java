/*
 * Runs the hotel room order screen: it reads member, stay and contact data from the local Dbase,
 * emails a fresh five-digit verification code, stores the room code and starts the
 * download_select_room service. All state lives in shared fields filled by the three tampilkanData
 * readers, which onCreate runs before anything is posted. The order button only acts once a
 * broadcast reply containing "detail_price" sets tanda_i to 1. A correct code then starts
 * download_issue_hotel, and a later reply carrying kode_voucher is parsed, posted through
 * kirim_pesan and confirmed in a popup whose close button finishes with a result.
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

public class hal_order_hotel extends Activity { 

/**
 * Opened and closed around each single query or update rather than held open for the activity's
 * life.
 */
Dbase db; 

/**
 * Shared between the database readers, the two POST builders and the receiver; each tampilkanData
 * method overwrites its group on every cursor row, so the last row wins.
 */
String no_anggota,passw,user,to_ss,from_ss,email,keperluan,no_surat,tgl,bln,tahun,book_id,no_hp, kode_voucher, alamat,
				berangkat,transit,tiba,bandara_tujuan,bandara_dari,kota_tujuan,kota_dari,durasi,id_induk,session_id,harga,lokasi_gambar,
				from_dari,to_tujuan,bulan,keterangan,code_dari,code_tujuan,username,password,tahun2,bulan2,tgl2,date_tgl,nama_lengkap, nama;
String tanda_login_ada,ip_server,ip_server2, isi_kirim, data_kirim,idkode,res, res2;
/**
 * tanda_i is the order state: 0 means taps are ignored, 1 means ready, 2 means a payment was sent
 * and its reply is awaited; tanda_aa becomes 4 once the voucher popup is shown, so closing it ends
 * the activity.
 */
int tanda_gambar=0,tanda_i=0, sparato_start, sparato_end, awal, akhir, tanda_aa=0;
EditText ed1,ed2,ed3;
String room_code,room_name;
Dialog popup;
TextView txt1,txt2,txt4,txt5;
Button pesan,keluar, upload; 
ImageView gambar;

	/**
	 * The receiver is registered for this action alone and also checks it again before parsing the
	 * extra.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	private IntentFilter mIntentFilter;
	

	
	  // Handles the replies broadcast by the booking services
	  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intentt) {
	      if(intentt.getAction().equals(mBroadcastStringAction)){
	        // the reply to a payment lets the order be tapped again, unless it was paid
	        if (tanda_i==2){tanda_i=1; pesan.setBackgroundResource(R.drawable.my_button_travel);}
	        res = intentt.getStringExtra("Data");
			// The marker must start at index 2 or later, so a reply that begins with it at index 0
			// or 1 falls through to the next branch.
			if (res.indexOf("kode_voucher")>1){
				
				// The offset 15 skips the 13 characters of kode_voucher plus its quote, then the
				// two characters colon and quote, so for "kode_voucher":"AB12" the value read up
				// to the next quote is AB12.
				sparato_start= res.indexOf("kode_voucher\"");
				res=res.substring(sparato_start+15);
				sparato_end= res.indexOf("\"");
				kode_voucher=res.substring(0,sparato_end);
				res=res.substring(sparato_end);
				
				// Drops escape backslashes, so A\/B becomes A/B.
				kode_voucher=kode_voucher.replace("\\", "");
				
				
				// Searched in what is left after the voucher, so the address must follow it in the
				// reply; 16 is the 14 characters of address_hotel plus its quote, then colon and
				// quote.
				sparato_start= res.indexOf("address_hotel\"");
				res=res.substring(sparato_start+16);
				sparato_end= res.indexOf("\"");
				alamat=res.substring(0,sparato_end);
				res=res.substring(sparato_end);
				
				// Posts synchronously inside onReceive, using the voucher and address just parsed.
				kirim_pesan();
				
				// Resetting to 0 keeps further taps from starting another payment after the
				// voucher is issued.
				tanda_i=0;
				
				popup(4);
			}else if (res.indexOf("detail_price")>1){
				pesan.setBackgroundResource(R.drawable.my_button_travel);
				tanda_i=1;
			}else if (res.indexOf("double book")>1){
				
				tanda_i=0;
				popup(2);
			}
			
			};
	    }
	  };


	     
 @Override 
 protected void onCreate(Bundle savedInstanceState) { 
      super.onCreate(savedInstanceState); 

      // Must come before setContentView, because window features can't be requested once content
      // is set.
      requestWindowFeature(Window.FEATURE_NO_TITLE);

	db = new Dbase(this);
      
      ip_server="vps.app-server.example";
      ip_server2="vps.app-server.example";
      
      setContentView(R.layout.order_hotel); 
      
      mIntentFilter = new IntentFilter();
	mIntentFilter.addAction(mBroadcastStringAction);
      
      // The harga read here is replaced below by the generated verification code before any use.
      nama = getIntent().getStringExtra("nama");
      harga = getIntent().getStringExtra("harga");         
      room_code = getIntent().getStringExtra("room_code");
      room_name = getIntent().getStringExtra("room_name");
      
      txt1= (TextView) findViewById(R.id.textView1); 
      txt2= (TextView) findViewById(R.id.textView2); 
      txt4= (TextView) findViewById(R.id.textView4); 
      txt5= (TextView) findViewById(R.id.textView5);      
      
      ed1=(EditText) findViewById(R.id.editText1);
      ed2=(EditText) findViewById(R.id.editText2);
    
    ed3=(EditText) findViewById(R.id.code);
   
    Display display = getWindowManager().getDefaultDisplay();
    int width = display.getWidth();
    int height = display.getHeight();
      
      
      // Order matters only in that all three must finish before kirim_email and the text fields
      // below, which read the member, stay, date and contact fields they fill.
      tampilkanData();
      
      tampilkanData2();
      
     tampilkanData3();
              
      
      // random verification code sent to the customer by email
      harga = String.format("%05d", new SecureRandom().nextInt(100000));
      
      txt4.setText(nama);
      txt5.setText(room_name);
      // tanda_login_ada is the second member column, also posted under the key nama.
      ed1.setText(tanda_login_ada);
      ed2.setText(no_anggota);
      txt1.setText(tgl +" "+ bln +" "+ tahun) ;
      txt2.setText(durasi+" malam");
      
      // Sent after the code is generated, so the emailed value is the same harga the order tap
      // compares against.
      kirim_email() ;
     
     // The room code is written locally before the service below is started.
     db.open(); 
	db.update_room_code(room_code);
	db.close();
	
	Intent intent = new Intent(hal_order_hotel.this,download_select_room.class);
                startService(intent);
          
      // Assigned here in onCreate, which runs before onResume registers the receiver, so pesan is
      // already set whenever a reply arrives.
      pesan = (Button) findViewById(R.id.button2); 
      pesan.setOnClickListener(new OnClickListener() { 
		
		public void onClick(View arg0) { 
			
			// Taps are ignored while tanda_i is 0 or 2.
			if (tanda_i == 1){
				if (ed3.length()<2){
				Toast.makeText(getBaseContext(),"Masukan kode verifikasi anda!", 
				1500).show(); 
				}else if (ed3.getText().toString().equalsIgnoreCase(harga)){
					Intent intent = new Intent(hal_order_hotel.this,download_issue_hotel.class);
                   		startService(intent);	
                  	// a second tap waits for the reply to this payment
                  	tanda_i=2;
				pesan.setBackgroundResource(R.drawable.button_abu);
				
				}else{
					Toast.makeText(getBaseContext(),"Kode verifikasi anda salah.", 
					1500).show();
				
				}
				
			
			}
			
			

		} 
			
		}); 	
		
		// Returning false lets the field handle the touch normally after focus is enabled.
		ed3.setOnTouchListener(new View.OnTouchListener() {
        
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            
            v.setFocusable(true);
            v.setFocusableInTouchMode(true);
            return false;
        }
    });
     Button email = (Button) findViewById(R.id.button3); 
      email.setOnClickListener(new OnClickListener() { 
		
		public void onClick(View arg0) { 
		
		} 
			
		}); 

      // Ends without setting a result, unlike the voucher popup's close path.
      keluar = (Button) findViewById(R.id.button1); 
      keluar.setOnClickListener(new OnClickListener() { 
		
		public void onClick(View arg0) { 

		
		finish();
		
		
		} 
			
		}); 
      
} 

@Override
public void onResume() {
  super.onResume();
  // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
  } else {
      registerReceiver(mReceiver, mIntentFilter);
  }
}

/**
 * Paired with the registration in onResume; replies broadcast while the screen is paused are not
 * received.
 */
@Override
protected void onPause() {
  unregisterReceiver(mReceiver);
  super.onPause();
}

/**
 * Only code 4 sets tanda_aa, so only the voucher message closes the activity; the other codes just
 * dismiss the dialog.
 */
public void popup(int aa){
 
    popup = new Dialog(this, android.R.style.Theme_Translucent);
    popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
    popup.setCancelable(true);
    popup.setContentView(R.layout.popup_penumpang); 

    Button btnclose = (Button) popup.findViewById(R.id.popup);      
    TextView info = (TextView) popup.findViewById(R.id.textView1); 
    if (aa==1){
    	info.setText("Kami akan mengirim E-Tiket ke email anda dalam beberapa saat.");
    }else if (aa==3){
    	info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
    }else if (aa==4){
    	info.setText("Kami akan mengirim E-Vocer ke email anda dalam beberapa saat."); 
    	tanda_aa=4;
    }else if (aa==2){
    	info.setText("Error: Anda sudah melakukan booking ganda.silakan ulangi proses dari pencarian jadwal kereta.");
    }
         
    btnclose.setOnClickListener(new View.OnClickListener() { 
        public void onClick(View v) { 

       if (tanda_aa==4){
       	// Sets the result and finishes first, then dismisses the dialog.
       	finishWithResult();
       }
        popup.dismiss(); 

        } 
    }); 

    popup.show(); 

}

/**
 * Posts the verification code with the booking and contact details; the reply is stored in res but
 * not checked, and only an exception shows the toast.
 */
void kirim_email(){
	idkode = "kirim_email_kode_hotel";	
	ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
	postParameters2.add(new BasicNameValuePair("harga", harga));
	postParameters2.add(new BasicNameValuePair("kota_tujuan", kota_tujuan));
	postParameters2.add(new BasicNameValuePair("tgl_pesan", tgl +" "+ bln +" "+ tahun));
	postParameters2.add(new BasicNameValuePair("nama_hotel", nama));
	postParameters2.add(new BasicNameValuePair("room_name", room_name));
	postParameters2.add(new BasicNameValuePair("nama", tanda_login_ada));
	postParameters2.add(new BasicNameValuePair("no_anggota", no_anggota));	
	postParameters2.add(new BasicNameValuePair("no_hp", no_hp));	
	postParameters2.add(new BasicNameValuePair("email", email));
	postParameters2.add(new BasicNameValuePair("keperluan", keperluan));
	postParameters2.add(new BasicNameValuePair("no_surat", no_surat));
	
	postParameters2.add(new BasicNameValuePair("durasi", durasi));

	// permitAll lifts this thread's StrictMode checks, which lets the blocking HTTP call below run
	// on the main thread.
	StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy2);
	try {    
	   
	   res = CustomHttpClient.executeHttpPost(
	   "https://"+ip_server2+"/velrotor/kirimemail3.php",
	    postParameters2).toString();

	   res= res.trim();
	  
	} catch (Exception e) {
		Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 
		2000).show();
}
}
/**
 * Posts the same details plus the check-out date, voucher code and hotel address.
 */
void kirim_pesan(){
	idkode = "kirim_email_vocer_hotel";
	
	ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
	postParameters2.add(new BasicNameValuePair("harga", harga));
	postParameters2.add(new BasicNameValuePair("kota_tujuan", kota_tujuan));
	postParameters2.add(new BasicNameValuePair("tgl_pesan", tgl +" "+ bln +" "+ tahun));
	postParameters2.add(new BasicNameValuePair("tgl_co", tgl2 +" "+ bulan2 +" "+ tahun2));
	postParameters2.add(new BasicNameValuePair("nama_hotel", nama));
	postParameters2.add(new BasicNameValuePair("room_name", room_name));
	postParameters2.add(new BasicNameValuePair("nama", tanda_login_ada));
	postParameters2.add(new BasicNameValuePair("no_anggota", no_anggota));	
	postParameters2.add(new BasicNameValuePair("no_hp", no_hp));	
	postParameters2.add(new BasicNameValuePair("email", email));
	postParameters2.add(new BasicNameValuePair("keperluan", keperluan));
	postParameters2.add(new BasicNameValuePair("no_surat", no_surat));
	postParameters2.add(new BasicNameValuePair("durasi", durasi));
	postParameters2.add(new BasicNameValuePair("kode_voucher", kode_voucher));	
	postParameters2.add(new BasicNameValuePair("alamat", alamat));	

	StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy2);
	try {    
	   
	   res = CustomHttpClient.executeHttpPost(
	   "https://"+ip_server2+"/velrotor/buat_pdf/tiket_hotel.php",
	    postParameters2).toString();

	   res= res.trim();
	// Success needs "ukses" at index 1 or later, so a reply like Sukses passes and anything
	// without it shows the toast.
	if (res.indexOf("ukses")<=0){
		Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 
		2000).show();
	}
	} catch (Exception e) {
		Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 
		2000).show();
}
}


/**
 * Returns RESULT_OK with return_value1 set to akir, and calls super.finish directly.
 */
private void finishWithResult()
	{
	
					String return_value1 = "akir";
			Intent data = new Intent();
			
			
                        data.putExtra("return_value1", return_value1);
			setResult(RESULT_OK, data);
			super.finish();
		}  

/**
 * Column 0 fills no_anggota and column 1 fills tanda_login_ada; with no rows both stay null.
 */
public void tampilkanData(){
    db.open();
    Cursor c = db.getData_anggota();
        if (c != null ) {
        	if  (c.moveToFirst()) {
				do {
	        	no_anggota = c.getString(0);
		    	tanda_login_ada = c.getString(1);
		
				} while (c.moveToNext()); 
		}
        }
    db.close();
}
public void tampilkanData2(){
    db.open();
    Cursor c = db.getData_hotel();
        if (c != null ) {
        	if  (c.moveToFirst()) {
				do {
				kota_tujuan = c.getString(0);
				date_tgl = c.getString(1);
				durasi = c.getString(2);
				// keterangan holds "<trip type> <letter number>"
				keterangan = c.getString(3);
				// keterangan must hold a space; without one indexOf returns -1 and substring(0,
				// -1) throws.
				keperluan = keterangan.substring(0, keterangan.indexOf(" "));
				no_surat = keterangan.substring(keterangan.indexOf(" ") + 1);
				
				// Split the check-out date (yyyy-mm-dd)
				tgl2 = durasi;
				bulan2 = durasi;
				tahun2 = durasi;
				sparato_start= tgl2.indexOf("-");
				tgl2=tgl2.substring(sparato_start+1);
				sparato_start= tgl2.indexOf("-");
				tgl2=tgl2.substring(sparato_start+1);
				sparato_start= bulan2.indexOf("-");
				bulan2=bulan2.substring(sparato_start+1);
				sparato_end= bulan2.indexOf("-");
				bulan2=bulan2.substring(0,sparato_end);
				sparato_end= tahun2.indexOf("-");
				tahun2=tahun2.substring(0,sparato_end);
				
				// Split the check-in date (yyyy-mm-dd)
				tgl = date_tgl;
				bulan = date_tgl;
				tahun = date_tgl;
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
				
				Integer akhir = Integer.parseInt(tahun2+bulan2+tgl2);
				Integer awal = Integer.parseInt(tahun+bulan+tgl);
				// nights between the two dates (subtracting the yyyyMMdd numbers gives 70 for 31 Jan to 1 Feb)
				Integer selisih = (int) Math.round((new java.util.GregorianCalendar(Integer.parseInt(tahun2), Integer.parseInt(bulan2) - 1, Integer.parseInt(tgl2)).getTimeInMillis()
						- new java.util.GregorianCalendar(Integer.parseInt(tahun), Integer.parseInt(bulan) - 1, Integer.parseInt(tgl)).getTimeInMillis()) / 86400000.0);
				
				// durasi now holds the night count shown as "N malam" and posted to the server.
				durasi = selisih.toString();
				
				// A month outside 01 to 12 leaves bln at its previous value, null on the first
				// row.
				if (bulan.equalsIgnoreCase("01")){
					bln = "Jan";
				}else if (bulan.equalsIgnoreCase("02")){
					bln = "Feb";
				}else if (bulan.equalsIgnoreCase("03")){
					bln = "Mar";
				}else if (bulan.equalsIgnoreCase("04")){
					bln = "Apr";
				}else if (bulan.equalsIgnoreCase("05")){
					bln = "May";
				}else if (bulan.equalsIgnoreCase("06")){
					bln = "Jun";
				}else if (bulan.equalsIgnoreCase("07")){
					bln = "Jul";
				}else if (bulan.equalsIgnoreCase("08")){
					bln = "Aug";
				}else if (bulan.equalsIgnoreCase("09")){
					bln = "Sep";
				}else if (bulan.equalsIgnoreCase("10")){
					bln = "Okt";
				}else if (bulan.equalsIgnoreCase("11")){
					bln = "Nov";
				}else if (bulan.equalsIgnoreCase("12")){
					bln = "Des";
				}
				
					
				} while (c.moveToNext()); 
		}
        }
    db.close();
}
/**
 * Columns 3 and 4 give the recipient email and phone; one specific address is swapped for another
 * before it is posted, and a null email would throw in the comparison.
 */
public void tampilkanData3(){
    db.open();
    Cursor c = db.getData_flight();
        if (c != null ) {
        	if  (c.moveToFirst()) {
				do {
		
				email = c.getString(3);
				no_hp = c.getString(4);
				if (email.equalsIgnoreCase("member@office.example")) 
				{
				email="member.private@mail.example"; 
				} 
					
				} while (c.moveToNext()); 
		}
        }
    db.close();
}
}
