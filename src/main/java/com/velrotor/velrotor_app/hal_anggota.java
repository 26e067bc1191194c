/*
 * An activity that shows member information from two sources: rows stored in Dbase and direct
 * replies from check.php. On creation it starts the download_anggota service, reads the logged-in
 * member number, and fills two count fields from the server. While the activity is resumed it
 * listens for the app's broadcast. When the broadcast arrives, the progress bar is hidden, the
 * search field and button are shown, and the spinner and list are filled from Dbase. Choosing a
 * spinner entry looks that name up in Dbase and shows its details. The search button instead posts
 * the typed text and lists the parsed matches; the server packs records between ';' and fields
 * between '^'.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class hal_anggota extends Activity {
    Button keluar, masuk,dokumen,cari;
    private IntentFilter mIntentFilter;
    /**
     * no_anggota stays null until tampilkanData finds a member row, and download_paket would then
     * send it as null.
     */
    String no_anggota, tanda_login_ada = "";
    /**
     * Must equal the action the download services use in onDestroy, because mIntentFilter is built
     * from it.
     */
    public static final String mBroadcastStringAction = "com.truiton.broadcast.string";
    TextView t_anggota,t_dpc,keterangan,text3,alamat;
    Dbase db;
    ListView lv,lv1;
    Spinner anggota;
    Intent intent;
    String ip_server,hasil;
    ProgressBar bar;
    ListAdapter adapter;
    EditText pencarian;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.anggota);
        db = new Dbase(this);
        ip_server = "server.example";
        pencarian = (EditText) findViewById(R.id.editText1);

        pencarian.clearFocus();

        t_anggota = (TextView) findViewById(R.id.textView12);
        t_dpc = (TextView) findViewById(R.id.textView14);
        keterangan = (TextView) findViewById(R.id.textView2);
        text3 = (TextView) findViewById(R.id.textView3);
        alamat = (TextView) findViewById(R.id.textView4);
        bar = (ProgressBar) findViewById(R.id.progressBar1);
        lv1 = (ListView) findViewById(R.id.listView1);
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(mBroadcastStringAction);
        // The service's result only reaches this screen through mReceiver, which is registered in
        // onResume. Until then the progress bar stays visible.
        Intent intent = new Intent(this, download_anggota.class);
        startService(intent);
        // Must run before download_paket, which sends no_anggota with the request.
        tampilkanData();
        /* Download jumlah anggota */
        download_paket();


        // The field becomes focusable on first touch. Returning false lets the EditText still
        // handle the touch itself.
        pencarian.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent paramAnonymousMotionEvent)
            {
                v.setFocusable(true);
                v.setFocusableInTouchMode(true);
                return false;
            }
        });


        keluar = (Button) findViewById(R.id.button1);
        keluar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                finish();


            }
        });
        cari = (Button) findViewById(R.id.button2);
        cari.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                download_cari();
            }
        });

        pencarian.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View arg0, int arg1, KeyEvent arg2) {
                // On every key event, if the field holds one character or none, the list goes back
                // to the stored members in place of the last search result.
                if (pencarian.length()<=1){
                    tampilkanData_anggota();
                }
                return false;
            }
        });





        anggota = (Spinner) findViewById(R.id.spinner5);
        anggota.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                hasil = anggota.getItemAtPosition(arg2).toString();
                // Single quotes are doubled the way SQL string literals escape them, so O'Neil
                // becomes O''Neil before the Dbase lookup.
                hasil = hasil.replace("\'", "''");
                tampilkan_spiner(hasil);

            }

            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }
    /**
     * Walks every member row, so no_anggota and tanda_login_ada end up with columns 0 and 1 of the
     * last row.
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
    /**
     * Fills t_anggota and t_dpc from the first two ';'-separated values after the leading field.
     * Example: with the reply "x;120;7;", the first ';' is at 1, which leaves "120;7;". The next
     * ';' is at 3, so "120" goes to t_anggota and res2 becomes ";7;". Dropping its first character
     * gives "7;", and "7" goes to t_dpc. If a ';' is missing, substring throws and the exception
     * text is shown as a toast.
     */
    public void download_paket() {
        String idkode = "download_anggota_jml";
        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("code", idkode));
        postParameters.add(new BasicNameValuePair("no_anggota", no_anggota));
        String res;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {

            String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
            res = response.toString();
            res = res.trim();
            // A reply of five characters or fewer is treated as a failure and only shows the
            // server toast.
            if (res.length() > 5) {
                String res1, res2;
                int awal, akhir;

                awal = res.indexOf(";");
                res = res.substring(awal + 1);
                awal = 0;
                akhir = res.indexOf(";");
                res1 = res.substring(awal, akhir);
                awal = akhir;
                res2 = res.substring(awal);
                t_anggota.setText(res1);
                awal = res2.indexOf(";");
                res2 = res2.substring(1);
                awal = 0;
                akhir = res2.indexOf(";");
                res1 = res2.substring(awal, akhir);
                awal = akhir;
                res2 = res2.substring(awal);
                t_dpc.setText(res1);
            } else {
                Toast.makeText(getBaseContext(), "IP server salah, silakan periksa kembali.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Sends the search text as no_anggota and replaces the list with one formatted entry per
     * record that can be parsed from the reply.
     */
    public void download_cari() {
        String idkode = "download_anggota_cari";
        ArrayList<String> larik = new ArrayList<String>();
        List<NameValuePair> postParameters = new ArrayList<NameValuePair>();
        postParameters.add(new BasicNameValuePair("code", idkode));
        postParameters.add(new BasicNameValuePair("no_anggota", pencarian.getText().toString()));
        String res;

        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {

            String response = CustomHttpClient.executeHttpPost("https://"+ip_server+"/velrotor/check.php", postParameters);
            res = response.toString();
            res = res.trim();
            // Replies of three characters or fewer show the server toast. A reply of 4 to 19
            // characters passes this check but never enters the loop, so the list is set to an
            // empty adapter.
            if (res.length() > 3) {
                String res1;
                int awal, akhir;

                // Each pass skips past the first ';' and takes the text up to the next ';' as one
                // record. res keeps the rest from that ';' onward, so the next pass again starts
                // at a separator. The loop stops once 19 or fewer characters remain, so a final
                // remainder that short is not listed.
                while (res.length()>19){
                    awal = res.indexOf(";");
                    res = res.substring(awal + 1);
                    awal = 0;
                    akhir = res.indexOf(";");
                    res1 = res.substring(awal, akhir);
                    awal = akhir;
                    res = res.substring(awal);

                    // Fields are read in order: 1 name, 5 phone, 6 email, 8 goldar, 9 jenis_kel,
                    // 10 unit, and whatever follows the tenth '^' becomes ukuran_baju. Each step
                    // needs another '^', otherwise substring(0, -1) throws and the whole search
                    // ends in the exception toast.
                    awal = 0;
                    akhir = res1.indexOf("^");
                    String nama_lengkap = res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    /* Kolom 2 - 4 tidak ditampilkan */
                    awal = 0;
                    akhir = res1.indexOf("^");
                    res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    String nomer_telepon = res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    String email = res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    /* Kolom 7 tidak ditampilkan */
                    awal = 0;
                    akhir = res1.indexOf("^");
                    res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    String goldar = res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    String jenis_kel = res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    akhir = res1.indexOf("^");
                    String unit = res1.substring(awal, akhir);
                    awal = akhir + 1;
                    res1 = res1.substring(awal);

                    awal = 0;
                    String ukuran_baju = "";
                    // Text after the tenth '^' is optional; if nothing follows it, the size is
                    // shown as empty.
                    if (res1.length()>0) {
                        ukuran_baju  = res1.substring(awal);
                    }


                    // The display order differs from the parse order: unit is shown before email,
                    // and gender before blood group.
                    larik.add("\nNama : "+nama_lengkap+"\n"+"  "+"No Telp : "+nomer_telepon+"\n"+"  "+"Unit : "+unit+"\n"+"  "+"Email : "+email+"\n"+"  "+"Jenis kelamin : "+jenis_kel+"\n"+"  "+"Gol darah : "+goldar+"\n"+"  "+"Ukuran Baju : "+ukuran_baju);
                 }
                // This replaces the Dbase-backed adapter on lv1 until tampilkanData_anggota runs
                // again.
                ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
                lv1.setAdapter(adapter);
            } else {
                Toast.makeText(getBaseContext(), "IP server salah, silakan periksa kembali.", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(getBaseContext(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registration in onResume pairs with unregistration in onPause, so a broadcast sent
            // while the screen is paused is not received.
            registerReceiver(mReceiver, mIntentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mIntentFilter);
        }

    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the registered action starts the UI change; the filter admits no other action.
            if (intent.getAction().equals(mBroadcastStringAction)) {
                bar.setVisibility(View.GONE);
                pencarian.setVisibility(View.VISIBLE);
                cari.setVisibility(View.VISIBLE);

                // Once the service has reported back, the spinner and list are filled from the
                // rows now in Dbase.
                tampilkanData_anggota();


            }
        }
    };

    @Override
    protected void onPause() {
        // This must stay balanced with the registration in onResume; unregistering a receiver that
        // is not registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    /**
     * Builds two parallel lists from get_anggota_download: names for the spinner, and formatted
     * details for lv1 using columns 1, 2, 4, 5, 7, 8, 9 and 10. With an empty cursor the spinner
     * shows a single placeholder and the list is empty; with a null cursor both are empty.
     */
    public void tampilkanData_anggota() {
        ArrayList<String> larik = new ArrayList<String>();
        ArrayList<String> larik2 = new ArrayList<String>();
        db.open();
        Cursor c = db.get_anggota_download();
        if (c != null) {
            if (c.moveToFirst()) {
                do {
                    String nama_anggota = c.getString(0);
                    larik.add(nama_anggota);
                    larik2.add("\nNama : "+c.getString(0)+"\n"+"  "+"TTL : "+c.getString(1)+", "+c.getString(2)+"\n"+"  "+"No Telp : "+c.getString(4)+"\n"+"  "+"Unit : "+c.getString(10)+"\n"+"  "+"Email : "+c.getString(5)+"\n"+"  "+"Jenis kelamin : "+c.getString(9)+"\n"+"  "+"Gol darah : "+c.getString(8)+"\n"+"  "+"Ukuran Baju : "+c.getString(7));
                } while (c.moveToNext());
            } else {
                larik.add("Tidak ada anggota.");
            }
        }

        db.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, larik);
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik2);
        // A new spinner adapter usually makes Android report the first entry as selected, which
        // runs tampilkan_spiner and fills the detail views.
        anggota.setAdapter(adapter);
        lv1.setAdapter(adapter2);
    }
    /**
     * Each matching row overwrites the same three views, so if several rows share the name, the
     * last one is shown. With no match the views keep their previous text. Column 6 holds the
     * member number and column 3 the address.
     */
    public void tampilkan_spiner(String hasil) {
        ArrayList<String> larik = new ArrayList<String>();
        db.open();
        Cursor c = db.get_anggota_download_id(hasil);
        if (c != null) {
            if (c.moveToFirst()) {
                do {

                    keterangan.setText("Nama : "+c.getString(0)+"\n"+"\n"+"No Anggota : "+ c.getString(6)+"\n"+"\n"+ "TTL : "+c.getString(1)+", "+c.getString(2)+"\n"+"\n"+ "No Telp : "+c.getString(4)+"\n"+"\n"+ "Email : "+c.getString(5)+"\n"+"\n"+ "Ukuran Baju : "+c.getString(7)+"\n");
                    text3.setText("Alamat :");
                    alamat.setText(c.getString(3));

                } while (c.moveToNext());
            }
        }

        db.close();
    }

}
