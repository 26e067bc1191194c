/*
 * Builds the rows of a hotel list from a list of string maps keyed "param1" to "param7", showing
 * name, price, rating, a star drawable and a picture cached in the "KM image" folder of external
 * storage. getView derives a file name from the picture URL in "param5", then shows the cached
 * file or starts ImageDownloadAndSave. That task writes the file in the background and then fills
 * the view if the view's tag still names that file. Every getView call rewrites the adapter's
 * fields, so they describe only the latest row, and the button listener reads its row from data by
 * position. getCount and getView depend on data and inflater, which only the Activity constructor
 * sets.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Map;

public class ListAdapter_hotel extends BaseAdapter {

    private String[] COUNTRIES_;

    private Activity activity;
    private ArrayList<Map<String, String>> data;
    /**
     * Static, so every instance shares it, and the last call to the Activity constructor decides
     * which inflater all of them use.
     */
    private static LayoutInflater inflater=null;
    String ip_server;
    Button pilih;
    View vi;
    int posisi;
    ImageView img_gambar,img_gambar_hotel;
    String content1,content2,content3,content4,content5,content6,content7;
    String jam_tiba,jam_berangkat;
    int a,o,e,u,tanda=0;
    /**
     * Request code passed with the startActivityForResult call made from the row button.
     */
    private static final int REQUEST_CODE = 1;

    /**
     * Folder under the external storage root that holds the downloaded pictures; getView and the
     * download task both resolve it against the external storage directory.
     */
    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    String daftargambar = "asdasdf;";
    String file_gambar,fname;
    int i;
    Bitmap bitmap = null;
    InputStream hasil = null;


    private LayoutInflater mInflater;
    private Context mcon;

    public ListAdapter_hotel() {
    }



    public ListAdapter_hotel(Context context,String[] countries) {
        mcon=context;
        COUNTRIES_ = countries;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list itself, so getView always reads each row's current map.
     */
    public ListAdapter_hotel(Activity a, ArrayList<Map<String, String>> d) {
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
        // Returns the position boxed as an Integer, not the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        // Only a null convertView is inflated, so a recycled row arrives still showing its old
        // texts, and each one is set again below.
        vi=convertView;
        if(convertView==null)
            vi = inflater.inflate(R.layout.custom_list_item_hotel, null);

        ip_server = "app-server.example";
        pilih=(Button)vi.findViewById(R.id.button1);
        TextView maskapai=(TextView)vi.findViewById(R.id.custom_list_item_text1);
        TextView gate=(TextView)vi.findViewById(R.id.custom_list_item_text2);
        TextView gate2=(TextView)vi.findViewById(R.id.custom_list_item_text3);
        TextView hotel_room=(TextView)vi.findViewById(R.id.textView1);
        img_gambar=(ImageView)vi.findViewById(R.id.imageView1);
        img_gambar_hotel=(ImageView)vi.findViewById(R.id.custom_list_item_imgItem);

        content1=data.get(position).get("param1");
        content2=data.get(position).get("param2");
        content3=data.get(position).get("param3");
        content4=data.get(position).get("param4");
        content6=data.get(position).get("param6");
        content7=data.get(position).get("param7");

        // Removing backslashes first turns escaped slashes such as "\/" into plain "/" before the
        // file name is cut out.
        content5=data.get(position).get("param5").replace("\\", "");
        file_gambar=content5;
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
        // Tags the view with the file this call wants, so a download started for an earlier row
        // that used this view leaves it alone in onPostExecute.
        img_gambar_hotel.setTag(fname);
        // A cached file is decoded directly. decodeFile returns null for a file it cannot decode,
        // the compress call then throws, and the catch deletes the file so the next getView for
        // this row downloads it again.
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
            // execute returns before the download finishes, so the decode below may find no file
            // yet. In that case the catch runs, and a recycled row keeps the picture it showed
            // before until the download shows the saved file.
            new ImageDownloadAndSave(img_gambar_hotel).execute(content5, file_gambar);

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

        maskapai.setText(Html.fromHtml(content1));
        gate.setText(Html.fromHtml(content2));

        // A missing rating arrives as the text "null" in any letter case and shows as 0/10. Any
        // other value is shown as HTML with "/10" appended.
        if (content4.equalsIgnoreCase("null"))
        {
            gate2.setText("Rating: 0/10");
        }
        else{
            gate2.setText("Rating: " + Html.fromHtml(content4)+"/10");
        }

        hotel_room.setText(content6);

        // HTML is stripped before comparing, so "<b>3</b>" matches "3". Values other than 1 to 5
        // keep the one-star default set just below.
        String cari=Html.fromHtml(content3).toString();
        int imgSource;
        imgSource = R.drawable.bintang1;

        if(cari.equalsIgnoreCase("1"))
        {
            imgSource = R.drawable.bintang1;
        }
        else if(cari.equalsIgnoreCase("2"))
        {
            imgSource = R.drawable.bintang2;
        }
        else if(cari.equalsIgnoreCase("3"))
        {
            imgSource = R.drawable.bintang3;
        }
        else if(cari.equalsIgnoreCase("4"))
        {
            imgSource = R.drawable.bintang4;
        }
        else if(cari.equalsIgnoreCase("5"))
        {
            imgSource = R.drawable.bintang5;
        }


        // The listener reads its row from data by the captured position, not from the content
        // fields, because those hold whichever row getView handled last.
        pilih.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent data_gi_bay = new Intent(activity, hal_list_hotel_2.class);
                data_gi_bay.putExtra("nama", data.get(position).get("param1").toString());
                data_gi_bay.putExtra("hotel_id", data.get(position).get("param7").toString());
                data_gi_bay.putExtra("harga", data.get(position).get("param2").toString());
                data_gi_bay.putExtra("star", data.get(position).get("param3").toString());
                data_gi_bay.putExtra("hotelrating", data.get(position).get("param4").toString());
                data_gi_bay.putExtra("gambar", data.get(position).get("param5").toString());
                // Started through the activity, so that activity's onActivityResult receives the
                // result under REQUEST_CODE.
                activity.startActivityForResult(data_gi_bay, REQUEST_CODE);

            }

            // not called; the activity's method is used above
            private void startActivityForResult(Intent data_gi_bay, int requestCode) {
            }
        });

        // Runs on every call, so a recycled row always gets the star image for its new hotel.
        img_gambar.setImageDrawable(activity.getResources().getDrawable(imgSource));
        return vi;
    }


    /**
     * Downloads the image url and file name of the row it was started for, then shows the saved
     * picture in the row's image view if that view still shows this file. ListAdapter_hotel_2's
     * room pictures use it too.
     */
    static class ImageDownloadAndSave extends AsyncTask<String, Void, Bitmap> {
        /**
         * View to fill when the download ends; nama_file is the file the task was started for,
         * kept for the tag check in onPostExecute.
         */
        ImageView gambar;
        String nama_file;

        ImageDownloadAndSave(ImageView gambar) {
            this.gambar = gambar;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            nama_file = params[1];
            downloadImagesToSdCard(params[0], params[1]);
            return BitmapFactory.decodeFile("/sdcard/KM image/" + params[1]);
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            // a recycled view may show another row by now
            if (result != null && nama_file.equals(gambar.getTag())) {
                gambar.setImageBitmap(result);
            }
        }

        /**
         * Creates the folder one level deep if needed, deletes any old copy, then streams the GET
         * body into the file in 1024-byte chunks. Errors are logged and swallowed, so the caller
         * sees a failure only as a missing or undecodable file.
         */
        private void downloadImagesToSdCard(String downloadUrl, String imageName) {
            File belum_selesai = null; // the file being written, removed again if the download fails
            try {
                URL url = new URL(downloadUrl);
                String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(extStorageDirectory, IMAGE_DIRECTORY_NAME);
                if (!myDir.exists() == true) {
                    myDir.mkdir();
                    Log.v("", "inside mkdir");
                }
                String fname = imageName;
                File file = new File(myDir, fname);
                if (file.exists()) {
                    file.delete();
                }


                /* Open a connection */
                URLConnection ucon = url.openConnection();
                InputStream inputStream = null;
                HttpURLConnection httpConn = (HttpURLConnection) ucon;
                httpConn.setRequestMethod("GET");
                httpConn.connect();

                // On any other status inputStream stays null and the read below throws. The catch
                // logs it and deletes the empty file created by FileOutputStream.
                if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    inputStream = httpConn.getInputStream();
                }

                // Set just before FileOutputStream creates the file, so any exception from here on
                // removes a partial or empty file. It is cleared only after close succeeds, which
                // keeps a finished file.
                belum_selesai = file;
                FileOutputStream fos = new FileOutputStream(file);
                // getContentLength returns -1 when the server sends no length; totalSize feeds
                // only the progress log.
                int totalSize = httpConn.getContentLength();
                int downloadedSize = 0;
                byte[] buffer = new byte[1024];
                int bufferLength = 0;

                // read returns -1 at the end of the stream, which ends the loop.
                while ((bufferLength = inputStream.read(buffer)) > 0) {

                    fos.write(buffer, 0, bufferLength);
                    downloadedSize += bufferLength;
                    Log.i("Progress:", "downloadedSize:" +downloadedSize+"totalSize:" + totalSize) ;
                }
                fos.close();
                belum_selesai = null;
                Log.d("test", "Image Saved in sdcard..");
            } catch (IOException io) {
                if (belum_selesai != null) belum_selesai.delete();
                io.printStackTrace();
            } catch (Exception e) {
                if (belum_selesai != null) belum_selesai.delete();
                e.printStackTrace();
            }
        }
    }
}
