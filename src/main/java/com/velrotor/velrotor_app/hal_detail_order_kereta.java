/*
 * Booking screen for one chosen train trip: it reads the trip from intent extras and the member
 * and search rows from Dbase, writes a detail row and starts download_detail_pesan_aero_kereta.
 * The order button does nothing until tanda_ii is 1. mReceiver sets it when a broadcast reply
 * contains "agent_price", and onActivityResult sets it when the last detail row's column 2 is
 * longer than one character. Each passenger button fills one slot through hal_popup_kereta.
 * Ordering needs every shown slot filled, then stores slots 1 to 4 and opens hal_order_kereta.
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
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_detail_order_kereta extends Activity {
String res, res2, train_no, tgl_berangkat, tiba, from, to, keterangan, transit;
String password, passw, user, username, keperluan, no_surat, berangkat;
/**
 * These are declared as fields, but tampilkanData2 uses its own local sparato_start and
 * sparato_end for all its parsing.
 */
int sparato_start, sparato_end, akhir, awal;
String sub,tgl,bln,kursi;
/**
 * Slot number, "1" to "7", of the passenger popup last opened; onActivityResult uses it to choose
 * which slot fields to fill.
 */
String tanda_aa="";
int tanda_gambar=0;
String idkode, session_id,nama_lengkap,email,no_hp,kelas,jam,harga, from_ss, to_ss,from_dari,to_tujuan;
String id_induk, no_hp_penumpang, pen1, pen2, pen3, pen4, pen5, pen6, pen7;
int harga_int;
String lokasi_gambar,ip_server,ip_server2;
Button pesan,keluar,upload,btn_1,btn_2,btn_3,btn_4,btn_5,btn_6,btn_7;
TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7, txt8,txt9,penumpang_1, penumpang_2, penumpang_3, penumpang_4, penumpang_5, penumpang_6, penumpang_7,harga_txt,adultchildinfant_txt;
EditText ed1,ed2,email_ed;
String data_kirim,isi_kirim,no_anggota, tanda_login_ada, code_dari, code_tujuan,kereta,bulan,tahun,kota_dari, kota_tujuan,tanda_book_1;
String bandara_tujuan, bandara_dari,book_id;
ImageView gambar;
Dbase db;
TextView wait_book;
private IntentFilter mIntentFilter;
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The no-title feature must be requested before setContentView, which Android requires for
	// window features.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	
	db = new Dbase(this);
	ip_server="app-server.example";
	ip_server2="app-server.example";
	
	setContentView(R.layout.detail_order_kereta);
	// Extras missing from the starting intent are null. session_id and train_no from here go into
	// the detail row and on to the next screen.
	kereta = this.getIntent().getStringExtra("kereta");
	jam = this.getIntent().getStringExtra("jam");
	harga = this.getIntent().getStringExtra("harga");
	kelas = this.getIntent().getStringExtra("kelas");
	sub = this.getIntent().getStringExtra("sub");
	kursi = this.getIntent().getStringExtra("kursi");
	tgl_berangkat = this.getIntent().getStringExtra("tgl_berangkat");
	session_id = this.getIntent().getStringExtra("session_id");
	tiba = this.getIntent().getStringExtra("tiba");
	train_no = this.getIntent().getStringExtra("train_no");

	mIntentFilter = new IntentFilter();
    mIntentFilter.addAction(mBroadcastStringAction);
	txt1=(TextView) findViewById(R.id.textView1);
	txt2=(TextView) findViewById(R.id.textView2);
	txt3=(TextView) findViewById(R.id.textView3);
	txt4=(TextView) findViewById(R.id.textView4);
	txt5=(TextView) findViewById(R.id.textView5);
	txt6=(TextView) findViewById(R.id.textView6);
	txt7=(TextView) findViewById(R.id.textView7);
	txt8=(TextView) findViewById(R.id.textView8);
	wait_book=(TextView) findViewById(R.id.textView12);
	txt9=(TextView) findViewById(R.id.textView15);
	penumpang_1=(TextView) findViewById(R.id.textView21);
	penumpang_2=(TextView) findViewById(R.id.textView22);
	penumpang_3=(TextView) findViewById(R.id.textView23);
	penumpang_4=(TextView) findViewById(R.id.textView24);
	penumpang_5=(TextView) findViewById(R.id.textView25);
	penumpang_6=(TextView) findViewById(R.id.textView26);
	penumpang_7=(TextView) findViewById(R.id.textView27);
	keluar=(Button) findViewById(R.id.button1);
	pesan=(Button) findViewById(R.id.button2);
	btn_1=(Button) findViewById(R.id.button4);
	btn_2=(Button) findViewById(R.id.button5);
	btn_3=(Button) findViewById(R.id.button6);
	btn_4=(Button) findViewById(R.id.button7);
	btn_5=(Button) findViewById(R.id.button8);
	btn_6=(Button) findViewById(R.id.button9);
	btn_7=(Button) findViewById(R.id.button10);
	harga_txt=(TextView) findViewById(R.id.textView13);
	adultchildinfant_txt=(TextView) findViewById(R.id.textView14);
	ed1=(EditText) findViewById(R.id.editText1);
	ed2=(EditText) findViewById(R.id.editText2);
	email_ed=(EditText) findViewById(R.id.editText5);

	getWindowManager().getDefaultDisplay();

	// Both reads must run before the labels below. They set the member number and name, email,
	// phone, the parsed city and station text, the date parts and the passenger count
	// adultchildinfant.
	tampilkanData();
	tampilkanData2();
	harga_txt.setText(harga);
	// Shows the total, so 3 becomes "3 Orang". Slot 1 is not toggled here; slot n is made visible
	// when the total is at least n. A total of 3 opens slots 2 and 3, and any total above 7 still
	// opens only seven.
	adultchildinfant_txt.setText(Integer.toString(adultchildinfant)+" Orang");
	if (adultchildinfant>1) {
		penumpang_2.setVisibility(View.VISIBLE);
		btn_2.setVisibility(View.VISIBLE);
	}
	if (adultchildinfant>2) {
		penumpang_3.setVisibility(View.VISIBLE);
		btn_3.setVisibility(View.VISIBLE);
	}
	if (adultchildinfant>3) {
		penumpang_4.setVisibility(View.VISIBLE);
		btn_4.setVisibility(View.VISIBLE);
	}
	if (adultchildinfant>4) {
		penumpang_5.setVisibility(View.VISIBLE);
		btn_5.setVisibility(View.VISIBLE);
	}
	if (adultchildinfant>5) {
		penumpang_6.setVisibility(View.VISIBLE);
		btn_6.setVisibility(View.VISIBLE);
	}
	if (adultchildinfant>6) {
		penumpang_7.setVisibility(View.VISIBLE);
		btn_7.setVisibility(View.VISIBLE);
	}
	// Each passenger button records its slot in tanda_aa and hands that slot's current values to
	// the popup, so earlier input can be shown again. All seven share REQUEST_CODE, so tanda_aa is
	// what tells the results apart.
	btn_1.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="1";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan1);
			data_pop.putExtra("lname", lname1);
			data_pop.putExtra("fname", fname1);
			data_pop.putExtra("id", id1);
			data_pop.putExtra("no_hp", no_hp1);
			data_pop.putExtra("ttl", ttl1);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	// Same as button 1, for slot 2; the buttons for slots 3 to 7 below follow the same pattern.
	btn_2.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="2";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan2);
			data_pop.putExtra("lname", lname2);
			data_pop.putExtra("fname", fname2);
			data_pop.putExtra("id", id2);
			data_pop.putExtra("no_hp", no_hp2);
			data_pop.putExtra("ttl", ttl2);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	btn_3.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="3";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan3);
			data_pop.putExtra("lname", lname3);
			data_pop.putExtra("fname", fname3);
			data_pop.putExtra("id", id3);
			data_pop.putExtra("no_hp", no_hp3);
			data_pop.putExtra("ttl", ttl3);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	btn_4.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="4";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan4);
			data_pop.putExtra("lname", lname4);
			data_pop.putExtra("fname", fname4);
			data_pop.putExtra("id", id4);
			data_pop.putExtra("no_hp", no_hp4);
			data_pop.putExtra("ttl", ttl4);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	btn_5.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="5";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan5);
			data_pop.putExtra("lname", lname5);
			data_pop.putExtra("fname", fname5);
			data_pop.putExtra("id", id5);
			data_pop.putExtra("no_hp", no_hp5);
			data_pop.putExtra("ttl", ttl5);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	btn_6.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="6";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan6);
			data_pop.putExtra("lname", lname6);
			data_pop.putExtra("fname", fname6);
			data_pop.putExtra("id", id6);
			data_pop.putExtra("no_hp", no_hp6);
			data_pop.putExtra("ttl", ttl6);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	btn_7.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			tanda_aa="7";
			Intent data_pop = new Intent(hal_detail_order_kereta.this, hal_popup_kereta.class);
			data_pop.putExtra("aa", tanda_aa);
			data_pop.putExtra("tuan", tuan7);
			data_pop.putExtra("lname", lname7);
			data_pop.putExtra("fname", fname7);
			data_pop.putExtra("id", id7);
			data_pop.putExtra("no_hp", no_hp7);
			data_pop.putExtra("ttl", ttl7);																
			startActivityForResult(data_pop,REQUEST_CODE);
		}});
	
	// Codes, stations and city names come from the parsed search row. For example, "City, Station
	// (XYZ)" gives "City (XYZ)" here and "Station (XYZ)" on the label below.
	txt4.setText(kota_dari+" ("+code_dari+")");
	txt6.setText(kota_tujuan+" ("+code_tujuan+")");
	txt5.setText(bandara_dari);
	txt7.setText(bandara_tujuan);
	txt8.setText(kereta);
	txt9.setText(kelas+" ("+sub+")");

	ed1.setText(tanda_login_ada);
	ed2.setText(no_anggota);
	// email comes from the search row, so a missing row leaves it null and toString throws here.
	email_ed.setText(email.toString());
	// berangkat keeps the departure time for the request bodies built in kirim_email and
	// kirim_pesan.
	berangkat=jam;
	txt1.setText(berangkat);
	txt3.setText(tiba);
	// The date is shown as day, short month name and year, from the parts split in tampilkanData2.
	txt2.setText(tgl+" "+bln+" "+tahun);
	db.open();
	// The detail row gets the train name from txt8 and an empty last column. onActivityResult
	// later looks at column 2 of these rows to decide whether ordering may start.
	db.insertdata_detail_flight(session_id, train_no, txt8.getText().toString(), sub, "");
	db.close();
	Intent intent = new Intent(hal_detail_order_kereta.this, download_detail_pesan_aero_kereta.class);
	// The service starts only after the row is written. Ordering stays locked until mReceiver or
	// onActivityResult sets tanda_ii.
	startService(intent);

	pesan.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			// While tanda_ii is 0 a click does nothing.
			if (tanda_ii==1) {
					// Each else pairs with the nearest open if, so the chain checks only the
					// labels of the slots shown for the current total. A label with "numpang" at
					// any index above 0 counts as unfilled and popup(1) appears; otherwise
					// adultchildinfant_tanda becomes 1. For a total of 2 with slot 2 still holding
					// that text, the popup shows and nothing is sent. A total of 0 or above 7
					// matches no branch.
					if (adultchildinfant==1)
						if (penumpang_1.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
					else if (adultchildinfant==2)
						if (penumpang_1.getText().toString().indexOf("numpang")>0|| penumpang_2.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
					else if (adultchildinfant==3)
						if (penumpang_1.getText().toString().indexOf("numpang")>0|| penumpang_2.getText().toString().indexOf("numpang")>0|| penumpang_3.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
					else if (adultchildinfant==4)
						if (penumpang_1.getText().toString().indexOf("numpang")>0|| penumpang_2.getText().toString().indexOf("numpang")>0|| penumpang_3.getText().toString().indexOf("numpang")>0|| penumpang_4.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
					else if (adultchildinfant==5)
						if (penumpang_1.getText().toString().indexOf("numpang")>0|| penumpang_2.getText().toString().indexOf("numpang")>0|| penumpang_3.getText().toString().indexOf("numpang")>0|| penumpang_4.getText().toString().indexOf("numpang")>0|| penumpang_5.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
					else if (adultchildinfant==6)
						if (penumpang_1.getText().toString().indexOf("numpang")>0|| penumpang_2.getText().toString().indexOf("numpang")>0|| penumpang_3.getText().toString().indexOf("numpang")>0|| penumpang_4.getText().toString().indexOf("numpang")>0|| penumpang_5.getText().toString().indexOf("numpang")>0|| penumpang_6.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
					else if (adultchildinfant==7)
						if (penumpang_1.getText().toString().indexOf("numpang")>0|| penumpang_2.getText().toString().indexOf("numpang")>0|| penumpang_3.getText().toString().indexOf("numpang")>0|| penumpang_4.getText().toString().indexOf("numpang")>0|| penumpang_5.getText().toString().indexOf("numpang")>0|| penumpang_6.getText().toString().indexOf("numpang")>0|| penumpang_7.getText().toString().indexOf("numpang")>0) 
							{popup(1);} else {adultchildinfant_tanda=1;}
						
				// The trip, customer and passenger extras are assembled only after the check
				// passes. The date sent is date_tgl from the search row, not the tgl_berangkat
				// extra.
				if (adultchildinfant_tanda==1) {
		        Intent intent = new Intent(v.getContext(), hal_order_kereta.class);
		        intent.putExtra("kereta", kereta);
		        intent.putExtra("from", from);
		        intent.putExtra("to", to);
		        intent.putExtra("harga", harga);
		        intent.putExtra("kelas", kelas);
		        intent.putExtra("jam", jam);
		        intent.putExtra("sub", sub);
		        intent.putExtra("kursi", kursi);
		        intent.putExtra("tgl_berangkat", date_tgl);
		        intent.putExtra("tiba", tiba);
		        intent.putExtra("train_no", train_no);
		        intent.putExtra("session_id", session_id);
		        intent.putExtra("no_anggota", no_anggota);
		        intent.putExtra("customer_email", email);
		        intent.putExtra("customer_phone", no_hp);
		        intent.putExtra("customer_name", tanda_login_ada);
		        // Slots 1 to 4 are sent only when their tuan is non-empty. Tuan "inf" or "chd", in
		        // any case, maps to infant or child, and anything else to adult. For example,
		        // "CHD" with names "A" and "B" gives child and "A B". The same values are kept in
		        // pass_type_n and name_n for the record below.
		        if (tuan1.length()>0) {
		          if (tuan1.equalsIgnoreCase("inf")) {intent.putExtra("pass_type_1", "infant"); pass_type_1="infant";}
		          else if (tuan1.equalsIgnoreCase("chd")) {intent.putExtra("pass_type_1", "child");pass_type_1="child";}
		          else {intent.putExtra("pass_type_1", "adult");pass_type_1="adult";}
			      intent.putExtra("name_1", fname1+" "+lname1);
			      name_1=fname1+" "+lname1;
			      intent.putExtra("id_card_1", id1);
			      intent.putExtra("hp_1", no_hp1);
			      intent.putExtra("birthdate_1", ttl1);}
		        // Slots 2 to 4 repeat the slot 1 mapping; slots 5 to 7 are checked above but not
		        // sent.
		        if (tuan2.length()>0) {
			          if (tuan2.equalsIgnoreCase("inf")) {intent.putExtra("pass_type_2", "infant"); pass_type_2="infant";}
			          else if (tuan2.equalsIgnoreCase("chd")) {intent.putExtra("pass_type_2", "child");pass_type_2="child";}
			          else {intent.putExtra("pass_type_2", "adult");pass_type_2="adult";}
				      intent.putExtra("name_2", fname2+" "+lname2);
				      name_2=fname2+" "+lname2;
				      intent.putExtra("id_card_2", id2);
				      intent.putExtra("hp_2", no_hp2);
				      intent.putExtra("birthdate_2", ttl2);}
		        if (tuan3.length()>0) {
			          if (tuan3.equalsIgnoreCase("inf")) {intent.putExtra("pass_type_3", "infant"); pass_type_3="infant";}
			          else if (tuan3.equalsIgnoreCase("chd")) {intent.putExtra("pass_type_3", "child");pass_type_3="child";}
			          else {intent.putExtra("pass_type_3", "adult");pass_type_3="adult";}
				      intent.putExtra("name_3", fname3+" "+lname3);
				      name_3=fname3+" "+lname3;
				      intent.putExtra("id_card_3", id3);
				      intent.putExtra("hp_3", no_hp3);
				      intent.putExtra("birthdate_3", ttl3);}
		        if (tuan4.length()>0) {
			          if (tuan4.equalsIgnoreCase("inf")) {intent.putExtra("pass_type_4", "infant"); pass_type_4="infant";}
			          else if (tuan4.equalsIgnoreCase("chd")) {intent.putExtra("pass_type_4", "child");pass_type_4="child";}
			          else {intent.putExtra("pass_type_4", "adult");pass_type_4="adult";}
				      intent.putExtra("name_4", fname4+" "+lname4);
				      name_4=fname4+" "+lname4;
				      intent.putExtra("id_card_4", id4);
				      intent.putExtra("hp_4", no_hp4);
				      intent.putExtra("birthdate_4", ttl4);}
	            	db.open();	        
	    			// The record takes the first four slots. A slot skipped above keeps its ""
	    			// defaults, and the first column is written empty.
	    			db.insertdata_record_kereta("",kereta,bandara_dari,bandara_tujuan,harga,kelas,jam,sub,"",date_tgl,tiba,train_no,session_id,no_anggota,email,no_hp,tanda_login_ada,
	    					pass_type_1,name_1,id1,no_hp1,ttl1,
	    					pass_type_2,name_2,id2,no_hp2,ttl2,
	    					pass_type_3,name_3,id3,no_hp3,ttl3,
	    					pass_type_4,name_4,id4,no_hp4,ttl4);
		    		db.close();
		        // Closing this screen after starting the next one removes it from the back stack.
		        startActivity(intent);
		        finish();
				}
			}
		}
	});
			keluar.setOnClickListener(new OnClickListener()
	{
		public void onClick(View v) {
			finish();
		}});


}
/**
 * Keeps column 0 of the last record row in book_id; with no rows book_id is unchanged.
 */
public void tampilkanData3() {
    db.open();
    Cursor c = db.getData_record_kereta();
    if (c != null ) {
        if  (c.moveToFirst()) {
            do {
            	book_id =c.getString(0);
            } while (c.moveToNext());
        }
    }
   db.close();
  } 
/**
 * Becomes 1 once every shown slot has a filled label. As a field, it keeps its value between
 * clicks.
 */
int adultchildinfant_tanda=0;
/**
 * Total passengers from the last search row: adult plus child plus infant.
 */
int adultchildinfant;
/**
 * Raw search date. tampilkanData2 splits it by "-" into day, month and year, and it is sent
 * unchanged to the next screen.
 */
String date_tgl;
/**
 * With several member rows the last one wins. Column 0 fills the member number field and column 1
 * the name field, which is also sent as customer_name.
 */
public void tampilkanData() {
    db.open();
    Cursor c = db.getData_anggota();
    if (c != null ) {
        if  (c.moveToFirst()) {
            do {
            	no_anggota =c.getString(0);
            	tanda_login_ada =c.getString(1);
            } while (c.moveToNext());
        }
    }
   db.close();
  }	 
/**
 * Reads the search row, and each pass overwrites the fields, so the last row decides. Every string
 * it parses must hold the expected separators, or substring throws.
 */
public void tampilkanData2() {
    db.open();
    Cursor c = db.getData_flight();
    if (c != null ) {
        if  (c.moveToFirst()) {
            do {
            	from_dari =c.getString(0);
            	to_tujuan =c.getString(1);
            	date_tgl =c.getString(2);
            	email =c.getString(3);
            	no_hp =c.getString(4);
            	keterangan =c.getString(5);
            	
            	String adult =c.getString(6);
            	String child =c.getString(7);
            	String infant =c.getString(8);
            	// Counts arrive as text, so "2", "1" and "0" give 3; a non-numeric count throws
            	// NumberFormatException.
            	adultchildinfant = Integer.parseInt(adult)+Integer.parseInt(child)+Integer.parseInt(infant);
            	
            	String keterangan2=keterangan;
            	// Splits at the first ";", so "a;b" gives keperluan "a" and no_surat "b". With no
            	// ";" the index is -1 and substring(0, -1) throws.
            	int cari = keterangan.indexOf(";");
				keperluan=keterangan.substring(0,cari);
				no_surat=keterangan2.substring(cari+1);
				
				// One fixed email value is swapped for another fixed one before it is shown or
				// sent.
				if (email.equalsIgnoreCase("member@company.example")) {email="member.alt@mail.example";}
				code_dari=from_dari;
				code_tujuan=to_tujuan;
            	bandara_dari=from_dari; bandara_tujuan=to_tujuan;
            	kota_dari=from_dari; kota_tujuan=to_tujuan;
            	// From "City, Station (XYZ)": the code is the text between "(" and the next ")",
            	// "XYZ". The station is everything after the first ", ", "Station (XYZ)", and the
            	// city is everything before the first ",", "City". A value with no ")" makes the
            	// code cut throw, and one with no "," makes the city cut throw.
            	int sparato_start = code_dari.indexOf("(");
            	code_dari=code_dari.substring(sparato_start+1);
            	int sparato_end = code_dari.indexOf(")");
            	code_dari=code_dari.substring(0,sparato_end);
            	sparato_start = code_tujuan.indexOf("(");
            	code_tujuan=code_tujuan.substring(sparato_start+1);
            	sparato_end = code_tujuan.indexOf(")");
            	code_tujuan=code_tujuan.substring(0,sparato_end);
            	sparato_start = bandara_dari.indexOf(",");
            	bandara_dari=bandara_dari.substring(sparato_start+2);
            	sparato_start = bandara_tujuan.indexOf(",");
            	bandara_tujuan=bandara_tujuan.substring(sparato_start+2);

            	sparato_start = kota_dari.indexOf(",");
            	kota_dari=kota_dari.substring(0,sparato_start);
            	sparato_start = kota_tujuan.indexOf(",");
            	kota_tujuan=kota_tujuan.substring(0,sparato_start);

            	// Takes "Y-M-D" apart: the day is after the second "-", the month between the
            	// first two, and the year before the first. For example, month "03" becomes "Mar".
            	// A date with fewer than two "-" makes a substring call throw.
            	tgl=date_tgl;
            	bulan=date_tgl;
            	tahun=date_tgl;
            	sparato_start = tgl.indexOf("-");
            	tgl=tgl.substring(sparato_start+1);
            	sparato_start = tgl.indexOf("-");
            	tgl=tgl.substring(sparato_start+1);

            	sparato_start = bulan.indexOf("-");
            	bulan=bulan.substring(sparato_start+1);

            	sparato_end = bulan.indexOf("-");
            	bulan=bulan.substring(0,sparato_end);

            	sparato_end = tahun.indexOf("-");
            	tahun=tahun.substring(0,sparato_end);
            	
            	// Months 10 and 12 are spelled Okt and Des. A month outside "01" to "12" leaves
            	// bln unchanged, which is null before any match.
            	if (bulan.equalsIgnoreCase("01")) {bln="Jan";}
            	else if (bulan.equalsIgnoreCase("02")) {bln="Feb";}
            	else if (bulan.equalsIgnoreCase("03")) {bln="Mar";}
            	else if (bulan.equalsIgnoreCase("04")) {bln="Apr";}
            	else if (bulan.equalsIgnoreCase("05")) {bln="May";}
            	else if (bulan.equalsIgnoreCase("06")) {bln="Jun";}
            	else if (bulan.equalsIgnoreCase("07")) {bln="Jul";}
            	else if (bulan.equalsIgnoreCase("08")) {bln="Aug";}
            	else if (bulan.equalsIgnoreCase("09")) {bln="Sep";}
            	else if (bulan.equalsIgnoreCase("10")) {bln="Okt";}
            	else if (bulan.equalsIgnoreCase("11")) {bln="Nov";}
            	else if (bulan.equalsIgnoreCase("12")) {bln="Des";}

            } while (c.moveToNext());
        }
    }
   db.close();
  }	 

/**
 * Posts trip, member and purpose fields to kirimemail2.php and keeps the trimmed reply in res; a
 * failed request leaves res as it was.
 */
void kirim_email() {
	idkode="kirim_email_tiket_kereta";
    int aa = berangkat.indexOf(":");
    berangkat.substring(0,aa);
    berangkat.substring(aa+1,aa+3);
    
    tiba.indexOf(":");
    tiba.substring(0,aa);
    tiba.substring(aa+1,aa+3);
    
	ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
	postParameters2.add(new BasicNameValuePair("harga", harga));    
	postParameters2.add(new BasicNameValuePair("kota_dari", kota_dari));    
	postParameters2.add(new BasicNameValuePair("kota_tujuan", kota_tujuan));    
	postParameters2.add(new BasicNameValuePair("bandara_dari", code_dari));    
	postParameters2.add(new BasicNameValuePair("bandara_tujuan", code_tujuan));    
	postParameters2.add(new BasicNameValuePair("flight", kereta+" "+kelas+" ("+sub+")"));    
	postParameters2.add(new BasicNameValuePair("berangkat", berangkat));    
	postParameters2.add(new BasicNameValuePair("tiba", tiba));    
	postParameters2.add(new BasicNameValuePair("nama", tanda_login_ada));    
	postParameters2.add(new BasicNameValuePair("no_anggota", no_anggota));    
	postParameters2.add(new BasicNameValuePair("email", email));    

	postParameters2.add(new BasicNameValuePair("keperluan", keperluan));    
	postParameters2.add(new BasicNameValuePair("no_surat", no_surat));    
	// Allowing all StrictMode checks lets the blocking POST run on whichever thread calls this,
	// including the main thread, where Android would otherwise refuse network access.
	StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	StrictMode.setThreadPolicy(policy2);
	try {
	    res = CustomHttpClient.executeHttpPost("https://" + ip_server2 + "/velrotor/kirimemail2.php"
	            , postParameters2).toString();
		   
		    res = res.trim();
	} catch (Exception e) {
	 }
}
/**
 * Posts the order with the code pesan_tiket_kereta2 to check.php and shows a toast chosen by the
 * reply. It then posts the same fields to kirimemail_admin.php, whatever the first post returned.
 */
void kirim_pesan() {
	idkode="pesan_tiket_kereta2";
		ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
		postParameters2.add(new BasicNameValuePair("code", idkode));    
		postParameters2.add(new BasicNameValuePair("harga", harga));    
		postParameters2.add(new BasicNameValuePair("kota_dari", kota_dari));    
		postParameters2.add(new BasicNameValuePair("kota_tujuan", kota_tujuan));    
		postParameters2.add(new BasicNameValuePair("bandara_dari", code_dari));    
		postParameters2.add(new BasicNameValuePair("bandara_tujuan", code_tujuan));    
		postParameters2.add(new BasicNameValuePair("flight", kereta));    
		postParameters2.add(new BasicNameValuePair("berangkat", berangkat));    
		postParameters2.add(new BasicNameValuePair("tiba", tiba));    
		postParameters2.add(new BasicNameValuePair("nama", tanda_login_ada));    
		postParameters2.add(new BasicNameValuePair("no_anggota", no_anggota));    
		postParameters2.add(new BasicNameValuePair("no_hp", no_hp));    
		postParameters2.add(new BasicNameValuePair("email", email));    
		postParameters2.add(new BasicNameValuePair("code_flight", kelas+" ("+sub+")"));    
		postParameters2.add(new BasicNameValuePair("date_tgl", date_tgl));    

		postParameters2.add(new BasicNameValuePair("keperluan", keperluan));    
		postParameters2.add(new BasicNameValuePair("no_surat", no_surat));    

		StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		StrictMode.setThreadPolicy(policy2);
		try {
		    res = CustomHttpClient.executeHttpPost("https://" + ip_server2 + "/velrotor/check.php"
		            , postParameters2).toString();
			   
			    res = res.trim();
		        // Success needs "ukses" past index 0, so "Sukses" matches at 1. A reply starting
		        // with "ukses", an empty reply or any other text gives the second toast.
		        if (res.indexOf("ukses")>0) {
		        	Toast.makeText(getBaseContext(), "Pesanan tiket anda akan segera diproses.", 2000).show();
		        }
		        else {
		        	Toast.makeText(getBaseContext(), "Server masih daam perbaikan.", 2000).show();
		        }
		} catch (Exception e) {
		 }
		// The admin mail reply overwrites res from the order post.
		try {
			res = CustomHttpClient.executeHttpPost("https://" + ip_server2 + "/velrotor/kirimemail_admin.php"
			        , postParameters2).toString();
			   
			    res = res.trim();
		} catch (Exception e) {
		 }
		
}

@Override
public void onResume(){
  // The receiver is registered only while the screen is resumed and is removed in onPause, so
  // replies broadcast while it is paused are missed.
  super.onResume();
  // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
  } else {
      registerReceiver(mReceiver, mIntentFilter);
  }
}
/**
 * Shared by all seven passenger popups; tanda_aa tells their results apart.
 */
private static final int REQUEST_CODE = 1;

@Override
protected void onPause() {
    unregisterReceiver(mReceiver);
    super.onPause();
}
/**
 * The same action string that download_server_seat_kereta broadcasts and MainActivity2 listens
 * for.
 */
public static final String mBroadcastStringAction = "com.truiton.broadcast.string";

// Enables ordering once the booking service reports a price; shows an error popup on a price calculation failure.
private BroadcastReceiver mReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(mBroadcastStringAction)) {
            // Broadcasts with this action must carry a "Data" extra, or indexOf throws on null.
            // "agent_price" counts only when found at index 11 or later, and the error text only
            // from index 2.
            res = intent.getStringExtra("Data");
            if (res.indexOf("agent_price")>10) {
	    		pesan.setBackgroundResource(R.drawable.my_button_travel);
	    		wait_book.setVisibility(View.INVISIBLE);
            	tanda_ii=1;
            }
            else if (res.indexOf("Kalkulasi harga error,")>1) {
            	popup(4);
            }
        }
    }
};  


private void finishWithResult() {
    // Hands "akir" back under return_value1 with RESULT_OK to whichever screen started this one
    // for a result, then closes.
    Intent data = new Intent();
	String dataactivity_2 = "akir";
    data.putExtra("return_value1", dataactivity_2);
    setResult(RESULT_OK, data);
    super.finish();
}
/**
 * 0 keeps the order button inert; 1, set by mReceiver or onActivityResult, lets a click run the
 * slot check.
 */
int tanda_ii=0;
@Override
public void onActivityResult(int requestCode, int resultCode, Intent data) {
	// Only OK results for REQUEST_CODE are handled, so a cancelled popup leaves the slot as it
	// was.
	if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
	    // A return_value1 containing "bayar" after index 0 also closes this screen, through
	    // finishWithResult. The result must carry return_value1, or indexOf throws.
	    if (data.getStringExtra("return_value1").indexOf("bayar")> 0) {
	       	finishWithResult();
	    }
	    else {
		    // Stores the popup fields in the slot chosen by tanda_aa and shows them as "tuan fname
		    // lname" on that slot's label, which the order check reads.
		    if (tanda_aa.equalsIgnoreCase("1")) {
		        tuan1 = data.getStringExtra("tuan");
		    	fname1 = data.getStringExtra("fname");
		   	    lname1 = data.getStringExtra("lname");
			   id1 = data.getStringExtra("id");
			   no_hp1 = data.getStringExtra("no_hp");
			   ttl1 = data.getStringExtra("ttl");
		   	    penumpang_1.setText(tuan1+" "+fname1+" "+lname1);
		    }
		    else if (tanda_aa.equalsIgnoreCase("2")) {
		        tuan2 = data.getStringExtra("tuan");
		    	fname2 = data.getStringExtra("fname");
		   	    lname2 = data.getStringExtra("lname");
			   id2 = data.getStringExtra("id");
			   no_hp2 = data.getStringExtra("no_hp");
			   ttl2 = data.getStringExtra("ttl");
		   	    penumpang_2.setText(tuan2+" "+fname2+" "+lname2);
		    }
		    else if (tanda_aa.equalsIgnoreCase("3")) {
		        tuan3 = data.getStringExtra("tuan");
		    	fname3 = data.getStringExtra("fname");
		   	    lname3 = data.getStringExtra("lname");
			   id3 = data.getStringExtra("id");
			   no_hp3 = data.getStringExtra("no_hp");
			   ttl3 = data.getStringExtra("ttl");
		   	    penumpang_3.setText(tuan3+" "+fname3+" "+lname3);
		    }
		    else if (tanda_aa.equalsIgnoreCase("4")) {
		        tuan4 = data.getStringExtra("tuan");
		    	fname4 = data.getStringExtra("fname");
		   	    lname4 = data.getStringExtra("lname");
			   id4 = data.getStringExtra("id");
			   no_hp4 = data.getStringExtra("no_hp");
			   ttl4 = data.getStringExtra("ttl");
		   	    penumpang_4.setText(tuan4+" "+fname4+" "+lname4);
		    }
		    else if (tanda_aa.equalsIgnoreCase("5")) {
		        tuan5 = data.getStringExtra("tuan");
		    	fname5 = data.getStringExtra("fname");
		   	    lname5 = data.getStringExtra("lname");
			   id5 = data.getStringExtra("id");
			   no_hp5 = data.getStringExtra("no_hp");
			   ttl5 = data.getStringExtra("ttl");
		   	    penumpang_5.setText(tuan5+" "+fname5+" "+lname5);
		    }
		    else if (tanda_aa.equalsIgnoreCase("6")) {
		        tuan6 = data.getStringExtra("tuan");
		    	fname6 = data.getStringExtra("fname");
		   	    lname6 = data.getStringExtra("lname");
			   id6 = data.getStringExtra("id");
			   no_hp6 = data.getStringExtra("no_hp");
			   ttl6 = data.getStringExtra("ttl");
		   	    penumpang_6.setText(tuan6+" "+fname6+" "+lname6);
		    }
		    else if (tanda_aa.equalsIgnoreCase("7")) {
				   tuan7 = data.getStringExtra("tuan");
			    	fname7 = data.getStringExtra("fname");
			   	    lname7 = data.getStringExtra("lname");
				   id7 = data.getStringExtra("id");
				   no_hp7 = data.getStringExtra("no_hp");
				   ttl7 = data.getStringExtra("ttl");
			   	    penumpang_7.setText(tuan7+" "+fname7+" "+lname7);
			    }

  		    // After each filled slot the last detail row is read. If its column 2 is longer than
  		    // one character, ordering unlocks just as when mReceiver sees a price. With no rows
  		    // and no earlier value, tanda_book_1 stays null and length() throws.
  		    db.open();	        
  	        
  			Cursor c = db.getData_detail_flight();
  			if (c != null ) {
  			    if  (c.moveToFirst()) {
  			        do {
  			        	tanda_book_1 =c.getString(2);
  			      } while (c.moveToNext());
  			    }
  			}  				 
  			if (tanda_book_1.length()>1) {
	    		pesan.setBackgroundResource(R.drawable.my_button_travel);
	    		wait_book.setVisibility(View.INVISIBLE);
            	tanda_ii=1;
  			}
	        db.close();	        
	    }
	    
	}

}  Dialog popup;
  /**
   * Builds a new translucent dialog on each call. Message 1 asks for passenger data, 3 and 4
   * report errors, and any other number keeps the layout's own text.
   */
  public void popup(int aa) {   
  	popup = new Dialog(hal_detail_order_kereta.this,android.R.style.Theme_Translucent);
      popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
      popup.setCancelable(true);
      popup.setContentView(R.layout.popup_penumpang);
      Button btnclose = (Button) popup.findViewById(R.id.popup);
      TextView info=(TextView) popup.findViewById(R.id.textView1);
      if (aa==1) {info.setText("Silakan isi data penumpang!");}
      else if (aa==3) {info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");}
      else if (aa==4) {info.setText("Kalkulasi harga error, silakan menghubungi admin.");}
      btnclose.setOnClickListener(new OnClickListener() {
  		 public void onClick(View v) {
 				popup.dismiss();
  		 }});
  	 popup.show();
  }	
  
  
  /**
   * Per-slot passenger fields, filled by onActivityResult. They start as "" so the length checks
   * made when ordering work before any popup has returned.
   */
  String tuan1="", tuan2="", tuan3="", tuan4="", tuan5="", tuan6="", tuan7="";
  String fname1="", fname2="", fname3="", fname4="", fname5="", fname6="", fname7="";
  String no_hp1="", no_hp2="", no_hp3="", no_hp4="", no_hp5="", no_hp6="", no_hp7="";
  String lname1="", lname2="", lname3="", lname4="", lname5="", lname6="", lname7="";
  String id1="", id2="", id3="", id4="", id5="", id6="", id7="";
  String ttl1="", ttl2="", ttl3="", ttl4="", ttl5="", ttl6="", ttl7="";
  /**
   * Only four slots are kept for the stored record and the order screen.
   */
  String name_1="", name_2="", name_3="", name_4="";
  String pass_type_1="", pass_type_2="", pass_type_3="", pass_type_4="";
  
}
