/*
 * Runs a hotel search form in which the user picks a city from an autocomplete box or a spinner,
 * check-in and check-out dates from two date pickers, and a letter type with an optional letter
 * number. onCreate wires the views, seeds today's date and starts a background service. Replies
 * arrive as broadcasts with action mBroadcastStringAction, which mReceiver only hears between
 * onResume and onPause. A reply containing "anda" past its first character sets tanda_cari to 1,
 * and the search button acts only after that: it stores the query through Dbase and opens
 * hal_list_hotel for a result. The picker listeners write the shared date fields that the search
 * button parses and compares, and a RESULT_OK from hal_list_hotel starts another service.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Keeps the whole form state in instance fields that the anonymous listeners read and write, so
 * the order of user actions decides what the search button sees.
 */
public class hal_tiket_hotel_baru  extends Activity{
	
	String fname;String file_gambar;String gambar_copy;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 1;private static final String IMAGE_DIRECTORY_NAME = "KM image";
		AutoCompleteTextView asal,tujuan;
		Button capture,upload,cari,keluar;
		ImageView image;
		EditText isi,no_surat;
		private RadioGroup radioGroupWarna;
		private RadioButton rb1,rb2,rb3;
		private RadioButton biasa,rahasia;
		private  Uri fileUri;
		Dialog popup;
		String isi_kirim;
		/**
		 * tanda_cari stays 0 until mReceiver gets a reply with "anda" at an index above 0. While
		 * it is 0, a search click with valid input does nothing at all.
		 */
		int tanda_cari=0,tanda_gambar=0;
		String no_anggota, tanda_login_ada,status2,from_ss,to_ss;
		String username,password;
		String data_kirim,id_induk,id_komplain,idkode,isi_komp,lokasi_gambar,nama_lengkap,passw,user;
		int sparato_end,sparato_start;
		ScrollView geser;
		String pengirim,ip_server,flight;
		private EditText txtDate;private EditText txtDate2;private EditText txtTime;
		/**
		 * Ids passed to showDialog and switched on in onCreateDialog. TIME_DIALOG_ID yields no
		 * dialog.
		 */
		static final int DATE_DIALOG_ID = 1;static final int DATE_DIALOG_ID2 = 2;static final int TIME_DIALOG_ID = 0;
		/**
		 * tgl and tgl2 hold the check-in and check-out dates as year-dash-month-dash-day and are
		 * set only by the pickers. tgl starts empty, and the search check treats empty as "no
		 * check-in picked". tgl_sekarang and tgl_akir hold the same dates as eight digits so they
		 * can be parsed to int and compared. tgl_sekarang is seeded with today in onCreate, while
		 * tgl_akir stays null until the second picker fires. bulan holds the last two-digit month
		 * computed.
		 */
		int mYear;int mMonth;int mDay;String bulan,tgl="";String tgl_sekarang,tgl_akir,tgl2;
		/**
		 * check_no_surat holds the letter type, which is one of Pribadi, Dinas or Velrotor as the
		 * radio buttons set it. It starts as Pribadi, the value rb1 sets.
		 */
		Spinner from_sp,to_sp; Dbase db;String kategori_komp,jenis2,jenis_komp,check_no_surat="Pribadi";
		/**
		 * Tags the hal_list_hotel launch so onActivityResult can tell its result apart.
		 */
		private static final int REQUEST_CODE = 1;
		/**
		 * mIntentFilter is built in onCreate and registered in onResume. res keeps the Data string
		 * of the last matching broadcast.
		 */
		private IntentFilter mIntentFilter;String lama_terbang,res,tgljam,transit,harga,res2,no_hp,email;
		/**
		 * The action string mReceiver filters on, so senders must use exactly this value. tglawal
		 * and tglakir are the int forms parsed on each search click, and they keep their previous
		 * values when a parse fails.
		 */
		public static final String mBroadcastStringAction = "com.truiton.broadcast.string";int tglawal,tglakir,minute,hour;
		String password_tiket="",username_tiket="";
		Button child_kur;Button child_tam;TextView child;Button infant_tam;Button infant_kur;TextView infant;
		Button adult_tam;Button adult_kur;TextView adult;
		int adult_int=1,child_int=0,infant_int;
		String[] malam = new String[] { "1 malam", "2 malam", "3 malam", "4 malam"};
		/**
		 * City names for the first adapter put on asal. kesra later replaces that adapter with one
		 * built from its own list.
		 */
		String[] asal_tujuan = new String[] { 
				"Aceh Barat Meulaboh","Aceh Barat Daya Blangpidie",
				"Aceh Besar Kota Jantho","Aceh Jaya Calang",
				"Aceh Selatan Tapak Tuan","Aceh Singkil Singkil",
				"Aceh Tamiang Karang Baru","Aceh Tengah Takengon",
				"Aceh Tenggara Kutacane","Aceh Timur Idi Rayeuk",
				"Aceh Utara Lhoksukon","Bener Meriah Simpang Tiga Redelong",
				"Bireuen","Gayo Lues Blang Kejeren",
				"Nagan Raya Suka Makmue","Pidie Sigli",
				"Pidie Jaya Meureudu","Simeulue Sinabang",
				"Banda Aceh","Langsa",
				"Lhokseumawe","Sabang",
				"Subulussalam","Asahan Kisaran",
				"Batubara Limapuluh","Dairi Sidikalang",
				"Deli Serdang Lubuk Pakam","Humbang Hasundutan Dolok Sanggul",
				"Karo Kabanjahe","Labuhanbatu Rantau Prapat",
				"Labuhanbatu Selatan Kota Pinang","Labuhanbatu Utara Aek Kanopan",
				"Langkat Stabat","Mandailing Natal Panyabungan","Nias Gunung Sitoli",
				"Nias Barat Lahomi","Nias Selatan Teluk Dalam",
				"Nias Utara Lotu","Padang Lawas Sibuhuan",
				"Padang Lawas Utara Gunung Tua","Pakpak Bharat Salak",
				"Samosir Pangururan","Serdang Bedagai Sei Rampah",
				"Simalungun Raya","Tapanuli Selatan Sipirok",
				"Tapanuli Tengah Pandan","Tapanuli Utara Tarutung",
				"Toba Samosir Balige","Binjai",
				"Gunungsitoli","Medan",
				"Padangsidempuan","Pematangsiantar",
				"Sibolga","Tanjungbalai",
				"Tebing Tinggi","Bengkulu Selatan Kota Manna",
				"Bengkulu Tengah Karang Tinggi","Bengkulu Utara Arga Makmur",
				"Kaur Bintuhan - Kaur Selatan","Kepahiang",
				"Lebong Muara Aman","Mukomuko",
				"Rejang Lebong Curup","Seluma Tais",
				"Bengkulu -","Batanghari Muara Bulian",
				"Bungo Muara Bungo","Kerinci Sungaipenuh",
				"Merangin Bangko","Muaro Jambi Sengeti",
				"Sarolangun","Tanjung Jabung Barat Kuala Tungkal",
				"Tanjung Jabung Timur Muara Sabak, Tanjung Jabung Timur","Tebo Muara Tebo",
				"Jambi","Sungai Penuh Sungai Penuh",
				"Bengkalis","Indragiri Hilir Tembilahan",
				"Indragiri Hulu Rengat","Kampar Bangkinang",
				"Kuantan Singingi Teluk Kuantan","Pelalawan Pangkalan Kerinci",
				"Rokan Hilir Ujung Tanjung (de juree), Bagan Siapi-api (de facto)","Rokan Hulu Pasir Pengaraian",
				"Siak Siak Sri Indrapura","Kepulauan Meranti Selatpanjang",
				"Dumai -","Pekanbaru","Agam Lubuk Basung",
				"Dharmasraya Pulau Punjung","Kepulauan Mentawai Tuapejat\u00a0",
				"Lima Puluh Kota Sarilamak\u00a0","Padang Pariaman Parit Malintang\u00a0",
				"Pasaman Lubuk Sikaping\u00a0","Pasaman Barat Simpang Empat 25px","Pesisir Selatan Painan\u00a0",
				"Sijunjung Muaro Sijunjung\u00a0","Solok Arosuka\u00a0","Solok Selatan Padang Aro\u00a0",
				"Tanah Datar Batusangkar\u00a0","Bukittinggi","Padang","Padangpanjang","Pariaman",
				"Payakumbuh","Sawahlunto","Solok","Banyuasin Pangkalan Balai","Empat Lawang Tebing Tinggi",
				"Lahat","Muara Enim Muara Enim","Musi Banyuasin Sekayu","Musi Rawas Muara Beliti Baru",
				"Ogan Ilir Indralaya","Ogan Komering Ilir Kota Kayu Agung","Ogan Komering Ulu Baturaja",
				"Ogan Komering Ulu Selatan Muaradua","Ogan Komering Ulu Timur Martapura","Lubuklinggau","Pagar Alam",
				"Palembang","Prabumulih","Lampung Barat Kota Liwa","Lampung Selatan Kalianda (kota)",
				"Lampung Tengah Gunung Sugih","Lampung Timur Sukadana","Lampung Utara Kotabumi","Mesuji",
				"Pesawaran Gedong Tataan","Pringsewu -","Tanggamus Kota Agung","Tulang Bawang Menggala",
				"Tulang Bawang Barat Tulang Bawang Tengah","Way Kanan Blambangan Umpu","Bandar Lampung",
				"Metro","Bangka Sungai Liat","Bangka Barat Toboali","Bangka Selatan Mentok",
				"Bangka Tengah Koba","Belitung Tanjung Pandan","Belitung Timur Manggar",
				"Pangkal Pinang","Bintan Bandar Seri Bentan","Karimun Tanjung Balai Karimun",
				"Kepulauan Anambas Tarempa","Lingga Daik, Lingga","Natuna Ranai, Bunguran Timur",
				"Batam","Tanjung Pinang","Tangerang Tigaraksa\u00a0",
				"Serang Ciruas\u00a0","Lebak Rangkasbitung\u00a0",
				"Pandeglang Pandeglang\u00a0","Tangerang",
				"Serang","Cilegon","Tangerang Selatan Ciputat\u00a0",
				"Bandung Soreang","Bandung Barat Ngamprah",
				"Bekasi Cikarang","Bogor Cibinong",
				"Ciamis","Cianjur",
				"Cirebon Sumber","Garut",
				"Indramayu","Karawang",
				"Kuningan","Majalengka",
				"Purwakarta","Subang",
				"Sukabumi Pelabuanratu","Sumedang",
				"Tasikmalaya Singaparna","Bandung",
				"Banjar","Bekasi",
				"Bogor","Cimahi",
				"Cirebon","Depok",
				"Sukabumi Cisaat","Tasikmalaya",
				"Administrasi Kepulauan Seribu Pulau Pramuka","Administrasi Jakarta Barat",
				"Administrasi Jakarta Pusat","Administrasi Jakarta Selatan",
				"Administrasi Jakarta Timur","Administrasi Jakarta Utara",
				"Banjarnegara","Banyumas Purwokerto",
				"Batang","Blora",
				"Boyolali","Brebes",
				"Cilacap","Demak",
				"Grobogan Purwodadi","Jepara",
				"Karanganyar","Kebumen",
				"Kendal","Klaten",
				"Kudus","Magelang Mungkid",
				"Pati","Pekalongan Kajen",
				"Pemalang","Purbalingga",
				"Purworejo","Rembang",
				"Semarang Ungaran","Sragen",
				"Sukoharjo","Tegal Slawi",
				"Temanggung","Wonogiri",
				"Wonosobo","Magelang",
				"Pekalongan","Salatiga",
				"Semarang","Surakarta",
				"Solo","Tegal",
				"Bangkalan","Banyuwangi",
				"Blitar Kanigoro","Bojonegoro",
				"Bondowoso","Gresik",
				"Jember","Jombang",
				"Kediri","Lamongan",
				"Lumajang","Madiun",
				"Magetan","Malang Kepanjen",
				"Mojokerto","Nganjuk",
				"Ngawi","Pacitan",
				"Pamekasan","Pasuruan",
				"Ponorogo","Probolinggo Kraksaan",
				"Sampang","Sidoarjo",
				"Situbondo","Sumenep",
				"Trenggalek","Tuban",
				"Tulungagung","Batu",
				"Blitar","Kediri",
				"Madiun","Malang",
				"Mojokerto","Pasuruan",
				"Probolinggo","Surabaya",
				"Bantul","Gunung Kidul Wonosari",
				"Kulon Progo Wates","Sleman",
				"Yogyakarta","Badung",
				"Bangli","Buleleng Singaraja",
				"Gianyar","Jembrana Negara",
				"Karangasem","Klungkung",
				"Tabanan","Denpasar",
				"Bima Raba","Dompu",
				"Lombok Barat Mataram","Lombok Tengah Praya",
				"Lombok Timur Selong","Lombok Utara Tanjung",
				"SumbawaBesar","Sumbawa Barat Taliwang",
				"Bima","Mataram",
				"Alor Kalabahi","Belu Atambua",
				"Ende","Flores Timur Larantuka",
				"Kupang","Lembata Lewoleba",
				"Manggarai Ruteng","Manggarai Barat Labuan Bajo",
				"Manggarai Timur Borong","Ngada Bajawa",
				"Nagekeo Mbay","Rote Ndao Baa",
				"Sabu Raijua Seba","Sikka Maumere",
				"Sumba Barat Waikabubak","Sumba Barat Daya Tambolaka",
				"Sumba Tengah Waibakul","Sumba Timur Waingapu",
				"Timor Tengah Selatan Soe","Timor Tengah Utara Kefamenanu",
				"Kupang","Bengkayang",
				"Kapuas Hulu Putussibau","Kayong Utara Sukadana",
				"Ketapang","Kubu Raya Sungai Raya",
				"Landak Ngabang","Melawi Nanga Pinoh",
				"Pontianak Mempawah","Sambas",
				"Sanggau","Sekadau",
				"Sintang","Pontianak",
				"Singkawang","Balangan Paringin",
				"Banjar Martapura","Barito Kuala Marabahan",
				"Hulu Sungai Selatan Kandangan","Hulu Sungai Tengah Barabai",
				"Hulu Sungai Utara Amuntai","Kotabaru",
				"Tabalong Tanjung","Tanah Bumbu Batulicin",
				"Tanah Laut Pelaihari","Tapin Rantau",
				"BanjarbaruKota","Banjarmasin",
				"Barito Selatan Buntok","Barito Timur Tamiang",
				"Barito Utara Muara Teweh","Gunung Mas Kuala Kurun",
				"Kapuas Kuala Kapuas","Katingan Kasongan",
				"Kotawaringin Barat Pangkalan Bun","Kotawaringin Timur Sampit",
				"Lamandau Nanga Bulik","Murung Raya Purukcahu",
				"Pulang Pisau Pulang Pisau","Sukamara",
				"Seruyan Kuala Pembuang","Palangka Raya",
				"Berau Tanjungredep","Bulungan Tanjungselor",
				"Kutai Barat Sendawar","Kutai Kartanegara Tenggarong",
				"Kutai Timur Sangatta","Malinau",
				"Nunukan","Paser Tanah Grogot",
				"Penajam Paser Utara Penajam","Tana Tidung Tideng Pale",
				"Balikpapan","Bontang",
				"Samarinda","Tarakan",
				"Boalemo Marisa/Tilamuta","Bone Bolango Suwawa",
				"Gorontalo","Gorontalo Utara Kwandang",
				"Pohuwato Marisa","Gorontalo",
				"Bantaeng","Barru",
				"Bone Watampone","Bulukumba",
				"Enrekang","Gowa Sunggu Minasa",
				"Jeneponto","Kepulauan Selayar Benteng",
				"Luwu Palopo","Luwu Timur Malili",
				"Luwu Utara Masamba","Maros",
				"Pangkajene dan Kepulauan Pangkajene","Pinrang",
				"Sidenreng Rappang Sidenreng","Sinjai",
				"Soppeng Watan Soppeng","Takalar",
				"Tana Toraja Makale","Toraja Utara Rantepao",
				"Wajo Sengkang","Makassar",
				"Palopo","Parepare",
				"Bombana Rumbia","Buton Bau-Bau",
				"Buton Utara Buranga","Kolaka",
				"Kolaka Utara Lasusua","Konawe Unaaha",
				"Konawe Selatan Andolo","Konawe Utara Wanggudu",
				"Muna Raha","Wakatobi Wangi-Wangi",
				"Bau-Bau","Kendari",
				"Banggai Luwuk","Banggai Kepulauan Banggai",
				"Buol","Donggala",
				"Morowali Bungku","Parigi Moutong Parigi",
				"Poso","Tojo Una-Una Ampana",
				"Toli-Toli","SigiBiromaru",
				"Palu","Bolaang Mongondow Kotamobagu",
				"Bolaang Mongondow Selatan Bolaang Uki","Bolaang Mongondow Timur Tutuyan",
				"Bolaang Mongondow Utara Boroko","Kepulauan Sangihe Tahuna",
				"Kepulauan Siau Tagulandang Biaro Ondong Siau","Kepulauan Talaud Melonguane",
				"Minahasa Tondano","Minahasa Selatan Amurang",
				"Minahasa Tenggara Ratahan","Minahasa Utara Airmadidi",
				"Bitung","Kotamobagu",
				"Manado","Tomohon",
				"Majene","Mamasa",
				"Mamuju","Mamuju Utara Pasangkayu",
				"Polewali Mandar Polewali","Buru Namlea",
				"Buru Selatan Namrole","Kepulauan Aru Oobo",
				"Maluku Barat Daya Tiakur","Maluku Tengah Masohi",
				"Maluku Tenggara Tual","Maluku Tenggara Barat Saumlaki",
				"Seram Bagian Barat Dataran Hunipopu","Seram Bagian Timur Dataran Hunimoa",
				"Ambon","Tual",
				"Halmahera Barat Jailolo","Halmahera Tengah Weda",
				"Halmahera Utara Tobelo","Halmahera Selatan Labuha",
				"Kepulauan Sula Sanana","Halmahera Timur Maba",
				"Pulau Morotai Morotai Selatan","Ternate",
				"Tidore Kepulauan Soasiu","Asmat Agats",
				"Biak Numfor Biak","Boven Digoel Tanah Merah",
				"Deiyai Tigi","Dogiyai Kigamani",
				"Intan Jaya Sugapa","Jayapura Sentani",
				"Jayawijaya Wamena","Keerom Waris",
				"Kepulauan Yapen Serui","Lanny Jaya Tiom",
				"Mamberamo Raya Burmeso","Mamberamo Tengah Kobakma",
				"Mappi Kepi","Merauke",
				"Mimika Timika","Nabire",
				"Nduga Kenyam","Paniai Enarotali",
				"Pegunungan Bintang Oksibil","Puncak Ilaga",
				"Puncak Jaya Kotamulia","Sarmi",
				"Supiori Sorendiweri","Tolikara Karubaga",
				"Waropen Botawa","Yahukimo Sumohai",
				"Yalimo Elelim","Jayapura",
				"Fakfak","Kaimana",
				"Manokwari","Maybrat Kumurkek",
				"Raja Ampat Waisai","Sorong",
				"Sorong Selatan Teminabuan","Tambrauw Fef",
				"Teluk Bintuni Bintuni","Teluk Wondama Rasiei","Sorong"
				};
 
		String tgl_komp,tgl_kejadian,status; int awal,akhir;long bedaHari;
		
		/**
		 * Indexed by the Calendar month, 0 for January to 11 for December. It gives the display
		 * abbreviation and, through the comparison chains, the two-digit month.
		 */
		private String[] arrMonth = new String[] { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	        @Override
 protected void onCreate(Bundle savedInstanceState) {
	        	
	        	
	  super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android refuses window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Every method that uses db opens it and closes it around its own queries, so nothing here
		// relies on it staying open.
		db = new Dbase(this);

		ip_server = "vps.server.example";
		
		setContentView(R.layout.tiket_hotel_baru);
		
		from_sp = (Spinner)findViewById(R.id.spinner1_from);radioGroupWarna = (RadioGroup)findViewById(R.id.radioGroup1);
		no_surat = (EditText)findViewById(R.id.editText1);txtDate =(EditText)findViewById(R.id.editText_date);
		txtDate2 =(EditText)findViewById(R.id.editText_date2);
		 // The filter carries the single action mReceiver checks for.
		 mIntentFilter = new IntentFilter();mIntentFilter.addAction(mBroadcastStringAction);
		 
		// Starts the hotel service once per onCreate. The search button stays inert until a
		// matching broadcast later sets tanda_cari.
		Intent intent = new Intent(this, download_server_travelaskar_cari_hotel.class);startService(intent);
		
		// Each radio click sets both the visibility of no_surat and check_no_surat. Dinas and
		// Velrotor show the field because the search check then requires text in it, while Pribadi
		// hides it and needs none.
		rb1 = (RadioButton) findViewById(R.id.radio0);rb1.setOnClickListener(new View.OnClickListener() {
            @Override
			
            public void onClick(View v) {
                       
            	no_surat.setVisibility(View.GONE);check_no_surat = "Pribadi";
 }
        });rb2 = (RadioButton) findViewById(R.id.radio1);rb2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	no_surat.setVisibility(View.VISIBLE);check_no_surat = "Dinas";
 }
        });rb3 = (RadioButton) findViewById(R.id.radio2);rb3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	no_surat.setVisibility(View.VISIBLE);check_no_surat = "Velrotor";
 }
        });
		
		asal = (AutoCompleteTextView)findViewById(R.id.asal);
		
		// This adapter on asal is replaced when kesra runs a few steps later.
		ArrayAdapter adapter = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line,asal_tujuan);
		ArrayAdapter adapter_awal = new ArrayAdapter(this,android.R.layout.simple_dropdown_item_1line,asal_tujuan);
	  
	  // Clears the text on every touch, including taps that only move the caret. Returning false
	  // lets the view still handle the touch itself.
	  asal.setAdapter(adapter);asal.setOnTouchListener(new OnTouchListener() {
          @Override
          public boolean onTouch(View v, MotionEvent motionEvent) {
                  v.setFocusable(true);
                  v.setFocusableInTouchMode(true);
                  asal.setText("");
                  return false;
 }
});
	  
	   status="biasa";
	   
	        Display display = getWindowManager().getDefaultDisplay();  
	        int width = display.getWidth();
	        int height = display.getHeight(); 
	  // Loads no_anggota and tanda_login_ada from the local database before the rest of the form
	  // is set up.
	  gambar_copy ="";tampilkanData(); 
	    // The pattern uses hh, the 12-hour clock, so an hour after noon formats the same as the
	    // matching morning hour.
	    String timeStamp = new SimpleDateFormat("yyyyMMdd_hhmmss", Locale.getDefault()).format(new Date());tgljam = timeStamp;
		
	    CountDownTimer timer = new CountDownTimer(1000, 500) {
	        public void onTick(long millisUntilFinished) {
        	
	        	      	
	        }
	        public void onFinish() {
	        	
	        	// count down selesai 
	        	
	        }
	    };timer.start();
	    
		// Must run after asal and from_sp are found, since it sets adapters on both.
		kesra();
		// Copies the chosen spinner text into jenis_komp and from_ss. A Spinner also reports its
		// first item after layout, so these get set even without a user choice.
		from_sp.setOnItemSelectedListener(new  OnItemSelectedListener()
		   {
	         @Override
	         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
	         {
	           jenis_komp =  from_sp.getItemAtPosition(position).toString();
	           from_ss = jenis_komp;
	          
	         }

             @Override
             public void onNothingSelected(AdapterView<?> parent) {

            
             }
		   });
		
		// Initialize year / month / day
    	
        Calendar c = Calendar.getInstance();
        // Today's date seeds these fields, which also seed both pickers when they are first built.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
            
            // Maps the month index to two digits, for example index 2 gives "Mar" and then "03".
            // The == comparison matches because arrMonth holds the same interned string literals
            // as the ones compared against.
            if (arrMonth[mMonth] =="Jan")
    		{
    			bulan ="01";
    		}
    		else
    			if (arrMonth[mMonth] =="Feb")
    			{
    				bulan ="02";
    			}
    		else
    			if (arrMonth[mMonth] =="Mar")
    			{
    				bulan ="03";
    			}
    		else
    			if (arrMonth[mMonth] =="Apr")
    			{
    				bulan ="04";
    			}
    		else
    			if (arrMonth[mMonth] =="May")
    			{
    				bulan ="05";
    			}
    		else
    			if (arrMonth[mMonth] =="Jun")
    			{
    				bulan ="06";
    			}
    		else
    			if (arrMonth[mMonth] =="Jul")
    			{
    				bulan ="07";
    			}
    		else
    			if (arrMonth[mMonth] =="Aug")
    			{
    				bulan ="08";
    			}
    		else
    			if (arrMonth[mMonth] =="Sep")
    			{
    				bulan ="09";
    			}
    		else
    			if (arrMonth[mMonth] =="Oct")
    			{
    				bulan ="10";
    			}
    		else
    			if (arrMonth[mMonth] =="Nov")
    			{
    				bulan ="11";
    			}
    		else
    			if (arrMonth[mMonth] =="Dec")
    			{
    				bulan ="12";
    			}
            // Builds the eight-digit form, for example month "03" and day 5 give the year followed
            // by "0305". It does not fill tgl, so the search still demands a check-in pick.
            tgl_sekarang = mYear+bulan+LPad(mDay+"",  "0",  2);
            // Display form, for example "05 Mar " followed by the year.
            String tgl_a = ""+LPad(mDay+"",  "0",  2)+" "+arrMonth[mMonth]+" "+mYear;
            
		   txtDate.setText(tgl_a);txtDate2.setText(tgl_a);
			
		
		

		   // Opens the check-in picker and returns true to consume the touch. Both the down and up
		   // events call showDialog, which reuses the one managed dialog for this id.
		   txtDate.setOnTouchListener(new OnTouchListener() {

               @Override
               public boolean onTouch(View arg0, MotionEvent arg1) {

          showDialog(DATE_DIALOG_ID);
          return true;          
          
               }
		   });
		   
txtDate2.setOnTouchListener(new OnTouchListener() {

              @Override
             public boolean onTouch(View arg0, MotionEvent arg1) {

           // Opens the check-out picker in the same way, with the same reuse of the managed
           // dialog.
           showDialog(DATE_DIALOG_ID2);
           return true;          
          
 }
});
		
		
		
		 
		  cari = (Button) findViewById(R.id.button2);
		  cari.setOnClickListener(new View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	// tgl_akir is null until the second picker fires, so parseInt throws
		                	// and the catch leaves tglakir at its old value. On a first search
		                	// without a check-out pick, tglakir is still 0 and tglawal is today's
		                	// eight-digit number, so the check below fails and popup(2) shows.
		                	try
		                	{
		                		tglawal = Integer.parseInt(tgl_sekarang);
		                		tglakir = Integer.parseInt(tgl_akir);		               
			                	
		                	}
		                	catch(Exception e){ }
		                	
		                	// The search goes ahead only when asal is not empty, check-out is not
		                	// before check-in, a check-in date has been picked, and a letter
		                	// number is filled in when one is required. tgl is set only by the
		                	// first picker, which is why it stands for "check-in picked". "Dinas"
		                	// and "Velrotor" need no_surat text; "Pribadi" passes only through the
		                	// second alternative.
		                	if (asal.length()>0 && tglakir >=tglawal && tgl.length()>0 && (!check_no_surat.equalsIgnoreCase("Pribadi") && no_surat.getText().toString().length() > 0 || check_no_surat.equalsIgnoreCase("Pribadi")))
		                	{
		                		// With tanda_cari still 0, valid input falls through here and
		                		// nothing happens.
		                		if (tanda_cari==1)
		                		{
		                			// tgl2 is always set by this point, because tglakir can only
		                			// reach tglawal after the second picker has filled tgl_akir
		                			// and tgl2 together. The fourth value joins the type and
		                			// number with a space, so Pribadi with an empty field stores
		                			// "Pribadi ".
		                			db.open();db.insertdata_hotel(asal.getText().toString(),tgl, tgl2,check_no_surat + " "+no_surat.getText().toString(),"");db.close();
		                			// Greys the button after a search.
		                			cari.setBackgroundResource(R.drawable.button_abu);
		                			// Opens the result list and expects a result back under
		                			// REQUEST_CODE.
		                			Intent intent = new Intent(v.getContext(), hal_list_hotel.class);
	                    			startActivityForResult(intent, REQUEST_CODE);	                			
		                			
		                		}

		                	}
		                	else
		                	{
		                		// A wrong date order gives popup 2. Every other failure, such as
		                		// an empty city, no check-in pick or a missing letter number,
		                		// gives popup 3.
		                		if (tglakir < tglawal)
		                		{
		                			popup(2);
		                		}
		                		else
		                		{
		                			popup(3);	
		                		}
		                		
		                	}
		                }
		            });  
		  
		  keluar = (Button) findViewById(R.id.button1);
		  keluar.setOnClickListener(new View.OnClickListener() {
		                @Override
		                public void onClick(View v) {
		                	// Closes this screen, which runs onPause and so unregisters mReceiver.
		                	finish();
		                }
		            });
	     
	}

	

	


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	

	// created callback method when newDialog is called
    @Override
    protected Dialog onCreateDialog(int id) {
		// showDialog calls this only the first time for each id and then reuses the dialog. Each
		// picker therefore starts at mYear, mMonth and mDay as they stood when it was built. Both
		// listeners overwrite those fields, so a check-out picker first opened after a check-in
		// pick starts at the check-in date.
		switch (id)
		{
		case DATE_DIALOG_ID:
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		case DATE_DIALOG_ID2:
			return new DatePickerDialog(this, mDateSetListener2, mYear, mMonth, mDay);
		case TIME_DIALOG_ID:
			// TIME_DIALOG_ID and any unknown id give null, so showDialog has no dialog to show.
			return null;
		}
		return null;	
    }
    protected Dialog onCreateDialog2(int id) 
    {
		switch (id)
		{

		}
		return null;	
    }  
    
    
    /**
     * Handles a check-in pick by updating the shared date fields, txtDate, tgl and tgl_sekarang.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener =new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
	{
		// Overwrites the shared date fields that the other picker is also seeded from.
		mYear = year;
		mMonth = monthOfYear;
		mDay = dayOfMonth;
		
		
		
		// Same month mapping as in onCreate, for example monthOfYear 11 gives "Dec" and then "12".
		if (arrMonth[mMonth] =="Jan")
		{
			bulan ="01";
		}
		else
			if (arrMonth[mMonth] =="Feb")
			{
				bulan ="02";
			}
		else
			if (arrMonth[mMonth] =="Mar")
			{
				bulan ="03";
			}
		else
			if (arrMonth[mMonth] =="Apr")
			{
				bulan ="04";
			}
		else
			if (arrMonth[mMonth] =="May")
			{
				bulan ="05";
			}
		else
			if (arrMonth[mMonth] =="Jun")
			{
				bulan ="06";
			}
		else
			if (arrMonth[mMonth] =="Jul")
			{
				bulan ="07";
			}
		else
			if (arrMonth[mMonth] =="Aug")
			{
				bulan ="08";
			}
		else
			if (arrMonth[mMonth] =="Sep")
			{
				bulan ="09";
			}
		else
			if (arrMonth[mMonth] =="Oct")
			{
				bulan ="10";
			}
		else
			if (arrMonth[mMonth] =="Nov")
			{
				bulan ="11";
			}
		else
			if (arrMonth[mMonth] =="Dec")
			{
				bulan ="12";
			}
		
		// Display text matching the form seeded in onCreate.
		String sdate = LPad(mDay+"",  "0",  2) + " " + arrMonth[mMonth] + " " + mYear;
		// Setting tgl is what marks check-in as picked for the search check. For month "03" and
		// day 5, tgl ends in "-03-05".
		txtDate.setText(sdate);tgl =mYear+"-"+bulan+"-"+LPad(""+mDay,  "0",  2);
		
		
		// Replaces today's seed with the picked date, which is the value the search button parses
		// as tglawal.
		tgl_sekarang = mYear+""+bulan+""+LPad(mDay+"",  "0",  2);
	}
   };

    /**
     * Handles a check-out pick and mirrors the check-in listener, but writes txtDate2, tgl2 and
     * tgl_akir.
     */
    private DatePickerDialog.OnDateSetListener mDateSetListener2 =new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) 
	{
		// Also overwrites the shared date fields, so a check-in picker built afterwards starts at
		// this date.
		mYear = year;
		mMonth = monthOfYear;
		mDay = dayOfMonth;
		 
		
		// Same month mapping as the other two chains.
		if (arrMonth[mMonth] =="Jan")
		{
			bulan ="01";
		}
		else
			if (arrMonth[mMonth] =="Feb")
			{
				bulan ="02";
			}
		else
			if (arrMonth[mMonth] =="Mar")
			{
				bulan ="03";
			}
		else
			if (arrMonth[mMonth] =="Apr")
			{
				bulan ="04";
			}
		else
			if (arrMonth[mMonth] =="May")
			{
				bulan ="05";
			}
		else
			if (arrMonth[mMonth] =="Jun")
			{
				bulan ="06";
			}
		else
			if (arrMonth[mMonth] =="Jul")
			{
				bulan ="07";
			}
		else
			if (arrMonth[mMonth] =="Aug")
			{
				bulan ="08";
			}
		else
			if (arrMonth[mMonth] =="Sep")
			{
				bulan ="09";
			}
		else
			if (arrMonth[mMonth] =="Oct")
			{
				bulan ="10";
			}
		else
			if (arrMonth[mMonth] =="Nov")
			{
				bulan ="11";
			}
		else
			if (arrMonth[mMonth] =="Dec")
			{
				bulan ="12";
			}
		
		
		// tgl2 is what the search stores as the check-out date.
		String sdate = LPad(mDay+"",  "0",  2) + " " + arrMonth[mMonth] + " " + mYear;txtDate2.setText(sdate);tgl2 =mYear+"-"+bulan+"-"+LPad(""+mDay,  "0",  2);
		 
		// tgl_akir is the value parsed as tglakir, and until this runs that parse throws.
		tgl_akir = mYear+""+bulan+""+LPad(mDay+"",  "0",  2);
	}
   };

   
   /**
    * Receives the string replies for this screen while it is resumed.
    */
   private BroadcastReceiver mReceiver = new BroadcastReceiver() {
	    @Override
	    public void onReceive(Context context, Intent intent) {
	      String action = intent.getAction();
	      
	      // Ignores any intent whose action differs from mBroadcastStringAction.
	      if (action.equals(mBroadcastStringAction)) {
	        // The reply text travels in the "Data" extra and is kept in res.
	        String stringValue = intent.getStringExtra("Data");
	        res =stringValue;
	        
	        db.open();
	        db.close();
	        
	        // indexOf must be above 0, so "anda" at the very start of the reply does not count,
	        // for example "anda..." gives 0.
	        if (res.indexOf("anda")>0)
	        {
	        	// Loads email and no_hp from the stored flight row before the search is enabled.
	        	tampilkanData2();
	             
	             // Enables the search button's action and restores its normal look.
	             tanda_cari=1;
	        	cari.setBackgroundResource(R.drawable.my_button_travel);
	        }
	        
	        // Runs separately from the "anda" check, so one reply can enable the search and still
	        // show a toast. The two login messages exclude each other, and the first one found
	        // wins.
	        if (res.indexOf("invalid login")>0)
	        {
	           Toast.makeText(getBaseContext(), "invalid login", Toast.LENGTH_SHORT).show();
	        }
	        else
		        if (res.indexOf("Too many login attempts login")>0)
		        {
		           Toast.makeText(getBaseContext(), "Too many login attempts login", Toast.LENGTH_SHORT).show();
		        }	        
	        	        
	      }
	    }

  };@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		// Only a RESULT_OK from hal_list_hotel starts the second service, and any other result is
		// ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) 
		{
			       
			Intent intent = new Intent(this, download_server_travelaskar_cari_kereta.class);startService(intent);
					        
		}
    }
	
	  /**
	   * Prepends spad once for each character that schar is short of len. "5" with "0" and 2 gives
	   * "05", while "12" or anything longer comes back unchanged. With a longer spad the result
	   * can exceed len, because the count is in characters of schar, not of output.
	   */
	  private static String LPad(	String schar, //String yang mau ditambahkan 
									String spad, //karakter yang mau dikisikan
									int len) //jumlah karakter 
	{
		String sret = schar;
		for(int i = sret.length(); i < len; i++) sret = spad + sret;
		return (new String(sret));
	}

		/**
		 * Builds the city list in code and gives one adapter to both the spinner and the
		 * autocomplete box. An ArrayList keeps repeated names such as "Kupang" or "Sorong" as
		 * separate entries.
		 */
		public void kesra()
		{
			ArrayList<String> larik = new ArrayList<String>();

			larik.add("Aceh Barat Meulaboh");
			larik.add("Aceh Barat Daya Blangpidie");larik.add("Aceh Besar Kota Jantho");larik.add("Aceh Jaya Calang");
			larik.add("Aceh Selatan Tapak Tuan");larik.add("Aceh Singkil Singkil");larik.add("Aceh Tamiang Karang Baru");
			larik.add("Aceh Tengah Takengon");larik.add("Aceh Tenggara Kutacane");larik.add("Aceh Timur Idi Rayeuk");
			larik.add("Aceh Utara Lhoksukon");larik.add("Bener Meriah Simpang Tiga Redelong");larik.add("Bireuen");
			larik.add("Gayo Lues Blang Kejeren");larik.add("Nagan Raya Suka Makmue");larik.add("Pidie Sigli");
			larik.add("Pidie Jaya Meureudu");larik.add("Simeulue Sinabang");larik.add("Banda Aceh");
			larik.add("Langsa");larik.add("Lhokseumawe");larik.add("Sabang");
			larik.add("Subulussalam");larik.add("Asahan Kisaran");larik.add("Batubara Limapuluh");
			larik.add("Dairi Sidikalang");larik.add("Deli Serdang Lubuk Pakam");larik.add("Humbang Hasundutan Dolok Sanggul");
			larik.add("Karo Kabanjahe");larik.add("Labuhanbatu Rantau Prapat");larik.add("Labuhanbatu Selatan Kota Pinang");
			larik.add("Labuhanbatu Utara Aek Kanopan");larik.add("Langkat Stabat");larik.add("Mandailing Natal Panyabungan");
			larik.add("Nias Gunung Sitoli");larik.add("Nias Barat Lahomi");larik.add("Nias Selatan Teluk Dalam");
			larik.add("Nias Utara Lotu");larik.add("Padang Lawas Sibuhuan");larik.add("Padang Lawas Utara Gunung Tua");
			larik.add("Pakpak Bharat Salak");larik.add("Samosir Pangururan");larik.add("Serdang Bedagai Sei Rampah");
			larik.add("Simalungun Raya");larik.add("Tapanuli Selatan Sipirok");larik.add("Tapanuli Tengah Pandan");
			larik.add("Tapanuli Utara Tarutung");larik.add("Toba Samosir Balige");larik.add("Binjai");
			larik.add("Gunungsitoli");larik.add("Medan");larik.add("Padangsidempuan");
			larik.add("Pematangsiantar");larik.add("Sibolga");larik.add("Tanjungbalai");
			larik.add("Tebing Tinggi");larik.add("Bengkulu Selatan Kota Manna");larik.add("Bengkulu Tengah Karang Tinggi");
			larik.add("Bengkulu Utara Arga Makmur");larik.add("Kaur Bintuhan - Kaur Selatan");larik.add("Kepahiang");
			larik.add("Lebong Muara Aman");larik.add("Mukomuko");larik.add("Rejang Lebong Curup");
			larik.add("Seluma Tais");larik.add("Bengkulu -");larik.add("Batanghari Muara Bulian");
			larik.add("Bungo Muara Bungo");larik.add("Kerinci Sungaipenuh");larik.add("Merangin Bangko");
			larik.add("Muaro Jambi Sengeti");larik.add("Sarolangun");larik.add("Tanjung Jabung Barat Kuala Tungkal");
			larik.add("Tanjung Jabung Timur Muara Sabak, Tanjung Jabung Timur");larik.add("Tebo Muara Tebo");larik.add("Jambi");
			larik.add("Sungai Penuh Sungai Penuh");larik.add("Bengkalis");larik.add("Indragiri Hilir Tembilahan");
			larik.add("Indragiri Hulu Rengat");larik.add("Kampar Bangkinang");larik.add("Kuantan Singingi Teluk Kuantan");
			larik.add("Pelalawan Pangkalan Kerinci");larik.add("Rokan Hilir Ujung Tanjung (de juree), Bagan Siapi-api (de facto)");larik.add("Rokan Hulu Pasir Pengaraian");
			larik.add("Siak Siak Sri Indrapura");larik.add("Kepulauan Meranti Selatpanjang");larik.add("Dumai -");
			larik.add("Pekanbaru");larik.add("Agam Lubuk Basung");larik.add("Dharmasraya Pulau Punjung");
			larik.add("Kepulauan Mentawai Tuapejat\u00a0");larik.add("Lima Puluh Kota Sarilamak\u00a0");larik.add("Padang Pariaman Parit Malintang\u00a0");
			larik.add("Pasaman Lubuk Sikaping\u00a0");larik.add("Pasaman Barat Simpang Empat 25px");larik.add("Pesisir Selatan Painan\u00a0");
			larik.add("Sijunjung Muaro Sijunjung\u00a0");larik.add("Solok Arosuka\u00a0");larik.add("Solok Selatan Padang Aro\u00a0");
			larik.add("Tanah Datar Batusangkar\u00a0");larik.add("Bukittinggi");larik.add("Padang");larik.add("Padangpanjang");
			larik.add("Pariaman");larik.add("Payakumbuh");larik.add("Sawahlunto");
			larik.add("Solok");larik.add("Banyuasin Pangkalan Balai");larik.add("Empat Lawang Tebing Tinggi");
			larik.add("Lahat");larik.add("Muara Enim Muara Enim");larik.add("Musi Banyuasin Sekayu");
			larik.add("Musi Rawas Muara Beliti Baru");larik.add("Ogan Ilir Indralaya");larik.add("Ogan Komering Ilir Kota Kayu Agung");
			larik.add("Ogan Komering Ulu Baturaja");larik.add("Ogan Komering Ulu Selatan Muaradua");larik.add("Ogan Komering Ulu Timur Martapura");
			larik.add("Lubuklinggau");larik.add("Pagar Alam");larik.add("Palembang");
			larik.add("Prabumulih");larik.add("Lampung Barat Kota Liwa");larik.add("Lampung Selatan Kalianda (kota)");
			larik.add("Lampung Tengah Gunung Sugih");larik.add("Lampung Timur Sukadana");larik.add("Lampung Utara Kotabumi");
			larik.add("Mesuji");larik.add("Pesawaran Gedong Tataan");larik.add("Pringsewu -");
			larik.add("Tanggamus Kota Agung");larik.add("Tulang Bawang Menggala");larik.add("Tulang Bawang Barat Tulang Bawang Tengah");
			larik.add("Way Kanan Blambangan Umpu");larik.add("Bandar Lampung");larik.add("Metro");
			larik.add("Bangka Sungai Liat");larik.add("Bangka Barat Toboali");larik.add("Bangka Selatan Mentok");
			larik.add("Bangka Tengah Koba");larik.add("Belitung Tanjung Pandan");larik.add("Belitung Timur Manggar");
			larik.add("Pangkal Pinang");larik.add("Bintan Bandar Seri Bentan");larik.add("Karimun Tanjung Balai Karimun");
			larik.add("Kepulauan Anambas Tarempa");larik.add("Lingga Daik, Lingga");larik.add("Natuna Ranai, Bunguran Timur");
			larik.add("Batam");larik.add("Tanjung Pinang");larik.add("Tangerang Tigaraksa\u00a0");
			larik.add("Serang Ciruas\u00a0");larik.add("Lebak Rangkasbitung\u00a0");larik.add("Pandeglang Pandeglang\u00a0");
			larik.add("Tangerang");larik.add("Serang");larik.add("Cilegon");
			larik.add("Tangerang Selatan Ciputat\u00a0");larik.add("Bandung Soreang");larik.add("Bandung Barat Ngamprah");
			larik.add("Bekasi Cikarang");larik.add("Bogor Cibinong");larik.add("Ciamis");
			larik.add("Cianjur");larik.add("Cirebon Sumber");larik.add("Garut");
			larik.add("Indramayu");larik.add("Karawang");larik.add("Kuningan");
			larik.add("Majalengka");larik.add("Purwakarta");larik.add("Subang");
			larik.add("Sukabumi Pelabuanratu");larik.add("Sumedang");larik.add("Tasikmalaya Singaparna");
			larik.add("Bandung");larik.add("Banjar");larik.add("Bekasi");
			larik.add("Bogor");larik.add("Cimahi");larik.add("Cirebon");
			larik.add("Depok");larik.add("Sukabumi Cisaat");larik.add("Tasikmalaya");
			larik.add("Administrasi Kepulauan Seribu Pulau Pramuka");larik.add("Administrasi Jakarta Barat");larik.add("Administrasi Jakarta Pusat");
			larik.add("Administrasi Jakarta Selatan");larik.add("Administrasi Jakarta Timur");larik.add("Administrasi Jakarta Utara");
			larik.add("Banjarnegara");larik.add("Banyumas Purwokerto");larik.add("Batang");
			larik.add("Blora");larik.add("Boyolali");larik.add("Brebes");
			larik.add("Cilacap");larik.add("Demak");larik.add("Grobogan Purwodadi");
			larik.add("Jepara");larik.add("Karanganyar");larik.add("Kebumen");
			larik.add("Kendal");larik.add("Klaten");larik.add("Kudus");
			larik.add("Magelang Mungkid");larik.add("Pati");larik.add("Pekalongan Kajen");
			larik.add("Pemalang");larik.add("Purbalingga");larik.add("Purworejo");
			larik.add("Rembang");larik.add("Semarang Ungaran");larik.add("Sragen");
			larik.add("Sukoharjo");larik.add("Tegal Slawi");larik.add("Temanggung");
			larik.add("Wonogiri");larik.add("Wonosobo");larik.add("Magelang");
			larik.add("Pekalongan");larik.add("Salatiga");larik.add("Semarang");
			larik.add("Surakarta");larik.add("Tegal");larik.add("Bangkalan");
			larik.add("Banyuwangi");larik.add("Blitar Kanigoro");larik.add("Bojonegoro");
			larik.add("Bondowoso");larik.add("Gresik");larik.add("Jember");
			larik.add("Jombang");larik.add("Kediri");larik.add("Lamongan");
			larik.add("Lumajang");larik.add("Magetan");
			larik.add("Malang Kepanjen");larik.add("Mojokerto");larik.add("Nganjuk");
			larik.add("Ngawi");larik.add("Pacitan");larik.add("Pamekasan");
			larik.add("Pasuruan");larik.add("Ponorogo");larik.add("Probolinggo Kraksaan");
			larik.add("Sampang");larik.add("Sidoarjo");larik.add("Situbondo");
			larik.add("Sumenep");larik.add("Trenggalek");larik.add("Tuban");
			larik.add("Tulungagung");larik.add("Batu");larik.add("Blitar");
			larik.add("Kediri");larik.add("Madiun");larik.add("Malang");
			larik.add("Mojokerto");larik.add("Pasuruan");larik.add("Probolinggo");
			larik.add("Surabaya");larik.add("Bantul");larik.add("Gunung Kidul Wonosari");
			larik.add("Kulon Progo Wates");larik.add("Sleman");larik.add("Yogyakarta -");
			larik.add("Badung");larik.add("Bangli");larik.add("Buleleng Singaraja");
			larik.add("Gianyar");larik.add("Jembrana Negara");larik.add("Karangasem");
			larik.add("Klungkung");larik.add("Tabanan");larik.add("Denpasar");
			larik.add("Bima Raba");larik.add("Dompu");larik.add("Lombok Barat Mataram");
			larik.add("Lombok Tengah Praya");larik.add("Lombok Timur Selong");larik.add("Lombok Utara Tanjung");
			larik.add("SumbawaBesar");larik.add("Sumbawa Barat Taliwang");larik.add("Bima");
			larik.add("Mataram");larik.add("Alor Kalabahi");larik.add("Belu Atambua");
			larik.add("Ende");larik.add("Flores Timur Larantuka");larik.add("Kupang");
			larik.add("Lembata Lewoleba");larik.add("Manggarai Ruteng");larik.add("Manggarai Barat Labuan Bajo");
			larik.add("Manggarai Timur Borong");larik.add("Ngada Bajawa");larik.add("Nagekeo Mbay");
			larik.add("Rote Ndao Baa");larik.add("Sabu Raijua Seba");larik.add("Sikka Maumere");
			larik.add("Sumba Barat Waikabubak");larik.add("Sumba Barat Daya Tambolaka");larik.add("Sumba Tengah Waibakul");
			larik.add("Sumba Timur Waingapu");larik.add("Timor Tengah Selatan Soe");larik.add("Timor Tengah Utara Kefamenanu");
			larik.add("Kupang");larik.add("Bengkayang");larik.add("Kapuas Hulu Putussibau");
			larik.add("Kayong Utara Sukadana");larik.add("Ketapang");larik.add("Kubu Raya Sungai Raya");
			larik.add("Landak Ngabang");larik.add("Melawi Nanga Pinoh");larik.add("Pontianak Mempawah");
			larik.add("Sambas");larik.add("Sanggau");larik.add("Sekadau");
			larik.add("Sintang");larik.add("Pontianak");larik.add("Singkawang");
			larik.add("Balangan Paringin");larik.add("Banjar Martapura");larik.add("Barito Kuala Marabahan");
			larik.add("Hulu Sungai Selatan Kandangan");larik.add("Hulu Sungai Tengah Barabai");larik.add("Hulu Sungai Utara Amuntai");
			larik.add("Kotabaru");larik.add("Tabalong Tanjung");larik.add("Tanah Bumbu Batulicin");
			larik.add("Tanah Laut Pelaihari");larik.add("Tapin Rantau");larik.add("BanjarbaruKota");
			larik.add("Banjarmasin");larik.add("Barito Selatan Buntok");larik.add("Barito Timur Tamiang");
			larik.add("Barito Utara Muara Teweh");larik.add("Gunung Mas Kuala Kurun");larik.add("Kapuas Kuala Kapuas");
			larik.add("Katingan Kasongan");larik.add("Kotawaringin Barat Pangkalan Bun");larik.add("Kotawaringin Timur Sampit");
			larik.add("Lamandau Nanga Bulik");larik.add("Murung Raya Purukcahu");larik.add("Pulang Pisau Pulang Pisau");
			larik.add("Sukamara");larik.add("Seruyan Kuala Pembuang");larik.add("Palangka Raya");
			larik.add("Berau Tanjungredep");larik.add("Bulungan Tanjungselor");larik.add("Kutai Barat Sendawar");
			larik.add("Kutai Kartanegara Tenggarong");larik.add("Kutai Timur Sangatta");larik.add("Malinau");
			larik.add("Nunukan");larik.add("Paser Tanah Grogot");larik.add("Penajam Paser Utara Penajam");
			larik.add("Tana Tidung Tideng Pale");larik.add("Balikpapan");larik.add("Bontang");
			larik.add("Samarinda");larik.add("Tarakan");larik.add("Boalemo Marisa/Tilamuta");
			larik.add("Bone Bolango Suwawa");larik.add("Gorontalo");larik.add("Gorontalo Utara Kwandang");
			larik.add("Pohuwato Marisa");larik.add("Gorontalo");larik.add("Bantaeng");
			larik.add("Barru");larik.add("Bone Watampone");larik.add("Bulukumba");
			larik.add("Enrekang");larik.add("Gowa Sunggu Minasa");larik.add("Jeneponto");
			larik.add("Kepulauan Selayar Benteng");larik.add("Luwu Palopo");larik.add("Luwu Timur Malili");
			larik.add("Luwu Utara Masamba");larik.add("Maros");larik.add("Pangkajene dan Kepulauan Pangkajene");
			larik.add("Pinrang");larik.add("Sidenreng Rappang Sidenreng");larik.add("Sinjai");
			larik.add("Soppeng Watan Soppeng");larik.add("Takalar");larik.add("Tana Toraja Makale");
			larik.add("Toraja Utara Rantepao");larik.add("Wajo Sengkang");larik.add("Makassar");
			larik.add("Palopo");larik.add("Parepare");larik.add("Bombana Rumbia");
			larik.add("Buton Bau-Bau");larik.add("Buton Utara Buranga");larik.add("Kolaka");
			larik.add("Kolaka Utara Lasusua");larik.add("Konawe Unaaha");larik.add("Konawe Selatan Andolo");
			larik.add("Konawe Utara Wanggudu");larik.add("Muna Raha");larik.add("Wakatobi Wangi-Wangi");
			larik.add("Bau-Bau");larik.add("Kendari");larik.add("Banggai Luwuk");
			larik.add("Banggai Kepulauan Banggai");larik.add("Buol");larik.add("Donggala");
			larik.add("Morowali Bungku");larik.add("Parigi Moutong Parigi");larik.add("Poso");
			larik.add("Tojo Una-Una Ampana");larik.add("Toli-Toli");larik.add("SigiBiromaru");
			larik.add("Palu");larik.add("Bolaang Mongondow Kotamobagu");larik.add("Bolaang Mongondow Selatan Bolaang Uki");
			larik.add("Bolaang Mongondow Timur Tutuyan");larik.add("Bolaang Mongondow Utara Boroko");larik.add("Kepulauan Sangihe Tahuna");
			larik.add("Kepulauan Siau Tagulandang Biaro Ondong Siau");larik.add("Kepulauan Talaud Melonguane");larik.add("Minahasa Tondano");
			larik.add("Minahasa Selatan Amurang");larik.add("Minahasa Tenggara Ratahan");larik.add("Minahasa Utara Airmadidi");
			larik.add("Bitung");larik.add("Kotamobagu");larik.add("Manado");
			larik.add("Tomohon");larik.add("Majene");larik.add("Mamasa");
			larik.add("Mamuju");larik.add("Mamuju Utara Pasangkayu");larik.add("Polewali Mandar Polewali");
			larik.add("Buru Namlea");larik.add("Buru Selatan Namrole");larik.add("Kepulauan Aru Oobo");
			larik.add("Maluku Barat Daya Tiakur");larik.add("Maluku Tengah Masohi");larik.add("Maluku Tenggara Tual");
			larik.add("Maluku Tenggara Barat Saumlaki");larik.add("Seram Bagian Barat Dataran Hunipopu");larik.add("Seram Bagian Timur Dataran Hunimoa");
			larik.add("Ambon");larik.add("Tual");larik.add("Halmahera Barat Jailolo");
			larik.add("Halmahera Tengah Weda");larik.add("Halmahera Utara Tobelo");larik.add("Halmahera Selatan Labuha");
			larik.add("Kepulauan Sula Sanana");larik.add("Halmahera Timur Maba");larik.add("Pulau Morotai Morotai Selatan");
			larik.add("Ternate");larik.add("Tidore Kepulauan Soasiu");larik.add("Asmat Agats");
			larik.add("Biak Numfor Biak");larik.add("Boven Digoel Tanah Merah");larik.add("Deiyai Tigi");
			larik.add("Dogiyai Kigamani");larik.add("Intan Jaya Sugapa");larik.add("Jayapura Sentani");
			larik.add("Jayawijaya Wamena");larik.add("Keerom Waris");larik.add("Kepulauan Yapen Serui");
			larik.add("Lanny Jaya Tiom");larik.add("Mamberamo Raya Burmeso");larik.add("Mamberamo Tengah Kobakma");
			larik.add("Mappi Kepi");larik.add("Merauke");larik.add("Mimika Timika");
			larik.add("Nabire");larik.add("Nduga Kenyam");larik.add("Paniai Enarotali");
			larik.add("Pegunungan Bintang Oksibil");larik.add("Puncak Ilaga");larik.add("Puncak Jaya Kotamulia");
			larik.add("Sarmi");larik.add("Supiori Sorendiweri");larik.add("Tolikara Karubaga");
			larik.add("Waropen Botawa");larik.add("Yahukimo Sumohai");larik.add("Yalimo Elelim");
			larik.add("Jayapura");larik.add("Fakfak");larik.add("Kaimana");
			larik.add("Manokwari");larik.add("Maybrat Kumurkek");larik.add("Raja Ampat Waisai");
			larik.add("Sorong");larik.add("Sorong Selatan Teminabuan");larik.add("Tambrauw Fef");
			larik.add("Teluk Bintuni Bintuni");larik.add("Teluk Wondama Rasiei");larik.add("Sorong");
						
			// The same adapter and row layout serve both views.
			ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this,
					 android.R.layout.simple_spinner_dropdown_item, larik);
			 from_sp.setAdapter(adapter_kategori);asal.setAdapter(adapter_kategori);
			 
		}

		/**
		 * Walks every row of the member query, but each pass overwrites the fields, so only the
		 * last row's columns 0 and 1 remain. A null or empty cursor leaves the fields as they
		 * were.
		 */
		public void tampilkanData()
		{

		db.open();
		Cursor c = db.getData_anggota();
		if (c != null && c.moveToFirst())
		{
		      do {
		    	  no_anggota=c.getString(0);
		    	  tanda_login_ada =c.getString(1);
		          } while (c.moveToNext());
		      
		}
		db.close();			  		
	    }
		
		  @Override
		  public void onResume() {
		    super.onResume();
		    // This registration must stay paired with the removal in onPause, because
		    // unregisterReceiver throws IllegalArgumentException for a receiver that is not
		    // registered. Only broadcasts that arrive between onResume and onPause reach
		    // mReceiver.
		    // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
		    	registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		    } else {
		    	registerReceiver(mReceiver, mIntentFilter);
		    }
		  }

		  @Override
		  protected void onPause() {
		    // Unregistering before super.onPause pairs with the registration in onResume. No
		    // broadcast is handled while the screen is paused.
		    unregisterReceiver(mReceiver);
		    super.onPause();
		  }
		  

			/**
			 * Builds a fresh full-screen translucent dialog on every call and stores it in popup.
			 * The user can close it with back or with its button.
			 */
			public void popup(int kind)
			{
				popup = new Dialog(this, android.R.style.Theme_Translucent);
				popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
				popup.setCancelable(true);
				// Includes the definition of our layout
				popup.setContentView(R.layout.popup_penumpang);
				// referencing buttons
				Button btnclose = (Button) popup.findViewById(R.id.popup);
								
				TextView info = (TextView) popup.findViewById(R.id.textView1);
					// Kind 2 asks the user to correct the date, and kind 3 reports a query error
					// about the cities. Any other kind keeps the text from the layout.
					if (kind == 2)
					{
						info.setText("Silakan koreksi tanggal berangkat anda!");
					}
					else
						if (kind == 3)
						{
							info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
						}
				
				btnclose.setOnClickListener(new Button.OnClickListener() {
					public void onClick(View v) {
					
						// Dismisses the dialog held in popup when the button is clicked.
						popup.dismiss();
					}
				});
				popup.show();
			}
			
			/**
			 * Reads every row of the flight query and keeps only the last row's email (column 3)
			 * and no_hp (column 4). The other getString results are discarded, and a null or empty
			 * cursor leaves both fields unchanged.
			 */
			public void tampilkanData2()
			{

				db.open();
				Cursor c = db.getData_flight();
				if (c != null && c.moveToFirst())
				{
				      do {
				    	 c.getString(0);
				    	 c.getString(1);
				    	 c.getString(2);
				    	 email =c.getString(3);
				    	 no_hp =c.getString(4);
				    	 c.getString(5);
				    	 				    	  
				          } while (c.moveToNext());
				      
				}
				db.close();	
				
				
				
			}
						      

}
