/*
 * Holds the database file name, the version and every SQL table and column name as string
 * constants, which DBHelper joins into its create statements. Each value is the literal identifier
 * written into SQL. Changing one renames that column only in tables created afterwards, because a
 * file that already has the table keeps the old name under create if not exists. Several names are
 * shared between tables, so a single change affects all of them.
 */
package com.velrotor.velrotor_app;

/**
 * Only static final fields. Java inlines these compile-time constants into the classes that use
 * them, so every class that refers to a changed value must be recompiled.
 */
public class Konstanta {

    /**
     * DBHelper does not read nama_db; it takes the file name as a constructor argument.
     */
    public static final String nama_db = "velrotor_km.db";
    public static final String tb_anggota = "tb_anggota";
    /**
     * A helper built with a number higher than the file's stored version runs onUpgrade. One built
     * with a lower number fails with a downgrade exception under the default onDowngrade.
     */
    public static final int versi_db = 1;
    public static final String no_anggota = "no_anggota";
    public static final String nama_lengkap = "nama_lengkap";
    public static final String id_induk = "id_induk";
    /**
     * status is a column of tb_anggota, the three complaint tables and tb_mykomplain.
     */
    public static final String status = "status";
    public static final String tb_komplain = "tb_komplain";
    public static final String tb_komplain_hukum = "tb_komplain_hukum";
    public static final String tb_komplain_kesra = "tb_komplain_kesra";
    public static final String tb_mykomplain = "tb_mykomplain";
    /**
     * Declared integer in tb_komplain, tb_komplain_hukum and tb_komplain_kesra, but text in
     * tb_mykomplain.
     */
    public static final String id_komp = "id_komp";
    public static final String tgl_komp = "tgl_komp";
    public static final String tgl_kejadian = "tgl_kejadian";
    public static final String jenis ="jenis";
    public static final String isi_komp = "isi_komp";
    public static final String file_gambar = "file_gambar";
    public static final String pengirim = "pengirim";
    public static final String tb_feedback = "tb_feedback";
    public static final String id_fb = "id_fb";
    public static final String tgl_fb = "tgl_fb";
    public static final String pengirim_fb = "pengirim_fb";
    public static final String tujuan_fb = "tujuan_fb";
    public static final String isi_fb = "isi_fb";
    public static final String tb_myfeedback = "tb_myfeedback";
    public static final String tb_induk = "tb_induk";
    /**
     * The string is id_induk2, so tb_induk's column differs from the id_induk column of tb_anggota
     * and tb_feedback.
     */
    public static final String id_induk2 = "id_induk2";
    public static final String induk = "induk";
    public static final String tb_dpd = "tb_dpd";
    public static final String id_dpd = "id_dpd";
    public static final String dpd = "dpd";
    public static final String tb_dpc = "tb_dpc";
    public static final String id_dpc = "id_dpc";
    public static final String dpc = "dpc";
    public static final String tb_anggota_download = "tb_anggota_download";
    public static final String nama ="nama";
    public static final String tempat_lair = "tempat_lair";
    public static final String tgl_lahir = "tgl_lahir";
    public static final String alamat_lengkap = "alamat_lengkap";
    public static final String nomer_telepon = "nomer_telepon";
    public static final String email = "email";
    public static final String ukuran_baju ="ukuran_baju";
    public static final String goldar = "goldar";
    public static final String jenis_kel = "jenis_kel";
    public static final String unit = "unit";
    public static final String tb_flight = "tb_flight";
    public static final String from_dari = "from_dari";
    public static final String to_tujuan = "to_tujuan";
    public static final String date_tgl = "date_tgl";
    /**
     * username and password are columns of both tb_anggota and tb_flight.
     */
    public static final String username = "username";
    public static final String password = "password";
    public static final String keterangan = "keterangan";
    public static final String tb_detail_flight = "tb_detail_flight";
    /**
     * session_id appears in tb_detail_flight, tb_record_pesawat, tb_detail_kereta,
     * tb_record_kereta and tb_hotel.
     */
    public static final String session_id = "session_id";
    public static final String class_id_1 = "class_id_1";
    public static final String flightno_1 = "flightno_1";
    public static final String class_id_2 = "class_id_2";
    public static final String flightno_2 = "flightno_2";

    public static final String tb_record_pesawat = "tb_record_pesawat";
    public static final String flight = "flight";
    public static final String kotadari = "kotadari";
    public static final String kotatujuan = "kotatujuan";
    public static final String bandara_dari = "bandara_dari";
    public static final String bandara_tujuan = "bandara_tujuan";
    public static final String code_flight = "code_flight";
    public static final String cust_email = "cust_email";
    public static final String cust_name = "cust_name";
    /**
     * harga and tiba are each columns of both tb_record_pesawat and tb_record_kereta.
     */
    public static final String harga = "harga";
    public static final String berangkat = "berangkat";
    public static final String tiba = "tiba";

    /**
     * Each numbered group from 1 to 7 gives six column names for one passenger slot in
     * tb_record_pesawat. birthdate_1 to birthdate_4 are also the birthdate columns of
     * tb_record_kereta.
     */
    public static final String pax_type_1 = "pax_type_1";
    public static final String title_1 = "title_1";
    public static final String first_name_1 = "first_name_1";
    public static final String last_name_1 = "last_name_1";
    public static final String id_no_1 = "id_no_1";
    public static final String birthdate_1 = "birthdate_1";

    public static final String pax_type_2 = "pax_type_2";
    public static final String title_2 = "title_2";
    public static final String first_name_2 = "first_name_2";
    public static final String last_name_2 = "last_name_2";
    public static final String id_no_2 = "id_no_2";
    public static final String birthdate_2 = "birthdate_2";

    public static final String pax_type_3 = "pax_type_3";
    public static final String title_3 = "title_3";
    public static final String first_name_3 = "first_name_3";
    public static final String last_name_3 = "last_name_3";
    public static final String id_no_3 = "id_no_3";
    public static final String birthdate_3 = "birthdate_3";

    public static final String pax_type_4 = "pax_type_4";
    public static final String title_4 = "title_4";
    public static final String first_name_4 = "first_name_4";
    public static final String last_name_4 = "last_name_4";
    public static final String id_no_4 = "id_no_4";
    public static final String birthdate_4 = "birthdate_4";

    public static final String pax_type_5 = "pax_type_5";
    public static final String title_5 = "title_5";
    public static final String first_name_5 = "first_name_5";
    public static final String last_name_5 = "last_name_5";
    public static final String id_no_5 = "id_no_5";
    public static final String birthdate_5 = "birthdate_5";

    public static final String pax_type_6 = "pax_type_6";
    public static final String title_6 = "title_6";
    public static final String first_name_6 = "first_name_6";
    public static final String last_name_6 = "last_name_6";
    public static final String id_no_6 = "id_no_6";
    public static final String birthdate_6 = "birthdate_6";

    public static final String pax_type_7 = "pax_type_7";
    public static final String title_7 = "title_7";
    public static final String first_name_7 = "first_name_7";
    public static final String last_name_7 = "last_name_7";
    public static final String id_no_7 = "id_no_7";
    public static final String birthdate_7 = "birthdate_7";

    public static final String tb_pesawat = "tb_pesawat";
    public static final String code_pesawat = "code_pesawat";
    public static final String nama_pesawat = "nama_pesawat";

    /**
     * adult, child and infant are columns of tb_flight, not of tb_record_pesawat.
     */
    public static final String adult = "adult";
    public static final String child = "child";
    public static final String infant = "infant";

    public static final String tb_detail_kereta = "tb_detail_kereta";
    public static final String train_no_1 = "train_no_1";
    public static final String train_name_1 = "train_name_1";
    public static final String sub_class_1 = "sub_class_1";

    public static final String train_no_2 = "train_no_2";
    public static final String train_name_2 = "train_name_2";
    public static final String sub_class_2 = "sub_class_2";

    /**
     * Field and column names differ here: id_card_1 writes the column id1, so raw SQL must say id1
     * while Java code uses Konstanta.id_card_1.
     */
    public static final String id_card_1 = "id1";
    public static final String id_card_2 = "id2";
    public static final String id_card_3 = "id3";
    public static final String id_card_4 = "id4";

    public static final String tb_record_kereta = "tb_record_kereta";

    public static final String customer_email = "customer_email";
    public static final String customer_phone = "customer_phone";
    public static final String customer_name = "customer_name";

    public static final String name_1 = "name_1";
    /**
     * Likewise hp_1 maps to the column no_hp1, and hp_2 to hp_4 map to no_hp2 to no_hp4.
     */
    public static final String hp_1 = "no_hp1";
    public static final String pass_type_1 = "pass_type_1";

    public static final String name_2 = "name_2";
    public static final String hp_2 = "no_hp2";
    public static final String pass_type_2 = "pass_type_2";

    public static final String name_3 = "name_3";
    public static final String hp_3 = "no_hp3";
    public static final String pass_type_3 = "pass_type_3";

    public static final String name_4 = "name_4";
    public static final String hp_4 = "no_hp4";
    public static final String pass_type_4 = "pass_type_4";

    /**
     * code_booking and booking_id are the last two columns of tb_record_pesawat.
     */
    public static final String code_booking = "code_booking";
    public static final String booking_id = "booking_id";
    /**
     * train_no without a suffix is a tb_record_kereta column; train_no_1 and train_no_2 belong to
     * tb_detail_kereta.
     */
    public static final String train_no = "train_no";

    /**
     * book_id is the first column of tb_record_kereta and is a different column name from
     * booking_id.
     */
    public static final String book_id = "book_id";
    public static final String kereta = "kereta";

    public static final String kelas = "kelas";
    public static final String jam = "jam";
    public static final String sub = "sub";
    public static final String kursi = "kursi";

    public static final String tgl_berangkat = "tgl_berangkat";
    public static final String from_kereta = "from_kereta";
    public static final String to_kereta = "to_kereta";


    public static final String tb_hotel = "tb_hotel";
    /**
     * The SQL column of tb_hotel carries exactly this spelling, ktoa_tujuan.
     */
    public static final String ktoa_tujuan = "ktoa_tujuan";
    public static final String durasi = "durasi";
    public static final String hotel_id = "hotel_id";
    public static final String room_code = "room_code";
}
