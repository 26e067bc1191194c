/*
 * Shows one chosen flight, collects up to seven passengers and forwards everything to
 * hal_order_pesawat once the fare has been confirmed. onCreate reads the flight from the launching
 * intent, loads the member row and the search row from Dbase, multiplies the listed fare by the
 * passenger count and starts the download_detail_pesan_aero_flight service. The booking button
 * does nothing until tanda_ii becomes 1. That happens either when a broadcast reply contains
 * "agent_price" or when the detail-flight row reads "1" after a passenger form returns. Each
 * passenger slot opens hal_popup, and onActivityResult copies the returned values into that slot's
 * fields and label.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * All screen state lives in instance fields. onCreate, the two Dbase loaders, the click listeners,
 * the broadcast receiver and onActivityResult each read and write them, so the order these run in
 * decides which values are set when a later step uses them.
 */
public class hal_detail_order_pesawat extends Activity{
	
	String ip_server,ip_server2,res,user, password,session_id,class_id,code_flight,tanda_login_ada,no_anggota;
	String username,passw,nama_lengkap,email,date_tgl,keperluan,no_surat,transit;
	String lama_terbang,flight,harga,res2,from_ss,to_ss,from_dari,to_tujuan;
	String bandara_dari,bandara_tujuan,kota_dari,kota_tujuan,no_hp,keterangan;
	String code_dari,code_tujuan,tgl,bulan,tahun,bln,berangkat,tiba,idkode,tanda_book_1;
	String id_induk,isi_kirim,data_kirim;
	String pen1,pen2,pen3,pen4,pen5,pen6,pen7,tanda_aa = "",lokasi_gambar;
	/**
	 * These are seven passenger slots, each holding a title, first name, last name, id number and
	 * birth value. The slot number matches button and label number n. They start as "" so that
	 * unfilled slots still go out as empty extras, and an empty title falls through to pax type
	 * "adult".
	 */
	String tuan1 = "",tuan2 = "",tuan3 = "",tuan4 = "",tuan5 = "",tuan6 = "",tuan7 = "",fname1 = ""
	,fname2 = "",fname3 = "",fname4 = "",fname5 = "",fname6 = "",fname7 = "",lname1 = "",lname2 = "",lname3 = "",lname4 = "",lname5 = "",lname6 = "",lname7 = ""
	,id1 = "",id2 = "",id3 = "",id4 = "",id5 = "",id6 = "",id7 = "",ttl1 = "",ttl2 = "",ttl3 = "",ttl4 = "",ttl5 = "",ttl6 = "",ttl7 = "";
	/**
	 * adultchildinfant is the adult plus child plus infant total from the search row. It decides
	 * how many slots are shown, how many must be filled, and the fare multiplier.
	 */
	int awal,akhir,sparato_start,sparato_end,tanda_gambar = 0,adultchildinfant = 0;
	/**
	 * tanda_ii stays 0 until the fare is confirmed and gates the booking button.
	 * adultchildinfant_tanda is set to 1 once every visible slot is filled, and nothing in this
	 * class sets it back to 0.
	 */
	int harga_int,adultchildinfant_tanda = 0,tanda_ii = 0;
	Dialog popup;
	TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,harga_txt,adultchildinfant_txt,wait_book,penumpang_1,penumpang_2,penumpang_3,penumpang_4,penumpang_5,penumpang_6,penumpang_7;
	Button keluar,pesan,btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7,upload;
	ImageView gambar;
	EditText ed1,ed2,email_ed;
	Dbase db;
	private IntentFilter mIntentFilter;
	/**
	 * All seven passenger forms share one request code. Which slot a result belongs to is tracked
	 * separately in tanda_aa.
	 */
	private static final int REQUEST_CODE = 1;
	
	/**
	 * The receiver reacts only to broadcasts carrying this action string, so the sender must use
	 * exactly the same value.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView; the platform throws if content
		// has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		db = new Dbase(this);
    ip_server = "app.travelbooking.example";                                     
    ip_server2 = "app.travelbooking.example";                                    
      
	    setContentView(R.layout.detail_order_pesawat);
	    // harga must contain a digit-bearing price and lama_terbang a '-' between two times, or
	    // the parsing further down throws.
	    Intent data = getIntent();
	    flight = data.getStringExtra("flight");
	    code_flight = data.getStringExtra("code_flight");
	    lama_terbang = data.getStringExtra("lama_terbang");
	    session_id = data.getStringExtra("session_id");
	    class_id = data.getStringExtra("class_id");
	    harga = data.getStringExtra("harga");
	    mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(mBroadcastStringAction);
	    // The session, class and flight code are stored locally before the service below is
	    // started.
	    db.open();                    
	    db.insertdata_detail_flight(session_id, class_id, code_flight, "", "");
	    db.close();
	    
	    Intent messageintent = new Intent(this, download_detail_pesan_aero_flight.class);
		this.startService(messageintent);
	    txt1 = (TextView)findViewById(R.id.textView1);
		txt2 = (TextView)findViewById(R.id.textView2);
		txt3 = (TextView)findViewById(R.id.textView3);
		txt4 = (TextView)findViewById(R.id.textView4);
		txt5 = (TextView)findViewById(R.id.textView5);
		txt6 = (TextView)findViewById(R.id.textView6);
		txt7 = (TextView)findViewById(R.id.textView7);
		txt8 = (TextView)findViewById(R.id.textView8);
		wait_book= (TextView)findViewById(R.id.textView12);
		penumpang_1 = (TextView)findViewById(R.id.textView21);
		penumpang_2 = (TextView)findViewById(R.id.textView22);
		penumpang_3 = (TextView)findViewById(R.id.textView23);
		penumpang_4 = (TextView)findViewById(R.id.textView24);
		penumpang_5 = (TextView)findViewById(R.id.textView25);
		penumpang_6 = (TextView)findViewById(R.id.textView26);
		penumpang_7 = (TextView)findViewById(R.id.textView27);
		keluar= (Button)findViewById(R.id.button1);
		pesan= (Button)findViewById(R.id.button2);
		btn_1= (Button)findViewById(R.id.button4);
		btn_2= (Button)findViewById(R.id.button5);
		btn_3= (Button)findViewById(R.id.button6);
		btn_4= (Button)findViewById(R.id.button7);
		btn_5= (Button)findViewById(R.id.button8);
		btn_6= (Button)findViewById(R.id.button9);
		btn_7= (Button)findViewById(R.id.button10);
		harga_txt = (TextView)findViewById(R.id.textView13);
		adultchildinfant_txt = (TextView)findViewById(R.id.textView14);
		gambar = (ImageView)findViewById(R.id.imageView2);
		
		ed1 = (EditText)findViewById(R.id.editText1);
		ed2 = (EditText)findViewById(R.id.editText2);
		email_ed = (EditText)findViewById(R.id.editText5);
		
	    
	    Display display = getWindowManager().getDefaultDisplay(); 
		int width = display.getWidth();
		int height = display.getHeight();
		// tampilkanData2 must run before the fare step because it sets adultchildinfant. If it
		// finds no row, the count stays 0 and the shown total becomes 0. tampilkanData supplies
		// the member name and number shown in ed1 and ed2.
		tampilkanData();
		tampilkanData2();
		
		// The digits after "Rp" are kept. For example, "Rp 1.250.000" becomes " 1.250.000", then "
		// 1250000" with the dots removed, then "1250000" once the space is removed. If "Rp" is
		// absent, indexOf returns -1 and the substring starts at index 1, dropping the first
		// character.
		sparato_start = harga.indexOf("Rp");
		harga = harga.substring(sparato_start+2);
		harga = harga.replace(".", "");
		harga = harga.replace(" ", "");
		// the list's currency format may end in ",00" and put a non-breaking space after "Rp"
		harga = harga.split(",")[0].replaceAll("[^0-9]", "");
		// parseInt throws on an empty string. The product is an int, so 1250000 × 3 gives 3750000.
		// A per-head fare above about 306 million with seven passengers exceeds 2147483647 and
		// wraps negative.
		harga_int = Integer.parseInt(harga);
		harga_int=harga_int*adultchildinfant;
		
		// From here on, harga holds the formatted total in Indonesian currency style, not the
		// per-head price. This total is what goes out later as the "harga" extra.
		Locale localeID = new Locale ("in", "ID"); 
		NumberFormat formatRupiah = NumberFormat.getCurrencyInstance(localeID);
		harga = formatRupiah.format((double)harga_int);
		
		harga_txt.setText(harga);
		adultchildinfant_txt.setText(Integer.toString(adultchildinfant)+" Orang");
		// Slot 1 keeps whatever visibility the layout gives it. Slots 2 to 7 are revealed
		// cumulatively, so a count of 4 shows slots 1 to 4 and a count of 1 reveals none.
		if (adultchildinfant > 1){
			penumpang_2.setVisibility(View.VISIBLE);
			btn_2.setVisibility(View.VISIBLE);
		}
		if (adultchildinfant > 2){
			penumpang_3.setVisibility(View.VISIBLE);
			btn_3.setVisibility(View.VISIBLE);
		}
		if (adultchildinfant > 3){
			penumpang_4.setVisibility(View.VISIBLE);
			btn_4.setVisibility(View.VISIBLE);
		}
		if (adultchildinfant > 4){
			penumpang_5.setVisibility(View.VISIBLE);
			btn_5.setVisibility(View.VISIBLE);
		}
		if (adultchildinfant > 5){
			penumpang_6.setVisibility(View.VISIBLE);
			btn_6.setVisibility(View.VISIBLE);
		}
		if (adultchildinfant > 6){
			penumpang_7.setVisibility(View.VISIBLE);
			btn_7.setVisibility(View.VISIBLE);
		}
		
		
		// Each button records its slot number in tanda_aa and opens hal_popup prefilled with that
		// slot's current values, so a re-edit starts from what was entered. onActivityResult reads
		// tanda_aa to decide where the result goes, and a later click overwrites it.
		btn_1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tanda_aa = "1";
				
				Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
				i2.putExtra("aa", tanda_aa);
				i2.putExtra("tuan", tuan1);
				i2.putExtra("lname", lname1);
				i2.putExtra("fname", fname1);
				i2.putExtra("id", id1);
				i2.putExtra("ttl", ttl1);

				startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		btn_2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
					tanda_aa = "2";
					
					Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
					i2.putExtra("aa", tanda_aa);
					i2.putExtra("tuan", tuan2);
					i2.putExtra("lname", lname2);
					i2.putExtra("fname", fname2);
					i2.putExtra("id", id2);
					i2.putExtra("ttl", ttl2);

					startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		btn_3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tanda_aa = "3";
				
				Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
				i2.putExtra("aa", tanda_aa);
				i2.putExtra("tuan", tuan3);
				i2.putExtra("lname", lname3);
				i2.putExtra("fname", fname3);
				i2.putExtra("id", id3);
				i2.putExtra("ttl", ttl3);

				startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		btn_4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tanda_aa = "4";
				
				Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
				i2.putExtra("aa", tanda_aa);
				i2.putExtra("tuan", tuan4);
				i2.putExtra("lname", lname4);
				i2.putExtra("fname", fname4);
				i2.putExtra("id", id4);
				i2.putExtra("ttl", ttl4);

				startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		btn_5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tanda_aa = "5";
				
				Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
				i2.putExtra("aa", tanda_aa);
				i2.putExtra("tuan", tuan5);
				i2.putExtra("lname", lname5);
				i2.putExtra("fname", fname5);
				i2.putExtra("id", id5);
				i2.putExtra("ttl", ttl5);

				startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		btn_6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tanda_aa = "6";
				
				Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
				i2.putExtra("aa", tanda_aa);
				i2.putExtra("tuan", tuan6);
				i2.putExtra("lname", lname6);
				i2.putExtra("fname", fname6);
				i2.putExtra("id", id6);
				i2.putExtra("ttl", ttl6);

				startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		btn_7.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				
				tanda_aa = "7";
				
				Intent i2 = new Intent(hal_detail_order_pesawat.this,hal_popup.class);
				i2.putExtra("aa", tanda_aa);
				i2.putExtra("tuan", tuan7);
				i2.putExtra("lname", lname7);
				i2.putExtra("fname", fname7);
				i2.putExtra("id", id7);
				i2.putExtra("ttl", ttl7);

				startActivityForResult(i2, REQUEST_CODE);
			}
		});
		
		// The city, code and airport strings come from tampilkanData2's parsing of the stored
		// origin and destination.
		txt4.setText(kota_dari+" ("+code_dari+")");
		txt6.setText(kota_tujuan+" ("+code_tujuan+")");
		txt5.setText(bandara_dari);
		txt7.setText(bandara_tujuan);
		txt8.setText(code_flight);
		
		// The member name and number come from tampilkanData. The email comes from the last flight
		// row, after the address swap there.
		ed1.setText(tanda_login_ada);
		ed2.setText(no_anggota);
		email_ed.setText(email.toString());
		
		// The departure and arrival times come from one "start-end" string. For example,
		// "07:30-09:45" gives berangkat "07:30" and tiba "09:45". Without a '-', indexOf returns
		// -1 and substring(0,-1) throws.
		berangkat = lama_terbang;
		tiba = lama_terbang;
		sparato_start= berangkat.indexOf("-");
		berangkat = berangkat.substring(0,sparato_start);
		sparato_start= tiba.indexOf("-");
		tiba = tiba.substring(sparato_start+1);
		
		txt1.setText(berangkat);
		txt3.setText(tiba);
		// The date appears as day, month abbreviation and year, all split out in tampilkanData2.
		txt2.setText(tgl+" "+bln+" "+tahun);
		
		String cari = flight;
		// R.drawable.maskapai is the fallback logo when no airline name matches. The comparisons
		// ignore case, so only spelling and spacing distinguish the variants, and the combined
		// "Sriwijaya,Sriwijaya" form is matched as well.
		int imgSource = R.drawable.maskapai;
		
		if (cari.equalsIgnoreCase("Lionair") || cari.equalsIgnoreCase("Lion Air") || cari.equalsIgnoreCase("LION AIR") || cari.equalsIgnoreCase("Lion air") || cari.equalsIgnoreCase("lion air")){
			imgSource = R.drawable.lion;
		}else if (cari.equalsIgnoreCase("Batikair") || cari.equalsIgnoreCase("Batik Air") || cari.equalsIgnoreCase("BATIK AIR") || cari.equalsIgnoreCase("Batik air") || cari.equalsIgnoreCase("batik air")){
			imgSource = R.drawable.batik;
		}else if (cari.equalsIgnoreCase("Citilink") || cari.equalsIgnoreCase("CITILINK") || cari.equalsIgnoreCase("citilink") || cari.equalsIgnoreCase("Citilink") ){
			imgSource = R.drawable.citilink;
		}else if (cari.equalsIgnoreCase("Sriwijaya") || cari.equalsIgnoreCase("SRIWIJAYA") || cari.equalsIgnoreCase("sriwijaya") || cari.equalsIgnoreCase("Sriwijaya,Sriwijaya") ){
			imgSource = R.drawable.sriwijaya;
		}else if (cari.equalsIgnoreCase("Garuda") || cari.equalsIgnoreCase("GARUDA") || cari.equalsIgnoreCase("garuda")){
			imgSource = R.drawable.garuda;
		}else if (cari.equalsIgnoreCase("Airasia") || cari.equalsIgnoreCase("AIRASIA") || cari.equalsIgnoreCase("airasia")){
			imgSource = R.drawable.airasia;
		}else if (cari.equalsIgnoreCase("Mandala") || cari.equalsIgnoreCase("MANDALA") || cari.equalsIgnoreCase("mandala") || cari.equalsIgnoreCase("Mandala Air") || cari.equalsIgnoreCase("MANDALA AIR") || cari.equalsIgnoreCase("mandala air")){
			imgSource = R.drawable.mandala;
		}else if (cari.equalsIgnoreCase("Namair") || cari.equalsIgnoreCase("Nam") || cari.equalsIgnoreCase("NAM") || cari.equalsIgnoreCase("nam") || cari.equalsIgnoreCase("Nam Air") || cari.equalsIgnoreCase("NAM AIR") || cari.equalsIgnoreCase("nam air")){
			imgSource = R.drawable.nam;
		}else if (cari.equalsIgnoreCase("Kalstar") || cari.equalsIgnoreCase("KALSTAR") || cari.equalsIgnoreCase("kalstar") || cari.equalsIgnoreCase("Kalstar Air") || cari.equalsIgnoreCase("KALSTAR AIR") || cari.equalsIgnoreCase("kalstar air")){
			imgSource = R.drawable.kalstar;
		}else if (cari.equalsIgnoreCase("Wingsair") || cari.equalsIgnoreCase("WINGSAIR") || cari.equalsIgnoreCase("wingsair") || cari.equalsIgnoreCase("Wings") || cari.equalsIgnoreCase("wings") || cari.equalsIgnoreCase("WINGS")){
			imgSource = R.drawable.wings;
		}
		gambar.setImageDrawable(getResources().getDrawable(imgSource));
		pesan.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				// Clicks are ignored until the fare has been confirmed through the receiver or the
				// detail-flight check.
				if (tanda_ii == 1){
					if (adultchildinfant==1){
						// A slot counts as unfilled while its label still contains "numpang" after
						// position 0, which is the layout's placeholder text. Once
						// onActivityResult writes the title and names into the label, the check
						// passes. A count outside 1 to 7 matches no branch, so the flag keeps its
						// previous value.
						if (penumpang_1.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}else if (adultchildinfant==2){
						if (penumpang_1.getText().toString().indexOf("numpang")>0 || penumpang_2.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}else if (adultchildinfant==3){
						if (penumpang_1.getText().toString().indexOf("numpang")>0 || penumpang_2.getText().toString().indexOf("numpang")>0 || penumpang_3.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}else if (adultchildinfant==4){
						if (penumpang_1.getText().toString().indexOf("numpang")>0 || penumpang_2.getText().toString().indexOf("numpang")>0 || penumpang_3.getText().toString().indexOf("numpang")>0 || penumpang_4.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}else if (adultchildinfant==5){
						if (penumpang_1.getText().toString().indexOf("numpang")>0 || penumpang_2.getText().toString().indexOf("numpang")>0 || penumpang_3.getText().toString().indexOf("numpang")>0 
								|| penumpang_4.getText().toString().indexOf("numpang")>0 || penumpang_5.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}else if (adultchildinfant==6){
						if (penumpang_1.getText().toString().indexOf("numpang")>0 || penumpang_2.getText().toString().indexOf("numpang")>0 || penumpang_3.getText().toString().indexOf("numpang")>0 || penumpang_4.getText().toString().indexOf("numpang")>0 
								|| penumpang_5.getText().toString().indexOf("numpang")>0 || penumpang_6.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}else if (adultchildinfant==7){
						if (penumpang_1.getText().toString().indexOf("numpang")>0 || penumpang_2.getText().toString().indexOf("numpang")>0 || penumpang_3.getText().toString().indexOf("numpang")>0 || penumpang_4.getText().toString().indexOf("numpang")>0 || penumpang_5.getText().toString().indexOf("numpang")>0 
								|| penumpang_6.getText().toString().indexOf("numpang")>0 || penumpang_7.getText().toString().indexOf("numpang")>0){
							popup(1);
						}else{
							adultchildinfant_tanda = 1;
						}
					}
					
					// Every slot from 1 to 7 is sent, whatever the count, so unused slots carry
					// empty strings. Titles map "inf" to infant and "chd" to child; any other
					// title, including "", maps to adult. finish() removes this screen so going
					// back skips it.
					if (adultchildinfant_tanda == 1){
						Intent i2 = new Intent(v.getContext(),hal_order_pesawat.class);
						i2.putExtra("session_id", session_id);
						i2.putExtra("flight", flight);
						i2.putExtra("kotadari", kota_dari+" ("+code_dari+")");
						i2.putExtra("kotatujuan", kota_tujuan+" ("+code_tujuan+")");
						i2.putExtra("bandara_dari", bandara_dari);
						i2.putExtra("bandara_tujuan", bandara_tujuan);
						i2.putExtra("code_flight", code_flight);
						i2.putExtra("no_anggota", no_anggota);
						i2.putExtra("cust_email", email);
						i2.putExtra("harga", harga);
						i2.putExtra("berangkat", berangkat);
						i2.putExtra("tiba", tiba);
						// tgl_tiba carries the departure day and month abbreviation without the
						// year.
						i2.putExtra("tgl_tiba", tgl+" "+bln);
						i2.putExtra("cust_name", tanda_login_ada);
						if (tuan1.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_1", "infant");
						}else if (tuan1.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_1", "child");
						}else{
							i2.putExtra("pax_type_1", "adult");
						}
						i2.putExtra("title_1", tuan1);
						i2.putExtra("first_name_1", fname1);
						i2.putExtra("last_name_1", lname1);
						i2.putExtra("id_no_1", id1);
						i2.putExtra("birthdate_1", ttl1);
						
						if (tuan2.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_2", "infant");
						}else if (tuan2.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_2", "child");
						}else{
							i2.putExtra("pax_type_2", "adult");
						}
						i2.putExtra("title_2", tuan2);
						i2.putExtra("first_name_2", fname2);
						i2.putExtra("last_name_2", lname2);
						i2.putExtra("id_no_2", id2);
						i2.putExtra("birthdate_2", ttl2);
						
						if (tuan3.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_3", "infant");
						}else if (tuan3.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_3", "child");
						}else{
							i2.putExtra("pax_type_3", "adult");
						}
						i2.putExtra("title_3", tuan3);
						i2.putExtra("first_name_3", fname3);
						i2.putExtra("last_name_3", lname3);
						i2.putExtra("id_no_3", id3);
						i2.putExtra("birthdate_3", ttl3);
						
						if (tuan4.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_4", "infant");
						}else if (tuan4.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_4", "child");
						}else{
							i2.putExtra("pax_type_4", "adult");
						}
						i2.putExtra("title_4", tuan4);
						i2.putExtra("first_name_4", fname4);
						i2.putExtra("last_name_4", lname4);
						i2.putExtra("id_no_4", id4);
						i2.putExtra("birthdate_4", ttl4);
						
						if (tuan5.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_5", "infant");
						}else if (tuan5.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_5", "child");
						}else{
							i2.putExtra("pax_type_5", "adult");
						}
						i2.putExtra("title_5", tuan5);
						i2.putExtra("first_name_5", fname5);
						i2.putExtra("last_name_5", lname5);
						i2.putExtra("id_no_5", id5);
						i2.putExtra("birthdate_5", ttl5);
						
						if (tuan6.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_6", "infant");
						}else if (tuan6.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_6", "child");
						}else{
							i2.putExtra("pax_type_6", "adult");
						}
						i2.putExtra("title_6", tuan6);
						i2.putExtra("first_name_6", fname6);
						i2.putExtra("last_name_6", lname6);
						i2.putExtra("id_no_6", id6);
						i2.putExtra("birthdate_6", ttl6);
						
						if (tuan7.equalsIgnoreCase("inf")){
							i2.putExtra("pax_type_7", "infant");
						}else if (tuan7.equalsIgnoreCase("chd")){
							i2.putExtra("pax_type_7", "child");
						}else{
							i2.putExtra("pax_type_7", "adult");
						}
						i2.putExtra("title_7", tuan7);
						i2.putExtra("first_name_7", fname7);
						i2.putExtra("last_name_7", lname7);
						i2.putExtra("id_no_7", id7);
						i2.putExtra("birthdate_7", ttl7);
						startActivity(i2);
						finish();
					}
				}
			}
		});
		
		// Closes the screen without setting a result for the caller.
		keluar.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				
				finish();
			}
		});
		
	}
	  
	  /**
	   * Walks every member row but keeps only the last row's number and name. With no rows, both
	   * fields stay null.
	   */
	  public void tampilkanData(){ 
			db.open();                    
			Cursor c  = db.getData_anggota();       
			if (c != null && c.moveToFirst()) {
			do {
				no_anggota=c.getString(0);
				tanda_login_ada=c.getString(1);
			}while (c.moveToNext());
			}
			db.close();
		}
	  
	  /**
	   * Parses every search row, but each pass overwrites the same fields, so the last row's
	   * values win. The parsing rules below are the preconditions on the stored strings.
	   */
	  public void tampilkanData2(){ 
		db.open();                    
		Cursor c  = db.getData_flight();        
		if (c != null && c.moveToFirst()) {
			do {
				from_dari=c.getString(0);
				to_tujuan=c.getString(1);
				date_tgl=c.getString(2);
				email=c.getString(3);
				no_hp=c.getString(4);
				keterangan=c.getString(5);
				String adult = c.getString(6);
				String child = c.getString(7);
				String infant = c.getString(8);
				// The adult, child and infant columns must hold integers, or parseInt throws. For
				// example, "2", "1" and "0" give a count of 3.
				adultchildinfant = Integer.parseInt(adult)+Integer.parseInt(child)+Integer.parseInt(infant);
				
				String keterangan2 = keterangan;
				// keterangan is split at its first ';' into keperluan and no_surat, so
				// "purpose;ref" gives "purpose" and "ref". A value without ';' makes
				// substring(0,-1) throw.
				sparato_start = keterangan.indexOf(";");
				keperluan = keterangan.substring(0,sparato_start);
				no_surat = keterangan2.substring(sparato_start+1);
				
				// One specific stored address is replaced by another before it is shown and sent.
				if (email.equalsIgnoreCase("staff@office.example")){
					email = "staff.home@mail.example";
				}
				
				// Each route string is copied three times and cut differently. For an input shaped
				// "(AAA) Town, Field", the code becomes "AAA", the airport "Field" and the city
				// "Town".
				code_dari = from_dari;
				code_tujuan = to_tujuan;
				bandara_dari = from_dari;
				bandara_tujuan = to_tujuan;
				kota_dari = from_dari;
				kota_tujuan = to_tujuan;
				
				// The origin code is cut without a guard. A missing '(' keeps the whole string,
				// and then a missing ')' makes substring(0,-1) throw.
				sparato_start = code_dari.indexOf("(");
				code_dari = code_dari.substring(sparato_start+1);
				sparato_end = code_dari.indexOf(")");
				code_dari = code_dari.substring(0,sparato_end);
				
				// The destination code is extracted only when a ')' appears after position 0;
				// otherwise code_tujuan keeps the whole string.
				if (code_tujuan.indexOf(")") > 0){
					sparato_start = code_tujuan.indexOf("(");
					code_tujuan = code_tujuan.substring(sparato_start+1);
					sparato_end = code_tujuan.indexOf(")");
					code_tujuan = code_tujuan.substring(0,sparato_end);
				}
				
				// The offset of 2 skips both the comma and the space after it.
				if (bandara_dari.indexOf(",") > 0){
					sparato_start = bandara_dari.indexOf(",");
					bandara_dari = bandara_dari.substring(sparato_start+2);
				}
				
				if (bandara_tujuan.indexOf(",") > 0){
					sparato_start = bandara_tujuan.indexOf(",");
					bandara_tujuan = bandara_tujuan.substring(sparato_start+2);
				}
				
				// The city starts two characters after ')' to skip the ") " and ends at the first
				// comma.
				if (kota_dari.indexOf(",") > 0){
					sparato_start = kota_dari.indexOf(")");
					kota_dari = kota_dari.substring(sparato_start+2);
					sparato_end = kota_dari.indexOf(",");
					kota_dari = kota_dari.substring(0,sparato_end);
				}
				
				if (kota_tujuan.indexOf(",") > 0){
					sparato_start = kota_tujuan.indexOf(")");
					kota_tujuan = kota_tujuan.substring(sparato_start+2);
					sparato_end = kota_tujuan.indexOf(",");
					kota_tujuan = kota_tujuan.substring(0,sparato_end);
				}
				
				// date_tgl is expected as year-month-day with '-' separators. tgl keeps what
				// follows the second '-', bulan what lies between the two, and tahun what precedes
				// the first.
				tgl=date_tgl;
				bulan=date_tgl;
				tahun=date_tgl;
				
				sparato_start= tgl.indexOf("-");
				tgl = tgl.substring(sparato_start+1);
				sparato_start= tgl.indexOf("-");
				tgl = tgl.substring(sparato_start+1);
				sparato_start= bulan.indexOf("-");
				bulan = bulan.substring(sparato_start+1);
				sparato_end= bulan.indexOf("-");
				bulan = bulan.substring(0,sparato_end);
				sparato_end= tahun.indexOf("-");
				tahun = tahun.substring(0,sparato_end);
				
				// Month numbers map to three-letter labels, with Indonesian spellings for October
				// and December. An unmatched value leaves bln as it was.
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
		db.close();
	}
	 
	/**
	 * Shows a message dialog: code 1 for missing passenger data, 3 for identical origin and
	 * destination, and 4 for a fare calculation error. Any other code keeps the layout's own text.
	 * A new Dialog is built on each call and stored in the field the close button dismisses.
	 */
	public void popup(int aa){
		popup= new Dialog(hal_detail_order_pesawat.this, android.R.style.Theme_Translucent);
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setCancelable(true);
		popup.setContentView(R.layout.popup_penumpang);
	 
		Button btnclose = (Button) popup.findViewById(R.id.popup);
		TextView info = (TextView) popup.findViewById(R.id.textView1);
		if (aa == 1){
			info.setText("Silakan isi data penumpang!");
		}else if (aa == 3){
			info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
		}else if (aa == 4){
			info.setText("Kalkulasi harga error, silakan menghubungi admin.");
		}
		btnclose.setOnClickListener(new OnClickListener() {
 	 		@Override
 	  		public void onClick(View arg0) {
 	  			popup.dismiss();
 	  		}
 	  	});
 	 
 	 	popup.show();
 	}
	
	/**
	 * Posts the fare, route, times, member and purpose fields to the mail endpoint. The reply is
	 * left in res, and any exception is swallowed without feedback.
	 */
	void kirim_email(){
		idkode = "kirim_email_tiket_pesawat";
		
		// Splits the departure time at ':'. For example, "07:30" gives hour "07" and minute "30".
		// At least two characters must follow the colon, or substring throws.
		int aa = berangkat.indexOf(":");
		String berangkat_jam = berangkat.substring(0,aa);
		String berangkat_menit = berangkat.substring((aa+1),(aa+3));
		tiba.indexOf(":");
		String tiba_jam = tiba.substring(0,aa);
		String tiba_menit = tiba.substring((aa+1),(aa+3));
		
		ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
		postParameters2.add(new BasicNameValuePair("harga",harga));
		postParameters2.add(new BasicNameValuePair("kota_dari",kota_dari));
		postParameters2.add(new BasicNameValuePair("kota_tujuan",kota_tujuan));
		postParameters2.add(new BasicNameValuePair("bandara_dari",code_dari));
		postParameters2.add(new BasicNameValuePair("bandara_tujuan",code_tujuan));
		postParameters2.add(new BasicNameValuePair("flight",flight));
		postParameters2.add(new BasicNameValuePair("berangkat",berangkat));
		postParameters2.add(new BasicNameValuePair("tiba",tiba));
		postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada));
		postParameters2.add(new BasicNameValuePair("no_anggota",no_anggota));
		postParameters2.add(new BasicNameValuePair("email",email));
		postParameters2.add(new BasicNameValuePair("keperluan",keperluan));
		postParameters2.add(new BasicNameValuePair("no_surat",no_surat));
		
		// permitAll lifts the thread policy, so the blocking HTTP call runs on the calling thread
		// without StrictMode rejecting network access there.
		StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder()                                
		.permitAll().build();                                                         
		StrictMode.setThreadPolicy(policy2);                                                          

		try {          
			res = CustomHttpClient.executeHttpPost("https://"+ip_server2+"/booking/kirimemail2.php", postParameters2).toString();
			res = res.trim();
		} catch (Exception e) {          
		}
		
		
	}
	 
	/**
	 * Sends the booking with an extra "code" field and the phone, flight code and raw date. It
	 * then notifies the admin endpoint. Network failures are swallowed in both steps.
	 */
	void kirim_pesan(){
		idkode = "pesan_tiket_pesawat2";
		
		ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
		postParameters2.add(new BasicNameValuePair("code",idkode));
		postParameters2.add(new BasicNameValuePair("harga",harga));
		postParameters2.add(new BasicNameValuePair("kota_dari",kota_dari));
		postParameters2.add(new BasicNameValuePair("kota_tujuan",kota_tujuan));
		postParameters2.add(new BasicNameValuePair("bandara_dari",code_dari));
		postParameters2.add(new BasicNameValuePair("bandara_tujuan",code_tujuan));
		postParameters2.add(new BasicNameValuePair("flight",flight));
		postParameters2.add(new BasicNameValuePair("berangkat",berangkat));
		postParameters2.add(new BasicNameValuePair("tiba",tiba));
		postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada));
		postParameters2.add(new BasicNameValuePair("no_anggota",no_anggota));
		postParameters2.add(new BasicNameValuePair("no_hp",no_hp));
		postParameters2.add(new BasicNameValuePair("email",email));
		postParameters2.add(new BasicNameValuePair("code_flight",code_flight));
		postParameters2.add(new BasicNameValuePair("date_tgl",date_tgl));
		postParameters2.add(new BasicNameValuePair("keperluan",keperluan));
		postParameters2.add(new BasicNameValuePair("no_surat",no_surat));
		
		StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder()                                
		.permitAll().build();                                                         
		StrictMode.setThreadPolicy(policy2);                                                          

		try {          
			res = CustomHttpClient.executeHttpPost("https://"+ip_server2+"/booking/check.php", postParameters2).toString();
			res = res.trim();
			// Success needs "ukses" after position 0, so a reply such as "Sukses" matches at index
			// 1. finishWithResult only marks the activity as finishing; the method keeps running
			// afterwards.
			if (res.indexOf("ukses")>0){
				Toast.makeText(getBaseContext(), "Pesanan tiket anda akan segera diproses.",2000).show();
				finishWithResult();
			}else{
				Toast.makeText(getBaseContext(), "Server masih daam perbaikan.",2000).show();
			}
			} catch (Exception e) {          
		}
		
		// This second post runs in every case: after success, after an error reply, and after a
		// failed first request.
		try {          
			res = CustomHttpClient.executeHttpPost("https://"+ip_server2+"/booking/kirimemail_admin.php", postParameters2).toString();
			res = res.trim();
		} catch (Exception e) {          
		}
	}
	
	 /**
	  * The receiver is live only while this screen is resumed, so replies sent while a passenger
	  * form is in front are not delivered here. onActivityResult separately reads the
	  * detail-flight row, which can also set tanda_ii.
	  */
	 public void onResume() {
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
			// This must pair with the registration in onResume. Unregistering a receiver that is
			// not registered throws IllegalArgumentException.
			unregisterReceiver(mReceiver);
			super.onPause();
		}
		
		/**
		 * Runs on the main thread, so it can change views directly. "agent_price" found after
		 * index 10 enables booking: the button background changes, the waiting label hides, and
		 * tanda_ii is set to 1. A fare error message found after index 1 opens popup code 4
		 * instead. Any other reply leaves the button waiting.
		 */
		private BroadcastReceiver mReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getAction().equals(mBroadcastStringAction)) {
					res = intent.getStringExtra("Data");
					if (res.indexOf("agent_price") > 10){
						pesan.setBackgroundResource(R.drawable.my_button_travel);
						wait_book.setVisibility(View.INVISIBLE);
						tanda_ii = 1;
					}else if (res.indexOf("Kalkulasi harga error,") > 1){
						popup(4);
					}
				}
			}
		};
		
		/**
		 * Returns RESULT_OK with return_value1 set to "akir" to whichever screen started this one,
		 * then finishes.
		 */
		private void finishWithResult() {
			Intent dataactivity =  new Intent();


			String dataactivity_2 = "akir";
			dataactivity.putExtra("return_value1", dataactivity_2);
			setResult(RESULT_OK, dataactivity);
			super.finish();
		}
		
		/**
		 * Only successful results for REQUEST_CODE are handled. A return_value1 containing "bayar"
		 * after position 0 finishes this screen with a result as well, passing the completion up
		 * the chain. Otherwise the returned passenger is stored in the slot named by tanda_aa.
		 */
		@Override
		public void onActivityResult(int requestCode, int resultCode,
				Intent data) {
			if (resultCode == RESULT_OK) {
	      switch (requestCode) {
	        case REQUEST_CODE:
	        	if (data.getStringExtra("return_value1").indexOf("bayar")>0){
	    			finishWithResult();
	        	}else{
		            if (tanda_aa.equalsIgnoreCase("1")){
		            	tuan1 = data.getStringExtra("tuan");
		            	fname1 = data.getStringExtra("fname");
		            	lname1 = data.getStringExtra("lname");
		            	id1 = data.getStringExtra("id");
		            	ttl1 = data.getStringExtra("ttl");
		            	
		            	// The new label text replaces the placeholder, which is what lets the
		            	// "numpang" check on the booking button pass for this slot.
		            	penumpang_1.setText(tuan1+" "+fname1+" "+lname1);
		            }else if (tanda_aa.equalsIgnoreCase("2")){
		            	tuan2 = data.getStringExtra("tuan");
		            	fname2 = data.getStringExtra("fname");
		            	lname2 = data.getStringExtra("lname");
		            	id2 = data.getStringExtra("id");
		            	ttl2 = data.getStringExtra("ttl");
		            	
		            	penumpang_2.setText(tuan2+" "+fname2+" "+lname2);
		            }else if (tanda_aa.equalsIgnoreCase("3")){
		            	tuan3 = data.getStringExtra("tuan");
		            	fname3 = data.getStringExtra("fname");
		            	lname3 = data.getStringExtra("lname");
		            	id3 = data.getStringExtra("id");
		            	ttl3 = data.getStringExtra("ttl");
		            	
		            	penumpang_3.setText(tuan3+" "+fname3+" "+lname3);
		            }else if (tanda_aa.equalsIgnoreCase("4")){
		            	tuan4 = data.getStringExtra("tuan");
		            	fname4 = data.getStringExtra("fname");
		            	lname4 = data.getStringExtra("lname");
		            	id4 = data.getStringExtra("id");
		            	ttl4 = data.getStringExtra("ttl");
		            	
		            	penumpang_4.setText(tuan4+" "+fname4+" "+lname4);
		            }else if (tanda_aa.equalsIgnoreCase("5")){
		            	tuan5 = data.getStringExtra("tuan");
		            	fname5 = data.getStringExtra("fname");
		            	lname5 = data.getStringExtra("lname");
		            	id5 = data.getStringExtra("id");
		            	ttl5 = data.getStringExtra("ttl");
		            	
		            	penumpang_5.setText(tuan5+" "+fname5+" "+lname5);
		            }else if (tanda_aa.equalsIgnoreCase("6")){
		            	tuan6 = data.getStringExtra("tuan");
		            	fname6 = data.getStringExtra("fname");
		            	lname6 = data.getStringExtra("lname");
		            	id6 = data.getStringExtra("id");
		            	ttl6 = data.getStringExtra("ttl");
		            	
		            	penumpang_6.setText(tuan6+" "+fname6+" "+lname6);
		            }else if (tanda_aa.equalsIgnoreCase("7")){
		            	tuan7 = data.getStringExtra("tuan");
		            	fname7 = data.getStringExtra("fname");
		            	lname7 = data.getStringExtra("lname");
		            	id7 = data.getStringExtra("id");
		            	ttl7 = data.getStringExtra("ttl");
		            	
		            	penumpang_7.setText(tuan7+" "+fname7+" "+lname7);
		            }
		            
		          //cara ambil data db
					db.open();	                    
					// Keeps column 3 of the last detail-flight row. A value of "1" enables booking
					// exactly as a successful broadcast does, even if that broadcast arrived while
					// this screen was paused.
					Cursor c  = db.getData_detail_flight();		  
					if (c != null && c.moveToFirst()) {
						do {			
							tanda_book_1=c.getString(3);
							
						} while (c.moveToNext());
					}
		            if (tanda_book_1.equalsIgnoreCase("1")){
		            	pesan.setBackgroundResource(R.drawable.my_button_travel);
						wait_book.setVisibility(View.INVISIBLE);
						tanda_ii = 1;
		            }
					
					db.close();
		          
	        	}
	        	
	          break;
	      }
	    }
		}

}
