/*
 * Adapter that shows one photo per map row. getView uses a local file named after the last path
 * segment of param1 when that file exists. Otherwise it starts ImageDownloadAndSave, which writes
 * the file on a background thread and sets the bitmap on the main thread in onPostExecute.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

/**
 * Photo list of one hotel. param1 is the photo URL; the photo is kept under "KM image" and
 * downloaded when it is not there yet.
 */
public class ListAdapter_hotel_3 extends BaseAdapter {

    private static final String IMAGE_DIRECTORY_NAME = "KM image";
    private Activity activity;
    private ArrayList<Map<String, String>> data;
    private LayoutInflater inflater;

    public ListAdapter_hotel_3(Activity a, ArrayList<Map<String, String>> d) {
        activity = a;
        data = d;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the row map.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        // A recycled row view is reused as it is; only a missing one is inflated.
        if(convertView==null)
            vi = inflater.inflate(R.layout.custom_list_item_hotel_3, null);
        ImageView img_gambar = (ImageView)vi.findViewById(R.id.imgItem);

        // Backslashes are stripped, so an escaped path like "a\/b.jpg" becomes "a/b.jpg". The file
        // name is what follows the last "/", or the whole string when there is no "/". Two photo
        // URLs ending in the same name share one file.
        String url_gambar = data.get(position).get("param1").replace("\\", "").trim();
        String fname = url_gambar.substring(url_gambar.lastIndexOf("/") + 1);
        File myDir = new File(Environment.getExternalStorageDirectory().toString(), IMAGE_DIRECTORY_NAME);
        File file = new File(myDir, fname);
        if (file.exists()) {
            img_gambar.setImageBitmap(BitmapFactory.decodeFile("/sdcard/KM image/"+fname));
        } else {
            new ImageDownloadAndSave(img_gambar, file).execute(url_gambar);
        }
        return vi;
    }

    private class ImageDownloadAndSave extends AsyncTask<String, Void, Boolean> {
        ImageView img_gambar;
        File file;

        ImageDownloadAndSave(ImageView img_gambar, File file) {
            this.img_gambar = img_gambar;
            this.file = file;
        }

        @Override
        protected Boolean doInBackground(String... url) {
            try {
                // mkdirs creates the "KM image" folder on the first download. A non-200 reply
                // returns false before any file is opened.
                file.getParentFile().mkdirs();
                HttpURLConnection httpConn = (HttpURLConnection) new URL(url[0]).openConnection();
                if (httpConn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream inputStream = httpConn.getInputStream();
                FileOutputStream fos = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int bufferLength;
                while ((bufferLength = inputStream.read(buffer)) > 0) {
                    fos.write(buffer, 0, bufferLength);
                }
                fos.close();
                inputStream.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed copy deletes the partial file, so the next getView finds no file and
                // downloads again instead of decoding a broken one.
                file.delete();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean ok) {
            if (ok) {
                img_gambar.setImageBitmap(BitmapFactory.decodeFile("/sdcard/KM image/"+file.getName()));
            }
        }
    }
}
