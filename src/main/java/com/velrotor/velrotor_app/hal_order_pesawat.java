/*
 * Turns a flight chosen on an earlier screen into a paid order. onCreate reads the flight and up
 * to seven passengers from the launching Intent and merges them with rows from the local Dbase
 * tables. It stores the order, starts a background booking service and emails a random five-digit
 * verification code. mReceiver then reacts to broadcast replies: a reply containing book_id
 * enables the order button, and a matching code then starts the ticket-issue service. A reply
 * containing current_deposit posts the order to the PDF endpoint, shows a popup, and closing that
 * popup finishes the activity with RESULT_OK.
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
import android.view.MotionEvent;
import android.view.View;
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

public class hal_order_pesawat extends Activity {

	String bandaradari;
	String bandaratujuan;
    String keterangan;
    String keperluan;
    String no_surat;
    String no_anggota;
    String email;
	/**
	 * Starts as "" but onCreate replaces it with the "cust_name" extra, which is null when the
	 * extra is absent.
	 */
	String cust_name="";
	String berangkat;
	String tiba;
    ImageView gambar;

    String bandara_dari;
    String bandara_tujuan;
    String to_ss;
    String from_ss;
    String code_dari;
    String code_tujuan;
    String bln;
    String tanda_login_ada;
    String code_flight;
    String cust_email;
    String no_hp;
    /**
     * First taken from the Intent, then overwritten by tampilkanData4 when the detail_flight table
     * has a row, so the database value is the one stored and kept.
     */
    String session_id="";
    String harga,tgl_tiba;
    String class_id_1;
    String class_id_2;
    String flightno_1;
    String flightno_2;
    String from_dari,to_tujuan,date_tgl;
    String idkode;
    String res,res2;
    String tgl,bulan,tahun;

    String kotadari,kotatujuan,flight;
    String kota_dari,kota_tujuan;
  	String passw;
    int awal;
    String lokasi_gambar;
   	int akhir;
   	/**
   	 * penumpang is built once in onCreate from the passenger extras and sent unchanged by
   	 * kirim_pesan.
   	 */
   	String penumpang,user,password;
   	String nama_lengkap,username;
   	String id_induk;

   	String adult;
   	String child;
   	String infant;
   	String transit;
   	int sparato_start,sparato_end;

	  /**
	   * Broadcasts with this action carry a server reply in their "Data" extra; the filter and
	   * onReceive both test for it.
	   */
	  public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	  private IntentFilter mIntentFilter;
	  

    Button keluar,pesan,upload;
    EditText ed1,ed2,ed3,ed5,ed6;
	String code_booking;
	String book_id;
    String title_1="";
	String title_2="";
	String title_3="";
	String title_4="";
	String title_5="";
	String title_6="";
	String title_7="";
	String first_name_1="";
	String first_name_2="";
	String first_name_3="";
	String first_name_4="";
	String first_name_5="";
	String first_name_6="";
	String first_name_7="";
	String last_name_1="";
	String last_name_2="";
	String last_name_3="";
	String last_name_4="";
	String last_name_5="";
	String last_name_6="";
	String last_name_7="";
	String id_no_1="";
	String id_no_2="";
	String id_no_3="";
	String id_no_4="";
	String id_no_5="";
	String id_no_6="";
	String id_no_7="";
	String pax_type_1="";
	String pax_type_2="";
	String pax_type_3="";
	String pax_type_4="";
	String pax_type_5="";
	String pax_type_6="";
	String pax_type_7="";
	String birthdate_1="";
	String birthdate_2="";
	String birthdate_3="";
	String birthdate_4="";
	String birthdate_5="";
	String birthdate_6="";
	String birthdate_7="";

	String data_kirim;
	String isi_kirim;
	
	
    Dbase db;
    TextView txt1,txt2,txt3,txt4,txt5,txt6,txt7,txt8,txt12;
	Dialog popup;
	/**
	 * Both POST URLs are built from ip_server2; ip_server is assigned but not read in this class.
	 */
	String ip_server,ip_server2;
	/**
	 * Set to 1 only after a current_deposit reply; from then on, closing any popup calls
	 * finishWithResult instead of just dismissing.
	 */
	int tanda_aa=0;
	int tanda_gambar=0;
	/**
	 * Order state: 0 before any booking reply, 1 once a book_id reply arrived (or after any reply
	 * while paying), 2 while a payment request is outstanding; only state 1 lets a correct code
	 * start payment.
	 */
	int tanda_booking=0;
	/**
	 * Holds the five-digit code; it is compared with ed3 on the order button and sent to the
	 * server under the "harga" key.
	 */
	String acak_code="";
	
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
		// db must exist before the tampilkan methods and insertdata_record below, each of which
		// opens and closes it around one query.
		db=new Dbase(this);
		ip_server="app-server.example";
		ip_server2="app-server.example";
   	

    setContentView(R.layout.order_pesawat);
    mIntentFilter=new IntentFilter();
    mIntentFilter.addAction(mBroadcastStringAction);
    // getStringExtra returns null for a missing key, so every value read here may be null and
    // later string calls on it would throw.
    flight=getIntent().getStringExtra("flight");
    kotadari=getIntent().getStringExtra("kotadari");
    kotatujuan=getIntent().getStringExtra("kotatujuan");
    bandaradari=getIntent().getStringExtra("bandara_dari");
    bandaratujuan=getIntent().getStringExtra("bandara_tujuan");
    code_flight=getIntent().getStringExtra("code_flight");
    no_anggota=getIntent().getStringExtra("no_anggota");
    cust_email=getIntent().getStringExtra("cust_email");
    cust_name=getIntent().getStringExtra("cust_name");
    harga=getIntent().getStringExtra("harga");
    session_id=getIntent().getStringExtra("session_id");
    berangkat=getIntent().getStringExtra("berangkat");
    tiba=getIntent().getStringExtra("tiba");
    tgl_tiba=getIntent().getStringExtra("tgl_tiba");

    // Seven fixed passenger slots, six fields each, in the same order insertdata_record and
    // tampilkanData3 use.
    pax_type_1=getIntent().getStringExtra("pax_type_1");
	title_1=getIntent().getStringExtra("title_1");
	first_name_1=getIntent().getStringExtra("first_name_1");
	last_name_1=getIntent().getStringExtra("last_name_1");
	id_no_1=getIntent().getStringExtra("id_no_1");
	birthdate_1=getIntent().getStringExtra("birthdate_1");

    pax_type_2=getIntent().getStringExtra("pax_type_2");
	title_2=getIntent().getStringExtra("title_2");
	first_name_2=getIntent().getStringExtra("first_name_2");
	last_name_2=getIntent().getStringExtra("last_name_2");
	id_no_2=getIntent().getStringExtra("id_no_2");
	birthdate_2=getIntent().getStringExtra("birthdate_2");

    pax_type_3=getIntent().getStringExtra("pax_type_3");
	title_3=getIntent().getStringExtra("title_3");
	first_name_3=getIntent().getStringExtra("first_name_3");
	last_name_3=getIntent().getStringExtra("last_name_3");
	id_no_3=getIntent().getStringExtra("id_no_3");
	birthdate_3=getIntent().getStringExtra("birthdate_3");

    pax_type_4=getIntent().getStringExtra("pax_type_4");
	title_4=getIntent().getStringExtra("title_4");
	first_name_4=getIntent().getStringExtra("first_name_4");
	last_name_4=getIntent().getStringExtra("last_name_4");
	id_no_4=getIntent().getStringExtra("id_no_4");
	birthdate_4=getIntent().getStringExtra("birthdate_4");

    pax_type_5=getIntent().getStringExtra("pax_type_5");
	title_5=getIntent().getStringExtra("title_5");
	first_name_5=getIntent().getStringExtra("first_name_5");
	last_name_5=getIntent().getStringExtra("last_name_5");
	id_no_5=getIntent().getStringExtra("id_no_5");
	birthdate_5=getIntent().getStringExtra("birthdate_5");

    pax_type_6=getIntent().getStringExtra("pax_type_6");
	title_6=getIntent().getStringExtra("title_6");
	first_name_6=getIntent().getStringExtra("first_name_6");
	last_name_6=getIntent().getStringExtra("last_name_6");
	id_no_6=getIntent().getStringExtra("id_no_6");
	birthdate_6=getIntent().getStringExtra("birthdate_6");

    pax_type_7=getIntent().getStringExtra("pax_type_7");
	title_7=getIntent().getStringExtra("title_7");
	first_name_7=getIntent().getStringExtra("first_name_7");
	last_name_7=getIntent().getStringExtra("last_name_7");
	id_no_7=getIntent().getStringExtra("id_no_7");
	birthdate_7=getIntent().getStringExtra("birthdate_7");

	// Passenger 1 is always listed; e.g. first "Ann", last "Lee", title "Mrs" gives "1. Ann
	// Lee/Mrs", and each further listed passenger appends ", n. first last/title".
	penumpang="1. "+first_name_1+" "+last_name_1+"/"+title_1;
	// A slot is listed only when its first name has two or more characters, so an empty or
	// one-letter name is skipped; first_name_2 to first_name_7 must be non-null or length()
	// throws.
	if (first_name_2.length()>1) penumpang+=", 2. "+first_name_2+" "+last_name_2+"/"+title_2;
	if (first_name_3.length()>1) penumpang+=", 3. "+first_name_3+" "+last_name_3+"/"+title_3;
	if (first_name_4.length()>1) penumpang+=", 4. "+first_name_4+" "+last_name_4+"/"+title_4;
	if (first_name_5.length()>1) penumpang+=", 5. "+first_name_5+" "+last_name_5+"/"+title_5;
	if (first_name_6.length()>1) penumpang+=", 6. "+first_name_6+" "+last_name_6+"/"+title_6;
	if (first_name_7.length()>1) penumpang+=", 7. "+first_name_7+" "+last_name_7+"/"+title_7;

	// random verification code sent to the customer by email
	acak_code=String.format("%05d", new SecureRandom().nextInt(100000));
	
	 txt1=(TextView)findViewById(R.id.textView1);
	 txt2=(TextView)findViewById(R.id.textView2);
	 txt3=(TextView)findViewById(R.id.textView3);
	 txt4=(TextView)findViewById(R.id.textView4);
	 txt5=(TextView)findViewById(R.id.textView5);
	 txt6=(TextView)findViewById(R.id.textView6);
	 txt7=(TextView)findViewById(R.id.textView7);
	 txt8=(TextView)findViewById(R.id.textView8);
	 txt12=(TextView)findViewById(R.id.textView12);
	 gambar=(ImageView)findViewById(R.id.imageView2);
	 
     ed1=(EditText)findViewById(R.id.editText1);
     ed2=(EditText)findViewById(R.id.editText2);
     ed5=(EditText)findViewById(R.id.editText5);
     ed6=(EditText)findViewById(R.id.editText6);
     ed3=(EditText)findViewById(R.id.code);

 	// These loads must run before the insert and kirim_email: they fill no_anggota,
 	// tanda_login_ada, kota_dari, code_dari, keperluan, no_surat, session_id and no_hp, all used
 	// below.
 	tampilkanData();
 	tampilkanData2();
 	tampilkanData4();
 	tampilkanData5();

  	// Saves the whole order as one record in the column order tampilkanData3 reads back.
  	db.open();
	db.insertdata_record(flight,kotadari,kotatujuan,bandaradari,bandaratujuan,code_flight,no_anggota,cust_email,cust_name,harga,session_id,berangkat,tiba,
		                 pax_type_1,title_1,first_name_1,last_name_1,id_no_1,birthdate_1,
		                 pax_type_2,title_2,first_name_2,last_name_2,id_no_2,birthdate_2,
		                 pax_type_3,title_3,first_name_3,last_name_3,id_no_3,birthdate_3,
		                 pax_type_4,title_4,first_name_4,last_name_4,id_no_4,birthdate_4,
		                 pax_type_5,title_5,first_name_5,last_name_5,id_no_5,birthdate_5,
		                 pax_type_6,title_6,first_name_6,last_name_6,id_no_6,birthdate_6, 
		                 pax_type_7,title_7,first_name_7,last_name_7,id_no_7,birthdate_7);
	db.close();
 	
    // The order button stays unusable until mReceiver sees a broadcast whose Data contains
    // book_id.
    Intent intent=new Intent(hal_order_pesawat.this, download_booking_aero_flight.class);
    startService(intent); 
	  
    txt5.setText(bandaradari);
	txt4.setText(kotadari);
	txt6.setText(kotatujuan);
	txt7.setText(bandaratujuan);
	txt8.setText(code_flight);

	// ed1 shows column 1 of the member table, the same value sent as "nama" in both POSTs.
	ed1.setText(tanda_login_ada);
	ed2.setText(no_anggota);
    ed5.setText(cust_email);
    ed6.setText(no_hp);
	txt1.setText(berangkat);
    txt3.setText(tiba);

	txt2.setText(tgl_tiba);
	// kirim_email posts on the calling thread, so onCreate blocks until the server answers or the
	// request fails.
	kirim_email();
	String lokasi_gambar;
    String cari=flight;
    lokasi_gambar="maskapai";
    // Matching ignores case, so "LION AIR" and "lion air" both map to "lion"; any name not listed,
    // for example "Trigana", falls to "maskapai", and a null flight extra would throw here.
    if (cari.equalsIgnoreCase("Lionair")||cari.equalsIgnoreCase("Lion Air")||cari.equalsIgnoreCase("LION AIR")||cari.equalsIgnoreCase("Lion air")||cari.equalsIgnoreCase("lion air")) {lokasi_gambar="lion";}
    else if (cari.equalsIgnoreCase("Batikair")||cari.equalsIgnoreCase("Batik Air")||cari.equalsIgnoreCase("BATIK AIR")||cari.equalsIgnoreCase("Batik air")||cari.equalsIgnoreCase("batik air")) {lokasi_gambar="batik";}
    else if (cari.equalsIgnoreCase("Citilink")||cari.equalsIgnoreCase("CITILINK")||cari.equalsIgnoreCase("citilink")||cari.equalsIgnoreCase("Citilink")) {lokasi_gambar="citilink";}
    else if (cari.equalsIgnoreCase("Sriwijaya")||cari.equalsIgnoreCase("SRIWIJAYA")||cari.equalsIgnoreCase("sriwijaya")||cari.equalsIgnoreCase("Sriwijaya,Sriwijaya")) {lokasi_gambar="sriwijaya";}
    else if (cari.equalsIgnoreCase("Garuda")||cari.equalsIgnoreCase("GARUDA")||cari.equalsIgnoreCase("garuda")) {lokasi_gambar="garuda";}
    else if (cari.equalsIgnoreCase("Airasia")||cari.equalsIgnoreCase("AIRASIA")||cari.equalsIgnoreCase("airasia")) {lokasi_gambar="airasia";}
    else if (cari.equalsIgnoreCase("Mandala")||cari.equalsIgnoreCase("MANDALA")||cari.equalsIgnoreCase("mandala")||cari.equalsIgnoreCase("Mandala Air")||cari.equalsIgnoreCase("MANDALA AIR")||cari.equalsIgnoreCase("mandala air")) {lokasi_gambar="mandala";}
    else if (cari.equalsIgnoreCase("Namair")||cari.equalsIgnoreCase("Nam")||cari.equalsIgnoreCase("NAM")||cari.equalsIgnoreCase("nam")||cari.equalsIgnoreCase("Nam Air")||cari.equalsIgnoreCase("NAM AIR")||cari.equalsIgnoreCase("nam air")) {lokasi_gambar="nam";}
    else if (cari.equalsIgnoreCase("Kalstar")||cari.equalsIgnoreCase("KALSTAR")||cari.equalsIgnoreCase("kalstar")||cari.equalsIgnoreCase("Kalstar Air")||cari.equalsIgnoreCase("KALSTAR AIR")||cari.equalsIgnoreCase("kalstar air")) {lokasi_gambar="kalstar";}
    else if (cari.equalsIgnoreCase("Wingsair")||cari.equalsIgnoreCase("WINGSAIR")||cari.equalsIgnoreCase("wingsair")||cari.equalsIgnoreCase("Wings")||cari.equalsIgnoreCase("wings")||cari.equalsIgnoreCase("WINGS")) {lokasi_gambar="wings";}
    else {lokasi_gambar="maskapai";}

    // Maps the key chosen above to a drawable, defaulting to R.drawable.maskapai when no branch
    // matches.
    int imgSource = 0;
	imgSource=R.drawable.maskapai;
    if(lokasi_gambar.equalsIgnoreCase("lion")){imgSource=R.drawable.lion;}
    else if(lokasi_gambar.equalsIgnoreCase("batik")) {imgSource=R.drawable.batik;}
    else if(lokasi_gambar.equalsIgnoreCase("citilink")) {imgSource=R.drawable.citilink;}
    else if(lokasi_gambar.equalsIgnoreCase("sriwijaya")) {imgSource=R.drawable.sriwijaya;}
    else if(lokasi_gambar.equalsIgnoreCase("garuda")) {imgSource=R.drawable.garuda;}
    else if(lokasi_gambar.equalsIgnoreCase("airasia")) {imgSource=R.drawable.airasia;}
    else if(lokasi_gambar.equalsIgnoreCase("mandala")) {imgSource=R.drawable.mandala;}
    else if(lokasi_gambar.equalsIgnoreCase("nam")) {imgSource=R.drawable.nam;}
    else if(lokasi_gambar.equalsIgnoreCase("kalstar")) {imgSource=R.drawable.kalstar;}
    else if(lokasi_gambar.equalsIgnoreCase("wings")) {imgSource=R.drawable.wings;}
    gambar.setImageDrawable(this.getResources().getDrawable(imgSource));
    
	// Makes the code field focusable only once it is touched; returning false lets the touch still
	// reach the field's normal handling, such as cursor placement.
	ed3.setOnTouchListener(new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View view, MotionEvent ev) {
	        view.setFocusable(true);
	        view.setFocusableInTouchMode(true);
	        return false;
	    }
    });

	pesan=(Button)findViewById(R.id.button2);
	pesan.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View arg0) {
		   // Fewer than five characters shows popup 1. A correct code while tanda_booking is 1
		   // starts payment. Any other case shows popup 2: a wrong code, a correct code before the
		   // book_id reply, or a tap while payment is pending.
		   if (ed3.length()<5) {popup(1);} 
		   else if (ed3.getText().toString().equalsIgnoreCase(acak_code)&&tanda_booking==1){
			    // Starts the issue service; its reply comes back through mReceiver, which either
			    // confirms payment or returns tanda_booking to 1.
			    Intent intent=new Intent(hal_order_pesawat.this, download_issue_tiket_pesawat.class);
			    startService(intent);
			    // a second tap waits for the reply to this payment
			    tanda_booking=2;
			    pesan.setBackgroundResource(R.drawable.button_abu);
				ed3.setEnabled(false);
				txt12.setText("Proses pembayaran, tunggu beberapa saat...");
		   }
		   else {popup(2);}
		}
    });
			    
	// Leaves without calling setResult, so the caller does not receive the "return_value1" extra
	// set by finishWithResult.
	keluar=(Button)findViewById(R.id.button1);
	keluar.setOnClickListener(new View.OnClickListener() 
    {
		@Override
		public void onClick(View arg0) {
		   finish();
		}
    });
  }

  
	/**
	 * Builds a new dialog on each call and stores it in popup, so the close handler always
	 * dismisses the latest one; aa 1 to 4 picks the message, and any other value keeps the
	 * layout's own text.
	 */
	public void popup(int aa) {
		 popup= new  Dialog(this, android.R.style.Theme_Translucent);
				 popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
				 popup.setCancelable(true);
				 popup.setContentView(R.layout.popup_penumpang);
				 Button btnclose = (Button)popup.findViewById(R.id.popup);
                 TextView info = (TextView)popup.findViewById(R.id.textView1);
                 if (aa==1) {info.setText("Masukan kode verifikasi anda!");}
                 else if (aa==2) {info.setText("Kode verifikasi anda salah.");}
                 else if (aa==3) {info.setText("Booking sudah dilakukan, silakan lanjutkan transaksi.");}
                 else if (aa==4) {info.setText("Pembayaran telah dilakukan oleh AgenTiket. E-Tiket akan dikirim ke email anda dalam beberapa saat kemudian.");}
				 btnclose.setOnClickListener(new View.OnClickListener() 
	  	          {
						@Override
						public void onClick(View arg0) {
							// After payment is confirmed, closing the message ends the activity
							// with a result; before that it only dismisses.
							if (tanda_aa==1) {finishWithResult();}
							popup.dismiss();
						}
	              });
						  popup.show();
	 }
  
  /**
   * Reads the member table; when several rows exist, the last row's number and name win, and with
   * no rows both fields keep their earlier values.
   */
  public void tampilkanData() { 
		db.open();
		Cursor c=db.getData_anggota();
		if (c != null && c.moveToFirst()) {
		   do {
			   no_anggota=c.getString(0);
			   tanda_login_ada=c.getString(1);
		   }
		   while (c.moveToNext());
		}
		db.close();
	}


  /**
   * Reads the booking code and id from columns 55 and 56 of the stored record, after the 55 order
   * columns written by insertdata_record; as elsewhere, the last row wins.
   */
  public void tampilkan_rec_pesawat() { 
		db.open();
		Cursor c=db.getData_record_pesawat();
		if (c != null && c.moveToFirst()) {
		   do {
  			   code_booking=c.getString(55);
  			   book_id=c.getString(56);
		   }
		   while (c.moveToNext());
		}
		db.close();
	}


  /**
   * Reads the search row and derives the codes, airport names, city names and date parts used by
   * both POSTs; each later row overwrites the previous one.
   */
  public void tampilkanData2() { 
		db.open();
		Cursor c=db.getData_flight();
		if (c != null && c.moveToFirst()) {
		   do {
			  from_dari=c.getString(0);
			  to_tujuan=c.getString(1);
			  date_tgl=c.getString(2);
			  email=c.getString(3);
			  no_hp=c.getString(4);
			 
			  // keterangan must contain ';': "A;B" gives keperluan "A" and no_surat "B", while a
			  // value without ';' makes substring(0,-1) throw.
			  keterangan=c.getString(5);
			  String keterangan2=keterangan;
			   int cari=keterangan.indexOf(";");
		       keperluan=keterangan.substring(0,cari);
		       no_surat=keterangan2.substring(cari+1);
		       if (email.equalsIgnoreCase("pegawai@kantor.example")) {email="pegawai.pribadi@mail.example";}
			  
				   // All three derived pairs start from the same raw text, shaped like "(XYZ)
				   // Alpha, Beta Airport".
				   code_dari=from_dari;
                   code_tujuan=to_tujuan;
                   bandara_dari=from_dari;
                   bandara_tujuan=to_tujuan;
                   kota_dari=from_dari;
                   kota_tujuan=to_tujuan;
                   // Keeps what lies between '(' and the next ')': "(XYZ) Alpha, Beta Airport"
                   // gives "XYZ"; text without ')' throws here because there is no guard.
                   int sparato_start=code_dari.indexOf("(");
                   code_dari=code_dari.substring(sparato_start+1);
                   int sparato_end=code_dari.indexOf(")");
                   code_dari=code_dari.substring(0,sparato_end);
                   
                   // The destination code is cut only when ')' occurs after index 0; otherwise
                   // code_tujuan keeps the full text.
                   if (code_tujuan.indexOf(")")>0)      
                   {
                	   sparato_start=code_tujuan.indexOf("(");
                       code_tujuan=code_tujuan.substring(sparato_start+1);
                       sparato_end=code_tujuan.indexOf(")");
                       code_tujuan=code_tujuan.substring(0,sparato_end);
                   }


                   // Skips the comma and the following space: "(XYZ) Alpha, Beta Airport" gives
                   // "Beta Airport".
                   if (bandara_dari.indexOf(",")>0) {sparato_start=bandara_dari.indexOf(",");
                       bandara_dari=bandara_dari.substring(sparato_start+2);
                   }

                   if (bandara_tujuan.indexOf(",")>0) {sparato_start=bandara_tujuan.indexOf(",");
                       bandara_tujuan=bandara_tujuan.substring(sparato_start+2);


                   }
                   // Starts two characters past ')' and stops at the next comma: "(XYZ) Alpha,
                   // Beta Airport" gives "Alpha"; without a comma after ')' the second substring
                   // throws.
                   if (kota_dari.indexOf(",")>0) {
                       sparato_start=kota_dari.indexOf(")");
                       kota_dari=kota_dari.substring(sparato_start+2);
                       sparato_end=kota_dari.indexOf(",");
                       kota_dari=kota_dari.substring(0,sparato_end);
                   }
                   

                   if (kota_tujuan.indexOf(",")>0) {
                       sparato_start=kota_tujuan.indexOf(")");
                       kota_tujuan=kota_tujuan.substring(sparato_start+2);
                       sparato_end=kota_tujuan.indexOf(",");
                       kota_tujuan=kota_tujuan.substring(0,sparato_end);
                   }
                   // For date_tgl shaped "A-B-C", tgl becomes C (after the second '-'), bulan
                   // becomes B and tahun becomes A; a value with fewer than two '-' throws or
                   // gives wrong parts.
                   tgl=date_tgl;
                   bulan=date_tgl;
                   tahun=date_tgl;
                   sparato_start=tgl.indexOf("-");
                   tgl=tgl.substring(sparato_start+1);
                   sparato_end=tgl.indexOf("-");
                   tgl=tgl.substring(sparato_end+1);
                   sparato_start=bulan.indexOf("-");
                   bulan=bulan.substring(sparato_start+1);
                   sparato_end=bulan.indexOf("-");
                   bulan=bulan.substring(0,sparato_end);
                   sparato_end=tahun.indexOf("-");
                   tahun=tahun.substring(0,sparato_end);
                   
                   // Converts "01" to "12" into a three-letter label; any other month text leaves
                   // bln at its previous value, null on first use.
                   if (bulan.equalsIgnoreCase("01")){ bln="Jan";}
                   else if (bulan.equalsIgnoreCase("02")){ bln="Feb";}
                   else if (bulan.equalsIgnoreCase("03")){ bln="Mar";}
                   else if (bulan.equalsIgnoreCase("04")){ bln="Apr";}
                   else if (bulan.equalsIgnoreCase("05")){ bln="May";}
                   else if (bulan.equalsIgnoreCase("06")){ bln="Jun";}
                   else if (bulan.equalsIgnoreCase("07")){ bln="Jul";}
                   else if (bulan.equalsIgnoreCase("08")){ bln="Aug";}
                   else if (bulan.equalsIgnoreCase("09")){ bln="Sep";}
                   else if (bulan.equalsIgnoreCase("10")){ bln="Okt";}
                   else if (bulan.equalsIgnoreCase("11")){ bln="Nov";}
                   else if (bulan.equalsIgnoreCase("12")){ bln="Des";}
                   

		   }
		   while (c.moveToNext());
		}
		db.close();
	}

  /**
   * Sends the verification code and trip summary to the server's email endpoint; it relies on
   * tampilkanData and tampilkanData2 having run first.
   */
  void kirim_email() {  
      idkode="kirim_email_tiket_pesawat"; 
      String jam_berangkat,jam_tiba;
      int posisi=berangkat.indexOf(":");
      jam_berangkat=berangkat.substring(0,posisi);
      jam_berangkat=berangkat.substring(posisi+1,posisi+3);
      tiba.indexOf(":");
      jam_tiba=tiba.substring(0,posisi);
      jam_tiba=tiba.substring(posisi+1,posisi+3);

      ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
							
	    postParameters2.add(new BasicNameValuePair("code",idkode));
	    // The "harga" key carries the verification code, not the price; the price goes out only in
	    // kirim_pesan as "price".
	    postParameters2.add(new BasicNameValuePair("harga",acak_code));
	    postParameters2.add(new BasicNameValuePair("kota_dari",kota_dari));
	    postParameters2.add(new BasicNameValuePair("kota_tujuan",kota_tujuan));
	    postParameters2.add(new BasicNameValuePair("bandara_dari",code_dari));
	    postParameters2.add(new BasicNameValuePair("bandara_tujuan",code_tujuan));
	    // Sends the date string from the "tgl_tiba" extra followed by the departure time, e.g.
	    // "<tgl_tiba>, 08:30".
	    postParameters2.add(new BasicNameValuePair("berangkat",tgl_tiba+", "+berangkat));
	    postParameters2.add(new BasicNameValuePair("tiba",tiba));
	    postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada));
	    postParameters2.add(new BasicNameValuePair("no_anggota",no_anggota));
	    postParameters2.add(new BasicNameValuePair("email",cust_email));
	 		postParameters2.add(new BasicNameValuePair("keperluan",keperluan));
	 		postParameters2.add(new BasicNameValuePair("no_surat",no_surat));
	    postParameters2.add(new BasicNameValuePair("flight",flight));

	    // permitAll lifts StrictMode's network-on-main-thread check, letting the blocking POST
	    // below run on the UI thread.
	    StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    StrictMode.setThreadPolicy(policy2);
			try {
				// The reply is kept in res but not inspected; only an exception produces the
				// toast.
				res=CustomHttpClient.executeHttpPost("https://"+ip_server2+"/velrotor/kirimemail2.php", postParameters2).toString();    
    	       res=res.trim();
    		} 
	    	catch (Exception e) {
	    		Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 2000).show();
	    	 };            
 } 

  
  /**
   * Posts the paid order to the ticket PDF endpoint; called only from mReceiver after a
   * current_deposit reply.
   */
  void kirim_pesan() {  
      idkode="pesan_tiket_pesawat2"; 
      
      ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
							
	    postParameters2.add(new BasicNameValuePair("code",idkode));
	    postParameters2.add(new BasicNameValuePair("harga",acak_code));
	    postParameters2.add(new BasicNameValuePair("price",harga));
	    postParameters2.add(new BasicNameValuePair("kota_asal",kota_dari));
	    postParameters2.add(new BasicNameValuePair("kota_tujuan",kota_tujuan));
	    postParameters2.add(new BasicNameValuePair("bandara_dari",code_dari));
	    postParameters2.add(new BasicNameValuePair("bandara_tujuan",code_tujuan));
	    // Builds the date from tampilkanData2's parts as "C bln A", e.g. day "15", bln "Jul" and
	    // year part A give "15 Jul A".
	    postParameters2.add(new BasicNameValuePair("tgl_berangkat",tgl+" "+bln+" "+tahun));
	    postParameters2.add(new BasicNameValuePair("berangkat",berangkat));
	    postParameters2.add(new BasicNameValuePair("tiba",tiba));
	    postParameters2.add(new BasicNameValuePair("penumpang",penumpang));
	    postParameters2.add(new BasicNameValuePair("no_anggota",no_anggota));
	    postParameters2.add(new BasicNameValuePair("nama",tanda_login_ada));
	    postParameters2.add(new BasicNameValuePair("email",cust_email));
	    postParameters2.add(new BasicNameValuePair("maskapai",flight));
	    postParameters2.add(new BasicNameValuePair("id_penerbangan",code_flight));
	    // code_booking is filled by tampilkan_rec_pesawat, which onReceive calls just before this
	    // method.
	    postParameters2.add(new BasicNameValuePair("kode_book",code_booking));

	    StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder().permitAll().build();
	    StrictMode.setThreadPolicy(policy2);
			try {
				res=CustomHttpClient.executeHttpPost("https://"+ip_server2+"/velrotor/buat_pdf/tiket_pesawat.php", postParameters2).toString();    
    		    res=res.trim();
    		    // Success needs "ukses" at index 1 or later, e.g. "Sukses" (index 1) passes, while
    		    // a reply without it, or starting with it, shows the toast.
    		    if (res.indexOf("ukses")<=0) Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 2000).show();
    		} 
	    	catch (Exception e) {
	    		Toast.makeText(getBaseContext(),"Server masih dalam perbaikan.", 2000).show();
	    	 };            
 } 
  
 
	/**
	 * The receiver is active only between onResume and onPause, so replies broadcast while the
	 * activity is paused are not seen.
	 */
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
  
    @Override
    protected void onPause() {
        // Balances the registration in onResume; unregistering a receiver that is not registered
        // throws IllegalArgumentException, so the two must stay paired.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
    
    /**
     * Returns RESULT_OK with "return_value1" set to "sukses bayar" to the activity that started
     * this one for a result.
     */
    private void finishWithResult()
    {
         	  	   String dataactivity_2="sukses bayar";
                 Intent data = new Intent();
                 data.putExtra("return_value1", dataactivity_2);
                 setResult(RESULT_OK, data);
                 super.finish();
    }

    
    /**
     * Drives the booking state from broadcast replies; the Data extra must be present, since
     * res.indexOf is called on it.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
      @Override
      public void onReceive(Context context, Intent intent) {
         if (intent.getAction().equals(mBroadcastStringAction)) {
           res = intent.getStringExtra("Data");
           // the reply to a payment lets the order be tapped again, unless it was paid
           if (tanda_booking==2) tanda_booking=1;
           // Reloads code_booking and book_id from the stored record so kirim_pesan sends the
           // latest values.
           tampilkan_rec_pesawat();
          // Checked in order: "current_deposit" at index 2 or later confirms payment and posts the
          // order, otherwise "book_id" at index 2 or later enables the green button and sets state
          // 1; a reply matching neither only does the reset above.
          if (res.indexOf("current_deposit")>1) {kirim_pesan();tanda_aa=1;popup(4);}
          else if (res.indexOf("book_id")>1) {pesan.setBackgroundResource(R.drawable.my_button_travel);tanda_booking=1;}
         }
       }
    };

    
    
	/**
	 * Reads the detail table's session and per-leg class and flight numbers; run in onCreate after
	 * the Intent is read, so a stored session_id replaces the extra.
	 */
	public void tampilkanData4() { 
 		db.open();
 		Cursor c=db.getData_detail_flight();
 		if (c != null && c.moveToFirst()) {
 			do {
               session_id=c.getString(0);  
               class_id_1=c.getString(1);
               flightno_1=c.getString(2);
               class_id_2=c.getString(3);
               flightno_2=c.getString(4);
            }  	        
 			while (c.moveToNext());
 		}
 		db.close();

	} 
    

	/**
	 * Reloads the stored order: columns 0 to 12 hold the flight fields, and passenger n occupies
	 * six columns starting at 13+6(n-1), e.g. passenger 7 starts at column 49.
	 */
	public void tampilkanData3() { 
 		db.open();
 		Cursor c=db.getData_record_pesawat();
 		if (c != null && c.moveToFirst()) {
 			do {
               flight=c.getString(0);  
   			   kotadari=c.getString(1);
   			   kotatujuan=c.getString(2);
   			   bandara_dari=c.getString(3);
   			   bandara_tujuan=c.getString(4);
   			   code_flight=c.getString(5);
   			   no_anggota=c.getString(6);
   			   cust_email=c.getString(7);
   			   cust_name=c.getString(8);
   			   harga=c.getString(9);
   			   session_id=c.getString(10);
   			   berangkat=c.getString(11);
   			   tiba=c.getString(12);
               pax_type_1=c.getString(13);
			   title_1=c.getString(14);
			   first_name_1=c.getString(15);
			   last_name_1=c.getString(16);
			   id_no_1=c.getString(17);
			   birthdate_1=c.getString(18);
               pax_type_2=c.getString(19);
			   title_2=c.getString(20);
			   first_name_2=c.getString(21);
			   last_name_2=c.getString(22);
			   id_no_2=c.getString(23);
			   birthdate_2=c.getString(24);
               pax_type_3=c.getString(25);
			   title_3=c.getString(26);
			   first_name_3=c.getString(27);
			   last_name_3=c.getString(28);
			   id_no_3=c.getString(29);
			   birthdate_3=c.getString(30);
               pax_type_4=c.getString(31);
			   title_4=c.getString(32);
			   first_name_4=c.getString(33);
			   last_name_4=c.getString(34);
			   id_no_4=c.getString(35);
			   birthdate_4=c.getString(36);
               pax_type_5=c.getString(37);
			   title_5=c.getString(38);
			   first_name_5=c.getString(39);
			   last_name_5=c.getString(40);
			   id_no_5=c.getString(41);
			   birthdate_5=c.getString(42);
               pax_type_6=c.getString(43);
			   title_6=c.getString(44);
			   first_name_6=c.getString(45);
			   last_name_6=c.getString(46);
			   id_no_6=c.getString(47);
			   birthdate_6=c.getString(48);
               pax_type_7=c.getString(49);
			   title_7=c.getString(50);
			   first_name_7=c.getString(51);
			   last_name_7=c.getString(52);
			   id_no_7=c.getString(53);
			   birthdate_7=c.getString(54);
            }  	        
 			while (c.moveToNext());
 		}
 		db.close();

	}

	/**
	 * Rereads the search row of tampilkanData2, overwriting the same five fields and adding the
	 * passenger counts.
	 */
	public void tampilkanData5() { 
 		db.open();
 		Cursor c=db.getData_flight();
 		if (c != null && c.moveToFirst()) {
 			do {
 			   from_dari=c.getString(0);
 			   to_tujuan=c.getString(1);
 			   date_tgl=c.getString(2);
 			   email=c.getString(3);
 			   no_hp=c.getString(4);
 			   // Column 5 is skipped here because tampilkanData2 already splits it into keperluan
 			   // and no_surat.
 			   adult=c.getString(6);
 			   child=c.getString(7);
 			   infant=c.getString(8);
            }  	        
 			while (c.moveToNext());
 		}
 		db.close();

	}

  
}
