/*
 * Screen where a user enters a train ticket search: origin and destination stations, a travel
 * date, passenger counts, and a passenger type that may need a letter number. onCreate finds the
 * views, loads member data from the local Dbase, seeds today's date and starts a background
 * service whose result comes back as a broadcast. The receiver is registered only between onResume
 * and onPause. When the result text contains "anda", it loads email and phone from the flight
 * table and sets tanda_cari to 1, which unlocks the search button. A valid search clears the
 * flight table, writes one row for this search, resets tanda_cari and opens hal_list_kereta for a
 * result. An OK result starts the service again, so a new broadcast can unlock the next search.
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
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

public class hal_tiket_kereta_baru extends Activity {
	/**
	 * rb1, rb2 and rb3 are the three passenger-type radio buttons. Their click listeners set
	 * check_no_surat and show or hide the letter-number field.
	 */
	private RadioButton rb1, rb2, rb3, rahasia, biasa;
	/**
	 * check_no_surat starts as "Pribadi", matching rb1, so a user who never taps a type still
	 * passes the letter-number rule. tgl stays "" until a date is picked, and the search requires
	 * it to be non-empty. tgl_sekarang and tgl_akir hold yyyyMMdd digit strings that the search
	 * parses as ints. tgl_akir stays null until the first pick. email and no_hp come from the
	 * flight table and are written back with each search.
	 */
	String nama_lengkap, res, res2, data_kirim, email, no_hp, no_anggota, isi_kirim,
			harga, flight, transit, passw, user, fname, username, password,
			status, check_no_surat = "Pribadi", status2, tgl = "", id_induk, id_komplain,
			jenis_komp, tgljam, isi_komp, tgl_komp, lokasi_gambar, gambar_copy,
			jenis2, lama_terbang, file_gambar, tgl_sekarang, bulan, idkode,
			tanda_login_ada, from_ss, to_ss, tgl_akir, username_tiket = "", password_tiket = "",
			pengirim, kategori_komp, tgl_kejadian;
	/**
	 * tanda_cari is the search gate: 0 blocks, 1 allows. Only the receiver sets it to 1, and a
	 * successful search puts it back to 0. adult_int starts at 1 and child_int and infant_int at
	 * 0, giving a starting total of 1 passenger. tglawal and tglakir keep their last parsed values
	 * when parsing fails, and both start at 0.
	 */
	int tanda_cari = 0, tanda_gambar = 0, adult_int = 1, child_int = 0, infant_int,
			tglawal, tglakir;
	/**
	 * Labels showing the adult, child and infant counts. adultchildinfat rewrites them after every
	 * change.
	 */
	TextView adult, child, infant;
	/**
	 * The _kur buttons subtract one and the _tam buttons add one. cari runs the search, and keluar
	 * closes the screen.
	 */
	Button adult_tam, adult_kur, child_tam, child_kur, infant_tam, infant_kur, cari, keluar,
			capture, upload;
	/**
	 * no_surat holds the letter number. It is shown for the two non-"Pribadi" types and hidden for
	 * "Pribadi".
	 */
	EditText no_surat, isi;
	ImageView image;
	ScrollView geser;
	/**
	 * asal and tujuan are the typed origin and destination, which the search reads and stores.
	 */
	AutoCompleteTextView asal, tujuan;
	/**
	 * Station spinners. Their selections go into from_ss and to_ss, while the search itself reads
	 * asal and tujuan.
	 */
	Spinner from_sp, to_sp;
	private RadioGroup radioGroupWarna;
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	/**
	 * Request code passed to startActivityForResult for hal_list_kereta. onActivityResult matches
	 * on it before restarting the service.
	 */
	private static final int REQUEST_CODE = 1;
	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	public static final int MEDIA_TYPE_IMAGE = 1;
	private Uri fileUri;
	/**
	 * Holds the most recent dialog built by popup(). Each call replaces it.
	 */
	Dialog popup;
	/**
	 * mYear, mMonth and mDay start as today and are then overwritten by each date pick. mMonth is
	 * zero-based, the same as Calendar.MONTH and the DatePicker, so it indexes arrMonth directly.
	 * These values seed the DatePickerDialog when onCreateDialog first builds it.
	 */
	int hour, minute, mYear, mMonth, mDay, akhir, awal, sparato_end, sparato_start;
	long bedaHari;
	/**
	 * Station entries in the form "Region, Station (CODE)". They feed the dropdowns of both
	 * autocomplete fields in onCreate. The stored text is whatever the user typed or picked, so
	 * the origin/destination equality check compares these full strings, ignoring case.
	 */
	String[] asal_tujuan = new String[] { "Argopuro, Argopuro (AGO)",
			"Arjasa, Arjasa (AJ)",
			"Asahan, Kisaran (KIS)",
			"Bamban, Bamban (BMB)",
			"Bandar Lampung, Tanjungkarang (TNK)",
			"Bandung, Bandung (BD)",
			"Bandung, Cicalengka (CCL)",
			"Bandung, Gedebage (GDB)",
			"Bandung, Haurpugur (HRP)",
			"Bandung, Kiaracondong (KAC)",
			"Bandung, Lebakjero  (LBJ)",
			"Bandung, Nagreg (NG)",
			"Bandung, Rancaekek (RCK)",
			"Bandung Barat, Cikadongdong  (CD)",
			"Bandung Barat, Padalarang (PDL)",
			"Bandung Barat, Rendeh (RH)",
			"Banjar, Banjar (BJR)",
			"Banjar, Langen  (LN)",
			"Banjarsari, Banjarsari (BJI)",
			"Banyumas, Kebasen (KBS)",
			"Banyumas, Kemranjen (KJ)",
			"Banyumas, Karangsari (KRR)",
			"Banyumas, Notog (NTG)",
			"Banyumas, Purwokerto (PWT)",
			"Banyumas, Randegan (RDG)",
			"Banyumas, Sumpiuh (SPH)",
			"Banyumas, Tambak (TBK)",
			"Banyuwangi, Banyuwangi Baru (BW)",
			"Banyuwangi, Glenmore (GLM)",
			"Banyuwangi, Kalibaru (KBR)",
			"Banyuwangi, Karangasem (KNE)",
			"Banyuwangi, Kalisetail (KSL)",
			"Banyuwangi, Rogojampi (RGP)",
			"Banyuwangi, Sumberwadung (SWD)",
			"Banyuwangi, Temuguruh (TGR)",
			"Batang, Batang (BTG)",
			"Batang, Krengseng (KNS)",
			"Batang, Plabuan (PLB)",
			"Batu Bara, Limapuluh (LMP)",
			"Batu Bara, Seibejangkar (SBJ)",
			"Batu Tulis, Batu Tulis (BTT)",
			"Bekasi, Bekasi (BKS)",
			"Bekri, Bekri (BKI)",
			"Benowo, Benowo (BNW)",
			"Binjai, Binjai (BIJ)",
			"Blambanganpagar, Blambanganpagar (BBA)",
			"Blimbingpendopo, Blimbing Pendopo (BIB)",
			"Blitar, Blitar (BL)",
			"Blitar, Garum (GRM)",
			"Blitar, Kesamben (KSB)",
			"Blitar, Talun (TAL)",
			"Blitar, Wlingi (WG)",
			"Blora, Cepu (CU)",
			"Blora, Doplang (DPL)",
			"Blora, Randublatung (RBG)",
			"Bogor, Bogor (BOO)",
			"Bojonegoro, Bojonegoro (BJ)",
			"Bojonegoro, Kalitidu (KIT)",
			"Bojonegoro, Sumberrejo (SRJ)",
			"Bowerno, Bowerno (BWO)",
			"Boyolali, Telawa (TW)",
			"Brebes, Brebes (BB)",
			"Brebes, Bulakamba (BKA)",
			"Brebes, Bumiayu (BMA)",
			"Brebes, Ketanggungan Barat (KGB)",
			"Brebes, Ketanggungan (KGG)",
			"Brebes, Kretek (KRT)",
			"Brebes, Linggapura (LG)",
			"Brebes, Larangan  (LR)",
			"Brebes, Patuguran (PAT)",
			"Brebes, Songgom (SGG)",
			"Brebes, Tanjung (TGN)",
			"Bungamas, Bungamas (BGM)",
			"Cerme, Cerme (CME)",
			"Ciamis, Bojong (BJG)",
			"Ciamis, Ciamis (CI)",
			"Cibadak, Cibadak (CBD)",
			"Cicurug, Cicurug (CCR)",
			"Cigombong, Cigombong (CGB)",
			"Cilacap, Cilacap (CP)",
			"Cilacap, Cipari (CPI)",
			"Cilacap, Gandrungmangun (GDM)",
			"Cilacap, Gumilir (GM)",
			"Cilacap, Jeruklegi (JRL)",
			"Cilacap, Kawunganten (KWG)",
			"Cilacap, Kroya (KYA)",
			"Cilacap, Lebeng (LBG)",
			"Cilacap, Maos (MA)",
			"Cilacap, Meluwung (MLW)",
			"Cilacap, Sidareja (SDR)",
			"Cilacap, Sikampuh (SKP)",
			"Cilegon, Cilegon (CLG)",
			"Cimahi, Cimahi (CMI)",
			"Cirebon, Arjawinangun (AWN)",
			"Cirebon, Babakan  (BBK)",
			"Cirebon, Bangoduwa (BDW)",
			"Cirebon, Ciledug (CLD)",
			"Cirebon, Cirebon (CN)",
			"Cirebon, Cirebon Prujakan (CNP)",
			"Cirebon, Karangsuwung (KRW)",
			"Cirebon, Losari (LOS)",
			"Cirebon, Luwung (LWG)",
			"Cirebon, Plered (PLD)",
			"Cirebon, Sindanglaut (SDU)",
			"Cirebon, Waruduwur (WDW)",
			"Cisaat, Cisaat (CSA)",
			"Cisomang, Cisomang (CG)",
			"Curahmalang, Curahmalang (CRM)",
			"Deli Serdang, Bandar Kalipah (BAP)",
			"Deli Serdang, Batang Kuis (BTK)",
			"Deli Serdang, Lubukpakam (LBP)",
			"Demak, Brumbung (BBG)",
			"Denpasar, Denpasar (DEN)",
			"Duduk, Duduk (DD)",
			"Duku, Duku (DUK)",
			"Garahan, Garahan (GRN)",
			"Garut, Cibatu (CB)",
			"Garut, Cipeundeuy (CPD)",
			"Garut, Leles (LL)",
			"Garut, Warung Bandrek (WB)",
			"Gembong, Gembong (GEB)",
			"Giham, Giham (GHM)",
			"Grobogan, Gundih (GD)",
			"Grobogan, Kedungjati  (KEJ)",
			"Grobogan, Karangjati (KGT)",
			"Grobogan, Ngrombro (NBO)",
			"Hajipemanggilan, Hajipemanggilan (HJP)",
			"Indramayu, Cilegeh  (CLH)",
			"Indramayu, Haurgeulis (HGL)",
			"Indramayu, Jatibarang (JTB)",
			"Indramayu, Kedokangabus (KAB)",
			"Indramayu, Kertasemaya  (KTM)",
			"Indramayu, Terisi (TIS)",
			"Jakarta Barat, Jakarta Kota (JAKK)",
			"Jakarta Pusat, Gambir (GMR)",
			"Jakarta Pusat, Pasar Senen (PSE)",
			"Jakarta Pusat, Tanah Abang (THB)",
			"Jakarta Selatan, Manggarai  (MRI)",
			"Jakarta Timur, Jatinegara (JNG)",
			"Jakarta Utara, Tanjung Priuk (TPK)",
			"Jambon, Jambon (JBN)",
			"Jember, Jember (JR)",
			"Jember, Jatiroto (JTR)",
			"Jember, Kalisat (KLT)",
			"Jember, Kotok (KTK)",
			"Jember, Rambipuji (RBP)",
			"Jember, Tanggul (TGL)",
			"Jombang, Jombang (JG)",
			"Jombang, Peterongan (PTR)",
			"Jombang, Sumobito (SBO)",
			"Jombang, Sembung (SMB)",
			"Kalibalangan, Kalibalangan (KAG)",
			"Kandangan, Kandangan (KDA)",
			"Kapas, Kapas (KPS)",
			"Karang Tengah, Karang Tengah (KE)",
			"Karawang, Cikampek (CKP)",
			"Karo, Hengelo (HL)",
			"Kebumen, Gombong (GB)",
			"Kebumen, Ijo (IJ)",
			"Kebumen, Karanganyar (KA)",
			"Kebumen, Kebumen (KM)",
			"Kebumen, Kutowinangun (KWN)",
			"Kebumen, Prembun (PRB)",
			"Kebumen, Sruweng (SRW)",
			"Kebumen, Wonosari (WNS)",
			"Kedinding, Kedinding (KDN)",
			"Kediri, Kediri (KD)",
			"Kediri, Papar (PPR)",
			"Kendal, Kalibodri (KBD)",
			"Kendal, Kaliwungu (KLN)",
			"Kendal, Weleri (WLR)",
			"Ketapang, Ketapang (KTP)",
			"Klaten, Brambanan (BBN)",
			"Klaten, Klaten (KT)",
			"Klaten, Srowot (SWT)",
			"Kotabumi, Kotabumi (KB)",
			"Kotapadang, Kotapadang (KOP)",
			"Kradenan, Kradenan (KNN)",
			"Kras, Kras (KRS)",
			"Kulon Progo, Sentolo (STL)",
			"Kulon Progo, Wates (WT)",
			"Kuraitaji, Kuraitaji (KI)",
			"Labuanratu, Labuanratu (LAR)",
			"Labuhan Batu, Aekloba (AKB)",
			"Labuhan Batu, Membang Muda (MBM)",
			"Labuhan Batu, Marbau (MBU)",
			"Labuhan Batu, Padanghalaban (PHA)",
			"Labuhan Batu, Pamingke (PME)",
			"Labuhan Batu, Rantau Prapat (RAP)",
			"Lahat, Lahat (LT)",
			"Lamongan, Babat  (BBT)",
			"Lamongan, Lamongan (LMG)",
			"Lampung Selatan, Rejosari (RJS)",
			"Lampung Selatan, Sulusuban (SLS)",
			"Lampung Tengah, Ambarawa (ABR)",
			"Larangan, Larangan (LRA)",
			"Lebak, Rangkasbitung (RK)",
			"Leces, Leces (LEC)",
			"Ledokombo, Ledokombo (LDO)",
			"Lubuk Alung, Lubuk Alung (LA)",
			"Lubuk Linggau, Lubuk Linggau (LLG)",
			"Lubukrukam, Lubukrukam (LRM)",
			"Lumajang, Klakah (KK)",
			"Madiun, Babadan  (BBD)",
			"Madiun, Caruban (CRB)",
			"Madiun, Madiun (MN)",
			"Madiun, Saradan (SRD)",
			"Magetan, Barat (BAT)",
			"Malang, Blimbing  (BMG)",
			"Malang, Kepanjen (KPN)",
			"Malang, Lawang  (LW)",
			"Malang, Malang (ML)",
			"Malang, Malang Kota Lama  (MLK)",
			"Malang, Sumberpucung (SBP)",
			"Malasan, Malasan (MLS)",
			"Maseng, Maseng (MSG)",
			"Maswati, Maswati (MSI)",
			"Medan, Medan (MDN)",
			"Merak, Merak (MER)",
			"Minggiran, Minggiran (MGN)",
			"Mojokerto, Mojokerto (MR)",
			"Mrawan, Mrawan (MRW)",
			"Muara Enim, Gunungmegang  (GNM)",
			"Muara Enim, Muara Enim (ME)",
			"Muarasaling, Muarasaling (MSL)",
			"Negararatu, Negararatu (NRR)",
			"Negeriagung, Negeriagung (NGN)",
			"Ngadiluwih, Ngadiluwih (NDL)",
			"Nganjuk, Bagor  (BGR)",
			"Nganjuk, Baron (BRN)",
			"Nganjuk, Kertosono (KTS)",
			"Nganjuk, Nganjuk (NJ)",
			"Nganjuk, Wilangan (WIL)",
			"Ngawi, Geneng (GG)",
			"Ngawi, Kedunggalar (KG)",
			"Ngawi, Paron (PA)",
			"Ngawi, Walikukun (WK)",
			"Ngebruk, Ngebruk (NB)",
			"Ogan Komering Ulu, Baturaja (BTA)",
			"Ogan Komering Ulu Timur, Martapura (MP)",
			"Padang, Padang (PD)",
			"Pagergunung, Pagergunung (PGG)",
			"Pakisaji, Pakishaji (PSI)",
			"Paledang, Paledang (PLG)",
			"Palembang, Kertapati (KPT)",
			"Paninjawan, Paninjawan (PNW)",
			"Panunggalan, Panunggalan (PNL)",
			"Pariaman, Pariaman (PMN)",
			"Parung Kuda, Parung Kuda (PRK)",
			"Pasuruan, Bangil (BG)",
			"Pasuruan, Grati (GI)",
			"Pasuruan, Pasuruan (PS)",
			"Pauhkambar, Pauhkambar (PAK)",
			"Pekalongan, Pekalongan (PK)",
			"Pekalongan, Sragi (SRI)",
			"Pemalang, Comal (CO)",
			"Pemalang, Pemalang (PML)",
			"Pemalang, Petarukan (PTA)",
			"Pematang Siantar, Bandar Tinggi (BDT)",
			"Pematang Siantar, Siantar (SIR)",
			"Perlanaan, Perlanaan (PRA)",
			"Pogajih, Pogajih (PGJ)",
			"Porong, Porong (PR)",
			"Prabumulih, Prabumulih (PBM)",
			"Probolinggo, Probolinggo (PB)",
			"Pucuk, Pucuk (PC)",
			"Purwakarta, Purwakarta (PWK)",
			"Purwakarta, Sadang (SAD)",
			"Purworejo, Jenar (JN)",
			"Purworejo, Kutoarjo (KTA)",
			"Randegan, Randegan (RDN)",
			"Randuagung, Randuagung (RDA)",
			"Rejotangan, Rejotangan (RJ)",
			"Rengas, Rengas (RGS)",
			"Saungnaga, Saungnaga (SNA)",
			"Semarang, Alastuwa (ATA)",
			"Semarang, Semarang Poncol (SMC)",
			"Semarang, Semarang Tawang (SMT)",
			"Sempolan, Sempolan (SPL)",
			"Serang, Serang (SG)",
			"Serdang Bedagai, Bajalinggei (BJL)",
			"Serdang Bedagai, Perbaungan (PBA)",
			"Serdang Bedagai, Rampah (RPH)",
			"Sidoarjo, Boharan  (BH)",
			"Sidoarjo, Gedangan (GDG)",
			"Sidoarjo, Krian (KRN)",
			"Sidoarjo, Sidoarjo (SDA)",
			"Sidoarjo, Sepanjang (SPJ)",
			"Sidoarjo, Tarik (TRK)",
			"Simalungun, Dolokmerangir (DMR)",
			"Simalungun, Puluraja (PUR)",
			"Singojuruh, Singojuruh (SGJ)",
			"Singosari, Singosari (SGS)",
			"Sleman, Maguwo (MGW)",
			"Solo, Purwosari (PWS)",
			"Solo, Solojebres (SK)",
			"Solo, Solobalapan (SLO)",
			"Sragen, Kedungbanteng (KDB)",
			"Sragen, Kebonromo (KRO)",
			"Sragen, Masaran (MSR)",
			"Sragen, Sragen (SR)",
			"Sragen, Sumberlawang (SUM)",
			"Subang, Cipunegara (CRA)",
			"Subang, Pegadenbaru (PGB)",
			"Subang, Tanjungrasa (TJS)",
			"Sukabumi, Sukabumi (SI)",
			"Sukorejo, Sukorejo (SKJ)",
			"Sumbergempol, Sumbergempol (SBL)",
			"Sumlaran, Sumlaran (SLR)",
			"Surabaya, Kota (SB)",
			"Surabaya, Pasar Turi (SBI)",
			"Surabaya, Gubeng (SGU)",
			"Surabaya, Wonokromo (WO)",
			"Surabaya Gubengx, Gubengx (SGUX)",
			"Surodadi, Surodadi (SD)",
			"Tabing, Tabing (TAB)",
			"Tandes, Tandes (TES)",
			"Tangerang, Tangerang (TNG)",
			"Tanggulangin, Tanggulangin (TGA)",
			"Tanjung Balai, Tanjungbalai (TNB)",
			"Tasikmalaya, Awipari  (AW)",
			"Tasikmalaya, Ciawi (CAW)",
			"Tasikmalaya, Manonjaya (MNJ)",
			"Tasikmalaya, Rajapolah (RJP)",
			"Tasikmalaya, Tasikmalaya (TSM)",
			"Tebing Tinggi, Tebing Tinggi (TBI)",
			"Tebing Tinggi, Tebing Tinggi (TI)",
			"Tegal, Prupuk (PPK)",
			"Tegal, Slawi (SLW)",
			"Tegal, Tegal (TG)",
			"Tegineneng, Tegineneng (TGI)",
			"Tigaraksa, Tigaraksa (TGS)",
			"Tulungagung, Ngunut (NT)",
			"Tulungagung, Tulungagung (TA)",
			"Tulungbuyut, Tulungbuyut (TLY)",
			"Ujanmas, Ujanmas (UJM)",
			"Ujungnegoro, Ujungnegoro (UJN)",
			"Wadu, Wadu (WDU)",
			"Waru, Waru (WR)",
			"Way Kanan, Blambanganumpu (BBU)",
			"Waytuba, Waytuba (WAY)",
			"Wonokerto, Wonokerto (WN)",
			"Wonokromox, Wonokromox (WOX)",
			"Yogyakarta, Lempuyangan (LPN)",
			"Yogyakarta, Tugu Yogyakarta (YK)" };

	// date and time
	private EditText txtDate;
	private EditText txtTime;
	static final int TIME_DIALOG_ID = 0;
	/**
	 * Id passed to showDialog by the date field's touch listener and matched in onCreateDialog.
	 */
	static final int DATE_DIALOG_ID = 1;

	/**
	 * Month labels indexed by the zero-based month. For example, index 2 gives "Mar". The same
	 * labels appear in the date shown to the user.
	 */
	private String[] arrMonth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
			"Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };

	/**
	 * Local database helper. Each use here opens it, does one read or write, and closes it again.
	 */
	Dbase db;
	String ip_server;

	/**
	 * Setup order matters. The window feature comes before setContentView, db exists before
	 * tampilkanData reads from it, and every view is found before kesra and hukum attach adapters
	 * to it. The broadcast filter is also built here, before onResume registers the receiver with
	 * it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Created first because tampilkanData, later in this method, and every click and broadcast
		// handler use it.
		db = new Dbase(this);
		ip_server = "app-server.example";
		setContentView(R.layout.tiket_kereta_baru);
		from_sp = (Spinner) findViewById(R.id.spinner1_from);
		to_sp = (Spinner) findViewById(R.id.spinner1_to);
		radioGroupWarna = (RadioGroup) findViewById(R.id.radioGroup1);
		no_surat = (EditText) findViewById(R.id.editText1); // no surat
		rb1 = (RadioButton) findViewById(R.id.radio0); // pribadi
		adult = (TextView) this.findViewById(R.id.textView3);
		child = (TextView) this.findViewById(R.id.textView4);
		infant = (TextView) this.findViewById(R.id.textView5);
		adult_kur = (Button) this.findViewById(R.id.button3);
		adult_tam = (Button) this.findViewById(R.id.button4);
		child_kur = (Button) this.findViewById(R.id.button5);
		child_tam = (Button) this.findViewById(R.id.button6);
		infant_kur = (Button) this.findViewById(R.id.button7);
		infant_tam = (Button) this.findViewById(R.id.button8);
		// download
		mIntentFilter = new IntentFilter();
		// Only intents carrying this action reach the receiver's handling code.
		mIntentFilter.addAction(mBroadcastStringAction);
		// Starts the background service once per screen creation. Its answer arrives as a
		// broadcast, which decides whether the search button is unlocked.
		Intent intent = new Intent(this,
				download_server_travelaskar_cari_kereta.class);
		startService(intent);

		// jml penumpang
		adult_kur.setOnClickListener(new OnClickListener() {// adult
					// Each counter button moves one count by exactly one and then calls
					// adultchildinfat. The counts themselves are never clamped; the limits depend
					// on that call hiding the buttons that would cross them.
					public void onClick(View v) {
						adult_int = adult_int - 1;
						adultchildinfat();
					}
				});
		child_kur.setOnClickListener(new OnClickListener() {// child
					public void onClick(View v) {
						child_int = child_int - 1;
						adultchildinfat();
					}
				});
		infant_kur.setOnClickListener(new OnClickListener() {// infant
					public void onClick(View v) {
						infant_int = infant_int - 1;
						adultchildinfat();
					}
				});

		adult_tam.setOnClickListener(new OnClickListener() {// adult
					public void onClick(View v) {
						adult_int = adult_int + 1;
						adultchildinfat();
					}
				});

		child_tam.setOnClickListener(new OnClickListener() {// child
					public void onClick(View v) {
						child_int = child_int + 1;
						adultchildinfat();
					}
				});

		infant_tam.setOnClickListener(new OnClickListener() {// infant
					public void onClick(View v) {
						infant_int = infant_int + 1;
						adultchildinfat();
					}
				});

		rb1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				no_surat.setVisibility(View.GONE);
				check_no_surat = "Pribadi";
			}
		});
		rb2 = (RadioButton) findViewById(R.id.radio1); // dinas
		rb2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dinas and Velrotor show the letter-number field, and the search requires it to be
				// non-empty for these types.
				no_surat.setVisibility(View.VISIBLE);
				check_no_surat = "Dinas";
			}
		});
		rb3 = (RadioButton) findViewById(R.id.radio2); // velrotor
		rb3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as the Dinas button, but sets the third type, which also requires a letter
				// number.
				no_surat.setVisibility(View.VISIBLE);
				check_no_surat = "Velrotor";
			}
		});
		asal = (AutoCompleteTextView) findViewById(R.id.asal);
		tujuan = (AutoCompleteTextView) findViewById(R.id.tujuan);
		// untuk mengisi data asal tujuan
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, asal_tujuan);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_dropdown_item_1line, asal_tujuan);
		asal.setAdapter(adapter);
		tujuan.setAdapter(adapter2);
		// Runs on every motion event of a touch, not just the first, so the field is emptied each
		// time it is touched. Returning false lets the view still handle the touch itself, such as
		// focus and cursor placement.
		asal.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				asal.setText("");
				return false;
			}
		});
		// Same behavior as the origin field: any touch clears the destination text and the event
		// continues to the view.
		tujuan.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				tujuan.setText("");
				return false;
			}
		});

		status = "biasa";
		Display display = getWindowManager().getDefaultDisplay();
		int width = display.getWidth();
		int height = display.getHeight();
		gambar_copy = "";
		// Loads no_anggota and tanda_login_ada from the member table, taking the last row's
		// values.
		tampilkanData();
		// Stamp such as yyyyMMdd_hhmmss. hh is the hour on a 12-hour clock (01 to 12), and the
		// stamp carries no AM/PM marker.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_hhmmss",
				Locale.getDefault()).format(new Date());
		tgljam = timeStamp;

		// kesra fills from_sp and replaces asal's adapter, and hukum fills to_sp. Both need the
		// views found above.
		kesra();
		hukum();

		CountDownTimer x = new CountDownTimer(1000, 500) {
			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
			}
		}.start();

		// Android reports the initial selection once the spinner is laid out, so from_ss holds the
		// first station even if the user never touches the spinner. jenis_komp is shared with the
		// destination spinner and ends up holding whichever spinner reported last.
		from_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				jenis_komp = from_sp.getItemAtPosition(position).toString();
				from_ss = jenis_komp;
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		// Same pattern for the destination spinner. The selection goes to to_ss and also
		// overwrites jenis_komp.
		to_sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				jenis_komp = to_sp.getItemAtPosition(position).toString();
				to_ss = jenis_komp;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		txtDate = (EditText) findViewById(R.id.editText_date);

		// today's date, used to validate the travel date
		final Calendar c = Calendar.getInstance();
		mYear = c.get(Calendar.YEAR); // current year
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Turns the zero-based month into a two-digit string via its label. For example, mMonth 2
		// gives arrMonth[2] = "Mar", so bulan becomes "03". The == tests match because the table
		// and the tests use identical string literals, which Java interns.
		if (arrMonth[mMonth] == "Jan") {
			bulan = "01";
		} else if (arrMonth[mMonth] == "Feb") {
			bulan = "02";
		} else if (arrMonth[mMonth] == "Mar") {
			bulan = "03";
		} else if (arrMonth[mMonth] == "Apr") {
			bulan = "04";
		} else if (arrMonth[mMonth] == "May") {
			bulan = "05";
		} else if (arrMonth[mMonth] == "Jun") {
			bulan = "06";
		} else if (arrMonth[mMonth] == "Jul") {
			bulan = "07";
		} else if (arrMonth[mMonth] == "Aug") {
			bulan = "08";
		} else if (arrMonth[mMonth] == "Sep") {
			bulan = "09";
		} else if (arrMonth[mMonth] == "Oct") {
			bulan = "10";
		} else if (arrMonth[mMonth] == "Nov") {
			bulan = "11";
		} else if (arrMonth[mMonth] == "Dec") {
			bulan = "12";
		}
		// Builds yyyyMMdd from a four-digit year, two-digit month and zero-padded day. For
		// example, month index 2 and day 5 end in "0305". Because every part has a fixed width,
		// comparing the parsed ints gives the same order as comparing the dates.
		tgl_sekarang = (Integer.toString(mYear)) + (bulan)
				+ LPad(Integer.toString(mDay), "0", 2);
		// Returning true consumes the touch, so the text field does not take the touch for typing.
		// The date is entered only through the dialog. The dialog is built by onCreateDialog on
		// the first request for this id and reused afterwards.
		txtDate.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent e) {
				showDialog(DATE_DIALOG_ID);
				return true;
			}
		});

		cari = (Button) findViewById(R.id.button2);
		cari.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// If no date was picked yet, tgl_akir is null and the second parseInt throws. The
				// catch swallows that, so tglawal gets today while tglakir stays 0. The check
				// below then finds tglakir < tglawal and shows the date message.
				try {
					// untuk mengisi tanda tahun bulan hari perjalanan
					tglawal = Integer.parseInt(tgl_sekarang);
					tglakir = Integer.parseInt(tgl_akir);
				} catch (Exception e1) {
				}

				// Search runs only when all of these hold: tanda_cari is 1 (set only by the
				// broadcast receiver), origin and destination text are not empty, the travel date
				// is not before today, a date was picked, and the passenger type is allowed.
				// Because && binds tighter than ||, the last part reads (not "Pribadi" &&
				// letter number filled) || "Pribadi": "Dinas" and "Velrotor" need a letter number,
				// "Pribadi" needs none.
				if (tanda_cari == 1 && asal.length() > 0
						&& tglakir >= tglawal && tujuan.length() > 0
						&& tgl.length() > 0
						&& (!check_no_surat.equalsIgnoreCase("Pribadi")
								&& no_surat.getText().toString().length() > 0 || check_no_surat
									.equalsIgnoreCase("Pribadi"))) {
					// The stored strings are compared whole, ignoring case. Picking the same entry
					// for both fields therefore lands here and shows message 3.
					if (asal.getText().toString()
							.equalsIgnoreCase(tujuan.getText().toString())) {
						popup(3);
					} else {
						// The flight table is cleared and then this one search is inserted. The
						// passenger-type field is stored as type, ";", then the letter number,
						// such as "Dinas;123", or "Pribadi;" when the field is empty. The counts
						// go in as decimal strings.
						db.open();
						db.deleteData_flight_all();
						db.insertdata_flight(asal.getText().toString(), tujuan
								.getText().toString(), tgl,
								email, no_hp, check_no_surat + ";"
										+ no_surat.getText().toString(),
								Integer.toString(adult_int),
								Integer.toString(child_int),
								Integer.toString(infant_int));
						db.close();
						// Locks the button again so a second search waits for another broadcast.
						// onActivityResult starts the service again only when hal_list_kereta
						// returns RESULT_OK. Any other return leaves the button locked until some
						// later broadcast arrives.
						tanda_cari = 0;
						cari.setBackgroundResource(R.drawable.button_abu);
						Intent intent = new Intent(v.getContext(),
								hal_list_kereta.class);
						startActivityForResult(intent, REQUEST_CODE);
					}
				} else {
					// Only a travel date before today gets message 2. Every other failed check
					// lands on message 3, including a missing broadcast, an empty field, a missing
					// date or a missing letter number.
					if(tglakir < tglawal){
						popup(2);
					}else{
						popup(3);
					}
				}
			}
		});
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Closes only this screen. onPause still runs and unregisters the receiver.
				finish();
			}
		});
		upload = (Button) findViewById(R.id.Button42);
	}

	/**
	 * Returning true makes the inflated menu show.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Android calls this the first time showDialog asks for an id. The dialog is then cached for
	 * that id. Any id other than DATE_DIALOG_ID returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog kb = null;

		switch (id) {
		case DATE_DIALOG_ID:

			// Seeded from mYear, mMonth and mDay as they are at creation time, which is today
			// unless a date was already picked.
			kb = new DatePickerDialog(this, mDateSetListener, mYear, mMonth,
					mDay);
			break;
		}
		return kb;
	}

	/**
	 * Runs when the user confirms a date. It turns the picked date into three forms that must stay
	 * consistent: txtDate for display, tgl for the database row, and tgl_akir for the before-today
	 * check.
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {
			// monthOfYear is zero-based like Calendar.MONTH, so it can be used as an index into
			// arrMonth without adjustment.
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;

			if (arrMonth[mMonth] == "Jan") {
				bulan = "01";
			} else if (arrMonth[mMonth] == "Feb") {
				bulan = "02";
			} else if (arrMonth[mMonth] == "Mar") {
				bulan = "03";
			} else if (arrMonth[mMonth] == "Apr") {
				bulan = "04";
			} else if (arrMonth[mMonth] == "May") {
				bulan = "05";
			} else if (arrMonth[mMonth] == "Jun") {
				bulan = "06";
			} else if (arrMonth[mMonth] == "Jul") {
				bulan = "07";
			} else if (arrMonth[mMonth] == "Aug") {
				bulan = "08";
			} else if (arrMonth[mMonth] == "Sep") {
				bulan = "09";
			} else if (arrMonth[mMonth] == "Oct") {
				bulan = "10";
			} else if (arrMonth[mMonth] == "Nov") {
				bulan = "11";
			} else if (arrMonth[mMonth] == "Dec") {
				bulan = "12";
			}

			// Display form. For example, day 5 of month index 2 becomes "05 Mar " followed by the
			// year.
			String sdate = LPad(Integer.toString(mDay), "0", 2) + " "
					+ arrMonth[mMonth] + " " + mYear;
			txtDate.setText(sdate);
			// untuk database
			tgl = (Integer.toString(mYear)) + "-" + (bulan) + "-"
					+ LPad(Integer.toString(mDay), "0", 2);
			tgl_akir = (Integer.toString(mYear)) + (bulan)
					+ LPad(Integer.toString(mDay), "0", 2);
		}
	};

	/**
	 * Prepends spad until the length reaches len. LPad("5", "0", 2) gives "05", while "12" and
	 * longer strings come back unchanged. The loop counts one step per prepended string, so a pad
	 * longer than one character can overshoot len.
	 */
	private static String LPad(String schar, String spad, int len) {
		String sret;
		sret = schar;
		for (int i = sret.length(); i < len; i++) {
			sret = spad + sret;
		}
		return new String(sret);
	}

	/**
	 * The receiver acts only on intents with exactly this action. The service side is expected to
	 * send it with the result text in the "Data" extra.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
	private IntentFilter mIntentFilter;
	/**
	 * Called on the main thread while registered. It unlocks the search and shows login errors
	 * taken from the service's result text.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(mBroadcastStringAction)) {
				// If the intent has no "Data" extra, getStringExtra returns null and the indexOf
				// calls below throw a NullPointerException.
				res = intent.getStringExtra("Data");
				db.open();
				db.close();

				// indexOf(...) > 0 counts a match only after the first character. For example,
				// text starting with "anda" gives index 0 and does not unlock, while "xanda" gives
				// 1 and does. tampilkanData2 runs first, so email and no_hp are loaded before the
				// button turns active.
				if (res.indexOf("anda") > 0) {
					tampilkanData2();
					tanda_cari = 1;
					cari.setBackgroundResource(R.drawable.my_button_travel);
				}
				// This check is independent of the one above, so one result can both unlock the
				// search and show a toast. The same index-greater-than-0 rule applies to both
				// messages.
				if (res.indexOf("invalid login") > 0) {
					Toast.makeText(getBaseContext(), "invalid login",
							Toast.LENGTH_SHORT).show();
				} else if (res.indexOf("Too many login attempts login") > 0) {
					Toast.makeText(getBaseContext(),
							"Too many login attempts login",
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a RESULT_OK return from the list screen restarts the service. Cancel or back leaves
		// tanda_cari at 0 and the button grey.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE) {
			Intent intent = new Intent(this,
					download_server_travelaskar_cari_kereta.class);
			startService(intent);
		}
	}

	/**
	 * Builds the station list in the same "Region, Station (CODE)" form and shares one adapter
	 * between from_sp and asal. Setting it on asal replaces the array adapter set in onCreate, so
	 * asal's suggestions come from this list, shown in the spinner dropdown row layout.
	 */
	public void kesra() {
		ArrayList<String> larik = new ArrayList<String>();
		larik.add("Argopuro, Argopuro (AGO)");
		larik.add("Arjasa, Arjasa (AJ)");
		larik.add("Asahan, Kisaran (KIS)");
		larik.add("Bamban, Bamban (BMB)");
		larik.add("Bandar Lampung, Tanjungkarang (TNK)");
		larik.add("Bandung, Bandung (BD)");
		larik.add("Bandung, Cicalengka (CCL)");
		larik.add("Bandung, Gedebage (GDB)");
		larik.add("Bandung, Haurpugur (HRP)");
		larik.add("Bandung, Kiaracondong (KAC)");
		larik.add("Bandung, Lebakjero  (LBJ)");
		larik.add("Bandung, Nagreg (NG)");
		larik.add("Bandung, Rancaekek (RCK)");
        larik.add("Bandung Barat, Cikadongdong  (CD)");
        larik.add("Bandung Barat, Padalarang (PDL)");
        larik.add("Bandung Barat, Rendeh (RH)");
        larik.add("Banjar, Banjar (BJR)");
        larik.add("Banjar, Langen  (LN)");
        larik.add("Banjarsari, Banjarsari (BJI)");
		larik.add("Banyumas, Kebasen (KBS)");
		larik.add("Banyumas, Kemranjen (KJ)");
		larik.add("Banyumas, Karangsari (KRR)");
		larik.add("Banyumas, Notog (NTG)");
		larik.add("Banyumas, Purwokerto (PWT)");
        larik.add("Banyumas, Randegan (RDG)");
		larik.add("Banyumas, Sumpiuh (SPH)");
		larik.add("Banyumas, Tambak (TBK)");
		larik.add("Banyuwangi, Banyuwangi Baru (BW)");
		larik.add("Banyuwangi, Glenmore (GLM)");
		larik.add("Banyuwangi, Kalibaru (KBR)");
		larik.add("Banyuwangi, Karangasem (KNE)");
		larik.add("Banyuwangi, Kalisetail (KSL)");
		larik.add("Banyuwangi, Rogojampi (RGP)");
		larik.add("Banyuwangi, Sumberwadung (SWD)");
		larik.add("Banyuwangi, Temuguruh (TGR)");
		larik.add("Batang, Batang (BTG)");
		larik.add("Batang, Krengseng (KNS)");
		larik.add("Batang, Plabuan (PLB)");
        larik.add("Batu Bara, Limapuluh (LMP)");
        larik.add("Batu Bara, Seibejangkar (SBJ)");
        larik.add("Batu Tulis, Batu Tulis (BTT)");
        larik.add("Bekasi, Bekasi (BKS)");
        larik.add("Bekri, Bekri (BKI)");
        larik.add("Benowo, Benowo (BNW)");
        larik.add("Binjai, Binjai (BIJ)");
        larik.add("Blambanganpagar, Blambanganpagar (BBA)");
        larik.add("Blimbingpendopo, Blimbing Pendopo (BIB)");
		larik.add("Blitar, Blitar (BL)");
		larik.add("Blitar, Garum (GRM)");
		larik.add("Blitar, Kesamben (KSB)");
		larik.add("Blitar, Talun (TAL)");
		larik.add("Blitar, Wlingi (WG)");
        larik.add("Blora, Cepu (CU)");
        larik.add("Blora, Doplang (DPL)");
        larik.add("Blora, Randublatung (RBG)");
        larik.add("Bogor, Bogor (BOO)"); 
		larik.add("Bojonegoro, Bojonegoro (BJ)");
        larik.add("Bojonegoro, Kalitidu (KIT)");
		larik.add("Bojonegoro, Sumberrejo (SRJ)");
        larik.add("Bowerno, Bowerno (BWO)"); 
        larik.add("Boyolali, Telawa (TW)");
		larik.add("Brebes, Brebes (BB)");
		larik.add("Brebes, Bulakamba (BKA)");
        larik.add("Brebes, Bumiayu (BMA)");
		larik.add("Brebes, Ketanggungan Barat (KGB)");
		larik.add("Brebes, Ketanggungan (KGG)");
		larik.add("Brebes, Kretek (KRT)");
        larik.add("Brebes, Linggapura (LG)");
        larik.add("Brebes, Larangan  (LR)");
        larik.add("Brebes, Patuguran (PAT)");
        larik.add("Brebes, Songgom (SGG)");
        larik.add("Brebes, Tanjung (TGN)");
		larik.add("Bungamas, Bungamas (BGM)");
        larik.add("Cerme, Cerme (CME)");
		larik.add("Ciamis, Bojong (BJG)");
		larik.add("Ciamis, Ciamis (CI)");
        larik.add("Cibadak, Cibadak (CBD)");
        larik.add("Cicurug, Cicurug (CCR)");
		larik.add("Cigombong, Cigombong (CGB)");
        larik.add("Cilacap, Cilacap (CP)");
        larik.add("Cilacap, Cipari (CPI)");
        larik.add("Cilacap, Gandrungmangun (GDM)");
		larik.add("Cilacap, Gumilir (GM)");
        larik.add("Cilacap, Jeruklegi (JRL)");
        larik.add("Cilacap, Kawunganten (KWG)");
        larik.add("Cilacap, Kroya (KYA)");
        larik.add("Cilacap, Lebeng (LBG)");
        larik.add("Cilacap, Maos (MA)");
        larik.add("Cilacap, Meluwung (MLW)");
        larik.add("Cilacap, Sidareja (SDR)");
        larik.add("Cilacap, Sikampuh (SKP)");
		larik.add("Cilegon, Cilegon (CLG)");
		larik.add("Cimahi, Cimahi (CMI)");
		larik.add("Cirebon, Arjawinangun (AWN)");
		larik.add("Cirebon, Babakan  (BBK)");
        larik.add("Cirebon, Bangoduwa (BDW)");
        larik.add("Cirebon, Ciledug (CLD)");
        larik.add("Cirebon, Cirebon (CN)");
        larik.add("Cirebon, Cirebon Prujakan (CNP)");
        larik.add("Cirebon, Karangsuwung (KRW)");
        larik.add("Cirebon, Losari (LOS)");
        larik.add("Cirebon, Luwung (LWG)");
        larik.add("Cirebon, Plered (PLD)");
        larik.add("Cirebon, Sindanglaut (SDU)");
        larik.add("Cirebon, Waruduwur (WDW)");
		larik.add("Cisaat, Cisaat (CSA)");
        larik.add("Cisomang, Cisomang (CG)");
        larik.add("Curahmalang, Curahmalang (CRM)");
        larik.add("Deli Serdang, Bandar Kalipah (BAP)");
		larik.add("Deli Serdang, Batang Kuis (BTK)");
        larik.add("Deli Serdang, Lubukpakam (LBP)");
        larik.add("Demak, Brumbung (BBG)");
        larik.add("Denpasar, Denpasar (DEN)");
        larik.add("Duduk, Duduk (DD)");
        larik.add("Duku, Duku (DUK)");
        larik.add("Garahan, Garahan (GRN)");
        larik.add("Garut, Cibatu (CB)");
        larik.add("Garut, Cipeundeuy (CPD)");
        larik.add("Garut, Leles (LL)");
        larik.add("Garut, Warung Bandrek (WB)");
		larik.add("Gembong, Gembong (GEB)");
        larik.add("Giham, Giham (GHM)");
        larik.add("Grobogan, Gundih (GD)");
        larik.add("Grobogan, Kedungjati  (KEJ)");
		larik.add("Grobogan, Karangjati (KGT)");
        larik.add("Grobogan, Ngrombro (NBO)");
		larik.add("Hajipemanggilan, Hajipemanggilan (HJP)");
		larik.add("Indramayu, Cilegeh  (CLH)");
        larik.add("Indramayu, Haurgeulis (HGL)");
        larik.add("Indramayu, Jatibarang (JTB)");
		larik.add("Indramayu, Kedokangabus (KAB)");
		larik.add("Indramayu, Kertasemaya  (KTM)");
        larik.add("Indramayu, Terisi (TIS)");
        larik.add("Jakarta Barat, Jakarta Kota (JAKK)");
		larik.add("Jakarta Pusat, Gambir (GMR)");
        larik.add("Jakarta Pusat, Pasar Senen (PSE)");
        larik.add("Jakarta Pusat, Tanah Abang (THB)");
        larik.add("Jakarta Selatan, Manggarai  (MRI)");
		larik.add("Jakarta Timur, Jatinegara (JNG)");
		larik.add("Jakarta Utara, Tanjung Priuk (TPK)");
        larik.add("Jambon, Jambon (JBN)");
        larik.add("Jember, Jember (JR)");
		larik.add("Jember, Jatiroto (JTR)");
        larik.add("Jember, Kalisat (KLT)");
		larik.add("Jember, Kotok (KTK)");
		larik.add("Jember, Rambipuji (RBP)");
		larik.add("Jember, Tanggul (TGL)");
		larik.add("Jombang, Jombang (JG)");
		larik.add("Jombang, Peterongan (PTR)");
		larik.add("Jombang, Sumobito (SBO)");
        larik.add("Jombang, Sembung (SMB)");
        larik.add("Kalibalangan, Kalibalangan (KAG)");
        larik.add("Kandangan, Kandangan (KDA)");
        larik.add("Kapas, Kapas (KPS)");
        larik.add("Karang Tengah, Karang Tengah (KE)");
		larik.add("Karawang, Cikampek (CKP)");
        larik.add("Karo, Hengelo (HL)");
		larik.add("Kebumen, Gombong (GB)");
		larik.add("Kebumen, Ijo (IJ)");
		larik.add("Kebumen, Karanganyar (KA)");
		larik.add("Kebumen, Kebumen (KM)");
		larik.add("Kebumen, Kutowinangun (KWN)");
		larik.add("Kebumen, Prembun (PRB)");
		larik.add("Kebumen, Sruweng (SRW)");
		larik.add("Kebumen, Wonosari (WNS)");
        larik.add("Kedinding, Kedinding (KDN)");
		larik.add("Kediri, Kediri (KD)");
		larik.add("Kediri, Papar (PPR)");
		larik.add("Kendal, Kalibodri (KBD)");
        larik.add("Kendal, Kaliwungu (KLN)");
		larik.add("Kendal, Weleri (WLR)");
		larik.add("Ketapang, Ketapang (KTP)");
		larik.add("Klaten, Brambanan (BBN)");
        larik.add("Klaten, Klaten (KT)");
        larik.add("Klaten, Srowot (SWT)");
        larik.add("Kotabumi, Kotabumi (KB)");
		larik.add("Kotapadang, Kotapadang (KOP)");
        larik.add("Kradenan, Kradenan (KNN)");
        larik.add("Kras, Kras (KRS)");
		larik.add("Kulon Progo, Sentolo (STL)");
        larik.add("Kulon Progo, Wates (WT)");
        larik.add("Kuraitaji, Kuraitaji (KI)");
        larik.add("Labuanratu, Labuanratu (LAR)");
		larik.add("Labuhan Batu, Aekloba (AKB)");
        larik.add("Labuhan Batu, Membang Muda (MBM)");
        larik.add("Labuhan Batu, Marbau (MBU)");
        larik.add("Labuhan Batu, Padanghalaban (PHA)");
        larik.add("Labuhan Batu, Pamingke (PME)");
		larik.add("Labuhan Batu, Rantau Prapat (RAP)");
		larik.add("Lahat, Lahat (LT)");
        larik.add("Lamongan, Babat  (BBT)");
        larik.add("Lamongan, Lamongan (LMG)");
        larik.add("Lampung Selatan, Rejosari (RJS)");
        larik.add("Lampung Selatan, Sulusuban (SLS)");
        larik.add("Lampung Tengah, Ambarawa (ABR)");
		larik.add("Larangan, Larangan (LRA)");
        larik.add("Lebak, Rangkasbitung (RK)");
		larik.add("Leces, Leces (LEC)");
        larik.add("Ledokombo, Ledokombo (LDO)");
        larik.add("Lubuk Alung, Lubuk Alung (LA)");
        larik.add("Lubuk Linggau, Lubuk Linggau (LLG)");
		larik.add("Lubukrukam, Lubukrukam (LRM)");
		larik.add("Lumajang, Klakah (KK)");
		larik.add("Madiun, Babadan  (BBD)");
        larik.add("Madiun, Caruban (CRB)");
		larik.add("Madiun, Madiun (MN)");
		larik.add("Madiun, Saradan (SRD)");
        larik.add("Magetan, Barat (BAT)");
        larik.add("Malang, Blimbing  (BMG)");
		larik.add("Malang, Kepanjen (KPN)");
		larik.add("Malang, Lawang  (LW)");
		larik.add("Malang, Malang (ML)");
		larik.add("Malang, Malang Kota Lama  (MLK)");
		larik.add("Malang, Sumberpucung (SBP)");
        larik.add("Malasan, Malasan (MLS)");
        larik.add("Maseng, Maseng (MSG)");
        larik.add("Maswati, Maswati (MSI)");
        larik.add("Medan, Medan (MDN)");
		larik.add("Merak, Merak (MER)");
        larik.add("Minggiran, Minggiran (MGN)");
		larik.add("Mojokerto, Mojokerto (MR)");
		larik.add("Mrawan, Mrawan (MRW)");
		larik.add("Muara Enim, Gunungmegang  (GNM)");
		larik.add("Muara Enim, Muara Enim (ME)");
        larik.add("Muarasaling, Muarasaling (MSL)");
		larik.add("Negararatu, Negararatu (NRR)");
		larik.add("Negeriagung, Negeriagung (NGN)");
		larik.add("Ngadiluwih, Ngadiluwih (NDL)");
        larik.add("Nganjuk, Bagor  (BGR)");
        larik.add("Nganjuk, Baron (BRN)");
        larik.add("Nganjuk, Kertosono (KTS)");
        larik.add("Nganjuk, Nganjuk (NJ)");
        larik.add("Nganjuk, Wilangan (WIL)");
        larik.add("Ngawi, Geneng (GG)");
		larik.add("Ngawi, Kedunggalar (KG)");
        larik.add("Ngawi, Paron (PA)");
        larik.add("Ngawi, Walikukun (WK)");
		larik.add("Ngebruk, Ngebruk (NB)");
        larik.add("Ogan Komering Ulu, Baturaja (BTA)");
		larik.add("Ogan Komering Ulu Timur, Martapura (MP)");
		larik.add("Padang, Padang (PD)");
		larik.add("Pagergunung, Pagergunung (PGG)");
        larik.add("Pakisaji, Pakishaji (PSI)");
        larik.add("Paledang, Paledang (PLG)");
        larik.add("Palembang, Kertapati (KPT)");
        larik.add("Paninjawan, Paninjawan (PNW)");
        larik.add("Panunggalan, Panunggalan (PNL)");
        larik.add("Pariaman, Pariaman (PMN)");
		larik.add("Parung Kuda, Parung Kuda (PRK)");
        larik.add("Pasuruan, Bangil (BG)");
        larik.add("Pasuruan, Grati (GI)");
        larik.add("Pasuruan, Pasuruan (PS)");
        larik.add("Pauhkambar, Pauhkambar (PAK)");
		larik.add("Pekalongan, Pekalongan (PK)");
        larik.add("Pekalongan, Sragi (SRI)");
		larik.add("Pemalang, Comal (CO)");
        larik.add("Pemalang, Pemalang (PML)");
        larik.add("Pemalang, Petarukan (PTA)");
		larik.add("Pematang Siantar, Bandar Tinggi (BDT)");
		larik.add("Pematang Siantar, Siantar (SIR)");
        larik.add("Perlanaan, Perlanaan (PRA)");
        larik.add("Pogajih, Pogajih (PGJ)");
		larik.add("Porong, Porong (PR)");
        larik.add("Prabumulih, Prabumulih (PBM)");
		larik.add("Probolinggo, Probolinggo (PB)");
		larik.add("Pucuk, Pucuk (PC)");
        larik.add("Purwakarta, Purwakarta (PWK)");
		larik.add("Purwakarta, Sadang (SAD)");
        larik.add("Purworejo, Jenar (JN)");
        larik.add("Purworejo, Kutoarjo (KTA)");
        larik.add("Randegan, Randegan (RDN)");
        larik.add("Randuagung, Randuagung (RDA)");
		larik.add("Rejotangan, Rejotangan (RJ)");        
        larik.add("Rengas, Rengas (RGS)");
        larik.add("Saungnaga, Saungnaga (SNA)");
		larik.add("Semarang, Alastuwa (ATA)");
		larik.add("Semarang, Semarang Poncol (SMC)");
		larik.add("Semarang, Semarang Tawang (SMT)");
        larik.add("Sempolan, Sempolan (SPL)");
		larik.add("Serang, Serang (SG)");
        larik.add("Serdang Bedagai, Bajalinggei (BJL)");
        larik.add("Serdang Bedagai, Perbaungan (PBA)");
		larik.add("Serdang Bedagai, Rampah (RPH)");
		larik.add("Sidoarjo, Boharan  (BH)");
		larik.add("Sidoarjo, Gedangan (GDG)");
		larik.add("Sidoarjo, Krian (KRN)");
		larik.add("Sidoarjo, Sidoarjo (SDA)");
		larik.add("Sidoarjo, Sepanjang (SPJ)");
        larik.add("Sidoarjo, Tarik (TRK)");
        larik.add("Simalungun, Dolokmerangir (DMR)");
        larik.add("Simalungun, Puluraja (PUR)");
        larik.add("Singojuruh, Singojuruh (SGJ)");
        larik.add("Singosari, Singosari (SGS)");
        larik.add("Sleman, Maguwo (MGW)");
        larik.add("Solo, Purwosari (PWS)");
        larik.add("Solo, Solojebres (SK)");
		larik.add("Solo, Solobalapan (SLO)");
		larik.add("Sragen, Kedungbanteng (KDB)");
		larik.add("Sragen, Kebonromo (KRO)");
		larik.add("Sragen, Masaran (MSR)");
		larik.add("Sragen, Sragen (SR)");
		larik.add("Sragen, Sumberlawang (SUM)");
		larik.add("Subang, Cipunegara (CRA)");
        larik.add("Subang, Pegadenbaru (PGB)");
        larik.add("Subang, Tanjungrasa (TJS)");
        larik.add("Sukabumi, Sukabumi (SI)");
		larik.add("Sukorejo, Sukorejo (SKJ)");
        larik.add("Sumbergempol, Sumbergempol (SBL)");
        larik.add("Sumlaran, Sumlaran (SLR)");
		larik.add("Surabaya, Kota (SB)");
		larik.add("Surabaya, Pasar Turi (SBI)");
		larik.add("Surabaya, Gubeng (SGU)");
		larik.add("Surabaya, Wonokromo (WO)");
        larik.add("Surabaya Gubengx, Surabaya Gubengx (SGUX)");
        larik.add("Surodadi, Surodadi (SD)");
        larik.add("Tabing, Tabing (TAB)");
		larik.add("Tandes, Tandes (TES)");
		larik.add("Tangerang, Tangerang (TNG)");
        larik.add("Tanggulangin, Tanggulangin (TGA)");
        larik.add("Tanjung Balai, Tanjungbalai (TNB)");
		larik.add("Tasikmalaya, Awipari  (AW)");
		larik.add("Tasikmalaya, Ciawi (CAW)");
        larik.add("Tasikmalaya, Manonjaya (MNJ)");
        larik.add("Tasikmalaya, Rajapolah (RJP)");
        larik.add("Tasikmalaya, Tasikmalaya (TSM)");
        larik.add("Tebing Tinggi, Tebing Tinggi (TBI)");
		larik.add("Tebing Tinggi, Tebing Tinggi (TI)");
		larik.add("Tegal, Prupuk (PPK)");
		larik.add("Tegal, Slawi (SLW)");
		larik.add("Tegal, Tegal (TG)");
        larik.add("Tegineneng, Tegineneng (TGI)");
		larik.add("Tigaraksa, Tigaraksa (TGS)");
		larik.add("Tulungagung, Ngunut (NT)");
		larik.add("Tulungagung, Tulungagung (TA)");
        larik.add("Tulungbuyut, Tulungbuyut (TLY)");
        larik.add("Ujanmas, Ujanmas (UJM)");
		larik.add("Ujungnegoro, Ujungnegoro (UJN)");
        larik.add("Wadu, Wadu (WDU)");
        larik.add("Waru, Waru (WR)");
        larik.add("Way Kanan, Blambanganumpu (BBU)");
        larik.add("Waytuba, Waytuba (WAY)");
		larik.add("Wonokerto, Wonokerto (WN)");
		larik.add("Wonokromox, Wonokromox (WOX)");
		larik.add("Yogyakarta, Lempuyangan (LPN)");
		larik.add("Yogyakarta, Tugu Yogyakarta (YK)");

		// A single adapter drives both views. Changing this list changes both the origin spinner
		// and the origin suggestions.
		ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, larik);
		from_sp.setAdapter(adapter_kategori);
		asal.setAdapter(adapter_kategori);
	}

	/**
	 * Same station list as kesra, attached only to to_sp. tujuan keeps the array adapter from
	 * onCreate.
	 */
	public void hukum() {
		ArrayList<String> larik = new ArrayList<String>();
		larik.add("Argopuro, Argopuro (AGO)");
		larik.add("Arjasa, Arjasa (AJ)");
		larik.add("Asahan, Kisaran (KIS)");
		larik.add("Bamban, Bamban (BMB)");
		larik.add("Bandar Lampung, Tanjungkarang (TNK)");
		larik.add("Bandung, Bandung (BD)");
		larik.add("Bandung, Cicalengka (CCL)");
		larik.add("Bandung, Gedebage (GDB)");
		larik.add("Bandung, Haurpugur (HRP)");
		larik.add("Bandung, Kiaracondong (KAC)");
		larik.add("Bandung, Lebakjero  (LBJ)");
		larik.add("Bandung, Nagreg (NG)");
		larik.add("Bandung, Rancaekek (RCK)");
        larik.add("Bandung Barat, Cikadongdong  (CD)");
        larik.add("Bandung Barat, Padalarang (PDL)");
        larik.add("Bandung Barat, Rendeh (RH)");
        larik.add("Banjar, Banjar (BJR)");
        larik.add("Banjar, Langen  (LN)");
        larik.add("Banjarsari, Banjarsari (BJI)");
		larik.add("Banyumas, Kebasen (KBS)");
		larik.add("Banyumas, Kemranjen (KJ)");
		larik.add("Banyumas, Karangsari (KRR)");
		larik.add("Banyumas, Notog (NTG)");
		larik.add("Banyumas, Purwokerto (PWT)");
        larik.add("Banyumas, Randegan (RDG)");
		larik.add("Banyumas, Sumpiuh (SPH)");
		larik.add("Banyumas, Tambak (TBK)");
		larik.add("Banyuwangi, Banyuwangi Baru (BW)");
		larik.add("Banyuwangi, Glenmore (GLM)");
		larik.add("Banyuwangi, Kalibaru (KBR)");
		larik.add("Banyuwangi, Karangasem (KNE)");
		larik.add("Banyuwangi, Kalisetail (KSL)");
		larik.add("Banyuwangi, Rogojampi (RGP)");
		larik.add("Banyuwangi, Sumberwadung (SWD)");
		larik.add("Banyuwangi, Temuguruh (TGR)");
		larik.add("Batang, Batang (BTG)");
		larik.add("Batang, Krengseng (KNS)");
		larik.add("Batang, Plabuan (PLB)");
        larik.add("Batu Bara, Limapuluh (LMP)");
        larik.add("Batu Bara, Seibejangkar (SBJ)");
        larik.add("Batu Tulis, Batu Tulis (BTT)");
        larik.add("Bekasi, Bekasi (BKS)");
        larik.add("Bekri, Bekri (BKI)");
        larik.add("Benowo, Benowo (BNW)");
        larik.add("Binjai, Binjai (BIJ)");
        larik.add("Blambanganpagar, Blambanganpagar (BBA)");
        larik.add("Blimbingpendopo, Blimbing Pendopo (BIB)");
		larik.add("Blitar, Blitar (BL)");
		larik.add("Blitar, Garum (GRM)");
		larik.add("Blitar, Kesamben (KSB)");
		larik.add("Blitar, Talun (TAL)");
		larik.add("Blitar, Wlingi (WG)");
        larik.add("Blora, Cepu (CU)");
        larik.add("Blora, Doplang (DPL)");
        larik.add("Blora, Randublatung (RBG)");
        larik.add("Bogor, Bogor (BOO)"); 
		larik.add("Bojonegoro, Bojonegoro (BJ)");
        larik.add("Bojonegoro, Kalitidu (KIT)");
		larik.add("Bojonegoro, Sumberrejo (SRJ)");
        larik.add("Bowerno, Bowerno (BWO)"); 
        larik.add("Boyolali, Telawa (TW)");
		larik.add("Brebes, Brebes (BB)");
		larik.add("Brebes, Bulakamba (BKA)");
        larik.add("Brebes, Bumiayu (BMA)");
		larik.add("Brebes, Ketanggungan Barat (KGB)");
		larik.add("Brebes, Ketanggungan (KGG)");
		larik.add("Brebes, Kretek (KRT)");
        larik.add("Brebes, Linggapura (LG)");
        larik.add("Brebes, Larangan  (LR)");
        larik.add("Brebes, Patuguran (PAT)");
        larik.add("Brebes, Songgom (SGG)");
        larik.add("Brebes, Tanjung (TGN)");
		larik.add("Bungamas, Bungamas (BGM)");
        larik.add("Cerme, Cerme (CME)");
		larik.add("Ciamis, Bojong (BJG)");
		larik.add("Ciamis, Ciamis (CI)");
        larik.add("Cibadak, Cibadak (CBD)");
        larik.add("Cicurug, Cicurug (CCR)");
		larik.add("Cigombong, Cigombong (CGB)");
        larik.add("Cilacap, Cilacap (CP)");
        larik.add("Cilacap, Cipari (CPI)");
        larik.add("Cilacap, Gandrungmangun (GDM)");
		larik.add("Cilacap, Gumilir (GM)");
        larik.add("Cilacap, Jeruklegi (JRL)");
        larik.add("Cilacap, Kawunganten (KWG)");
        larik.add("Cilacap, Kroya (KYA)");
        larik.add("Cilacap, Lebeng (LBG)");
        larik.add("Cilacap, Maos (MA)");
        larik.add("Cilacap, Meluwung (MLW)");
        larik.add("Cilacap, Sidareja (SDR)");
        larik.add("Cilacap, Sikampuh (SKP)");
		larik.add("Cilegon, Cilegon (CLG)");
		larik.add("Cimahi, Cimahi (CMI)");
		larik.add("Cirebon, Arjawinangun (AWN)");
		larik.add("Cirebon, Babakan  (BBK)");
        larik.add("Cirebon, Bangoduwa (BDW)");
        larik.add("Cirebon, Ciledug (CLD)");
        larik.add("Cirebon, Cirebon (CN)");
        larik.add("Cirebon, Cirebon Prujakan (CNP)");
        larik.add("Cirebon, Karangsuwung (KRW)");
        larik.add("Cirebon, Losari (LOS)");
        larik.add("Cirebon, Luwung (LWG)");
        larik.add("Cirebon, Plered (PLD)");
        larik.add("Cirebon, Sindanglaut (SDU)");
        larik.add("Cirebon, Waruduwur (WDW)");
		larik.add("Cisaat, Cisaat (CSA)");
        larik.add("Cisomang, Cisomang (CG)");
        larik.add("Curahmalang, Curahmalang (CRM)");
        larik.add("Deli Serdang, Bandar Kalipah (BAP)");
		larik.add("Deli Serdang, Batang Kuis (BTK)");
        larik.add("Deli Serdang, Lubukpakam (LBP)");
        larik.add("Demak, Brumbung (BBG)");
        larik.add("Denpasar, Denpasar (DEN)");
        larik.add("Duduk, Duduk (DD)");
        larik.add("Duku, Duku (DUK)");
        larik.add("Garahan, Garahan (GRN)");
        larik.add("Garut, Cibatu (CB)");
        larik.add("Garut, Cipeundeuy (CPD)");
        larik.add("Garut, Leles (LL)");
        larik.add("Garut, Warung Bandrek (WB)");
		larik.add("Gembong, Gembong (GEB)");
        larik.add("Giham, Giham (GHM)");
        larik.add("Grobogan, Gundih (GD)");
        larik.add("Grobogan, Kedungjati  (KEJ)");
		larik.add("Grobogan, Karangjati (KGT)");
        larik.add("Grobogan, Ngrombro (NBO)");
		larik.add("Hajipemanggilan, Hajipemanggilan (HJP)");
		larik.add("Indramayu, Cilegeh  (CLH)");
        larik.add("Indramayu, Haurgeulis (HGL)");
        larik.add("Indramayu, Jatibarang (JTB)");
		larik.add("Indramayu, Kedokangabus (KAB)");
		larik.add("Indramayu, Kertasemaya  (KTM)");
        larik.add("Indramayu, Terisi (TIS)");
        larik.add("Jakarta Barat, Jakarta Kota (JAKK)");
		larik.add("Jakarta Pusat, Gambir (GMR)");
        larik.add("Jakarta Pusat, Pasar Senen (PSE)");
        larik.add("Jakarta Pusat, Tanah Abang (THB)");
        larik.add("Jakarta Selatan, Manggarai  (MRI)");
		larik.add("Jakarta Timur, Jatinegara (JNG)");
		larik.add("Jakarta Utara, Tanjung Priuk (TPK)");
        larik.add("Jambon, Jambon (JBN)");
        larik.add("Jember, Jember (JR)");
		larik.add("Jember, Jatiroto (JTR)");
        larik.add("Jember, Kalisat (KLT)");
		larik.add("Jember, Kotok (KTK)");
		larik.add("Jember, Rambipuji (RBP)");
		larik.add("Jember, Tanggul (TGL)");
		larik.add("Jombang, Jombang (JG)");
		larik.add("Jombang, Peterongan (PTR)");
		larik.add("Jombang, Sumobito (SBO)");
        larik.add("Jombang, Sembung (SMB)");
        larik.add("Kalibalangan, Kalibalangan (KAG)");
        larik.add("Kandangan, Kandangan (KDA)");
        larik.add("Kapas, Kapas (KPS)");
        larik.add("Karang Tengah, Karang Tengah (KE)");
		larik.add("Karawang, Cikampek (CKP)");
        larik.add("Karo, Hengelo (HL)");
		larik.add("Kebumen, Gombong (GB)");
		larik.add("Kebumen, Ijo (IJ)");
		larik.add("Kebumen, Karanganyar (KA)");
		larik.add("Kebumen, Kebumen (KM)");
		larik.add("Kebumen, Kutowinangun (KWN)");
		larik.add("Kebumen, Prembun (PRB)");
		larik.add("Kebumen, Sruweng (SRW)");
		larik.add("Kebumen, Wonosari (WNS)");
        larik.add("Kedinding, Kedinding (KDN)");
		larik.add("Kediri, Kediri (KD)");
		larik.add("Kediri, Papar (PPR)");
		larik.add("Kendal, Kalibodri (KBD)");
        larik.add("Kendal, Kaliwungu (KLN)");
		larik.add("Kendal, Weleri (WLR)");
		larik.add("Ketapang, Ketapang (KTP)");
		larik.add("Klaten, Brambanan (BBN)");
        larik.add("Klaten, Klaten (KT)");
        larik.add("Klaten, Srowot (SWT)");
        larik.add("Kotabumi, Kotabumi (KB)");
		larik.add("Kotapadang, Kotapadang (KOP)");
        larik.add("Kradenan, Kradenan (KNN)");
        larik.add("Kras, Kras (KRS)");
		larik.add("Kulon Progo, Sentolo (STL)");
        larik.add("Kulon Progo, Wates (WT)");
        larik.add("Kuraitaji, Kuraitaji (KI)");
        larik.add("Labuanratu, Labuanratu (LAR)");
		larik.add("Labuhan Batu, Aekloba (AKB)");
        larik.add("Labuhan Batu, Membang Muda (MBM)");
        larik.add("Labuhan Batu, Marbau (MBU)");
        larik.add("Labuhan Batu, Padanghalaban (PHA)");
        larik.add("Labuhan Batu, Pamingke (PME)");
		larik.add("Labuhan Batu, Rantau Prapat (RAP)");
		larik.add("Lahat, Lahat (LT)");
        larik.add("Lamongan, Babat  (BBT)");
        larik.add("Lamongan, Lamongan (LMG)");
        larik.add("Lampung Selatan, Rejosari (RJS)");
        larik.add("Lampung Selatan, Sulusuban (SLS)");
        larik.add("Lampung Tengah, Ambarawa (ABR)");
		larik.add("Larangan, Larangan (LRA)");
        larik.add("Lebak, Rangkasbitung (RK)");
		larik.add("Leces, Leces (LEC)");
        larik.add("Ledokombo, Ledokombo (LDO)");
        larik.add("Lubuk Alung, Lubuk Alung (LA)");
        larik.add("Lubuk Linggau, Lubuk Linggau (LLG)");
		larik.add("Lubukrukam, Lubukrukam (LRM)");
		larik.add("Lumajang, Klakah (KK)");
		larik.add("Madiun, Babadan  (BBD)");
        larik.add("Madiun, Caruban (CRB)");
		larik.add("Madiun, Madiun (MN)");
		larik.add("Madiun, Saradan (SRD)");
        larik.add("Magetan, Barat (BAT)");
        larik.add("Malang, Blimbing  (BMG)");
		larik.add("Malang, Kepanjen (KPN)");
		larik.add("Malang, Lawang  (LW)");
		larik.add("Malang, Malang (ML)");
		larik.add("Malang, Malang Kota Lama  (MLK)");
		larik.add("Malang, Sumberpucung (SBP)");
        larik.add("Malasan, Malasan (MLS)");
        larik.add("Maseng, Maseng (MSG)");
        larik.add("Maswati, Maswati (MSI)");
        larik.add("Medan, Medan (MDN)");
		larik.add("Merak, Merak (MER)");
        larik.add("Minggiran, Minggiran (MGN)");
		larik.add("Mojokerto, Mojokerto (MR)");
		larik.add("Mrawan, Mrawan (MRW)");
		larik.add("Muara Enim, Gunungmegang  (GNM)");
		larik.add("Muara Enim, Muara Enim (ME)");
        larik.add("Muarasaling, Muarasaling (MSL)");
		larik.add("Negararatu, Negararatu (NRR)");
		larik.add("Negeriagung, Negeriagung (NGN)");
		larik.add("Ngadiluwih, Ngadiluwih (NDL)");
        larik.add("Nganjuk, Bagor  (BGR)");
        larik.add("Nganjuk, Baron (BRN)");
        larik.add("Nganjuk, Kertosono (KTS)");
        larik.add("Nganjuk, Nganjuk (NJ)");
        larik.add("Nganjuk, Wilangan (WIL)");
        larik.add("Ngawi, Geneng (GG)");
		larik.add("Ngawi, Kedunggalar (KG)");
        larik.add("Ngawi, Paron (PA)");
        larik.add("Ngawi, Walikukun (WK)");
		larik.add("Ngebruk, Ngebruk (NB)");
        larik.add("Ogan Komering Ulu, Baturaja (BTA)");
		larik.add("Ogan Komering Ulu Timur, Martapura (MP)");
		larik.add("Padang, Padang (PD)");
		larik.add("Pagergunung, Pagergunung (PGG)");
        larik.add("Pakisaji, Pakishaji (PSI)");
        larik.add("Paledang, Paledang (PLG)");
        larik.add("Palembang, Kertapati (KPT)");
        larik.add("Paninjawan, Paninjawan (PNW)");
        larik.add("Panunggalan, Panunggalan (PNL)");
        larik.add("Pariaman, Pariaman (PMN)");
		larik.add("Parung Kuda, Parung Kuda (PRK)");
        larik.add("Pasuruan, Bangil (BG)");
        larik.add("Pasuruan, Grati (GI)");
        larik.add("Pasuruan, Pasuruan (PS)");
        larik.add("Pauhkambar, Pauhkambar (PAK)");
		larik.add("Pekalongan, Pekalongan (PK)");
        larik.add("Pekalongan, Sragi (SRI)");
		larik.add("Pemalang, Comal (CO)");
        larik.add("Pemalang, Pemalang (PML)");
        larik.add("Pemalang, Petarukan (PTA)");
		larik.add("Pematang Siantar, Bandar Tinggi (BDT)");
		larik.add("Pematang Siantar, Siantar (SIR)");
        larik.add("Perlanaan, Perlanaan (PRA)");
        larik.add("Pogajih, Pogajih (PGJ)");
		larik.add("Porong, Porong (PR)");
        larik.add("Prabumulih, Prabumulih (PBM)");
		larik.add("Probolinggo, Probolinggo (PB)");
		larik.add("Pucuk, Pucuk (PC)");
        larik.add("Purwakarta, Purwakarta (PWK)");
		larik.add("Purwakarta, Sadang (SAD)");
        larik.add("Purworejo, Jenar (JN)");
        larik.add("Purworejo, Kutoarjo (KTA)");
        larik.add("Randegan, Randegan (RDN)");
        larik.add("Randuagung, Randuagung (RDA)");
		larik.add("Rejotangan, Rejotangan (RJ)");        
        larik.add("Rengas, Rengas (RGS)");
        larik.add("Saungnaga, Saungnaga (SNA)");
		larik.add("Semarang, Alastuwa (ATA)");
		larik.add("Semarang, Semarang Poncol (SMC)");
		larik.add("Semarang, Semarang Tawang (SMT)");
        larik.add("Sempolan, Sempolan (SPL)");
		larik.add("Serang, Serang (SG)");
        larik.add("Serdang Bedagai, Bajalinggei (BJL)");
        larik.add("Serdang Bedagai, Perbaungan (PBA)");
		larik.add("Serdang Bedagai, Rampah (RPH)");
		larik.add("Sidoarjo, Boharan  (BH)");
		larik.add("Sidoarjo, Gedangan (GDG)");
		larik.add("Sidoarjo, Krian (KRN)");
		larik.add("Sidoarjo, Sidoarjo (SDA)");
		larik.add("Sidoarjo, Sepanjang (SPJ)");
        larik.add("Sidoarjo, Tarik (TRK)");
        larik.add("Simalungun, Dolokmerangir (DMR)");
        larik.add("Simalungun, Puluraja (PUR)");
        larik.add("Singojuruh, Singojuruh (SGJ)");
        larik.add("Singosari, Singosari (SGS)");
        larik.add("Sleman, Maguwo (MGW)");
        larik.add("Solo, Purwosari (PWS)");
        larik.add("Solo, Solojebres (SK)");
		larik.add("Solo, Solobalapan (SLO)");
		larik.add("Sragen, Kedungbanteng (KDB)");
		larik.add("Sragen, Kebonromo (KRO)");
		larik.add("Sragen, Masaran (MSR)");
		larik.add("Sragen, Sragen (SR)");
		larik.add("Sragen, Sumberlawang (SUM)");
		larik.add("Subang, Cipunegara (CRA)");
        larik.add("Subang, Pegadenbaru (PGB)");
        larik.add("Subang, Tanjungrasa (TJS)");
        larik.add("Sukabumi, Sukabumi (SI)");
		larik.add("Sukorejo, Sukorejo (SKJ)");
        larik.add("Sumbergempol, Sumbergempol (SBL)");
        larik.add("Sumlaran, Sumlaran (SLR)");
		larik.add("Surabaya, Kota (SB)");
		larik.add("Surabaya, Pasar Turi (SBI)");
		larik.add("Surabaya, Gubeng (SGU)");
		larik.add("Surabaya, Wonokromo (WO)");
        larik.add("Surabaya Gubengx, Gubengx (SGUX)");
        larik.add("Surodadi, Surodadi (SD)");
        larik.add("Tabing, Tabing (TAB)");
		larik.add("Tandes, Tandes (TES)");
		larik.add("Tangerang, Tangerang (TNG)");
        larik.add("Tanggulangin, Tanggulangin (TGA)");
        larik.add("Tanjung Balai, Tanjungbalai (TNB)");
		larik.add("Tasikmalaya, Awipari  (AW)");
		larik.add("Tasikmalaya, Ciawi (CAW)");
        larik.add("Tasikmalaya, Manonjaya (MNJ)");
        larik.add("Tasikmalaya, Rajapolah (RJP)");
        larik.add("Tasikmalaya, Tasikmalaya (TSM)");
        larik.add("Tebing Tinggi, Tebing Tinggi (TBI)");
		larik.add("Tebing Tinggi, Tebing Tinggi (TI)");
		larik.add("Tegal, Prupuk (PPK)");
		larik.add("Tegal, Slawi (SLW)");
		larik.add("Tegal, Tegal (TG)");
        larik.add("Tegineneng, Tegineneng (TGI)");
		larik.add("Tigaraksa, Tigaraksa (TGS)");
		larik.add("Tulungagung, Ngunut (NT)");
		larik.add("Tulungagung, Tulungagung (TA)");
        larik.add("Tulungbuyut, Tulungbuyut (TLY)");
        larik.add("Ujanmas, Ujanmas (UJM)");
		larik.add("Ujungnegoro, Ujungnegoro (UJN)");
        larik.add("Wadu, Wadu (WDU)");
        larik.add("Waru, Waru (WR)");
        larik.add("Way Kanan, Blambanganumpu (BBU)");
        larik.add("Waytuba, Waytuba (WAY)");
		larik.add("Wonokerto, Wonokerto (WN)");
		larik.add("Wonokromox, Wonokromox (WOX)");
		larik.add("Yogyakarta, Lempuyangan (LPN)");
		larik.add("Yogyakarta, Tugu Yogyakarta (YK)");

		ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, larik);
		// Attaching the adapter causes the initial selection callback, which sets to_ss.
		to_sp.setAdapter(adapter_kategori);

	}

	/**
	 * Reads the member table. Every row is visited, so no_anggota and tanda_login_ada end up
	 * holding the last row's columns 0 and 1. With no rows, or a null cursor, both keep their
	 * earlier values (null on first run).
	 */
	public void tampilkanData() {
		db.open();
		Cursor c = db.getData_anggota();
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					no_anggota = c.getString(0);
					tanda_login_ada = c.getString(1);
				} while (c.moveToNext());
			}
		}
		db.close();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registration uses the filter built in onCreate and is paired with the unregister in
		// onPause. Broadcasts sent while the screen is paused are not received.
		// Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mReceiver, mIntentFilter);
		}
	}

	/**
	 * Unregistering here mirrors the registration in onResume. Android throws
	 * IllegalArgumentException when unregistering a receiver that is not registered, so the two
	 * calls must stay paired.
	 */
	@Override
	protected void onPause() {
		unregisterReceiver(mReceiver);
		super.onPause();
	}

	/**
	 * Builds a new translucent dialog on each call and stores it in the popup field. kode 2 shows
	 * the date message ("please correct your departure date"). kode 3 shows the cities message
	 * ("origin and destination must not be the same"). Any other kode keeps the layout's own text.
	 * setCancelable(true) also lets the back key close it.
	 */
	public void popup(int kode) {
		popup = new Dialog(this, android.R.style.Theme_Translucent);
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setCancelable(true);
		popup.setContentView(R.layout.popup_penumpang);
		Button btnclose = (Button) popup.findViewById(R.id.popup);
		TextView info = (TextView) popup.findViewById(R.id.textView1);
		if (kode == 2) {
			info.setText("Silakan koreksi tanggal berangkat anda!");
		} else if (kode == 3) {
			info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
		}

		btnclose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Dismisses whichever dialog the popup field holds when the close button is
				// clicked.
				popup.dismiss();
			}
		});
		popup.show();
	}

	// untuk mengisi data flight
	public void tampilkanData2() {
		// Loads contact data from the flight table. Each row is visited and email and no_hp keep
		// the last row's columns 3 and 4. The other columns are read but not kept. The receiver
		// calls this before unlocking the search, and the search writes these values back into the
		// row it inserts.
		db.open();
		Cursor c = db.getData_flight();
		if (c != null) {
			if (c.moveToFirst()) {
				do {
					c.getString(0);
					c.getString(1);
					c.getString(2);
					email = c.getString(3);
					no_hp = c.getString(4);
					c.getString(5);
				} while (c.moveToNext());
			}
		}
		db.close();

	}

	/**
	 * Keeps the passenger limits by hiding buttons, not by checking the counts. Adults cannot go
	 * below 1 (minus hidden below 2), children and infants cannot go below 0, and the total is
	 * capped at 4, the passengers one train booking holds. For example, 2 adults, 1 child and 1
	 * infant sum to 4 and hide all three plus buttons. The test is exact equality, so the cap
	 * holds only because counts change one step at a time.
	 */
	void adultchildinfat() {
		// A minus button hides when its count is at its floor and reappears as soon as the count
		// rises above it. Taps therefore cannot take a count below its floor.
		if (adult_int < 2) {
			adult_kur.setVisibility(View.INVISIBLE);
		} else {
			adult_kur.setVisibility(View.VISIBLE);
		}
		if (child_int < 1) {
			child_kur.setVisibility(View.INVISIBLE);
		} else {
			child_kur.setVisibility(View.VISIBLE);
		}
		if (infant_int < 1) {
			infant_kur.setVisibility(View.INVISIBLE);
		} else {
			infant_kur.setVisibility(View.VISIBLE);
		}
		// All three plus buttons share one test on the total. Below 4, every plus button is shown
		// again, even if only one count changed.
		if ((adult_int + child_int + infant_int) == 4) {
			adult_tam.setVisibility(View.INVISIBLE);
			child_tam.setVisibility(View.INVISIBLE);
			infant_tam.setVisibility(View.INVISIBLE);

		} else {
			adult_tam.setVisibility(View.VISIBLE);
			child_tam.setVisibility(View.VISIBLE);
			infant_tam.setVisibility(View.VISIBLE);
		}
		// These labels are the only on-screen record of the counts. The search sends the same int
		// fields, converted to strings.
		adult.setText(Integer.toString(adult_int));
		child.setText(Integer.toString(child_int));
		infant.setText(Integer.toString(infant_int));
	}
}
