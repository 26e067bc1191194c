/*
 * Shows a list of money entries or of balance summaries fetched by background services, with a
 * progress bar while each request runs. onCreate starts the detail download service. Each of the
 * three tab buttons starts one of four services, chosen by tanda, and sets tanda_servise to the
 * tab it asked for. Each result comes back as a broadcast; the receiver stores its "Data" extra in
 * res_kirim and hands it to one of four parsers chosen by tanda_servise and tanda. Those parsers
 * cut the text into ';'-separated records of '^'-separated fields, fill the ListView and reset the
 * tab highlight. tanda_sibuk starts as "sibuk" and is set to "" after each broadcast is handled,
 * so tab presses are ignored while a request is pending.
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
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Map;

public class hal_keuangan extends Activity
{
    /**
     * awal and akhir are start and end indices that every parser reuses while slicing fields.
     * saldo is a running balance that each parse resets to zero, though only the detail parser
     * adds to it.
     */
    int awal,akhir,itung_masuk=0,saldo=0;
    /**
     * Positions of the ';' separators found in res during the record loops.
     */
    int sparato_start,sparato_end;
    Intent intent;
    Dbase db;
    TextView saldotext;
    android.widget.ListAdapter adapter;
    ProgressBar bar;
    ListView lv;
    Button dpc,dpd,dpp,keluar;
    /**
     * tanda holds the first character of the last detail reply and steers both the tab buttons and
     * the receiver's choice of parser. It starts as "", so the first detail parse decides it.
     * no_anggota and tanda_login_ada are filled from the local database by tampilkanData.
     */
    String id_jenis,uraian,tanggal,nominal,idkode,tanda="",no_anggota,tanda_login_ada="",tanda_login_ada_induk="";
    /**
     * res is the shrinking working copy a parser cuts records from, and res2 is the current
     * record. res_kirim is the raw text of the last broadcast. tanda_sibuk starts as "sibuk", so
     * the tab buttons do nothing until the first broadcast has been handled.
     */
    String res,res2,ip_server,res_kirim,tanda_sibuk="sibuk";
    String id_induk_fb,id_fb,tujuan_fb,pengirim_fb,tgl_fb,isi_fb;
    private IntentFilter mIntentFilt;
    public ArrayList<Map<String, String>> listData_Task = new ArrayList<Map<String, String>>();
    /**
     * Which result the screen expects: 0 before the first reply, then 1, 2 or 4 for the dpc, dpd
     * or dpp tab. Tab handlers skip a request for the tab already selected.
     */
    int tanda_servise=0;
    /**
     * This is the only action put in mIntentFilt, and the receiver checks it again before reading
     * the payload.
     */
    public static final String mBroadcastString = "com.truiton.broadcast.string";

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.keuangan);
        ip_server="vps.server.example";
        db=new Dbase(this);

        keluar=(Button)findViewById(R.id.button1);
        dpc=(Button)findViewById(R.id.button2);
        dpd=(Button)findViewById(R.id.button3);
        dpp=(Button)findViewById(R.id.button4);
        lv = (ListView)findViewById(R.id.listView1);
        saldotext =(TextView)findViewById(R.id.textView2);
        bar=(ProgressBar)findViewById(R.id.progressBar1);
        // The filter is built once here and reused on every registration in onResume.
        mIntentFilt = new IntentFilter();
        mIntentFilt.addAction(mBroadcastString);

        // The list stays hidden behind the progress bar until a parser runs for the first
        // broadcast.
        bar.setVisibility(View.VISIBLE);
        lv.setVisibility(View.GONE);

        // The first request always asks for the detail list. tanda_servise is still 0, so the
        // receiver sends the reply to download_server_keuangan_uraian, which also takes tanda from
        // it.
        intent = new Intent(hal_keuangan.this, download_server_keuangan_uraian.class);
        startService(intent);

        // Reads the member row from the local database right after the service is started, without
        // waiting for its reply.
        tampilkanData();

        keluar.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                hal_keuangan.this.finish();
            }
        });

        dpc.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                // Acts only when no request is pending and dpc is not already the selected tab.
                // For tanda "4" or "2" it asks for the summary service. Otherwise it asks for the
                // detail service with tanda_servise 0, and the detail parser then sets
                // tanda_servise to 1 itself.
                if((tanda_sibuk=="")&&(tanda_servise!=1))
                {
                    bar.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    // Marking the screen busy here blocks the other tabs until the receiver clears
                    // the flag.
                    tanda_sibuk="sibuk";

                    if(tanda.equalsIgnoreCase("4"))
                    {
                        tanda_servise=1;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_rekap_dpc.class);
                        startService(intent);
                    }
                    else if(tanda.equalsIgnoreCase("2"))
                    {
                        tanda_servise=1;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_rekap_dpc.class);
                        startService(intent);
                    }
                    else
                    {
                        tanda_servise=0;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_uraian.class);
                        startService(intent);
                    }
                    // The balance line is blanked until the new reply is parsed. The summary
                    // parsers never write it, so it stays "-" on summary views.
                    saldotext.setText("-");
                    dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
                    dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                    dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                }
            }
        });

        dpd.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0)
            {
                // With tanda "2" this tab asks for the detail list; for any other value it asks
                // for the dpd summary. tanda_servise is 2 either way, and the receiver tests tanda
                // again to pick the matching parser.
                if((tanda_sibuk=="")&&(tanda_servise!=2))
                {
                    bar.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    tanda_sibuk="sibuk";

                    if(tanda.equalsIgnoreCase("4"))
                    {
                        tanda_servise=2;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_rekap_dpd.class);
                        startService(intent);
                    }
                    else if(tanda.equalsIgnoreCase("2"))
                    {
                        tanda_servise=2;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_uraian.class);
                        startService(intent);
                    }
                    else
                    {
                        tanda_servise=2;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_rekap_dpd.class);
                        startService(intent);
                    }
                    saldotext.setText("-");
                    dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
                    dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                    dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                }
            }
        });

        dpp.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View arg0) {

                // For tanda "4" the detail list is requested, otherwise the dpp summary. The
                // receiver sends tanda "4" or "0" to the detail parser and "5", "1" or "2" to the
                // summary parser.
                if((tanda_sibuk=="")&&(tanda_servise!=4))
                {
                    bar.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    tanda_sibuk="sibuk";

                    if(tanda.equalsIgnoreCase("4"))
                    {
                        tanda_servise=4;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_uraian.class);
                        startService(intent);
                    }
                    else
                    {
                        tanda_servise=4;
                        intent = new Intent(hal_keuangan.this, download_server_keuangan_rekap_dpp.class);
                        startService(intent);
                    }
                    saldotext.setText("-");
                    dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
                    dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                    dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                }
            }
        });

   }

    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Walks every row from db.getData_anggota and keeps the first two columns of the last row, so
     * each row overwrites the one before. With a null or empty cursor both fields keep their
     * previous values. The database is opened before the query and closed after the loop.
     */
    public void tampilkanData()
    {
        db.open();
        Cursor c=db.getData_anggota();
        if (c!=null)
        {
            if(c.moveToFirst())
            {
                do
                {
                    no_anggota=c.getString(0);
                    tanda_login_ada=c.getString(1);
                }
                while(c.moveToNext());
            }
        }
        db.close();
    }

    /**
     * Parses res_kirim as an optional prefix ending in "<p>", then a one-character tanda, then
     * ';'-separated records of tanggal^uraian^nominal^id_jenis. Types up to 11 add the amount to
     * saldo and higher types subtract it: 50000 of type 3 plus 20000 of type 12 gives a saldo of
     * 30000. On any parse error it shows a busy-server toast and keeps the previous list adapter.
     */
    void download_server_keuangan_uraian()
    {
        // merubah angka menjadi format angka dan memberikan tanda .
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        // The formatter keeps the default locale's currency pattern but uses an empty symbol, '.'
        // between thousand groups and ',' before decimals, so 1500000 shows its groups as
        // 1.500.000.
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        dfs.setMonetaryDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        saldo=0;

        ArrayList<String> larik = new ArrayList<String>();
        try
        {
            // The list is shown before parsing starts, so it stays visible even when parsing
            // fails.
            lv.setVisibility(View.VISIBLE);
            bar.setVisibility(View.GONE);

            res = res_kirim;

            if(res.length()>1)
            {
                // The text up to and including the first "<p>" is cut only when that tag is found
                // after position 0.
                if(res.indexOf("<p>")>0)
                {
                    sparato_start=res.indexOf("<p>");
                    res=res.substring(sparato_start+3);
                }
                // The first remaining character becomes tanda; each detail parse replaces the
                // stored value.
                tanda=res;
                tanda=tanda.substring(0,1);
                res=res.substring(1);
            }
            // Fewer than 19 characters after the flag counts as no data. The loop below cannot run
            // at that length, so only the placeholder line is shown.
            if(res.length()<19)
            {
                larik.add("Data tidak ada.");
            }

            // Each pass drops the text through the next ';', takes everything up to the following
            // ';' as one record, and leaves that ';' at the front of res for the next pass. The
            // loop stops once 30 or fewer characters remain, so a tail of that size is not parsed.
            while(res.length()>30)
            {
                sparato_start=res.indexOf(";");
                res=res.substring(sparato_start+1);
                sparato_end=res.indexOf(";");

                res2=res.substring(0, sparato_end);
                res=res.substring(sparato_end);

                // Fields are peeled off one '^' at a time, and the last field takes the rest of
                // the record.
                awal=0;akhir=res2.indexOf("^");
                tanggal=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                uraian=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                nominal=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                id_jenis=res2.substring(awal);

                // Integer.valueOf throws on values outside int range or with decimals, which leads
                // to the catch below.
                if(Integer.valueOf(id_jenis)<=11)
                {
                    int nomi=Integer.valueOf(nominal);
                    saldo=saldo+nomi;
                }
                else
                {
                    int nomi=Integer.valueOf(nominal);
                    saldo=saldo-nomi;
                }

                // The displayed amount is parsed again as a double only for formatting, and its
                // sign does not follow the type.
                double harga = Double.parseDouble(nominal);
                larik.add(tanggal+", "+uraian+"\n"+"Rp. "+df.format(harga));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
            lv.setAdapter(adapter);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            double harga = saldo;
            saldotext.setText(df.format(harga));

            // tanda decides which tab looks selected and sets tanda_servise to match: "4" gives 4,
            // "2" gives 2, and any other value gives 1.
            if(tanda.equalsIgnoreCase("4"))
            {
                tanda_servise=4;
                dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
                dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
            }
            else if(tanda.equalsIgnoreCase("2"))
            {
                tanda_servise=2;
                dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
                dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
            }
            else
            {
                tanda_servise=1;
                dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
                dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
                dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
            }

            // Reached only when parsing succeeds; the receiver clears the flag after this method
            // in any case.
            tanda_sibuk="";
        }
        catch (Exception e)
        {
            Toast.makeText(getBaseContext(), "Server masih sibuk, coba beberapa saat kemudian!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Parses a summary reply: it skips the first four characters, then reads ';'-separated records
     * of three '^' fields, the number, the name and a closing balance that may have decimals. The
     * same 19 and 30 character limits as in the detail parser apply. Errors are swallowed without
     * a message, so the previous adapter stays in place.
     */
    void download_server_keuangan_rekap_dpc()
    {
        // merubah angka menjadi format angka dan memberikan tanda .
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        dfs.setMonetaryDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        saldo=0;
        ArrayList<String> larik = new ArrayList<String>();
        try
        {
            lv.setVisibility(View.VISIBLE);
            bar.setVisibility(View.GONE);

            res = res_kirim;
            // substring(4) throws on replies shorter than four characters, and the empty catch
            // absorbs it.
            res=res.substring(4);

            if(res.length()<19)
            {
                larik.add("Data tidak ada.");
            }

            while(res.length()>30)
            {
                sparato_start=res.indexOf(";");
                res=res.substring(sparato_start+1);
                sparato_end=res.indexOf(";");

                res2=res.substring(0, sparato_end);
                res=res.substring(sparato_end);

                awal=0;akhir=res2.indexOf("^");
                String nomer_dpc=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                String dpc=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                String saldo_dpc=res2.substring(awal);

                double harga = Double.parseDouble(saldo_dpc);
                larik.add(nomer_dpc+". "+dpc+"\n"+"Saldo akhir Rp. "+df.format(harga));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
            lv.setAdapter(adapter);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
            dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
            dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));

            tanda_sibuk="";
        }

        catch (Exception e)
        {
        }
    }

    /**
     * Works like the dpc summary parser, but keeps looping only while more than 40 characters
     * remain and adds no placeholder line, so a reply without records gives an empty list.
     */
    void download_server_keuangan_rekap_dpd()
    {
        // merubah angka menjadi format angka dan memberikan tanda .
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        dfs.setMonetaryDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        saldo=0;
        ArrayList<String> larik = new ArrayList<String>();
        try
        {
            lv.setVisibility(View.VISIBLE);
            bar.setVisibility(View.GONE);

            res = res_kirim;
            // Only the first "&amp;" found after position 0 is replaced: "x^A&amp;B^10" becomes
            // "x^A & B^10", and any later occurrences stay as they are.
            if(res.indexOf("&amp;")>0)
            {
                String res1=res;
                String res3=res;
                sparato_start=res1.indexOf("&amp;");
                res1=res1.substring(0, sparato_start);
                sparato_start=res3.indexOf("&amp;");
                res3=res3.substring(sparato_start+5);

                res=res1+" & "+res3;
            }
            res=res.substring(4);

            while(res.length()>40)
            {
                sparato_start=res.indexOf(";");
                res=res.substring(sparato_start+1);
                sparato_end=res.indexOf(";");

                String res2=res.substring(0, sparato_end);
                res=res.substring(sparato_end);

                awal=0;akhir=res2.indexOf("^");
                String nomer_dpc=res2.substring(awal, akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                String dpc=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                String saldo_dpc=res2.substring(awal);

                double harga = Double.parseDouble(saldo_dpc);
                larik.add(nomer_dpc+". "+dpc+"\n"+"Saldo akhir Rp. "+df.format(harga));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
            lv.setAdapter(adapter);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
            dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
            dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));

            tanda_sibuk="";
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Skips five leading characters, then parses records for as long as a '^' appears after the
     * start of res, instead of testing the length. Only the name and closing balance are shown, on
     * one line; the number field is read but not displayed.
     */
    void download_server_keuangan_rekap_dpp()
    {
        // merubah angka menjadi format angka dan memberikan tanda .
        DecimalFormat df = (DecimalFormat) DecimalFormat.getCurrencyInstance();
        DecimalFormatSymbols dfs = new DecimalFormatSymbols();
        dfs.setCurrencySymbol("");
        dfs.setMonetaryDecimalSeparator(',');
        dfs.setGroupingSeparator('.');
        df.setDecimalFormatSymbols(dfs);

        saldo=0;

        ArrayList<String> larik = new ArrayList<String>();
        try
        {
            lv.setVisibility(View.VISIBLE);
            bar.setVisibility(View.GONE);

            res = res_kirim;

            res=res.substring(5);

            // When a record has no closing ';', sparato_end is -1 and substring throws. That ends
            // the loop through the empty catch, and the adapter is not set.
            while(res.indexOf("^")>0)
            {
                sparato_start=res.indexOf(";");
                res=res.substring(sparato_start+1);
                sparato_end=res.indexOf(";");

                res2=res.substring(0, sparato_end);
                res=res.substring(sparato_end);

                awal=0;akhir=res2.indexOf("^");
                String nomer_dpc=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                String dpc=res2.substring(awal,akhir);

                awal=akhir+1;
                res2=res2.substring(awal);
                awal=0;akhir=res2.indexOf("^");
                String saldo_dpc=res2.substring(awal);

                double harga = Double.parseDouble(saldo_dpc);
                larik.add(dpc+" Saldo akhir Rp. "+df.format(harga));
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
            lv.setAdapter(adapter);
            lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

            dpp.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm2));
            dpd.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));
            dpc.setBackgroundDrawable(getResources().getDrawable(R.drawable.tab_norm));

            tanda_sibuk="";
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Replaces the list with a single access-restricted line and clears the busy flag. It leaves
     * tanda_servise and the tab highlight unchanged.
     */
    void tampilkanData_akses()
    {
        bar.setVisibility(View.GONE);
        lv.setVisibility(View.VISIBLE);
        ArrayList<String> larik = new ArrayList<String>();
        larik.add("Hak akses anda dibatasi");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, larik);
        lv.setAdapter(adapter);
        lv.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        tanda_sibuk="";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Other apps' broadcasts are kept out where the platform has the flag (API 33 and up).
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mReceiver, mIntentFilt, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, mIntentFilt);
        }
    }

    /**
     * Receives the services' replies. Because it is registered without a handler, onReceive runs
     * on the main thread, so all parsing and view updates happen there.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals(mBroadcastString)){
                res_kirim=intent.getStringExtra("Data");

                // A reply is routed by tanda_servise only if it has a '^' after position 0;
                // otherwise it is treated as empty.
                if(res_kirim.indexOf("^")>0)
                {
                    // tanda_servise is 0 before the first detail parse, or after a dpc press with
                    // a tanda other than "4" or "2"; both cases ask for the detail list.
                    if(tanda_servise==0)
                    {
                        download_server_keuangan_uraian();
                    }
                    else if(tanda_servise==1)
                    {
                        // tanda here is the value from the previous detail parse: "1" sends the
                        // reply to the detail parser, and any other value to the dpc summary
                        // parser.
                        if(tanda.equalsIgnoreCase("1"))
                        {
                            download_server_keuangan_uraian();
                        }
                        else
                        {
                            download_server_keuangan_rekap_dpc();
                        }
                    }
                    else if(tanda_servise==2)
                    {
                        if(tanda.equalsIgnoreCase("2"))
                        {
                            download_server_keuangan_uraian();
                        }
                        else if(tanda.equalsIgnoreCase("5")||tanda.equalsIgnoreCase("1"))
                        {
                            download_server_keuangan_rekap_dpd();
                        }
                        else
                        {
                            download_server_keuangan_rekap_dpd();
                        }
                    }
                    else if(tanda_servise==4)
                    {
                        // A tanda outside the listed values calls no parser, so the list stays
                        // hidden under the progress bar, though the busy flag is still cleared
                        // below.
                        if(tanda.equalsIgnoreCase("4")||tanda.equalsIgnoreCase("0"))
                        {
                            download_server_keuangan_uraian();
                        }
                        else if(tanda.equalsIgnoreCase("5")||tanda.equalsIgnoreCase("1")||tanda.equalsIgnoreCase("2"))
                        {
                            download_server_keuangan_rekap_dpp();
                        }
                    }
                }
                else
                {
                    // The detail parser still runs on a reply without records, so tanda is still
                    // taken from it.
                    download_server_keuangan_uraian();
                    Toast.makeText(getBaseContext(), "Transaksi masih kosong", 2500).show();
                    lv.setVisibility(View.VISIBLE);
                    bar.setVisibility(View.GONE);
                }
                // Cleared after every handled reply, whichever parser ran or failed, which enables
                // the tab buttons again.
                tanda_sibuk="";
            }
        }
    };

    @Override
    protected void onPause() {
        // Pairs with the registration in onResume; unregistering a receiver that is not registered
        // throws, so the two calls must stay balanced.
        unregisterReceiver(mReceiver);
        super.onPause();
    }
}
