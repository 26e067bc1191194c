/*
 * Wraps one SQLite connection opened through DBHelper and exposes, for each local table, an insert
 * method plus query, update and delete methods. Every data method reads the shared db field, so
 * open() must run first and close() must come last. Inserts collect the arguments into a
 * ContentValues map and return the new row id, or -1 when SQLite rejects the row. Queries hand
 * back a live Cursor that the caller iterates and closes. Updates without a selection rewrite the
 * named columns in every row of their table. Member passwords in tb_anggota are stored as a PBKDF2
 * "salt:hash" string, and cek_password checks a password against that string.
 */
package com.velrotor.velrotor_app;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class Dbase {
	private final Context konteks;
	/**
	 * Stays null until open() assigns it, so any data method or close() called before open()
	 * throws a NullPointerException.
	 */
	private SQLiteDatabase db;
	private final DBHelper dbhelper;
	/**
	 * Only builds the helper with the database name and version from Konstanta; no connection is
	 * opened until open().
	 */
	public Dbase(Context k){
		this.konteks=k;
		dbhelper=new DBHelper(konteks, Konstanta.nama_db, null, Konstanta.versi_db);
	}
	/**
	 * Tries a writable connection first and falls back to the readable one if that fails. After
	 * the fallback the connection may be read-only, so later writes can fail. An exception from
	 * the fallback itself propagates to the caller.
	 */
	public void open() throws SQLiteException{
		try{
			db=dbhelper.getWritableDatabase();
		}catch(SQLiteException ex){
			db=dbhelper.getReadableDatabase();
		}
	}
	/**
	 * Closes the connection taken in open(); a Cursor returned earlier should not be read after
	 * this.
	 */
	public void close(){
		db.close();
	}
	/**
	 * The same pattern runs through every insert here: the values go into a ContentValues map and
	 * SQLiteDatabase.insert returns the new rowid, or -1 on failure. A SQLiteException is
	 * swallowed, and id keeps its starting -1.
	 */
	public long insertdata_induk(String id_induk, String induk){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("id_induk2", id_induk);
			databaru.put("induk", induk);
			
			id=db.insert("tb_induk", null, databaru);
				
		}catch(SQLiteException e){}
		return id;
	}
	/**
	 * Returns every row with no filter or order; the caller owns the Cursor and must close it.
	 */
	public Cursor getData_induk() {
		return db.query("tb_induk", new String[]{
				"id_induk2", "induk" }, null,
				null, null, null, null);
	}
	/**
	 * Empties the whole table and returns true only when the delete count is above zero, so an
	 * already empty table yields false.
	 */
	public boolean deleteData_induk() {
		return db.delete("tb_induk", null, null) > 0;
	}


	/**
	 * Same shape as insertdata_induk, writing the id_dpd and dpd columns of tb_dpd.
	 */
	public long insertdata_dpd(String id_dpd, String dpd){
			long id=-1;
			try{
				ContentValues databaru=new ContentValues();
				databaru.put("id_dpd", id_dpd);
				databaru.put("dpd", dpd);
				
				id=db.insert("tb_dpd", null, databaru);
					
			}catch(SQLiteException e){}
			return id;
		}
		public Cursor getData_dpd() {
			return db.query("tb_dpd", new String[]{
					"id_dpd", "dpd" }, null,
					null, null, null, null);
		}
		public boolean deleteData_dpd() {
			return db.delete("tb_dpd", null, null) > 0;
		}


		/**
		 * Same shape as insertdata_induk, writing the id_dpc and dpc columns of tb_dpc.
		 */
		public long insertdata_dpc(String id_dpc, String dpc){
				long id=-1;
				try{
					ContentValues databaru=new ContentValues();
					databaru.put("id_dpc", id_dpc);
					databaru.put("dpc", dpc);
					
					id=db.insert("tb_dpc", null, databaru);
						
				}catch(SQLiteException e){}
				return id;
			}
			public Cursor getData_dpc() {
				return db.query("tb_dpc", new String[]{
						"id_dpc", "dpc" }, null,
						null, null, null, null);
			}
			public boolean deleteData_dpc() {
				return db.delete("tb_dpc", null, null) > 0;
			}


	// ======= DOWNLOAD KE SQLITE ANGGOTA DULU ============================================================
	public long insertdata_anggota_download(String nama, String tempat_lair, String tgl_lahir, 
													String alamat_lengkap, String nomer_telepon, String email, 
													String no_anggota, String ukuran_baju, 
													String goldar, String jenis_kel, String unit){
			// Each argument goes to the column of the same name; a null argument is stored as SQL
			// NULL.
			long id=-1;
			try{
				ContentValues databaru=new ContentValues();
				databaru.put("nama", nama);
				databaru.put("tempat_lair", tempat_lair);
				databaru.put("tgl_lahir", tgl_lahir);
				databaru.put("alamat_lengkap", alamat_lengkap);
				databaru.put("nomer_telepon", nomer_telepon);
				databaru.put("email", email);
				databaru.put("no_anggota", no_anggota);
				databaru.put("ukuran_baju", ukuran_baju);
				databaru.put("goldar", goldar);
				databaru.put("jenis_kel", jenis_kel);
				databaru.put("unit", unit);
				
				id=db.insert("tb_anggota_download", null, databaru);
					
			}catch(SQLiteException e){}
			return id;
		}

		/**
		 * Despite the method name, rows are matched by exact equality on the nama column, so
		 * duplicate names return several rows. A null nama becomes the text "null" through
		 * String.valueOf and matches only that literal value.
		 */
		public Cursor get_anggota_download_id(String nama) {
			return db.query("tb_anggota_download", new String[]{
					"nama", "tempat_lair", "tgl_lahir", "alamat_lengkap", "nomer_telepon",
					"email", "no_anggota", "ukuran_baju", "goldar", "jenis_kel", "unit" }, "nama = ?", new String[]{String.valueOf(nama)},
					null, null, null);
		}

		public Cursor get_anggota_download() {
			return db.query("tb_anggota_download", new String[]{
					"nama", "tempat_lair", "tgl_lahir", "alamat_lengkap", "nomer_telepon",
					"email", "no_anggota", "ukuran_baju", "goldar", "jenis_kel", "unit" }, null,
					null, null, null, null);
		}

		public boolean deleteData_anggota_download() {
			return db.delete("tb_anggota_download", null, null) > 0;
		}

	/**
	 * The password column receives sandi's "salt:hash" string, not the argument itself. A fresh
	 * 16-byte salt comes from SecureRandom on every call, so the same password stored twice gives
	 * two different values. To test a password, read the row and pass the stored value to
	 * cek_password instead of comparing strings.
	 */
	public long insertdata_anggota(String no_anggota, String nama_lengkap, String id_induk, String status, String username, String password){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("no_anggota", no_anggota);
			databaru.put("nama_lengkap", nama_lengkap);
			databaru.put("id_induk", id_induk);
			databaru.put("status", status);
			databaru.put("username", username);
			// the password is kept only as a salted hash, "salt:hash"
			byte[] garam = new byte[16];
			new SecureRandom().nextBytes(garam);
			// The salt is Base64-encoded with NO_WRAP so it holds no line breaks; sandi decodes it
			// with the same flag. 16 bytes encode to 24 characters.
			databaru.put("password", sandi(password, Base64.encodeToString(garam, Base64.NO_WRAP)));
			
			id=db.insert("tb_anggota", null, databaru);				
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Derives a 256-bit key with PBKDF2WithHmacSHA1 over 10000 iterations and returns the salt
	 * text, a colon, then the key as NO_WRAP Base64. With a 24-character salt and 32 key bytes
	 * encoding to 44 characters, the result is 24 + 1 + 44 = 69 characters. The salt must be valid
	 * Base64 or Base64.decode throws IllegalArgumentException, and password must be non-null.
	 */
	static String sandi(String password, String garam) {
		try {
			PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), Base64.decode(garam, Base64.NO_WRAP), 10000, 256);
			// getEncoded returns the raw derived key bytes, whose length is the 256 bits requested
			// in the spec, i.e. 32 bytes.
			byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
			return garam + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
		} catch (GeneralSecurityException e) {
			// A missing algorithm or a rejected key spec surfaces as an unchecked
			// IllegalStateException. insertdata_anggota catches only SQLiteException, so this
			// escapes to its caller.
			throw new IllegalStateException(e);
		}
	}

	/** Whether the password matches the stored "salt:hash" of tb_anggota. */
	public static boolean cek_password(String password, String tersimpan) {
		// Finds the first colon. A null stored value gives -1 and the && below short-circuits
		// before substring is reached.
		int titik = tersimpan == null ? -1 : tersimpan.indexOf(':');
		try {
			// The part before the colon is reused as salt, the full "salt:hash" is rebuilt for the
			// candidate password, and the whole string is compared with the stored one.
			// MessageDigest.isEqual compares the byte arrays without stopping at the first
			// difference. titik > 0 rejects an empty salt, e.g. ":abc" gives titik 0 and returns
			// false.
			return titik > 0 && MessageDigest.isEqual(sandi(password, tersimpan.substring(0, titik)).getBytes(), tersimpan.getBytes());
		} catch (IllegalArgumentException e) {
			return false; // no salt:hash stored, e.g. a password kept before hashing
		}
	}

	/**
	 * The password column here holds the "salt:hash" text written by insertdata_anggota.
	 */
	public Cursor getData_anggota() {
		return db.query("tb_anggota", new String[]{
				"no_anggota", "nama_lengkap", "id_induk", "status", "username", "password" }, null,
				null, null, null, null);
	}

	/**
	 * Deletes only rows whose no_anggota equals the argument. A null argument becomes the text
	 * "null" and matches only that literal.
	 */
	public boolean deleteData_anggota(String no_anggota) {
		return db.delete("tb_anggota", "no_anggota=?", new String[]{String.valueOf(no_anggota)}) > 0;
	}

	/**
	 * With a null where clause the new status is written to every row of tb_anggota.
	 */
	public boolean update_anggota(String status) {
		ContentValues updateanggota = new ContentValues();
		
		updateanggota.put("status", status);
				
		return db.update("tb_anggota", updateanggota, null, null) > 0; 
	}

	public boolean deleteData_anggota_all() {
		return db.delete("tb_anggota", null, null) > 0;
	}

	/**
	 * The argument names differ from the columns: pesawat_code goes to code_pesawat and
	 * pesawat_name to nama_pesawat.
	 */
	public long insertdata_pesawat(String pesawat_code, String pesawat_name){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("code_pesawat", pesawat_code);
			databaru.put("nama_pesawat", pesawat_name);
		
			id=db.insert("tb_pesawat", null, databaru);				
		}catch(SQLiteException e){}
		return id;
	}

	public Cursor getData_pesawat() {
		return db.query("tb_pesawat", new String[]{
				"code_pesawat", "nama_pesawat" }, null,
				null, null, null, null);
	}

	/**
	 * Removes only matching codes; deleteData_pesawat_all below clears the whole table.
	 */
	public boolean deleteData_pesawat(String code_pesawat) {
		return db.delete("tb_pesawat", "code_pesawat = ?", new String[]{String.valueOf(code_pesawat)}) > 0;
	}

	public boolean deleteData_pesawat_all() {
		return db.delete("tb_pesawat", null, null) > 0;
	}
	
	/**
	 * uss and pass go to the username and password columns exactly as given; unlike tb_anggota no
	 * hash is applied, so cek_password does not apply to this table.
	 */
	public long insertdata_flight(String from_dari, String to_tujuan, String date_tgl, String uss, String pass,
								  String keterangan, String adult, String child, String infant){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("from_dari", from_dari);
			databaru.put("to_tujuan", to_tujuan);
			databaru.put("date_tgl", date_tgl);
			databaru.put("username", uss);
			databaru.put("password", pass);
			databaru.put("keterangan", keterangan);
			databaru.put("adult", adult);
			databaru.put("child", child);
			databaru.put("infant", infant);

			id=db.insert("tb_flight", null, databaru);				
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Returns every stored flight search row in insertion-agnostic order, since no orderBy is
	 * passed.
	 */
	public Cursor getData_flight() {
		return db.query("tb_flight", new String[]{
				"from_dari", "to_tujuan", "date_tgl", "username", "password", "keterangan", "adult"
				, "child", "infant"}, null,
				null, null, null, null);
	}

	/**
	 * Overwrites route, date and credentials on every row of tb_flight; keterangan and the
	 * passenger counts are left as they are.
	 */
	public boolean update_flight(String from_dari, String to_tujuan, String date_tgl, String uss, String pass) {
		ContentValues updateanggota = new ContentValues();
		
		updateanggota.put("from_dari", from_dari);
		updateanggota.put("to_tujuan", to_tujuan);
		updateanggota.put("date_tgl", date_tgl);
		updateanggota.put("username", uss);
		updateanggota.put("password", pass);
				
		return db.update("tb_flight", updateanggota, null, null) > 0; 
	}

	public boolean deleteData_flight_all() {
		return db.delete("tb_flight", null, null) > 0;
	}

	/**
	 * Holds two train legs side by side: fields ending _1 and _2 describe the first and second
	 * train of one session.
	 */
	public long insertdata_detail_kereta(String session_id, String train_no_1, String train_name_1, String sub_class_1,
			  String train_no_2, String train_name_2, String sub_class_2){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("session_id", session_id);
			databaru.put("train_no_1", train_no_1);
			databaru.put("train_name_1", train_name_1);
			databaru.put("sub_class_1", sub_class_1);
			databaru.put("train_no_2", train_no_2);
			databaru.put("train_name_2", train_name_2);
			databaru.put("sub_class_2", sub_class_2);

			id=db.insert("tb_detail_kereta", null, databaru);
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Replaces session_id in every row of tb_detail_kereta and leaves the train columns unchanged.
	 */
	public boolean update_detail_kereta(String aa) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("session_id", aa);
				
		return db.update("tb_detail_kereta", databaru, null, null) > 0;
	}

	public Cursor getData_detail_kereta() {
		return db.query("tb_detail_kereta", new String[]{
				"session_id", "train_no_1", "train_name_1", "sub_class_1","train_no_2",
				"train_name_2", "sub_class_2"}, null,
				null, null, null, null);
	}

	public boolean deleteData_detail_kereta() {
		return db.delete("tb_detail_kereta", null, null) > 0;
	}

	/**
	 * hotel_id and room_code start as empty text rather than NULL; update_hotel_id and
	 * update_room_code later overwrite them.
	 */
	public long insertdata_hotel(String ktoa_tujuan, String date_tgl, String durasi, String keterangan,
			  String session_id){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("ktoa_tujuan", ktoa_tujuan);
			databaru.put("date_tgl", date_tgl);
			databaru.put("durasi", durasi);
			databaru.put("keterangan", keterangan);
			databaru.put("session_id", session_id);
			databaru.put("hotel_id", "");
			databaru.put("room_code", "");

			id=db.insert("tb_hotel", null, databaru);
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Writes the new session_id to every row of tb_hotel.
	 */
	public boolean update_detail_hotel(String aa) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("session_id", aa);
				
		return db.update("tb_hotel", databaru, null, null) > 0;
	}

	/**
	 * Sets hotel_id on every row; like update_room_code it touches a single column, so the two can
	 * be called in either order.
	 */
	public boolean update_hotel_id(String aa) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("hotel_id", aa);
				
		return db.update("tb_hotel", databaru, null, null) > 0;
	}

	public boolean update_room_code(String aa) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("room_code", aa);
				
		return db.update("tb_hotel", databaru, null, null) > 0;
	}

	/**
	 * The column order here differs from the insert order: hotel_id comes before session_id, so
	 * index-based reads must follow this list.
	 */
	public Cursor getData_hotel() {
		return db.query("tb_hotel", new String[]{
				"ktoa_tujuan", "date_tgl", "durasi", "keterangan","hotel_id",
				"session_id", "room_code"}, null,
				null, null, null, null);
	}

	public boolean deleteData_hotel() {
		return db.delete("tb_hotel", null, null) > 0;
	}


	/**
	 * Stores class and flight number for two legs, _1 and _2, under one session_id.
	 */
	public long insertdata_detail_flight(String session_id, String class_id_1, String flightno_1, String class_id_2,
			  String flightno_2){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("session_id", session_id);
			databaru.put("class_id_1", class_id_1);
			databaru.put("flightno_1", flightno_1);
			databaru.put("class_id_2", class_id_2);
			databaru.put("flightno_2", flightno_2);

			id=db.insert("tb_detail_flight", null, databaru);
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Only class_id_2 changes, on every row of tb_detail_flight; the first leg and both flight
	 * numbers stay as inserted.
	 */
	public boolean update_detail_flight(String aa) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("class_id_2", aa);
				
		return db.update("tb_detail_flight", databaru, null, null) > 0;
	}

	public Cursor getData_detail_flight() {
		return db.query("tb_detail_flight", new String[]{
				"session_id", "class_id_1", "flightno_1", "class_id_2","flightno_2"}, null,
				null, null, null, null);
	}

	public boolean deleteData_detail_flight() {
		return db.delete("tb_detail_flight", null, null) > 0;
	}


	/**
	 * Arguments map by position: a1 to a13 fill the booking header (flight, cities, airports,
	 * customer, price, session, times), then seven passenger groups of six fields follow.
	 * Passenger n uses a(8+6n) to a(13+6n): n = 1 gives a14 to a19, n = 7 gives a50 to a55.
	 */
	public long insertdata_record(String a1, String a2, String a3, String a4, String a5, 
								  String a6, String a7, String a8, String a9, String a10,
								  String a11, String a12, String a13, String a14, String a15,
								  String a16, String a17, String a18, String a19, String a20,
								  String a21, String a22, String a23, String a24, String a25,
								  String a26, String a27, String a28, String a29, String a30,
								  String a31, String a32, String a33, String a34, String a35,
								  String a36, String a37, String a38, String a39, String a40,
								  String a41, String a42, String a43, String a44, String a45,
								  String a46, String a47, String a48, String a49, String a50,
								  String a51, String a52, String a53, String a54, String a55){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("flight", a1);
			databaru.put("kotadari", a2);
			databaru.put("kotatujuan", a3);
			databaru.put("bandara_dari", a4);

			databaru.put("bandara_tujuan", a5);
			databaru.put("code_flight", a6);
			databaru.put("no_anggota", a7);
			databaru.put("cust_email", a8);
			databaru.put("cust_name", a9);

			databaru.put("harga", a10);
			databaru.put("session_id", a11);
			databaru.put("berangkat", a12);
			databaru.put("tiba", a13);
			databaru.put("pax_type_1", a14);

			// Each passenger group is ordered pax_type, title, first name, last name, id number,
			// birthdate.
			databaru.put("title_1", a15);
			databaru.put("first_name_1", a16);
			databaru.put("last_name_1", a17);
			databaru.put("id_no_1", a18);
			databaru.put("birthdate_1", a19);

			databaru.put("pax_type_2", a20);
			databaru.put("title_2", a21);
			databaru.put("first_name_2", a22);
			databaru.put("last_name_2", a23);
			databaru.put("id_no_2", a24);
			databaru.put("birthdate_2", a25);

			databaru.put("pax_type_3", a26);
			databaru.put("title_3", a27);
			databaru.put("first_name_3", a28);
			databaru.put("last_name_3", a29);
			databaru.put("id_no_3", a30);
			databaru.put("birthdate_3", a31);

			databaru.put("pax_type_4", a32);
			databaru.put("title_4", a33);
			databaru.put("first_name_4", a34);
			databaru.put("last_name_4", a35);
			databaru.put("id_no_4", a36);
			databaru.put("birthdate_4", a37);

			databaru.put("pax_type_5", a38);
			databaru.put("title_5", a39);
			databaru.put("first_name_5", a40);
			databaru.put("last_name_5", a41);
			databaru.put("id_no_5", a42);
			databaru.put("birthdate_5", a43);

			databaru.put("pax_type_6", a44);
			databaru.put("title_6", a45);
			databaru.put("first_name_6", a46);
			databaru.put("last_name_6", a47);
			databaru.put("id_no_6", a48);
			databaru.put("birthdate_6", a49);

			databaru.put("pax_type_7", a50);
			databaru.put("title_7", a51);
			databaru.put("first_name_7", a52);
			databaru.put("last_name_7", a53);
			databaru.put("id_no_7", a54);
			databaru.put("birthdate_7", a55);

			// Both booking columns start as empty text; update_record_pesawat fills them
			// afterwards.
			databaru.put("code_booking", "");
			databaru.put("booking_id", "");

			id=db.insert("tb_record_pesawat", null, databaru);				
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Writes code_booking from aa and booking_id from bb on every row of tb_record_pesawat.
	 */
	public boolean update_record_pesawat(String aa, String bb) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("code_booking", aa);
		databaru.put("booking_id", bb);
				
		return db.update("tb_record_pesawat", databaru, null, null) > 0;
	}

	/**
	 * The 57 columns come back in the insert order plus code_booking and booking_id last, so
	 * Cursor indexes 0 to 54 line up with a1 to a55.
	 */
	public Cursor getData_record_pesawat() {
		return db.query("tb_record_pesawat", new String[]{
				"flight", "kotadari", "kotatujuan", "bandara_dari","bandara_tujuan",
				"code_flight", "no_anggota", "cust_email", "cust_name", "harga",
				"session_id", "berangkat", "tiba", "pax_type_1", "title_1",
				"first_name_1", "last_name_1", "id_no_1", "birthdate_1", "pax_type_2",
				"title_2", "first_name_2", "last_name_2", "id_no_2", "birthdate_2",
				"pax_type_3", "title_3", "first_name_3", "last_name_3", "id_no_3",
				"birthdate_3", "pax_type_4", "title_4", "first_name_4", "last_name_4",
				"id_no_4", "birthdate_4", "pax_type_5", "title_5", "first_name_5",
				"last_name_5", "id_no_5", "birthdate_5", "pax_type_6", "title_6",
				"first_name_6", "last_name_6", "id_no_6", "birthdate_6", "pax_type_7",
				"title_7", "first_name_7", "last_name_7", "id_no_7", "birthdate_7",
				"code_booking", "booking_id"}, null,
				null, null, null, null);
	}

	

	public boolean deleteData_record_pesawat() {
		return db.delete("tb_record_pesawat", null, null) > 0;
	}


	/**
	 * book_id is set directly, a1 to a16 fill the trip and customer fields, then four passenger
	 * groups of five fields follow. Passenger k uses a(12+5k) to a(16+5k): k = 1 gives a17 to a21,
	 * k = 4 gives a32 to a36.
	 */
	public long insertdata_record_kereta(String book_id, String a1, String a2, String a3, String a4, 
								  String a5, String a6, String a7, String a8, String a9,
								  String a10, String a11, String a12, String a13, String a14,
								  String a15, String a16, String a17, String a18, String a19,
								  String a20, String a21, String a22, String a23, String a24,
								  String a25, String a26, String a27, String a28, String a29,
								  String a30, String a31, String a32, String a33, String a34,
								  String a35, String a36){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("book_id", book_id);
			databaru.put("kereta", a1);
			databaru.put("from_kereta", a2);
			databaru.put("to_kereta", a3);
			databaru.put("harga", a4);

			databaru.put("kelas", a5);
			databaru.put("jam", a6);
			databaru.put("sub", a7);
			databaru.put("kursi", a8);
			databaru.put("tgl_berangkat", a9);
			databaru.put("tiba", a10);

			databaru.put("train_no", a11);
			databaru.put("session_id", a12);
			databaru.put("no_anggota", a13);
			databaru.put("customer_email", a14);
			databaru.put("customer_phone", a15);

			databaru.put("customer_name", a16);
			// Each passenger group is ordered pass_type, name, id, phone number, birthdate.
			databaru.put("pass_type_1", a17);
			databaru.put("name_1", a18);
			databaru.put("id1", a19);
			databaru.put("no_hp1", a20);

			databaru.put("birthdate_1", a21);
			databaru.put("pass_type_2", a22);
			databaru.put("name_2", a23);
			databaru.put("id2", a24);
			databaru.put("no_hp2", a25);

			databaru.put("birthdate_2", a26);
			databaru.put("pass_type_3", a27);
			databaru.put("name_3", a28);
			databaru.put("id3", a29);
			databaru.put("no_hp3", a30);

			databaru.put("birthdate_3", a31);
			databaru.put("pass_type_4", a32);
			databaru.put("name_4", a33);
			databaru.put("id4", a34);
			databaru.put("no_hp4", a35);

			databaru.put("birthdate_4", a36);

			id=db.insert("tb_record_kereta", null, databaru);				
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Replaces book_id on every row of tb_record_kereta.
	 */
	public boolean update_record_kereta(String aa) {
		ContentValues databaru = new ContentValues();
		
		databaru.put("book_id", aa);
				
		return db.update("tb_record_kereta", databaru, null, null) > 0;
	}

	/**
	 * book_id is column 0, so the positional arguments a1 to a36 sit at Cursor indexes 1 to 36.
	 */
	public Cursor getData_record_kereta() {
		return db.query("tb_record_kereta", new String[]{
				"book_id", "kereta", "from_kereta", "to_kereta", "harga",
				"kelas", "jam", "sub", "kursi", "tgl_berangkat",
				"tiba", "train_no", "session_id", "no_anggota", "customer_email",
				"customer_phone", "customer_name", "pass_type_1", "name_1", "id1",
				"no_hp1", "birthdate_1", "pass_type_2", "name_2", "id2",
				"no_hp2", "birthdate_2", "pass_type_3", "name_3", "id3",
				"no_hp3", "birthdate_3", "pass_type_4", "name_4", "id4",
				"no_hp4", "birthdate_4"}, null,
				null, null, null, null);
	}


	public boolean deleteData_record_kereta() {
		return db.delete("tb_record_kereta", null, null) > 0;
	}

	/**
	 * All eight values are stored as text. id_komp is written as given with no uniqueness check
	 * here; getid_komplain can be used to look one up first.
	 */
	public long insertdata_komplain(String id_komp, String tgl_komp, String tgl_kejadian, 
												String jenis, String status, String isi_komp, 
												String file_gambar, String pengirim){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("id_komp", id_komp);
			databaru.put("tgl_komp", tgl_komp);
			databaru.put("tgl_kejadian", tgl_kejadian);
			databaru.put("jenis", jenis);
			databaru.put("status", status);
			databaru.put("isi_komp", isi_komp);
			databaru.put("file_gambar", file_gambar);
			databaru.put("pengirim", pengirim);
			
			id=db.insert("tb_komplain", null, databaru);
			
		}catch(SQLiteException e){}
		return id;
	}
	
	/**
	 * Sorts by id_komp descending and keeps at most 30 rows. Ordering follows SQLite's comparison
	 * of the stored values, so it depends on the column's declared type.
	 */
	public Cursor getData_komplain() {
		return db.query("tb_komplain", new String[]{
				"id_komp", "tgl_komp", "tgl_kejadian", "jenis","status",
				"isi_komp", "file_gambar", "pengirim"}, null,
				null, null, null, "id_komp DESC", "30");
	}

	/**
	 * Returns only the id column; the Cursor's row count shows how many rows carry that id.
	 */
	public Cursor getid_komplain(String id_komp) {
		return db.query("tb_komplain", new String[]{
				"id_komp"}, "id_komp = ?", new String[]{String.valueOf(id_komp)},
				null, null, null);
	}

	public boolean deleteData_komplain() {
		return db.delete("tb_komplain", null, null) > 0;
	}

	// ================ KESRA==============================================

	public long insertdata_komplain_kesra(String id_komp, String tgl_komp, String tgl_kejadian, 
												String jenis, String status, String isi_komp, 
												String file_gambar, String pengirim){
		// Same columns and failure handling as insertdata_komplain, written to tb_komplain_kesra.
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("id_komp", id_komp);
			databaru.put("tgl_komp", tgl_komp);
			databaru.put("tgl_kejadian", tgl_kejadian);
			databaru.put("jenis", jenis);
			databaru.put("status", status);
			databaru.put("isi_komp", isi_komp);
			databaru.put("file_gambar", file_gambar);
			databaru.put("pengirim", pengirim);
			
			id=db.insert("tb_komplain_kesra", null, databaru);
			
		}catch(SQLiteException e){}
		return id;
	}
	
	/**
	 * Unlike getData_komplain, there is no ordering and no row limit here.
	 */
	public Cursor getData_komplain_kesra() {
		return db.query("tb_komplain_kesra", new String[]{
				"id_komp", "tgl_komp", "tgl_kejadian", "jenis","status",
				"isi_komp", "file_gambar", "pengirim"}, null,
				null, null, null, null);
	}

	/**
	 * Returns the full row for one id_komp; a null id becomes the text "null".
	 */
	public Cursor getid_komplain_kesra(String id_komp) {
		return db.query("tb_komplain_kesra", new String[]{
						"id_komp", "tgl_komp", "tgl_kejadian", "jenis","status",
						"isi_komp", "file_gambar", "pengirim"}, "id_komp = ?", new String[]{String.valueOf(id_komp)},
				null, null, null);
	}

	/**
	 * Deletes only the given complaint, whereas deleteData_komplain clears its whole table.
	 */
	public boolean deleteData_komplain_kesra(String id_komp) {
		return db.delete("tb_komplain_kesra", "id_komp = ?", new String[]{String.valueOf(id_komp)}) > 0;
	}


	// ================ HUKUM==============================================

	public long insertdata_komplain_hukum(String id_komp, String tgl_komp, String tgl_kejadian, 
												String jenis, String status, String isi_komp, 
												String file_gambar, String pengirim){
		// Same columns and failure handling as insertdata_komplain, written to tb_komplain_hukum.
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("id_komp", id_komp);
			databaru.put("tgl_komp", tgl_komp);
			databaru.put("tgl_kejadian", tgl_kejadian);
			databaru.put("jenis", jenis);
			databaru.put("status", status);
			databaru.put("isi_komp", isi_komp);
			databaru.put("file_gambar", file_gambar);
			databaru.put("pengirim", pengirim);
			
			id=db.insert("tb_komplain_hukum", null, databaru);
			
		}catch(SQLiteException e){}
		return id;
	}
	
	/**
	 * Returns every row of tb_komplain_hukum with no ordering or limit.
	 */
	public Cursor getData_komplain_hukum() {
		return db.query("tb_komplain_hukum", new String[]{
				"id_komp", "tgl_komp", "tgl_kejadian", "jenis","status",
				"isi_komp", "file_gambar", "pengirim"}, null,
				null, null, null, null);
	}

	public Cursor getid_komplain_hukum(String id_komp) {
		return db.query("tb_komplain_hukum", new String[]{
						"id_komp", "tgl_komp", "tgl_kejadian", "jenis","status",
						"isi_komp", "file_gambar", "pengirim"}, "id_komp = ?", new String[]{String.valueOf(id_komp)},
				null, null, null);
	}

	/**
	 * Removes only rows with this id_komp and reports whether at least one was deleted.
	 */
	public boolean deleteData_komplain_hukum(String id_komp) {
		return db.delete("tb_komplain_hukum", "id_komp = ?", new String[]{String.valueOf(id_komp)}) > 0;
	}


	/**
	 * Same as insertdata_komplain minus the pengirim column, written to tb_mykomplain.
	 */
	public long insertdata_mykomplain(String id_komp, String tgl_komp, String tgl_kejadian, 
												String jenis, String status, String isi_komp, 
												String file_gambar){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("id_komp", id_komp);
			databaru.put("tgl_komp", tgl_komp);
			databaru.put("tgl_kejadian", tgl_kejadian);
			databaru.put("jenis", jenis);
			databaru.put("status", status);
			databaru.put("isi_komp", isi_komp);
			databaru.put("file_gambar", file_gambar);
			
			id=db.insert("tb_mykomplain", null, databaru);
			
		}catch(SQLiteException e){}
		return id;
	}
	
	public Cursor getData_mykomplain() {
		return db.query("tb_mykomplain", new String[]{
				"id_komp", "tgl_komp", "tgl_kejadian", "jenis","status",
				"isi_komp", "file_gambar"}, null,
				null, null, null, null);
	}
	
	public boolean deleteData_mykomplain() {
		return db.delete("tb_mykomplain", null, null) > 0;
	}


	/**
	 * The pengirim and tujuan arguments go to the pengirim_fb and tujuan_fb columns, as the
	 * queries below expect.
	 */
	public long insertdata_feedback(String id_fb, String tgl_fb, String pengirim, 
											String id_induk, String tujuan, String isi_fb){
		long id=-1;
		try{
			ContentValues databaru=new ContentValues();
			databaru.put("id_fb", id_fb);
			databaru.put("tgl_fb", tgl_fb);
			databaru.put("pengirim_fb", pengirim);
			databaru.put("id_induk", id_induk);
			
			databaru.put("tujuan_fb", tujuan);
			databaru.put("isi_fb", isi_fb);
						
			id=db.insert("tb_feedback", null, databaru);
			
		}catch(SQLiteException e){}
		return id;
	}

	/**
	 * Returns the feedback rows whose sender equals the argument, in no set order.
	 */
	public Cursor getData_feedback(String pengirim) {
		return db.query("tb_feedback", new String[]{
				"id_fb", "tgl_fb", "pengirim_fb", "id_induk","tujuan_fb","isi_fb"}, "pengirim_fb = ?", new String[]{String.valueOf(pengirim)},
				null, null, null);
	}

	/**
	 * Returns feedback from anyone but the given sender, the first 20 by ascending id_fb. In SQL,
	 * NULL != value is not true, so rows with a NULL pengirim_fb are left out as well.
	 */
	public Cursor getData_feedback_masuk(String pengirim) {
		return db.query("tb_feedback", new String[]{
				"id_fb", "tgl_fb", "pengirim_fb", "id_induk","tujuan_fb","isi_fb"}, "pengirim_fb != ?", new String[]{String.valueOf(pengirim)},
				null, null, "id_fb ASC", "20");
	}

	/**
	 * Returns only id_fb; an empty Cursor means that id is not stored yet.
	 */
	public Cursor getid_feedback(String id_fb) {
		return db.query("tb_feedback", new String[]{
				"id_fb"}, "id_fb = ?", new String[]{String.valueOf(id_fb)},
				null, null, null);
	}

	/**
	 * Clears tb_feedback for every sender at once.
	 */
	public boolean deleteData_feedback() {
		return db.delete("tb_feedback", null, null) > 0;
	}


	
}
