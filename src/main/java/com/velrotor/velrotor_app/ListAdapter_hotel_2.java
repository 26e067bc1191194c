/*
 * Builds the rows of a room list from string maps keyed "param1" to "param7". The room name in
 * "param5" is split into a main part and a parenthesized part, "param5" and "param6" decide the
 * breakfast and refund labels, and "param3" holds the picture URL. Pictures go through
 * ListAdapter_hotel.ImageDownloadAndSave into the same "KM image" cache, with the same file name
 * rule and view tag check. The button opens hal_order_hotel with the row's name, price, room code
 * and full room name, and tapping the picture opens hal_list_hotel_3 with "param7". getImage is a
 * separate blocking fetch of one bitmap.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ListAdapter_hotel_2 extends BaseAdapter {

    View vi;
    int posisi;
    String content1,content2,content3,content4,content5,content6,content7;
    Button pilih;
    int a,o,e,u;
    String jam_tiba,jam_berangkat;
    String ip_server;

    private String[] COUNTRIES_;
    private Activity activity;
    private ArrayList<Map<String, String>> data;
    /**
     * Static, so it is shared by all instances. Only the Activity constructor sets it, and getView
     * inflates rows with it.
     */
    private static LayoutInflater inflater=null;

    ImageView img_gambar,img_gambar_hotel;
    private static final int REQUEST_CODE = 1;
    int tanda_gambar=0;
    String total_gambar=";";

    public ListAdapter_hotel_2() {
    }

    public ListAdapter_hotel_2(Context context,String[] countries) {
        mcon=context;
        COUNTRIES_ = countries;
        mInflater = LayoutInflater.from(context);
    }


    private LayoutInflater mInflater;
    private Context mcon;

    /**
     * Keeps the caller's list itself, so getView reads each row's current map.
     */
    public ListAdapter_hotel_2(Activity a, ArrayList<Map<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    String file_gambar,fname;
    int i;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Only a null convertView is inflated, so a recycled row keeps its old texts until each
        // one is set below.
        vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.custom_list_item_hotel_2, null);

        ip_server = "app-server.example";
        pilih=(Button)vi.findViewById(R.id.button1);
        TextView maskapai=(TextView)vi.findViewById(R.id.textView13);
        TextView maskapai2=(TextView)vi.findViewById(R.id.textView14);
        TextView gate=(TextView)vi.findViewById(R.id.custom_list_item_text2);
        TextView jam_berangkat=(TextView)vi.findViewById(R.id.textView9);
        TextView jam_tiba=(TextView)vi.findViewById(R.id.textView10);
        TextView id=(TextView)vi.findViewById(R.id.textView19);
        img_gambar_hotel=(ImageView)vi.findViewById(R.id.imgItem);

        content1=data.get(position).get("param1");
        content2=data.get(position).get("param2");
        content4=data.get(position).get("param4");
        content5=data.get(position).get("param5");
        content6=data.get(position).get("param6");
        content7=data.get(position).get("param7");

        content3=data.get(position).get("param3").replace("\\", "");
        file_gambar=content3;
        i=file_gambar.indexOf("/");
        file_gambar=file_gambar.substring(i+2);
        while (file_gambar.indexOf("/")>1)
        {
            i=file_gambar.indexOf("/");
            file_gambar=file_gambar.substring(i + 1);
        }


        //aksi lihat apakah gambar sudah ada atau belum
        String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(extStorageDirectory,IMAGE_DIRECTORY_NAME);
        String fname = file_gambar;
        File file = new File(myDir, fname);
        // The tag lets the shared download task skip this view if it has since been reused for a
        // different picture.
        img_gambar_hotel.setTag(fname);
        // An undecodable cached file gives a null bitmap, so compress throws, and the catch
        // deletes the file so a later getView downloads it again.
        if (file.exists ()) {
            try {
                img_gambar_hotel.setVisibility(View.VISIBLE);
                BitmapFactory.Options options = new BitmapFactory.Options();  options.inSampleSize = 0;
                String n= "/sdcard/KM image/"+fname;
                Bitmap bbb =   BitmapFactory.decodeFile(n, options);
                ByteArrayOutputStream bao = new ByteArrayOutputStream(); bbb.compress(Bitmap.CompressFormat.JPEG, 90, bao);

                img_gambar_hotel.setImageBitmap(bbb);
            }
            catch (NullPointerException e) {
                e.printStackTrace();
                file.delete();//lalu hapus biar download ulang
            }

        } else {
            // The download is asynchronous, so the decode just below may run before the file
            // exists; the download shows it once it is saved.
            new ListAdapter_hotel.ImageDownloadAndSave(img_gambar_hotel).execute(content3, file_gambar);


            try {//gambar diKM gak ada
                img_gambar_hotel.setVisibility(View.VISIBLE);
                BitmapFactory.Options options = new BitmapFactory.Options();  options.inSampleSize = 0;
                String n= "/sdcard/KM image/"+fname;
                Bitmap bbb =   BitmapFactory.decodeFile(n, options);
                ByteArrayOutputStream bao = new ByteArrayOutputStream(); bbb.compress(Bitmap.CompressFormat.JPEG, 90, bao);

                img_gambar_hotel.setImageBitmap(bbb);
            }
            catch (NullPointerException e) {
                file.delete();//lalu hapus biar download ulang
            }
        }
        posisi=position;



        // Must run before content5 is cut at "(" below, or a "Room Only" inside the parentheses is
        // lost. A match at index 0 counts too.
        if(content5.indexOf("Room Only")>=0){
            jam_berangkat.setTextColor(Color.parseColor("#c7c7c7"));
            jam_berangkat.setText("Tidak termasuk sarapan");
        }
        else{
            jam_berangkat.setTextColor(Color.parseColor("#0fbbfb"));
            jam_berangkat.setText("Termasuk sarapan");
        }

        // Same rule as above: text found at index 0 counts too.
        if(content6.indexOf("Tidak dapat dikembalikan")>=0){
            jam_tiba.setTextColor(Color.parseColor("#c7c7c7"));
            jam_tiba.setText("Tidak dapat refund");
        }
        else{
            jam_tiba.setTextColor(Color.parseColor("#0fbbfb"));
            jam_tiba.setText("Refund 1 hari sebelumnya");
        }

        String twin=content5;
        // "Deluxe (Twin)" shows "Deluxe " and "(Twin)", a "(" needing a later ")". A name with no
        // "(" is shown whole.
        int sparato_start=twin.indexOf("(");
        if (sparato_start<0) {
            maskapai.setText(Html.fromHtml(content5));
            maskapai2.setText("");
        } else {
        content5=content5.substring(0,sparato_start);
        maskapai.setText(Html.fromHtml(content5));

        // The first ")" in the full name ends the bracket text. For "Superior (King) Room",
        // sparato_start is 9 and sparato_end is 14, so substring(10,14) gives "King", shown as
        // "(King)"; the text after ")" is not shown.
        int sparato_end=twin.indexOf(")");
        twin=twin.substring(sparato_start+1,sparato_end);
        maskapai2.setText(Html.fromHtml("("+twin+")"));
        }
        gate.setText(Html.fromHtml(content2));

        // Reads from data by position, so "room_name" gets the full "param5" even though content5
        // was cut to its prefix above.
        pilih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data_gi_bay = new Intent(activity, hal_order_hotel.class);
                data_gi_bay.putExtra("nama", data.get(position).get("param1").toString());
                data_gi_bay.putExtra("harga", data.get(position).get("param2").toString());
                data_gi_bay.putExtra("room_code",data.get(position).get("param4").toString());
                data_gi_bay.putExtra("room_name",data.get(position).get("param5").toString());
                activity.startActivityForResult(data_gi_bay, REQUEST_CODE);

            }

            // not called; the activity's method is used above
            private void startActivityForResult(Intent data_gi_bay, int requestCode) {
            }
        });

        // The listener is set again on every getView call, replacing the one a recycled view held
        // for its earlier row.
        img_gambar_hotel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data_gi_bay = new Intent(activity, hal_list_hotel_3.class);
                data_gi_bay.putExtra("deret_gambar", data.get(position).get("param7").toString());
                activity.startActivityForResult(data_gi_bay, REQUEST_CODE);

            }

            // not called; the activity's method is used above
            private void startActivityForResult(Intent data_gi_bay, int requestCode) {
            }
        });


        return vi;
    }

    /**
     * Fetches and decodes one picture on the calling thread, so it must run off the main thread,
     * where Android rejects network calls. It returns null when the body is not a decodable image.
     */
    public Bitmap getImage(String url) throws IOException {
        // A new client is built on each call.
        DefaultHttpClient httpclient = new DefaultHttpClient();
        HttpGet httpget = new HttpGet(url);

        try {
            HttpResponse response = httpclient.execute(httpget);
            HttpEntity entity = response.getEntity();
            InputStream is = entity.getContent();
            BufferedInputStream bis = new BufferedInputStream(is);
            Bitmap bmp = BitmapFactory.decodeStream(bis);
            // The underlying stream is closed before its buffered wrapper, and both are closed
            // only after decoding returns.
            is.close();
            bis.close();
            return bmp;
        } catch (ClientProtocolException e) {
            throw e;
        } catch (IOException e) {
            throw e;
        }
    }
}
