/*
 * Collects a flight search (origin, destination, departure date, passenger counts, and a trip
 * category with an optional letter number) and passes it to a flight list screen through the local
 * database. On creation it starts a background service, and that service's broadcast, received
 * only while this screen is resumed, refills the airline table and enables the search button by
 * setting tanda_cari. Launching a search clears that flag again until the list screen returns
 * RESULT_OK and the service is restarted. The date picker writes tgl and tgl_akir, which the
 * search click checks against today's tgl_sekarang. The counter buttons all go through
 * adultchildinfat to keep the shown counts and button visibility in step. The email and no_hp
 * fields are read from the stored flight row by tampilkanData2 during a broadcast and are written
 * back with each new search.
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_tiket_flight_baru extends Activity {

	/**
	 * Shared dialog handle. Each popup call replaces it with a new dialog, so the close listener
	 * always dismisses the one most recently shown.
	 */
	Dialog popup;

	private RadioGroup radioGroupWarna;
	/**
	 * rb1, rb2 and rb3 set check_no_surat to Pribadi, Dinas or Velrotor. rb2 and rb3 also reveal
	 * the no_surat field, and the search click then refuses to proceed while that field is empty.
	 */
	private RadioButton rb1, rb2, rb3, rahasia, biasa;
	Button cari, upload, adult_kur, adult_tam, child_kur, child_tam,
			infant_kur, infant_tam, keluar;

	AutoCompleteTextView asal, tujuan;
	String data_kirim, isi_kirim, kategori_komp, jenis_komp, isi_komp, fname, file_gambar,
			jenis2;
	/**
	 * check_no_surat starts at "Pribadi", so a search works without touching the radio group. It
	 * is stored joined with the letter number as "category;number" in the flight row.
	 */
	String nama_lengkap, id_induk, user, email, no_hp, no_anggota, id_komplain, status, tgljam, tgl_komp, status2,
			password, passw, ip_server, username, lokasi_gambar, gambar_copy,
			check_no_surat = "Pribadi", from_ss, to_ss,
			tanda_login_ada;
	TextView child, infant, adult;
	/**
	 * tanda_cari becomes 1 only inside mReceiver, once a broadcast carries at least one airline
	 * entry. The search click requires it to be 1 and sets it back to 0 as soon as a search is
	 * launched.
	 */
	int tanda_cari = 0, tanda_gambar = 0;
	EditText isi, no_surat;
	Spinner from_sp, to_sp;
	/**
	 * mYear, mMonth and mDay hold first today's date and then the picked one; mMonth is zero-based
	 * as Calendar gives it. tglawal and tglakir are the yyyyMMdd integers compared by the search
	 * click.
	 */
	int mYear, mMonth, mDay, tglawal, tglakir, hour, minute;
	/**
	 * bulan is the two-digit month string "01" to "12", rebuilt from mMonth wherever a date string
	 * is composed.
	 */
	String bulan;
	ScrollView geser;
	ImageView image;

	private static final String IMAGE_DIRECTORY_NAME = "KM image";
	private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE = 100;
	private Uri fileUri; 

	private EditText txtDate, txtTime;
	static final int TIME_DIALOG_ID = 0;
	static final int DATE_DIALOG_ID = 1;

	private IntentFilter mIntentFilter;
	/**
	 * Tags the start of the list screen so onActivityResult reacts only to that screen's result.
	 */
	private static final int REQUEST_CODE = 1;
	/**
	 * Used both for the IntentFilter registered in onResume and for the action check in mReceiver.
	 * A broadcast under any other action is never parsed.
	 */
	public static final String mBroadcastStringAction = "com.truiton.broadcast.string";

	public static final int MEDIA_TYPE_IMAGE = 1;

	Dbase db;

	/**
	 * Counts start at one adult, no child and no infant. adultchildinfat keeps adults at one or
	 * more and the total at seven or less by hiding buttons, not by clamping these values.
	 */
	int adult_int = 1, child_int = 0, infant_int = 0;
	/**
	 * res holds raw response text and the parsing loops cut it down in place. After a loop it
	 * holds only the unparsed tail, which the later message checks search.
	 */
	String airline_code, airline_name, coneksi, res, res2;
	String flight, harga, transit, lama_terbang, idkode;
	/**
	 * tgl stays empty until a date is picked, and the search check uses its length to require a
	 * date. tgl_sekarang and tgl_akir are yyyyMMdd strings for today and for the picked date.
	 */
	String pengirim, tgl_kejadian, tgl_akir, tgl_sekarang, tgl = "";
	long bedaHari;

	String username_tiket = "", password_tiket = "";
	int awal, akhir;
	/**
	 * Used by download_server while it cuts up its response. mReceiver declares locals of the same
	 * names, so it does not touch these.
	 */
	int sparato_end, sparato_start;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds content, or the platform
		// throws, so this call has to stay ahead of the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The database helper is opened and closed around each access in this class instead of
		// being held open for the activity's lifetime.
		db = new Dbase(this);
		ip_server = "app-server.example";
		setContentView(R.layout.tiket_flight_baru);

		from_sp = (Spinner) findViewById(R.id.spinner1_from);
		to_sp = (Spinner) findViewById(R.id.spinner1_to);

		adult = (TextView) findViewById(R.id.textView3);
		child = (TextView) findViewById(R.id.textView4);
		infant = (TextView) findViewById(R.id.textView5);

		adult_kur = (Button) findViewById(R.id.button3);
		adult_tam = (Button) findViewById(R.id.button4);
		child_kur = (Button) findViewById(R.id.button5);
		child_tam = (Button) findViewById(R.id.button6);
		infant_kur = (Button) findViewById(R.id.button7);
		infant_tam = (Button) findViewById(R.id.button8);

		radioGroupWarna = (RadioGroup) findViewById(R.id.radioGroup1);
		no_surat = (EditText) findViewById(R.id.editText1);

		mIntentFilter = new IntentFilter();
		mIntentFilter.addAction(mBroadcastStringAction);

		// The fetch service starts right away so the airline list can arrive while the user fills
		// in the form. Its result comes back only through mReceiver, which is registered only
		// while the screen is resumed.
		Intent intent = new Intent(this,
				download_server_travelaskar_cari_flight.class);
		 startService(intent);
		
		// The minus and plus handlers change their count and then call adultchildinfat. The
		// decrements have no bounds check of their own; they rely on adultchildinfat hiding a
		// minus button once its count reaches its floor.
		adult_kur.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				adult_int--;
				adultchildinfat();
			}
		});
		child_kur.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				child_int--;
				adultchildinfat();
			}
		});
		infant_kur.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				infant_int--;
				adultchildinfat();
			}
		});
		adult_tam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				adult_int++;
				adultchildinfat();
			}
		});
		child_tam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				child_int++;
				adultchildinfat();
			}
		});
		infant_tam.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				infant_int++;
				adultchildinfat();
			}
		});

		// Choosing Pribadi hides the letter number field, because for this category the search
		// check ignores whether it is filled.
		rb1 = (RadioButton) findViewById(R.id.radio0);
		rb1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				no_surat.setVisibility(View.GONE);
				check_no_surat = "Pribadi";
			}
		});
		rb2 = (RadioButton) findViewById(R.id.radio1);
		rb2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				no_surat.setVisibility(View.VISIBLE);
				check_no_surat = "Dinas";
			}
		});
		rb3 = (RadioButton) findViewById(R.id.radio2);
		rb3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				no_surat.setVisibility(View.VISIBLE);
				check_no_surat = "Velrotor";
			}
		});

		// auto complete text cari asal dan tujuan flight

		asal = (AutoCompleteTextView) findViewById(R.id.asal);
		tujuan = (AutoCompleteTextView) findViewById(R.id.tujuan);

		// Suggestions for the free-text origin and destination fields. The search stores whatever
		// text the fields contain, so a typed value that is not in this list is still passed on
		// unchanged.
		String[] asal_tujuan = {
				"(CGK) Jakarta, Soekarno-Hatta",
				"(SUB) Surabaya, Juanda",
				"(DPS) Bali, Ngurah Rai",
				"(HLP) Jakarta, Halim Perdanakusuma",
				"(SOC) Solo, Adisumarmo",
				"(JOG) Yogyakarta, Adisutjipto",
				"(KNO) Medan, Kualanamu",
				"(SRG) Semarang, Achmad Yani",
				"(LSX) Aceh Utara, Lhok Sukon",
				"(ARD) Alor, Mali",
				"(AMQ) Ambon, Pattimura",
				"(AGD) Anggi, Anggi",
				"(ARJ) Arso, Arso",
				"(KCD) Asmat, Kamur",
				"(ABU) Atambua, Haliwen",
				"(BXB) Babo, Babo",
				"(BJW) Bajawa, Soa",
				"(BPN) Balikpapan, Sultan Aji Muhammad Sulaiman",
				"(NDA) Banda, Bandaneira",
				"(BTJ) Banda Aceh, Sultan Iskandar Muda ",
				"(TKG) Bandar Lampung, Radin Inten II",
				"(BDO) Bandung, Husein Sastranegara",
				"(BDJ) Banjarbaru, Syamsuddin Noor",
				"(BDJ) Banjarmasin, Syamsuddin Noor",
				"(BWX) Banyuwangi, Blimbingsari",
				"(BTH) Batam, Hang Nadim",
				"(BTW) Batulicin, Bersujud",
				"(BUW) Baubau, Sultan Murhum Kaimuddin",
				"(BUW) Bau-bau, Betoambari",
				"(BWN) Bawean, Harun Thohir",
				"(SEQ) Bengkalis, Sungai Pakning",
				"(BJK) Benjina Kepulauan Aru, Nangasuri",
				"(BIK) Biak Numfor, Frans Kaisiepo",
				"(BMU) Bima, Muhammad Salahuddin",
				"(NTI) Bintuni, Bintuni",
				"(BJG) Bolaang Mongondow, Mopait",
				"(MDP) Boven Digoel, Mindiptana",
				"(SOC) Boyolali, Adisumarmo",
				"(TJS) Bulungan, Tanjung Harapan",
				"(BYQ) Bunyu, Pulau Bunyu",
				"(UOL) Buol, Pogugol",
				"(CPF) Cepu, Ngloram",
				"(CMS) Ciamis, Nusawiru",
				"(CXP) Cilacap, Tunggul Wulung",
				"(CBN) Cirebon, Cakrabhuwana",
				"(BTO) Curug, Budiarto",
				"(WET) Deiyai, Waghete",
				"(ONI) Dogiyai, Moanamani",
				"(DUM) Dumai, Pinang Kampai",
				"(EWI) Enarotali, Enarotali",
				"(ENE) Ende, H Hasan Aroeboesman",
				"(FKQ) Fakfak, Torea",
				"(GLX) Galela Halmahera Utara, Gamarmalamo",
				"(GEB) Gebe Halmahera Timur, Gebe",
				"(KLK) Gunung Mas, Kuala Kurun",
				"(GNS) Gunung Sitoli, Binaka",
				"(INX) Inanwatan, Inanwatan",
				"(DJJ) Jayapura, Sentani",
				"(LHI) Jayapura, Lereh",
				"(AAS) Jayawijaya, Apalapsili",
				"(BUI) Jayawijaya, Bokondini",
				"(ELR) Jayawijaya, Elilim",
				"(KBF) Jayawijaya, Karubaga",
				"(LLN) Jayawijaya, Kelila",
				"(RUF) Jayawijaya, Yuruf",
				"(TMY) Jayawijaya, Tiom",
				"(JBB) Jember, Notohadinegoro",
				"(BEJ) Kabupaten Berau, Kalimarau",
				"(KBX) Kabupaten Maybrat, Kambuaya",
				"(KNG) Kaimana, Utarom",
				"(KAZ) Kao  Halmahera Utara, Kuabang",
				"(TJB) Karimun, Sei Bati",
				"(KWB) Karimunjawa, Dewandaru",
				"(TMB) Katingan, Tumbang Samba",
				"(SEH) Keerom, Senggeh",
				"(UBR) Keerom, Ubrub",
				"(WAR) Keerom, Waris",
				"(KDI) Kendari, Haluoleo",
				"(DOB) Kepulauan Aru, Dobo",
				"(PPJ) Kepulauan Seribu, Pulau Panjang",
				"(KRC) Kerinci, Depati Parbo",
				"(KTG) Ketapang, Rahadi Oesman",
				"(AMQ) Kota Ambon, Pattimura",
				"(PGA) Kota Pagar Alam, Atung Bungsu",
				"(TTE) Kota Ternate, Sultan Babullah",
				"(KBU) Kotabaru, Stagen",
				"(KOE) Kupang, El Tari",
				"(KOE) Kupang, El Tari",
				"(LAH) Labuha  Halmahera Selatan, Oesman Sadik",
				"(LUV) Langgur  Maluku Tenggara , Dumatubun",
				"(LKA) Larantuka, Gewayantana",
				"(LWE) Lewoleba, Wonopito",
				"(LSW) Lhokseumawe, Malikus Saleh",
				"(LOP) Lombok Tengah, Lombok Praya",
				"(LPU) Long Apung, Long Apung",
				"(LBW) Long Bawan, Yuvai Semaring",
				"(KNO) Lubuk Pakam, Bandara Udara Kuala Namo",
				"(LLG) Lubuklinggau, Silampari",
				"(LWU) Luwu, Lagaligo ",
				"(LUW) Luwuk, Syukuran Aminuddin Amir",
				"(DTD) Mahakam Ulu, Datah Dawai",
				"(MLG) Malang, Abdul Rachman Saleh",
				"(MLN) Malinau, R.A. Bessing",
				"(MJU) Mamuju, Tampa Padang",
				"(MDC) Manado, Sam Ratulangi",
				"(LBJ) Manggarai Barat, Komodo",
				"(LBJ) Manggarai Barat, Labuhan Bajo",
				"(MAL) Mangole  Kepulauan Sula, Mangole",
				"(KEQ) Manokwari, Kebar",
				"(MKW) Manokwari, Rendani",
				"(RDE) Manokwari, Merdey",
				"(RSK) Manokwari, Abresso",
				"(ZEG) Mappi, Senggo",
				"(TSX) Marang Kayu, Tanjung Santan",
				"(UPG) Maros, Sultan Hasanuddin",
				"(MSI) Masalembo, Masalembo",
				"(AHI) Masohi  Seram, Amahai",
				"(MOF) Maumere, Wai Oti",
				"(MES) Medan, Polonia",
				"(MLK) Melak, Melalan",
				"(MNA) Melonguane, Melonguane",
				"(BXD) Merauke, Bade",
				"(EWE) Merauke, Ewer",
				"(KEI) Merauke, Kepi",
				"(KMM) Merauke, Kimaan",
				"(MKQ) Merauke, Mopah",
				"(MUF) Merauke, Muting",
				"(KOX) Mimika, Kokonao",
				"(TIM) Mimika, Mozes Kilangin",
				"(OTI) Morotai, Pitu",
				"(MRB) Muara Bungo, Muara Bungo",
				"(PDO) Muara Enim, Pendopo",
				"(MTW) Muara Teweh, Beringin",
				"(MPC) Mukomuko, Mukomuko",
				"(NBX) Nabire, Nabire",
				"(OBD) Nabire, Obano",
				"(MEQ) Nagan Raya, Cut Nyak Dhien",
				"(NAM) Namlea Buru, Namlea",
				"(NRE) Namrole Buru Selatan, Namrole",
				"(NPO) Nanga Pinoh, Nanga Pinoh",
				"(NTX) Natuna, Ranai",
				"(FOO) Numfor Timur, Yemburwo.",
				"(NNX) Nunukan, Nunukan",
				"(PDG) Padang Pariaman, Minangkabau",
				"(AEG) Padang Sidempuan, Aek Godang",
				"(MWK) Pal Matak, Matak",
				"(PKY) Palangka Raya, Tjilik Riwut",
				"(PLM) Palembang, Sultan Mahmud Badaruddin II",
				"(PLW) Palu, Mutiara SIS Al-Jufrie",
				"(PKN) Pangkalan Bun, Iskandar",
				"(PGK) Pangkalpinang, Depati Amir",
				"(ILA) Paniai, Illaga",
				"(UGU) Paniai, Zugapa",
				"(BRT) Parbaba, Barita",
				"(PPR) Pasir Pengaraian, Pasir Pengaraian",
				"(BXM) Pegunungan Bintang, Batom",
				"(OKL) Pegunungan Bintang, Oksibil",
				"(PKU) Pekanbaru, Sultan Syarif Kasim II",
				"(SRY) Pesisir Barat, Pekon Serai",
				"(PUM) Pomalaa, Sangia Ni Bandera",
				"(PNK) Pontianak, Supadio", "(PSJ) Poso, Kasiguncu",
				"(SAU) Pulau Sawu, Tardamu",
				"(WHI) Pulau Seram Seram Bagian Barat, Amahai",
				"(MRG) Pulau Tomia, Maranggo ",
				"(LSE) Pulau-pulau Batu, Lasondre",
				"(DRH) Puncak Jaya, Dabra", "(IUL) Puncak Jaya, Ilu",
				"(LII) Puncak Jaya, Mulia", "(NKD) Puncak Jaya, Sinak",
				"(OKQ) Puncak Jaya, Okaba",
				"(PWL) Purbalingga, Wirasaba",
				"(PSU) Putussibau Kapuas Hulu, Pangsuma",
				"(RAQ) Raha, Sugimanuru", "(GAV) Raja, Pulau Gag",
				"(RGT) Rengat, Japura", "(RTI) Rote, Lekunik",
				"(RTG) Ruteng, Frans Sales Lega",
				"(SBG) Sabang, Maimun Saleh",
				"(SRI) Samarinda, Temindung", "(SMQ) Sampit, H. Asan",
				"(SQN) Sanana Kepulauan Sula, Emalamo",
				"(SGQ) Sangatta, Sangkimah",
				"(STA) Sangatta, Tanjung Bara",
				"(ZRM) Sarmi, Mararena",
				"(SXK) Saumlaki Maluku Tenggara Barat, Matilda Batlayeri",
				"(SLY) Selayar, H. Aroeppala ",
				"(ZRI) Serui, Sudjarwo Tjondronegoro",
				"(KLP) Seruyan, Kuala Pembuang",
				"(FLZ) Sibolga, Ferdinand Lumban Tobing",
				"(DTB) Siborong-borong, Silangit",
				"(SNB) Sinabang, Lasikin", "(SIQ) Singkep, Dabo",
				"(SKL) Singkil, Syekh Hamzah Fansyuri",
				"(SQG) Sintang, Susilo", "(RKO) Sipora, Rokot",
				"(AYW) Sorong, Ayawasi", "(SOQ) Sorong, Jeffman",
				"(SQR) Sorowako, Inco Soroako Waws",
				"(LYK) Sumbawa, Lunyuk",
				"(SWQ) Sumbawa Besar, Brangbiji",
				"(SUP) Sumenep, Trunojoyo",
				"(NAH) Tahuna, Naha",
				"(TAX) Taliabu Kepulauan Sula, Taliabu",
				"(TTR) Tana Toraja, Pongtiku",
				"(TMH) Tanah Merah, Tanah Merah",
				"(TJG) Tanjung, Warukin",
				"(TJQ) Tanjung Pandan, H. A. S. Hanandjoeddin ",
				"(TNJ) Tanjungpinang, Raja Haji Fisabilillah",
				"(TPK) Tapaktuan, Teuku Cut Ali",
				"(TRK) Tarakan, Juwata",
				"(TSY) Tasikmalaya, Cibeureum",
				"(TXM) Teminabuan, Teminabuan",
				"(SIW) Toba Samosir, Sibisa",
				"(TLI) Tolitoli, Lalos",
				"(TMC) Waikabubak, Tambolaka",
				"(WGP) Waingapu, Umbu Mehang Kunda",
				"(WMX) Wamena, Wamena",
				"(WKB) Wangi-wangi, Matahora ",
				"(WSR) Wasior, Wasior" };

		// Each field gets its own adapter over the same array, so each field filters its
		// suggestions independently.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				hal_tiket_flight_baru.this,
				android.R.layout.simple_dropdown_item_1line, asal_tujuan);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
				hal_tiket_flight_baru.this,
				android.R.layout.simple_dropdown_item_1line, asal_tujuan);

		asal.setAdapter(adapter);
		tujuan.setAdapter(adapter2);

		new CountDownTimer(1000, 500) {

			public void onTick(long millisUntilFinished) {
			}

			public void onFinish() {
			}
		}.start();

		// Clears the field on every touch event and returns false so normal touch handling still
		// runs and the dropdown can open. A previously chosen airport is therefore lost as soon as
		// the field is touched again.
		asal.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				v.setFocusable(true);
				v.setFocusableInTouchMode(true);
				asal.setText("");
				return false;
			}
		});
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
		display.getWidth();
		display.getHeight();
		gambar_copy = "";
		// Loads no_anggota and tanda_login_ada from the stored member table before the form is
		// used.
		tampilkanData();

		// The hh pattern is a 12-hour field, so times twelve hours apart format the same within
		// this timestamp.
		String timeStamp = new SimpleDateFormat("yyyyMMdd_hhmmss",
				Locale.getDefault()).format(new Date());

		tgljam = timeStamp;
		// kesra fills the origin spinner starting at CGK and hukum fills the destination spinner
		// starting at DPS, so the two spinners open on different airports. Their selections only
		// reach from_ss and to_ss; the search reads the autocomplete fields.
		kesra();
		hukum();

		// kesra
		from_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int pos, long id) {
				jenis_komp = from_sp.getItemAtPosition(pos).toString();
				from_ss = jenis_komp;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});
		// hukum
		to_sp.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> arg0, View view,
					int pos, long id) {
				jenis_komp = to_sp.getItemAtPosition(pos).toString();
				to_ss = jenis_komp;

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {

			}
		});

		// date picker

		txtDate = (EditText) findViewById(R.id.editText_date);

		// Get Current Date
		final Calendar c = Calendar.getInstance();
		// Calendar months are zero-based, so the first month gives index 0, which is why arrMonth
		// is indexed directly with it.
		mYear = c.get(Calendar.YEAR);
		mMonth = c.get(Calendar.MONTH);
		mDay = c.get(Calendar.DAY_OF_MONTH);

		// Maps the month index to a two-digit string through arrMonth. The == checks match because
		// arrMonth holds the same string literals and Java interns identical literals. The result
		// equals mMonth + 1 padded to two digits; for example, index 2 gives "Mar" and then "03".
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

		// Today as yyyyMMdd: for example, month "03" and day 7 padded to "07" give the year
		// followed by "0307". Fixed widths with the year first make the numeric order of the
		// parsed integer match calendar order, which the search comparison relies on.
		tgl_sekarang = mYear + bulan + LPad(mDay + "", "0", 2);

		// Touching the date field opens the picker instead of the keyboard. Returning true
		// consumes the event, so the field itself never gets focus from the touch.
		txtDate.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				showDialog(DATE_DIALOG_ID);
				return true;
			}
		});

		cari = (Button) findViewById(R.id.button2);
		cari.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Until a date is picked, tgl_akir is null, so parseInt throws and the empty catch
				// leaves tglakir at its earlier value, 0 at first. The date test below then fails
				// and the else branch shows popup(2).
				try {
					tglawal = Integer.parseInt(tgl_sekarang);
					tglakir = Integer.parseInt(tgl_akir);
				} catch (Exception t) {

				}
				// Every condition must hold: airlines loaded (tanda_cari is 1), both airport texts
				// non-empty, departure not before today, a date chosen, and a non-empty letter
				// number for Dinas or Velrotor. Pribadi skips that last requirement.
				if (tanda_cari == 1 && asal.length() > 0
						&& tglakir >= tglawal
						&& tujuan.length() > 0 && tgl.length() > 0
						&& ((!check_no_surat.equalsIgnoreCase("Pribadi") && no_surat
								.getText().toString().length() > 0) || (check_no_surat
								.equalsIgnoreCase("Pribadi")))) {
					// The two texts are compared ignoring case. Identical origin and destination
					// are refused with popup(3) and nothing is written to the database.
					if (asal.getText().toString()
							.equalsIgnoreCase(tujuan.getText().toString())) {
						popup(3);
					} else {
						// The flight table is emptied before the insert, so it holds one row, the
						// latest search. The sixth value packs the category and number together,
						// for example "Dinas;123", or "Pribadi;" when the field is empty.
						db.open();
	                    db.deleteData_flight_all();
						db.insertdata_flight(asal.getText().toString(),
	                                tujuan.getText().toString(), tgl, email,
	                                no_hp, check_no_surat+";"+no_surat.getText().toString(),
	                                Integer.toString(adult_int),
	                                Integer.toString(child_int),
	                                Integer.toString(infant_int));
	                    db.close();

						Intent intent = new Intent(v.getContext(),
								hal_list_pesawat.class);

						// The search is disabled and greyed out before the list screen opens. It
						// is enabled again only by a later broadcast, after the list returns
						// RESULT_OK and the service is restarted.
						tanda_cari = 0;
						cari.setBackgroundResource(R.drawable.button_abu);
						startActivityForResult(intent, REQUEST_CODE);
					}

				} else {
					// Only a departure before today gives popup(2). Every other failed condition,
					// such as an empty field or airlines not loaded yet, falls to popup(3), whose
					// text mentions only origin and destination.
					if (tglakir < tglawal) {
						popup(2);
					} else {
						popup(3);
					}

				}

			}
		});
		keluar = (Button) findViewById(R.id.button1);
		keluar.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		upload = (Button) findViewById(R.id.Button42);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {

		case DATE_DIALOG_ID:

			dialog = new DatePickerDialog(this, mDateSetListener, mYear,

			mMonth, mDay);

			break;

		default:
			dialog = null;
			break;

		}
		return dialog;

	}

	/**
	 * Stores the pick and then writes it in three shapes: "dd Mon yyyy" for the field,
	 * "yyyy-MM-dd" in tgl for the flight row, and "yyyyMMdd" in tgl_akir for the comparison. For
	 * example, day 5 at month index 10 shows "05 Nov", with tgl ending "-11-05" and tgl_akir
	 * ending "1105".
	 */
	private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			mYear = selectedYear;
			mMonth = selectedMonth;
			mDay = selectedDay;
			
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

			String sdate;
			sdate = LPad(mDay + "", "0", 2) + " " + arrMonth[mMonth] + " "
					+ mYear;
			txtDate.setText(sdate);
			tgl = mYear+"-"+bulan+"-"+LPad(mDay + "", "0", 2);
			tgl_akir = mYear+bulan+LPad(mDay + "", "0", 2);
			
		}

	};

	/**
	 * The index matches Calendar's zero-based month and supplies both the displayed label and the
	 * strings the month chains compare against. The trailing comma adds no element, so there are
	 * twelve entries.
	 */
	private String[] arrMonth = { "Jan", "Feb", "Mar", "Apr", "May", "Jun",
			"Jul", "Aug", "Sep", "Oct", "Nov", "Dec", };

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_CODE) {
				Intent intent = new Intent(this,
						download_server_travelaskar_cari_flight.class);
				startService(intent);
			}
		}
	}

	/**
	 * Prepends spad until the length reaches len. For example, "7" with "0" and 2 gives "07",
	 * while "12" and longer strings come back unchanged. The count of copies is len minus the
	 * starting length, whatever length spad has.
	 */
	private static String LPad(String schar, String spad, int len) {
		String sret = schar;
		for (int i = sret.length(); i < len; i++) {
			sret = spad + sret;
		}
		return new String(sret);
	}

	/**
	 * Fills the origin spinner with the same entries, in the same order, as the autocomplete
	 * array.
	 */
	public void kesra() {
		ArrayList<String> larik = new ArrayList<String>();
		larik.add("(CGK) Jakarta, Soekarno-Hatta");
		larik.add("(SUB) Surabaya, Juanda");
		larik.add("(DPS) Bali, Ngurah Rai");
		larik.add("(HLP) Jakarta, Halim Perdanakusuma");
		larik.add("(SOC) Solo, Adisumarmo");
		larik.add("(JOG) Yogyakarta, Adisutjipto");
		larik.add("(KNO) Medan, Kualanamu");
		larik.add("(SRG) Semarang, Achmad Yani");
		larik.add("(LSX) Aceh Utara, Lhok Sukon");
		larik.add("(ARD) Alor, Mali");
		larik.add("(AMQ) Ambon, Pattimura");
		larik.add("(AGD) Anggi, Anggi");
		larik.add("(ARJ) Arso, Arso");
		larik.add("(KCD) Asmat, Kamur");
		larik.add("(ABU) Atambua, Haliwen");
		larik.add("(BXB) Babo, Babo");
		larik.add("(BJW) Bajawa, Soa");
		larik.add("(BPN) Balikpapan, Sultan Aji Muhammad Sulaiman");
		larik.add("(NDA) Banda, Bandaneira");
		larik.add("(BTJ) Banda Aceh, Sultan Iskandar Muda ");
		larik.add("(TKG) Bandar Lampung, Radin Inten II");
		larik.add("(BDO) Bandung, Husein Sastranegara");
		larik.add("(BDJ) Banjarbaru, Syamsuddin Noor");
		larik.add("(BDJ) Banjarmasin, Syamsuddin Noor");
		larik.add("(BWX) Banyuwangi, Blimbingsari");
		larik.add("(BTH) Batam, Hang Nadim");
		larik.add("(BTW) Batulicin, Bersujud");
		larik.add("(BUW) Baubau, Sultan Murhum Kaimuddin");
		larik.add("(BUW) Bau-bau, Betoambari");
		larik.add("(BWN) Bawean, Harun Thohir");
		larik.add("(SEQ) Bengkalis, Sungai Pakning");
		larik.add("(BJK) Benjina Kepulauan Aru, Nangasuri");
		larik.add("(BIK) Biak Numfor, Frans Kaisiepo");
		larik.add("(BMU) Bima, Muhammad Salahuddin");
		larik.add("(NTI) Bintuni, Bintuni");
		larik.add("(BJG) Bolaang Mongondow, Mopait");
		larik.add("(MDP) Boven Digoel, Mindiptana");
		larik.add("(SOC) Boyolali, Adisumarmo");
		larik.add("(TJS) Bulungan, Tanjung Harapan");
		larik.add("(BYQ) Bunyu, Pulau Bunyu");
		larik.add("(UOL) Buol, Pogugol");
		larik.add("(CPF) Cepu, Ngloram");
		larik.add("(CMS) Ciamis, Nusawiru");
		larik.add("(CXP) Cilacap, Tunggul Wulung");
		larik.add("(CBN) Cirebon, Cakrabhuwana");
		larik.add("(BTO) Curug, Budiarto");
		larik.add("(WET) Deiyai, Waghete");
		larik.add("(ONI) Dogiyai, Moanamani");
		larik.add("(DUM) Dumai, Pinang Kampai");
		larik.add("(EWI) Enarotali, Enarotali");
		larik.add("(ENE) Ende, H Hasan Aroeboesman");
		larik.add("(FKQ) Fakfak, Torea");
		larik.add("(GLX) Galela Halmahera Utara, Gamarmalamo");
		larik.add("(GEB) Gebe Halmahera Timur, Gebe");
		larik.add("(KLK) Gunung Mas, Kuala Kurun");
		larik.add("(GNS) Gunung Sitoli, Binaka");
		larik.add("(INX) Inanwatan, Inanwatan");
		larik.add("(DJJ) Jayapura, Sentani");
		larik.add("(LHI) Jayapura, Lereh");
		larik.add("(AAS) Jayawijaya, Apalapsili");
		larik.add("(BUI) Jayawijaya, Bokondini");
		larik.add("(ELR) Jayawijaya, Elilim");
		larik.add("(KBF) Jayawijaya, Karubaga");
		larik.add("(LLN) Jayawijaya, Kelila");
		larik.add("(RUF) Jayawijaya, Yuruf");
		larik.add("(TMY) Jayawijaya, Tiom");
		larik.add("(JBB) Jember, Notohadinegoro");
		larik.add("(BEJ) Kabupaten Berau, Kalimarau");
		larik.add("(KBX) Kabupaten Maybrat, Kambuaya");
		larik.add("(KNG) Kaimana, Utarom");
		larik.add("(KAZ) Kao  Halmahera Utara, Kuabang");
		larik.add("(TJB) Karimun, Sei Bati");
		larik.add("(KWB) Karimunjawa, Dewandaru");
		larik.add("(TMB) Katingan, Tumbang Samba");
		larik.add("(SEH) Keerom, Senggeh");
		larik.add("(UBR) Keerom, Ubrub");
		larik.add("(WAR) Keerom, Waris");
		larik.add("(KDI) Kendari, Haluoleo");
		larik.add("(DOB) Kepulauan Aru, Dobo");
		larik.add("(PPJ) Kepulauan Seribu, Pulau Panjang");
		larik.add("(KRC) Kerinci, Depati Parbo");
		larik.add("(KTG) Ketapang, Rahadi Oesman");
		larik.add("(AMQ) Kota Ambon, Pattimura");
		larik.add("(PGA) Kota Pagar Alam, Atung Bungsu");
		larik.add("(TTE) Kota Ternate, Sultan Babullah");
		larik.add("(KBU) Kotabaru, Stagen");
		larik.add("(KOE) Kupang, El Tari");
		larik.add("(KOE) Kupang, El Tari");
		larik.add("(LAH) Labuha  Halmahera Selatan, Oesman Sadik");
		larik.add("(LUV) Langgur  Maluku Tenggara , Dumatubun");
		larik.add("(LKA) Larantuka, Gewayantana");
		larik.add("(LWE) Lewoleba, Wonopito");
		larik.add("(LSW) Lhokseumawe, Malikus Saleh");
		larik.add("(LOP) Lombok Tengah, Lombok Praya");
		larik.add("(LPU) Long Apung, Long Apung");
		larik.add("(LBW) Long Bawan, Yuvai Semaring");
		larik.add("(KNO) Lubuk Pakam, Bandara Udara Kuala Namo");
		larik.add("(LLG) Lubuklinggau, Silampari");
		larik.add("(LWU) Luwu, Lagaligo ");
		larik.add("(LUW) Luwuk, Syukuran Aminuddin Amir");
		larik.add("(DTD) Mahakam Ulu, Datah Dawai");
		larik.add("(MLG) Malang, Abdul Rachman Saleh");
		larik.add("(MLN) Malinau, R.A. Bessing");
		larik.add("(MJU) Mamuju, Tampa Padang");
		larik.add("(MDC) Manado, Sam Ratulangi");
		larik.add("(LBJ) Manggarai Barat, Komodo");
		larik.add("(LBJ) Manggarai Barat, Labuhan Bajo");
		larik.add("(MAL) Mangole  Kepulauan Sula, Mangole");
		larik.add("(KEQ) Manokwari, Kebar");
		larik.add("(MKW) Manokwari, Rendani");
		larik.add("(RDE) Manokwari, Merdey");
		larik.add("(RSK) Manokwari, Abresso");
		larik.add("(ZEG) Mappi, Senggo");
		larik.add("(TSX) Marang Kayu, Tanjung Santan");
		larik.add("(UPG) Maros, Sultan Hasanuddin");
		larik.add("(MSI) Masalembo, Masalembo");
		larik.add("(AHI) Masohi  Seram, Amahai");
		larik.add("(MOF) Maumere, Wai Oti");
		larik.add("(MES) Medan, Polonia");
		larik.add("(MLK) Melak, Melalan");
		larik.add("(MNA) Melonguane, Melonguane");
		larik.add("(BXD) Merauke, Bade");
		larik.add("(EWE) Merauke, Ewer");
		larik.add("(KEI) Merauke, Kepi");
		larik.add("(KMM) Merauke, Kimaan");
		larik.add("(MKQ) Merauke, Mopah");
		larik.add("(MUF) Merauke, Muting");
		larik.add("(KOX) Mimika, Kokonao");
		larik.add("(TIM) Mimika, Mozes Kilangin");
		larik.add("(OTI) Morotai, Pitu");
		larik.add("(MRB) Muara Bungo, Muara Bungo");
		larik.add("(PDO) Muara Enim, Pendopo");
		larik.add("(MTW) Muara Teweh, Beringin");
		larik.add("(MPC) Mukomuko, Mukomuko");
		larik.add("(NBX) Nabire, Nabire");
		larik.add("(OBD) Nabire, Obano");
		larik.add("(MEQ) Nagan Raya, Cut Nyak Dhien");
		larik.add("(NAM) Namlea Buru, Namlea");
		larik.add("(NRE) Namrole Buru Selatan, Namrole");
		larik.add("(NPO) Nanga Pinoh, Nanga Pinoh");
		larik.add("(NTX) Natuna, Ranai");
		larik.add("(FOO) Numfor Timur, Yemburwo.");
		larik.add("(NNX) Nunukan, Nunukan");
		larik.add("(PDG) Padang Pariaman, Minangkabau");
		larik.add("(AEG) Padang Sidempuan, Aek Godang");
		larik.add("(MWK) Pal Matak, Matak");
		larik.add("(PKY) Palangka Raya, Tjilik Riwut");
		larik.add("(PLM) Palembang, Sultan Mahmud Badaruddin II");
		larik.add("(PLW) Palu, Mutiara SIS Al-Jufrie");
		larik.add("(PKN) Pangkalan Bun, Iskandar");
		larik.add("(PGK) Pangkalpinang, Depati Amir");
		larik.add("(ILA) Paniai, Illaga");
		larik.add("(UGU) Paniai, Zugapa");
		larik.add("(BRT) Parbaba, Barita");
		larik.add("(PPR) Pasir Pengaraian, Pasir Pengaraian");
		larik.add("(BXM) Pegunungan Bintang, Batom");
		larik.add("(OKL) Pegunungan Bintang, Oksibil");
		larik.add("(PKU) Pekanbaru, Sultan Syarif Kasim II");
		larik.add("(SRY) Pesisir Barat, Pekon Serai");
		larik.add("(PUM) Pomalaa, Sangia Ni Bandera");
		larik.add("(PNK) Pontianak, Supadio");
		larik.add("(PSJ) Poso, Kasiguncu");
		larik.add("(SAU) Pulau Sawu, Tardamu");
		larik.add("(WHI) Pulau Seram Seram Bagian Barat, Amahai");
		larik.add("(MRG) Pulau Tomia, Maranggo ");
		larik.add("(LSE) Pulau-pulau Batu, Lasondre");
		larik.add("(DRH) Puncak Jaya, Dabra");
		larik.add("(IUL) Puncak Jaya, Ilu");
		larik.add("(LII) Puncak Jaya, Mulia");
		larik.add("(NKD) Puncak Jaya, Sinak");
		larik.add("(OKQ) Puncak Jaya, Okaba");
		larik.add("(PWL) Purbalingga, Wirasaba");
		larik.add("(PSU) Putussibau Kapuas Hulu, Pangsuma");
		larik.add("(RAQ) Raha, Sugimanuru");
		larik.add("(GAV) Raja, Pulau Gag");
		larik.add("(RGT) Rengat, Japura");
		larik.add("(RTI) Rote, Lekunik");
		larik.add("(RTG) Ruteng, Frans Sales Lega");
		larik.add("(SBG) Sabang, Maimun Saleh");
		larik.add("(SRI) Samarinda, Temindung");
		larik.add("(SMQ) Sampit, H. Asan");
		larik.add("(SQN) Sanana Kepulauan Sula, Emalamo");
		larik.add("(SGQ) Sangatta, Sangkimah");
		larik.add("(STA) Sangatta, Tanjung Bara");
		larik.add("(ZRM) Sarmi, Mararena");
		larik.add("(SXK) Saumlaki Maluku Tenggara Barat, Matilda Batlayeri");
		larik.add("(SLY) Selayar, H. Aroeppala ");
		larik.add("(ZRI) Serui, Sudjarwo Tjondronegoro");
		larik.add("(KLP) Seruyan, Kuala Pembuang");
		larik.add("(FLZ) Sibolga, Ferdinand Lumban Tobing");
		larik.add("(DTB) Siborong-borong, Silangit");
		larik.add("(SNB) Sinabang, Lasikin");
		larik.add("(SIQ) Singkep, Dabo");
		larik.add("(SKL) Singkil, Syekh Hamzah Fansyuri");
		larik.add("(SQG) Sintang, Susilo");
		larik.add("(RKO) Sipora, Rokot");
		larik.add("(AYW) Sorong, Ayawasi");
		larik.add("(SOQ) Sorong, Jeffman");
		larik.add("(SQR) Sorowako, Inco Soroako Waws");
		larik.add("(LYK) Sumbawa, Lunyuk");
		larik.add("(SWQ) Sumbawa Besar, Brangbiji");
		larik.add("(SUP) Sumenep, Trunojoyo");
		larik.add("(NAH) Tahuna, Naha");
		larik.add("(TAX) Taliabu Kepulauan Sula, Taliabu");
		larik.add("(TTR) Tana Toraja, Pongtiku");
		larik.add("(TMH) Tanah Merah, Tanah Merah");
		larik.add("(TJG) Tanjung, Warukin");
		larik.add("(TJQ) Tanjung Pandan, H. A. S. Hanandjoeddin ");
		larik.add("(TNJ) Tanjungpinang, Raja Haji Fisabilillah");
		larik.add("(TPK) Tapaktuan, Teuku Cut Ali");
		larik.add("(TRK) Tarakan, Juwata");
		larik.add("(TSY) Tasikmalaya, Cibeureum");
		larik.add("(TXM) Teminabuan, Teminabuan");
		larik.add("(SIW) Toba Samosir, Sibisa");
		larik.add("(TLI) Tolitoli, Lalos");
		larik.add("(TMC) Waikabubak, Tambolaka");
		larik.add("(WGP) Waingapu, Umbu Mehang Kunda");
		larik.add("(WMX) Wamena, Wamena");
		larik.add("(WKB) Wangi-wangi, Matahora ");
		larik.add("(WSR) Wasior, Wasior");

		ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, larik);
		from_sp.setAdapter(adapter_kategori);
	}

	/**
	 * Fills the destination spinner with the same entries as kesra, except the first three are
	 * reordered so DPS is shown first.
	 */
	public void hukum() {
		ArrayList<String> larik = new ArrayList<String>();
		larik.add("(DPS) Bali, Ngurah Rai");
		larik.add("(SUB) Surabaya, Juanda");
		larik.add("(CGK) Jakarta, Soekarno-Hatta");
		larik.add("(HLP) Jakarta, Halim Perdanakusuma");
		larik.add("(SOC) Solo, Adisumarmo");
		larik.add("(JOG) Yogyakarta, Adisutjipto");
		larik.add("(KNO) Medan, Kualanamu");
		larik.add("(SRG) Semarang, Achmad Yani");
		larik.add("(LSX) Aceh Utara, Lhok Sukon");
		larik.add("(ARD) Alor, Mali");
		larik.add("(AMQ) Ambon, Pattimura");
		larik.add("(AGD) Anggi, Anggi");
		larik.add("(ARJ) Arso, Arso");
		larik.add("(KCD) Asmat, Kamur");
		larik.add("(ABU) Atambua, Haliwen");
		larik.add("(BXB) Babo, Babo");
		larik.add("(BJW) Bajawa, Soa");
		larik.add("(BPN) Balikpapan, Sultan Aji Muhammad Sulaiman");
		larik.add("(NDA) Banda, Bandaneira");
		larik.add("(BTJ) Banda Aceh, Sultan Iskandar Muda ");
		larik.add("(TKG) Bandar Lampung, Radin Inten II");
		larik.add("(BDO) Bandung, Husein Sastranegara");
		larik.add("(BDJ) Banjarbaru, Syamsuddin Noor");
		larik.add("(BDJ) Banjarmasin, Syamsuddin Noor");
		larik.add("(BWX) Banyuwangi, Blimbingsari");
		larik.add("(BTH) Batam, Hang Nadim");
		larik.add("(BTW) Batulicin, Bersujud");
		larik.add("(BUW) Baubau, Sultan Murhum Kaimuddin");
		larik.add("(BUW) Bau-bau, Betoambari");
		larik.add("(BWN) Bawean, Harun Thohir");
		larik.add("(SEQ) Bengkalis, Sungai Pakning");
		larik.add("(BJK) Benjina Kepulauan Aru, Nangasuri");
		larik.add("(BIK) Biak Numfor, Frans Kaisiepo");
		larik.add("(BMU) Bima, Muhammad Salahuddin");
		larik.add("(NTI) Bintuni, Bintuni");
		larik.add("(BJG) Bolaang Mongondow, Mopait");
		larik.add("(MDP) Boven Digoel, Mindiptana");
		larik.add("(SOC) Boyolali, Adisumarmo");
		larik.add("(TJS) Bulungan, Tanjung Harapan");
		larik.add("(BYQ) Bunyu, Pulau Bunyu");
		larik.add("(UOL) Buol, Pogugol");
		larik.add("(CPF) Cepu, Ngloram");
		larik.add("(CMS) Ciamis, Nusawiru");
		larik.add("(CXP) Cilacap, Tunggul Wulung");
		larik.add("(CBN) Cirebon, Cakrabhuwana");
		larik.add("(BTO) Curug, Budiarto");
		larik.add("(WET) Deiyai, Waghete");
		larik.add("(ONI) Dogiyai, Moanamani");
		larik.add("(DUM) Dumai, Pinang Kampai");
		larik.add("(EWI) Enarotali, Enarotali");
		larik.add("(ENE) Ende, H Hasan Aroeboesman");
		larik.add("(FKQ) Fakfak, Torea");
		larik.add("(GLX) Galela Halmahera Utara, Gamarmalamo");
		larik.add("(GEB) Gebe Halmahera Timur, Gebe");
		larik.add("(KLK) Gunung Mas, Kuala Kurun");
		larik.add("(GNS) Gunung Sitoli, Binaka");
		larik.add("(INX) Inanwatan, Inanwatan");
		larik.add("(DJJ) Jayapura, Sentani");
		larik.add("(LHI) Jayapura, Lereh");
		larik.add("(AAS) Jayawijaya, Apalapsili");
		larik.add("(BUI) Jayawijaya, Bokondini");
		larik.add("(ELR) Jayawijaya, Elilim");
		larik.add("(KBF) Jayawijaya, Karubaga");
		larik.add("(LLN) Jayawijaya, Kelila");
		larik.add("(RUF) Jayawijaya, Yuruf");
		larik.add("(TMY) Jayawijaya, Tiom");
		larik.add("(JBB) Jember, Notohadinegoro");
		larik.add("(BEJ) Kabupaten Berau, Kalimarau");
		larik.add("(KBX) Kabupaten Maybrat, Kambuaya");
		larik.add("(KNG) Kaimana, Utarom");
		larik.add("(KAZ) Kao  Halmahera Utara, Kuabang");
		larik.add("(TJB) Karimun, Sei Bati");
		larik.add("(KWB) Karimunjawa, Dewandaru");
		larik.add("(TMB) Katingan, Tumbang Samba");
		larik.add("(SEH) Keerom, Senggeh");
		larik.add("(UBR) Keerom, Ubrub");
		larik.add("(WAR) Keerom, Waris");
		larik.add("(KDI) Kendari, Haluoleo");
		larik.add("(DOB) Kepulauan Aru, Dobo");
		larik.add("(PPJ) Kepulauan Seribu, Pulau Panjang");
		larik.add("(KRC) Kerinci, Depati Parbo");
		larik.add("(KTG) Ketapang, Rahadi Oesman");
		larik.add("(AMQ) Kota Ambon, Pattimura");
		larik.add("(PGA) Kota Pagar Alam, Atung Bungsu");
		larik.add("(TTE) Kota Ternate, Sultan Babullah");
		larik.add("(KBU) Kotabaru, Stagen");
		larik.add("(KOE) Kupang, El Tari");
		larik.add("(KOE) Kupang, El Tari");
		larik.add("(LAH) Labuha  Halmahera Selatan, Oesman Sadik");
		larik.add("(LUV) Langgur  Maluku Tenggara , Dumatubun");
		larik.add("(LKA) Larantuka, Gewayantana");
		larik.add("(LWE) Lewoleba, Wonopito");
		larik.add("(LSW) Lhokseumawe, Malikus Saleh");
		larik.add("(LOP) Lombok Tengah, Lombok Praya");
		larik.add("(LPU) Long Apung, Long Apung");
		larik.add("(LBW) Long Bawan, Yuvai Semaring");
		larik.add("(KNO) Lubuk Pakam, Bandara Udara Kuala Namo");
		larik.add("(LLG) Lubuklinggau, Silampari");
		larik.add("(LWU) Luwu, Lagaligo ");
		larik.add("(LUW) Luwuk, Syukuran Aminuddin Amir");
		larik.add("(DTD) Mahakam Ulu, Datah Dawai");
		larik.add("(MLG) Malang, Abdul Rachman Saleh");
		larik.add("(MLN) Malinau, R.A. Bessing");
		larik.add("(MJU) Mamuju, Tampa Padang");
		larik.add("(MDC) Manado, Sam Ratulangi");
		larik.add("(LBJ) Manggarai Barat, Komodo");
		larik.add("(LBJ) Manggarai Barat, Labuhan Bajo");
		larik.add("(MAL) Mangole  Kepulauan Sula, Mangole");
		larik.add("(KEQ) Manokwari, Kebar");
		larik.add("(MKW) Manokwari, Rendani");
		larik.add("(RDE) Manokwari, Merdey");
		larik.add("(RSK) Manokwari, Abresso");
		larik.add("(ZEG) Mappi, Senggo");
		larik.add("(TSX) Marang Kayu, Tanjung Santan");
		larik.add("(UPG) Maros, Sultan Hasanuddin");
		larik.add("(MSI) Masalembo, Masalembo");
		larik.add("(AHI) Masohi  Seram, Amahai");
		larik.add("(MOF) Maumere, Wai Oti");
		larik.add("(MES) Medan, Polonia");
		larik.add("(MLK) Melak, Melalan");
		larik.add("(MNA) Melonguane, Melonguane");
		larik.add("(BXD) Merauke, Bade");
		larik.add("(EWE) Merauke, Ewer");
		larik.add("(KEI) Merauke, Kepi");
		larik.add("(KMM) Merauke, Kimaan");
		larik.add("(MKQ) Merauke, Mopah");
		larik.add("(MUF) Merauke, Muting");
		larik.add("(KOX) Mimika, Kokonao");
		larik.add("(TIM) Mimika, Mozes Kilangin");
		larik.add("(OTI) Morotai, Pitu");
		larik.add("(MRB) Muara Bungo, Muara Bungo");
		larik.add("(PDO) Muara Enim, Pendopo");
		larik.add("(MTW) Muara Teweh, Beringin");
		larik.add("(MPC) Mukomuko, Mukomuko");
		larik.add("(NBX) Nabire, Nabire");
		larik.add("(OBD) Nabire, Obano");
		larik.add("(MEQ) Nagan Raya, Cut Nyak Dhien");
		larik.add("(NAM) Namlea Buru, Namlea");
		larik.add("(NRE) Namrole Buru Selatan, Namrole");
		larik.add("(NPO) Nanga Pinoh, Nanga Pinoh");
		larik.add("(NTX) Natuna, Ranai");
		larik.add("(FOO) Numfor Timur, Yemburwo.");
		larik.add("(NNX) Nunukan, Nunukan");
		larik.add("(PDG) Padang Pariaman, Minangkabau");
		larik.add("(AEG) Padang Sidempuan, Aek Godang");
		larik.add("(MWK) Pal Matak, Matak");
		larik.add("(PKY) Palangka Raya, Tjilik Riwut");
		larik.add("(PLM) Palembang, Sultan Mahmud Badaruddin II");
		larik.add("(PLW) Palu, Mutiara SIS Al-Jufrie");
		larik.add("(PKN) Pangkalan Bun, Iskandar");
		larik.add("(PGK) Pangkalpinang, Depati Amir");
		larik.add("(ILA) Paniai, Illaga");
		larik.add("(UGU) Paniai, Zugapa");
		larik.add("(BRT) Parbaba, Barita");
		larik.add("(PPR) Pasir Pengaraian, Pasir Pengaraian");
		larik.add("(BXM) Pegunungan Bintang, Batom");
		larik.add("(OKL) Pegunungan Bintang, Oksibil");
		larik.add("(PKU) Pekanbaru, Sultan Syarif Kasim II");
		larik.add("(SRY) Pesisir Barat, Pekon Serai");
		larik.add("(PUM) Pomalaa, Sangia Ni Bandera");
		larik.add("(PNK) Pontianak, Supadio");
		larik.add("(PSJ) Poso, Kasiguncu");
		larik.add("(SAU) Pulau Sawu, Tardamu");
		larik.add("(WHI) Pulau Seram Seram Bagian Barat, Amahai");
		larik.add("(MRG) Pulau Tomia, Maranggo ");
		larik.add("(LSE) Pulau-pulau Batu, Lasondre");
		larik.add("(DRH) Puncak Jaya, Dabra");
		larik.add("(IUL) Puncak Jaya, Ilu");
		larik.add("(LII) Puncak Jaya, Mulia");
		larik.add("(NKD) Puncak Jaya, Sinak");
		larik.add("(OKQ) Puncak Jaya, Okaba");
		larik.add("(PWL) Purbalingga, Wirasaba");
		larik.add("(PSU) Putussibau Kapuas Hulu, Pangsuma");
		larik.add("(RAQ) Raha, Sugimanuru");
		larik.add("(GAV) Raja, Pulau Gag");
		larik.add("(RGT) Rengat, Japura");
		larik.add("(RTI) Rote, Lekunik");
		larik.add("(RTG) Ruteng, Frans Sales Lega");
		larik.add("(SBG) Sabang, Maimun Saleh");
		larik.add("(SRI) Samarinda, Temindung");
		larik.add("(SMQ) Sampit, H. Asan");
		larik.add("(SQN) Sanana Kepulauan Sula, Emalamo");
		larik.add("(SGQ) Sangatta, Sangkimah");
		larik.add("(STA) Sangatta, Tanjung Bara");
		larik.add("(ZRM) Sarmi, Mararena");
		larik.add("(SXK) Saumlaki Maluku Tenggara Barat, Matilda Batlayeri");
		larik.add("(SLY) Selayar, H. Aroeppala ");
		larik.add("(ZRI) Serui, Sudjarwo Tjondronegoro");
		larik.add("(KLP) Seruyan, Kuala Pembuang");
		larik.add("(FLZ) Sibolga, Ferdinand Lumban Tobing");
		larik.add("(DTB) Siborong-borong, Silangit");
		larik.add("(SNB) Sinabang, Lasikin");
		larik.add("(SIQ) Singkep, Dabo");
		larik.add("(SKL) Singkil, Syekh Hamzah Fansyuri");
		larik.add("(SQG) Sintang, Susilo");
		larik.add("(RKO) Sipora, Rokot");
		larik.add("(AYW) Sorong, Ayawasi");
		larik.add("(SOQ) Sorong, Jeffman");
		larik.add("(SQR) Sorowako, Inco Soroako Waws");
		larik.add("(LYK) Sumbawa, Lunyuk");
		larik.add("(SWQ) Sumbawa Besar, Brangbiji");
		larik.add("(SUP) Sumenep, Trunojoyo");
		larik.add("(NAH) Tahuna, Naha");
		larik.add("(TAX) Taliabu Kepulauan Sula, Taliabu");
		larik.add("(TTR) Tana Toraja, Pongtiku");
		larik.add("(TMH) Tanah Merah, Tanah Merah");
		larik.add("(TJG) Tanjung, Warukin");
		larik.add("(TJQ) Tanjung Pandan, H. A. S. Hanandjoeddin ");
		larik.add("(TNJ) Tanjungpinang, Raja Haji Fisabilillah");
		larik.add("(TPK) Tapaktuan, Teuku Cut Ali");
		larik.add("(TRK) Tarakan, Juwata");
		larik.add("(TSY) Tasikmalaya, Cibeureum");
		larik.add("(TXM) Teminabuan, Teminabuan");
		larik.add("(SIW) Toba Samosir, Sibisa");
		larik.add("(TLI) Tolitoli, Lalos");
		larik.add("(TMC) Waikabubak, Tambolaka");
		larik.add("(WGP) Waingapu, Umbu Mehang Kunda");
		larik.add("(WMX) Wamena, Wamena");
		larik.add("(WKB) Wangi-wangi, Matahora ");
		larik.add("(WSR) Wasior, Wasior");

		ArrayAdapter<String> adapter_kategori = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, larik);
		to_sp.setAdapter(adapter_kategori);

	}

	/**
	 * Walks every member row and keeps columns 0 and 1 of the last one. With no rows, or a null
	 * cursor, no_anggota and tanda_login_ada keep their earlier values.
	 */
	public void tampilkanData() {
		db.open();
		Cursor c = db.getData_anggota();
		if (c != null && c.moveToFirst()) {
			do {
				no_anggota = c.getString(0);
				tanda_login_ada = c.getString(1);
			} while (c.moveToNext());
		}
		db.close();
	}

	/**
	 * Changes only visibility and labels, never the counts. For example, one adult hides the adult
	 * minus button, and three adults, two children and two infants (total 7) hide all plus buttons
	 * until a minus tap lowers the total. INVISIBLE keeps each button's space, so the row does not
	 * shift.
	 */
	void adultchildinfat() {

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

		// The test is an exact match on 7 and not at least 7, which holds because the plus buttons
		// disappear at seven and the total cannot be raised past it.
		if (adult_int + child_int + infant_int == 7) {
			adult_tam.setVisibility(View.INVISIBLE);
			child_tam.setVisibility(View.INVISIBLE);
			infant_tam.setVisibility(View.INVISIBLE);
		} else {
			adult_tam.setVisibility(View.VISIBLE);
			child_tam.setVisibility(View.VISIBLE);
			infant_tam.setVisibility(View.VISIBLE);
		}

		adult.setText(Integer.toString(adult_int));
		child.setText(Integer.toString(child_int));
		infant.setText(Integer.toString(infant_int));

	}

	/**
	 * Posts fixed login fields, a fixed route and the picked date tgl, then cuts the reply apart
	 * by string search. It shows one toast with a line of "flight,transit,datetime,price" for each
	 * parsed record.
	 */
	void download_server() {
		idkode = "download_tiket";
		ArrayList<NameValuePair> postParameters2 = new ArrayList<NameValuePair>();
		postParameters2.add(new BasicNameValuePair("username", "dummy"));
		postParameters2.add(new BasicNameValuePair("password", "dummy123"));
		postParameters2.add(new BasicNameValuePair("from", "CGK"));
		postParameters2.add(new BasicNameValuePair("to", "SUB"));
		postParameters2.add(new BasicNameValuePair("date", tgl));

		// permitAll lets the blocking HTTP post run on the calling thread, which the platform
		// would otherwise reject on the main thread. The relaxed policy stays in force for that
		// thread after this method returns.
		StrictMode.ThreadPolicy policy2 = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy2);

		try {

			res = CustomHttpClient.executeHttpPost(
					"https://flight-api.example/json/getflights-json", postParameters2)
					.toString();

			res = res.trim();
			String tekspanjang = "";

			// Each pass cuts one record's four values from the front of res. The skip after each
			// key is the key's length plus the two characters of the :" pair the code expects; for
			// example, flight" is 7 characters, so +9 lands on the value. Parsing stops once 400
			// or fewer characters remain.
			while (res.length() > 400) {

				sparato_start = res.indexOf("flight\"");
				res = res.substring(sparato_start + 9);
				sparato_end = res.indexOf("\"");
				flight = res.substring(0, sparato_end);
				res = res.substring(sparato_end);

				sparato_start = res.indexOf("flight_transit\"");
				res = res.substring(sparato_start + 17);
				sparato_end = res.indexOf("\"");
				transit = res.substring(0, sparato_end);
				res = res.substring(sparato_end);

				sparato_start = res.indexOf("flight_datetime\"");
				res = res.substring(sparato_start + 18);
				sparato_end = res.indexOf("\"");
				lama_terbang = res.substring(0, sparato_end);
				res = res.substring(sparato_end);

				sparato_start = res.indexOf("flight_price\"");
				res = res.substring(sparato_start + 16);
				sparato_end = res.indexOf("\"");
				harga = res.substring(0, sparato_end);
				res = res.substring(sparato_end);

				tekspanjang = tekspanjang + flight + "," + transit + ","
						+ lama_terbang + "," + harga + "\n";

			}
			// Reached only when the whole reply parses. Any exception, such as a substring failing
			// on a missing key, ends in the empty catch with no toast.
			Toast.makeText(getBaseContext(), tekspanjang, 3000).show();
			return;
		} catch (Exception e) {

		}
	}

	/**
	 * Runs the download off the main thread and returns null, so nothing reaches onPostExecute. It
	 * reads the fname field at run time to build both the URL and the saved file name.
	 */
	private class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			downloadImagesToSdCard("https://" + ip_server
					+ "/velrotor/gambar_komplain/" + fname, fname);
			return null;
		}

		/* Download the image from the url and save images on sd card. */
		private void downloadImagesToSdCard(String downloadUrl, String imageName) {

			File belum_selesai = null; // the file being written, removed again if the download fails
			try {
				URL url = new URL(downloadUrl);

				/* making a directory in sdcard */
				String sdCard = Environment.getExternalStorageDirectory()
						.toString();
				// The folder sits under external storage with the name IMAGE_DIRECTORY_NAME. mkdir
				// creates only this last level, so the storage root must already exist.
				File myDir = new File(sdCard, IMAGE_DIRECTORY_NAME);

				/*
				 * if specified not exist create new
				 */
				if (!myDir.exists()) {
					myDir.mkdir();
					Log.v("", "inside mkdir");
				}

				/* checks the file and if it already exist delete */
				String fname = imageName;
				// Any existing copy is deleted before the request, so a failed download leaves
				// neither the old image nor a partial one behind.
				File file = new File(myDir, fname);
				if (file.exists())
					file.delete();

				/* Open a connection */
				URLConnection ucon = url.openConnection();
				InputStream inputStream = null;
				HttpURLConnection httpConn = (HttpURLConnection) ucon;
				httpConn.setRequestMethod("GET");
				httpConn.connect();

				// For any status other than 200, inputStream stays null, the read below throws,
				// and the generic catch deletes the empty file just created.
				if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {

					inputStream = httpConn.getInputStream();
				}

				belum_selesai = file;
				FileOutputStream fos = new FileOutputStream(file);
				// getContentLength returns -1 when the server sends no length. The value is used
				// only in the progress log, not to stop the loop.
				int totalSize = httpConn.getContentLength();
				int downloadedSize = 0;
				byte[] buffer = new byte[1024];
				int bufferLength = 0; // used to store a temporary size of the
										// buffer

				/* Read the image bytes and write on to the file */
				while ((bufferLength = inputStream.read(buffer)) > 0) {
					fos.write(buffer, 0, bufferLength);
					downloadedSize += bufferLength;
					Log.i("Progress:", "downloadedSize:" + downloadedSize
							+ "totalSize:" + totalSize);
				}
				fos.close();
				// Cleared only after close succeeds, so an exception during the copy or during
				// close still removes the half-written file.
				belum_selesai = null;

				Log.d("test", "Image Saved in sdcard..");
			} catch (IOException io) {
				if (belum_selesai != null) belum_selesai.delete();
				io.printStackTrace();
			}

			catch (Exception e) {
				if (belum_selesai != null) belum_selesai.delete();
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onResume() {
		// Registering in onResume and unregistering in onPause keep the receiver paired with the
		// visible state. Broadcasts sent while the screen is paused are missed and the search
		// stays disabled.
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
		unregisterReceiver(mReceiver);
		super.onPause();
	}

	/**
	 * On each broadcast the airline table is emptied before parsing. Entries with
	 * connection_status "on" are inserted, but any airline entry at all enables the search, even
	 * if none of them is "on".
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(mBroadcastStringAction)) {
				res = intent.getStringExtra("Data");
				db.open();
				db.deleteData_pesawat_all();
				db.close();

				// Refreshes email and no_hp from the stored flight row whenever airline data is
				// present, so the next search writes them back into the new row.
				if (res.indexOf("airlines_id\"") > 0) {
					tampilkanData2();
				}
				// Trace: for text containing airlines_id":"XX","airlines_name":..., the cut at the
				// key position plus 14 starts at XX, the next quote is at 2, so airline_code is
				// "XX" and res keeps the rest from that quote onward for the next key.
				while (res.indexOf("airlines_id\"") > 0) {
					tanda_cari = 1;
					cari.setBackgroundResource(R.drawable.my_button_travel);
					int sparato_start = res.indexOf("airlines_id\"");
					res = res.substring(sparato_start + 14);
					int sparato_end = res.indexOf("\"");
					airline_code = res.substring(0, sparato_end);
					res = res.substring(sparato_end);

					sparato_start = res.indexOf("airlines_name\"");
					res = res.substring(sparato_start + 16);
					sparato_end = res.indexOf("\"");

					airline_name = res.substring(0, sparato_end);
					res = res.substring(sparato_end);

					sparato_start = res.indexOf("connection_status\"");
					res = res.substring(sparato_start + 20);
					sparato_end = res.indexOf("\"");
					coneksi = res.substring(0, sparato_end);
					res = res.substring(sparato_end);

					// Entries with any other status are still parsed, so res advances past them,
					// but they are not stored.
					if (coneksi.equalsIgnoreCase("on")) {
						db.open();
						db.insertdata_pesawat(airline_code, airline_name);
						db.close();
					}
				}

				// Searches only the tail left after the airline loop. A match at position 0 is not
				// counted, because the test is greater than zero.
				if (res.indexOf("invalid login") > 0) {
					Toast.makeText(getBaseContext(), "invalid login", 0).show();
				} else if (res.indexOf("Too many login attempts login") > 0) {
					Toast.makeText(getBaseContext(),
							"Too many login attempts login", 0).show();
				}
			}
		}
	};

	/**
	 * Builds a new translucent, untitled, cancelable dialog on each call. Only codes 2 and 3 set a
	 * message; any other code shows the layout's own text.
	 */
	public void popup(int pesan) {

		popup = new Dialog(hal_tiket_flight_baru.this,
				android.R.style.Theme_Translucent);
		popup.requestWindowFeature(Window.FEATURE_NO_TITLE);
		popup.setCancelable(true);

		popup.setContentView(R.layout.popup_penumpang);
		Button btnclose = (Button) popup.findViewById(R.id.popup);

		TextView info = (TextView) popup.findViewById(R.id.textView1);
		if (pesan == 2) {
			info.setText("Silakan koreksi tanggal berangkat anda!");
		} else if (pesan == 3) {
			info.setText("Query error,  periksa kota asal dan kota tujuan tidak boleh sama!");
		}

		btnclose.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				popup.dismiss();
			}
		});

		popup.show();
	}

	/**
	 * Reads every stored flight row and keeps email and no_hp from the last one. The other
	 * getString calls discard their results, and with no rows both fields keep their earlier
	 * values.
	 */
	public void tampilkanData2() {
        db.open();
        Cursor c = db.getData_flight();
        if (c != null && c.moveToFirst()) {
            do {
                c.getString(0);
                c.getString(1);
                c.getString(2);
                email = c.getString(3);
                no_hp = c.getString(4);
                c.getString(5);
            } while (c.moveToNext());
        }
        db.close();
    }

}
