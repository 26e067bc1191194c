/*
 * Builds the app's local SQLite schema: seventeen tables whose columns describe members,
 * complaints, feedback, flights, trains and hotels. Each table is a static DDL string put together
 * from the table and column names held in Konstanta, so changing a name there changes the SQL. The
 * Android SQLiteOpenHelper base class calls onCreate when the file has no version yet, and
 * onUpgrade when the version asked for is higher; onUpgrade just runs onCreate again. Every
 * statement uses create table if not exists, which lets the same list run on a new file or on one
 * that already exists.
 */
package com.velrotor.velrotor_app;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * All columns are declared text, except id_komp in the three complaint tables. No table has a
 * primary key, a unique constraint or a not-null constraint. So SQLite accepts nulls in every
 * column, and inserting the same values twice stores two rows.
 */
public class DBHelper extends SQLiteOpenHelper{

    /* perintah ddl untuk membuat berbagai table */
    private static final String
            buat_tb_anggota =   "create table if not exists "+ Konstanta.tb_anggota +" (" +
                                Konstanta.no_anggota +" text, " +
                                Konstanta.nama_lengkap+" text, " +
                                Konstanta.id_induk +" text, " +
                                Konstanta.status +" text, "+
                                Konstanta.username +" text, "+
                                Konstanta.password +" text"+
                                ");";

    /**
     * tb_komplain, tb_komplain_hukum and tb_komplain_kesra share the same eight columns in the
     * same order. id_komp is declared integer here, so by SQLite type affinity a text value such
     * as "12" is stored as the number 12.
     */
    private static final String
            buat_tb_komplain =  "create table if not exists " + Konstanta.tb_komplain+" ("+
                                Konstanta.id_komp+" integer, "+
                                Konstanta.tgl_komp+" text, "+
                                Konstanta.tgl_kejadian+" text, " +
                                Konstanta.jenis+" text, "+
                                Konstanta.status+" text, "+
                                Konstanta.isi_komp+" text, "+
                                Konstanta.file_gambar+" text, "+
                                Konstanta.pengirim+" text"+
                                ");";
    /**
     * Same column list as tb_komplain, written out again, so a change to one of the three
     * definitions does not reach the others.
     */
    private static final String
            buat_tb_komplain_hukum =    "create table if not exists " + Konstanta.tb_komplain_hukum+" ("+
                                        Konstanta.id_komp+" integer, "+
                                        Konstanta.tgl_komp+" text, "+
                                        Konstanta.tgl_kejadian+" text, " +
                                        Konstanta.jenis+" text, "+
                                        Konstanta.status+" text, "+
                                        Konstanta.isi_komp+" text, "+
                                        Konstanta.file_gambar+" text, "+
                                        Konstanta.pengirim+" text"+
                                        ");";
    /**
     * Third copy of the tb_komplain columns. Keeping the three in step lets one column list or
     * ContentValues layout fit all of them.
     */
    private static final String
            buat_tb_komplain_kesra =    "create table if not exists " + Konstanta.tb_komplain_kesra+" ("+
                                        Konstanta.id_komp+" integer, "+
                                        Konstanta.tgl_komp+" text, "+
                                        Konstanta.tgl_kejadian+" text, " +
                                        Konstanta.jenis+" text, "+
                                        Konstanta.status+" text, "+
                                        Konstanta.isi_komp+" text, "+
                                        Konstanta.file_gambar+" text, "+
                                        Konstanta.pengirim+" text"+
                                        ");";

    /**
     * Has seven of the complaint columns, without pengirim. Its id_komp is text, so an inserted
     * "12" stays the string "12" here, while the complaint tables hold the number 12.
     */
    private static final String
            buat_tb_mykomplain =    "create table if not exists "+Konstanta.tb_mykomplain+" ("+
                                    Konstanta.id_komp+ " text, "+
                                    Konstanta.tgl_komp+" text, "+
                                    Konstanta.tgl_kejadian +" text, "+
                                    Konstanta.jenis+" text, "+
                                    Konstanta.status+" text, "+
                                    Konstanta.isi_komp+" text, "+
                                    Konstanta.file_gambar+" text"+
                                    ");";

    /**
     * Reuses the id_induk column name that tb_anggota also has, so a query joining the two must
     * qualify that column with its table name.
     */
    private static final String
            buat_tb_feedback =  "create table if not exists "+Konstanta.tb_feedback+" ("+
                                Konstanta.id_fb +" text, "+
                                Konstanta.tgl_fb +" text, "+
                                Konstanta.pengirim_fb +" text, "+
                                Konstanta.id_induk +" text, "+
                                Konstanta.tujuan_fb +" text, "+
                                Konstanta.isi_fb +" text"+
                                ");";

    /**
     * The key column is named id_induk2, not id_induk, even though tb_anggota and tb_feedback use
     * id_induk.
     */
    private static final String
            buat_tb_induk=      "create table if not exists "+Konstanta.tb_induk+" ("+
                                Konstanta.id_induk2 +" text, "+
                                Konstanta.induk +" text"+
                                ");";
    /**
     * Same two-column id and name shape as tb_induk.
     */
    private static final String
            buat_tb_dpd =       "create table if not exists "+Konstanta.tb_dpd+" ("+
                                Konstanta.id_dpd +" text, "+
                                Konstanta.dpd +" text"+
                                ");";
    /**
     * Same two-column shape as tb_dpd.
     */
    private static final String
            buat_tb_dpc =       "create table if not exists "+Konstanta.tb_dpc+" ("+
                                Konstanta.id_dpc+" text, "+
                                Konstanta.dpc +" text"+
                                ");";
    /**
     * Eleven text columns. no_anggota is the same column name as in tb_anggota, while nama here is
     * separate from nama_lengkap there.
     */
    private static final String
            buat_tb_anggota_download =  "create table if not exists "+Konstanta.tb_anggota_download+" ("+
                                        Konstanta.nama +" text, "+
                                        Konstanta.tempat_lair +" text, "+
                                        Konstanta.tgl_lahir+" text, " +
                                        Konstanta.alamat_lengkap +" text, "+
                                        Konstanta.nomer_telepon +" text, "+
                                        Konstanta.email +" text, "+
                                        Konstanta.no_anggota +" text, "+
                                        Konstanta.ukuran_baju+" text, " +
                                        Konstanta.goldar +" text, "+
                                        Konstanta.jenis_kel +" text, "+
                                        Konstanta.unit+" text"+
                                        ");";
    /**
     * adult, child and infant are text columns, so the counts are stored as strings. ORDER BY on
     * them compares as text, putting "10" before "9" unless the query casts them.
     */
    private static final String
            buat_tb_flight =    "create table if not exists "+Konstanta.tb_flight+" ("+
                                Konstanta.from_dari +" text, "+
                                Konstanta.to_tujuan +" text, "+
                                Konstanta.date_tgl +" text, "+
                                Konstanta.username +" text, "+
                                Konstanta.password +" text, "+
                                Konstanta.keterangan +" text, "+
                                Konstanta.adult+" text, " +
                                Konstanta.child +" text, "+
                                Konstanta.infant +" text"+
                                ");";
    /**
     * One session_id plus two numbered class_id and flightno pairs, 1 and 2; there is no column
     * for a third pair.
     */
    private static final String
            buat_tb_detail_flight = "create table if not exists "+Konstanta.tb_detail_flight+" ("+
                                    Konstanta.session_id +" text, "+
                                    Konstanta.class_id_1 +" text, "+
                                    Konstanta.flightno_1+" text, " +
                                    Konstanta.class_id_2 +" text, "+
                                    Konstanta.flightno_2 +" text"+
                                    ");";

    /**
     * Passengers are flattened into seven numbered groups of six columns, pax_type_n to
     * birthdate_n, so one row holds at most seven passengers. That is 7 x 6 = 42 of its 57 columns.
     */
    private static final String
            buat_tb_record_pesawat = "create table if not exists "+ Konstanta.tb_record_pesawat+" ("+
                                Konstanta.flight+" text, "+
                                Konstanta.kotadari+" text, "+
                                Konstanta.kotatujuan+" text, "+
                                Konstanta.bandara_dari+" text, "+
                                Konstanta.bandara_tujuan+" text, "+
                                Konstanta.code_flight+" text, "+
                                Konstanta.no_anggota+" text, "+
                                Konstanta.cust_email+" text, "+
                                Konstanta.cust_name+" text, "+
                                Konstanta.harga +" text, "+
                                Konstanta.session_id +" text, "+
                                Konstanta.berangkat +" text, "+
                                Konstanta.tiba +" text, "+
                                Konstanta.pax_type_1+" text, "+
                                Konstanta.title_1+" text, "+
                                Konstanta.first_name_1+" text, "+
                                Konstanta.last_name_1+" text, "+
                                Konstanta.id_no_1 +" text, "+
                                Konstanta.birthdate_1+" text, "+

                                Konstanta.pax_type_2+" text, "+
                                Konstanta.title_2+" text, "+
                                Konstanta.first_name_2+" text, "+
                                Konstanta.last_name_2+" text, "+
                                Konstanta.id_no_2 +" text, "+
                                Konstanta.birthdate_2+" text, "+

                                Konstanta.pax_type_3+" text, "+
                                Konstanta.title_3+" text, "+
                                Konstanta.first_name_3+" text, "+
                                Konstanta.last_name_3+" text, "+
                                Konstanta.id_no_3 +" text, "+
                                Konstanta.birthdate_3+" text, "+

                                Konstanta.pax_type_4+" text, "+
                                Konstanta.title_4+" text, "+
                                Konstanta.first_name_4+" text, "+
                                Konstanta.last_name_4+" text, "+
                                Konstanta.id_no_4 +" text, "+
                                Konstanta.birthdate_4+" text, "+

                                Konstanta.pax_type_5+" text, "+
                                Konstanta.title_5+" text, "+
                                Konstanta.first_name_5+" text, "+
                                Konstanta.last_name_5+" text, "+
                                Konstanta.id_no_5 +" text, "+
                                Konstanta.birthdate_5+" text, "+

                                Konstanta.pax_type_6+" text, "+
                                Konstanta.title_6+" text, "+
                                Konstanta.first_name_6+" text, "+
                                Konstanta.last_name_6+" text, "+
                                Konstanta.id_no_6 +" text, "+
                                Konstanta.birthdate_6+" text, "+

                                Konstanta.pax_type_7+" text, "+
                                Konstanta.title_7+" text, "+
                                Konstanta.first_name_7+" text, "+
                                Konstanta.last_name_7+" text, "+
                                Konstanta.id_no_7 +" text, "+
                                Konstanta.birthdate_7+" text, "+
                                Konstanta.code_booking +" text, "+
                                Konstanta.booking_id +" text"+
        ");";

    /**
     * Two-column code and name list, the same shape as tb_induk, tb_dpd and tb_dpc.
     */
    private static final String
            buat_tb_pesawat =   "create table if not exists "+Konstanta.tb_pesawat+" ("+
                                Konstanta.code_pesawat+" text, "+
                                Konstanta.nama_pesawat+" text"+
                                ");";

    /**
     * Built like tb_detail_flight: a session_id plus two numbered groups, here train_no,
     * train_name and sub_class.
     */
    private static final String
            buat_tb_detail_kereta = "create table if not exists "+Konstanta.tb_detail_kereta+" ("+
                                    Konstanta.session_id +" text, "+
                                    Konstanta.train_no_1 +" text, "+
                                    Konstanta.train_name_1 +" text, "+
                                    Konstanta.sub_class_1 +" text, "+
                                    Konstanta.train_no_2 +" text, "+
                                    Konstanta.train_name_2 +" text, "+
                                    Konstanta.sub_class_2 +" text"+
                                    ");";

    /**
     * Passengers take four groups of five columns, pass_type_n, name_n, id_card_n, hp_n and
     * birthdate_n, so 4 x 5 = 20 of its 37 columns. birthdate_1 to birthdate_4 are the same names
     * used in tb_record_pesawat.
     */
    private static final String
            buat_tb_record_kereta =  "create table if not exists "+Konstanta.tb_record_kereta+" ("+
                                Konstanta.book_id+" text, "+
                                Konstanta.kereta+" text, "+
                                Konstanta.from_kereta+" text, "+
                                Konstanta.to_kereta+" text, "+
                                Konstanta.harga +" text, "+
                                Konstanta.kelas+" text, "+
                                Konstanta.jam+" text, "+
                                Konstanta.sub+" text, "+
                                Konstanta.kursi+" text, "+
                                Konstanta.tgl_berangkat+" text, " +
                                Konstanta.tiba+" text, "+
                                Konstanta.train_no +" text, "+
                                Konstanta.session_id+" text, "+
                                Konstanta.no_anggota +" text, "+
                                Konstanta.customer_email+" text, "+
                                Konstanta.customer_phone+" text, "+
                                Konstanta.customer_name+" text, "+
                                Konstanta.pass_type_1 +" text, "+
                                Konstanta.name_1+" text, "+
                                Konstanta.id_card_1+" text, "+
                                Konstanta.hp_1+" text, "+
                                Konstanta.birthdate_1+" text, "+

                                Konstanta.pass_type_2+" text, "+
                                Konstanta.name_2+" text, "+
                                Konstanta.id_card_2+" text, "+
                                Konstanta.hp_2+" text, "+
                                Konstanta.birthdate_2+" text, "+

                                Konstanta.pass_type_3+" text, "+
                                Konstanta.name_3+" text, "+
                                Konstanta.id_card_3+" text, "+
                                Konstanta.hp_3+" text, "+
                                Konstanta.birthdate_3+" text, "+

                                Konstanta.pass_type_4+" text, "+
                                Konstanta.name_4+" text, "+
                                Konstanta.id_card_4+" text, "+
                                Konstanta.hp_4+" text, "+
                                Konstanta.birthdate_4+" text"+

                                ");";

    /**
     * date_tgl and keterangan are the same column names as in tb_flight. session_id is the same
     * name used in the detail and record tables.
     */
    private static final String
            buat_tb_hotel = "create table if not exists "+Konstanta.tb_hotel+" ("+
                            Konstanta.ktoa_tujuan +" text, "+
                            Konstanta.date_tgl +" text, "+
                            Konstanta.durasi +" text, "+
                            Konstanta.keterangan +" text, "+
                            Konstanta.hotel_id +" text, "+
                            Konstanta.room_code +" text, "+
                            Konstanta.session_id +" text"+
        ");";

    /*fungsi untuk construct @dbcontoler fungsi untuk buat database*/

   public DBHelper(Context konteks, String nama, SQLiteDatabase.CursorFactory factory, int versi){
       // super only stores the arguments, and the file is not opened here. The first
       // getWritableDatabase or getReadableDatabase call opens it and runs onCreate or onUpgrade.
       // A null name gives an in-memory database, and a null factory gives the default cursors.
       super(konteks, nama, factory, versi );
   }


    /**
     * Runs the seventeen statements in order, inside the transaction the helper opens for
     * creation. Because the SQLiteException is caught, onCreate returns normally: the helper
     * commits, records the version and keeps the tables made before the failing statement.
     * onCreate is then not called again for that file, so only a later onUpgrade runs the list
     * again.
     */
    @Override
    public void onCreate(SQLiteDatabase db){
        // No foreign keys link the tables, so the creation order has no effect beyond which
        // statements still run after one throws.
        try{
            db.execSQL(buat_tb_anggota); /*code untuk membuta table database*/
            db.execSQL(buat_tb_komplain); //oprasi table komplain
            db.execSQL(buat_tb_komplain_hukum);
            db.execSQL(buat_tb_komplain_kesra);
            db.execSQL(buat_tb_mykomplain);
            db.execSQL(buat_tb_feedback); //oprasi databse feedback
            db.execSQL(buat_tb_induk);
            db.execSQL(buat_tb_dpd);
            db.execSQL(buat_tb_dpc);
            db.execSQL(buat_tb_anggota_download);
            db.execSQL(buat_tb_flight);
            db.execSQL(buat_tb_detail_flight);
            // The longest statement, with 57 columns. If a column constant appeared twice in one
            // table, SQLite would reject the statement with a duplicate column error, and the
            // catch would skip tb_pesawat and everything after it.
            db.execSQL(buat_tb_record_pesawat);
            db.execSQL(buat_tb_pesawat);
            db.execSQL(buat_tb_detail_kereta);
            db.execSQL(buat_tb_record_kereta);
            // Last statement, so a failure here loses only tb_hotel.
            db.execSQL(buat_tb_hotel);
        }catch(SQLiteException e){
            // kesalahan sql diabaikan, table berikutnya tidak dibuat
        }
    }

    /**
     * versilama and versibaru are not read. Every upgrade runs the same onCreate statements on the
     * existing file, and no table is dropped first, so stored rows stay in place: tables that exist
     * are kept as they are and the missing ones are made.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int versilama, int versibaru){
         // Runs inside the helper's upgrade transaction, so the stored version moves to versibaru
         // when this returns even though no table is altered. A column added to an existing DDL
         // string never reaches a table that is already in the file.
         onCreate(db);

    }

}
