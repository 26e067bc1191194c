/*
 * Binds train schedule rows, each a map of strings keyed "param1" to "param13", into recycled list
 * item views, and launches the train order detail screen from each row's button. The list calls
 * getCount and getView. getView fills eight text views from the row map and attaches a click
 * listener that copies chosen values into Intent extras for hal_detail_order_kereta. The shared
 * fields hold whatever the last bound row wrote, so the listener reads the map again by its own
 * position. getImage runs a blocking HTTP GET and decodes the body to a Bitmap, and the
 * DownloadImage task runs it off the main thread.
 */
package com.velrotor.velrotor_app;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ListAdapter_kereta extends BaseAdapter {
	private Context mcon;
	private LayoutInflater mInflater;
	private String[] COUNTRIES_;
	View vi;
	int posisi;
	ImageView img_gambar;
	String ip_server;
	Button pilih;
	String jam_tiba;
	String jam_berangkat;
	/**
	 * These hold the values of the most recently bound row and are overwritten on every getView
	 * call, so they must not be read for any other row.
	 */
	String content1;
	String content2;
	String content3;
	String content4;
	String content5;
	String content6;
	String content7;
	String content8;
	String content9;
	String content10;
	String content11;
	String content12;
	String content13;

	public ListAdapter_kereta(Context con, String[] countries) {
		mcon = con;
		// assign the array passed in the second parameter
		COUNTRIES_ = countries;
		// Layout inflater to call external xml layout
		mInflater = LayoutInflater.from(con);
	}

	public ListAdapter_kereta() {
	}

	private Activity activity;
	private ArrayList<Map<String, String>> data;
	/**
	 * Static, so every instance shares the inflater that the most recent Activity constructor
	 * stored.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * This is the only constructor that sets data and inflater, and getCount and getView need
	 * both.
	 */
	public ListAdapter_kereta(Activity a, ArrayList<Map<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position itself rather than the row map, matching getItemId.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		vi = convertView;

		// A recycled convertView is reused as is, so every view below must be rewritten for the
		// new row to avoid showing stale values.
		if (convertView == null)
            vi = inflater.inflate(R.layout.custom_list_item_kereta, null);

		// Assigned on each bind. DownloadImage builds its URL from this field.
		ip_server = "vps.example";

		pilih = (Button) vi.findViewById(R.id.button1);

		TextView text1 = (TextView) vi.findViewById(R.id.textView1);
		TextView text2 = (TextView) vi.findViewById(R.id.textView2);
		TextView text3 = (TextView) vi.findViewById(R.id.textView3);
		TextView text4 = (TextView) vi.findViewById(R.id.textView4);
		TextView text5 = (TextView) vi.findViewById(R.id.textView5);
		TextView text6 = (TextView) vi.findViewById(R.id.textView6);
		TextView text7 = (TextView) vi.findViewById(R.id.textView7);

		TextView text8 = (TextView) vi.findViewById(R.id.textView8);

		content1 = data.get(position).get("param1");
		content2 = data.get(position).get("param2");
		content3 = data.get(position).get("param3");
		content4 = data.get(position).get("param4");
		content5 = data.get(position).get("param5");
		content6 = data.get(position).get("param6");
		content7 = data.get(position).get("param7");
		content8 = data.get(position).get("param8");
		content9 = data.get(position).get("param9");
		content10 = data.get(position).get("param10");
		content11 = data.get(position).get("param11");
		content12 = data.get(position).get("param12");
		content13 = data.get(position).get("param13");
		posisi=position;

		// Departure time comes from param4 and arrival time from param10, and both are shown as
		// raw text without HTML parsing, unlike the other fields.
		jam_berangkat=content4;
		jam_tiba=content10;

		text1.setText(Html.fromHtml(content1));
		text2.setText(jam_berangkat);
		text3.setText(jam_tiba);
		text4.setText(Html.fromHtml(content2));

		text5.setText(Html.fromHtml(content3));
		// Joins class and subclass, for example param6 "Eksekutif" and param7 "A" give "Eksekutif
		// (A)".
		text6.setText(Html.fromHtml(content6) +" (" +Html.fromHtml(content7) +")");
		text7.setText("Sisa "+Html.fromHtml(content8) +" kursi");
		text8.setText(Html.fromHtml(content5));

		pilih.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Uses the captured position instead of the shared fields, so each row's button
				// sends its own row even after later rows have been bound.
				Intent data_gi_bay = new Intent(activity,
						hal_detail_order_kereta.class);

				// Each key read here must be present, because calling toString on a missing value
				// throws NullPointerException.
				String kereta = data.get(position).get("param1")
						.toString();
				data_gi_bay.putExtra("kereta", kereta);

				String jam = data.get(position).get("param4")
						.toString();
				data_gi_bay.putExtra("jam", jam);

				String harga = data.get(position).get("param5")
						.toString();
				data_gi_bay.putExtra("harga", harga);

				String kelas = data.get(position).get("param6")
						.toString();
				data_gi_bay.putExtra("kelas", kelas);

				String sub = data.get(position).get("param7")
						.toString();
				data_gi_bay.putExtra("sub", sub);

				String kursi = data.get(position).get("param8")
						.toString();
				data_gi_bay.putExtra("kursi", kursi);

				String session_id = data.get(position)
						.get("param12").toString();
				data_gi_bay.putExtra("session_id", session_id);

				String tgl_berangkat = data.get(position)
						.get("param9").toString();
				data_gi_bay.putExtra("tgl_berangkat", tgl_berangkat);

				String tiba = data.get(position).get("param10")
						.toString();
				data_gi_bay.putExtra("tiba", tiba);

				String train_no = data.get(position).get("param13")
						.toString();
				data_gi_bay.putExtra("train_no", train_no);

				// The result arrives in the activity's onActivityResult.
				activity.startActivityForResult(data_gi_bay, REQUEST_CODE);
			}

			private void startActivityForResult(Intent data_gi_bay, int requestCode) {
			}
		});

		return vi;
	}

	/**
	 * Blocks until the whole response is read, so it must not run on the main thread. Android
	 * throws NetworkOnMainThreadException there, which is why DownloadImage calls it from
	 * doInBackground.
	 */
	public Bitmap getImage(String url) throws IOException {
		DefaultHttpClient httpclient = new DefaultHttpClient();

		HttpGet httpget = new HttpGet(url);

		try {

			HttpResponse response = httpclient.execute(httpget);

			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();

			BufferedInputStream bis = new BufferedInputStream(is);

			// Returns null when the body cannot be decoded as an image, and that null reaches the
			// caller without an exception.
			Bitmap bmp = BitmapFactory.decodeStream(bis);

			is.close();

			bis.close();

			return bmp;

		} catch (ClientProtocolException e) {

			throw e;

		} catch (IOException e) {

			throw e;

		}
	}

	public class DownloadImage extends AsyncTask<Void, Void, Bitmap> {

		private ProgressDialog pDialog;

		@Override
		protected void onPreExecute() {
		}

		/**
		 * Always fetches the fixed path "/velrotor/gambar_komplain/a.jpg" on ip_server. An
		 * IOException leaves the result null.
		 */
		protected Bitmap doInBackground(Void... params) {

			Bitmap image = null;

			try {

				image = getImage("https://" + ip_server
						+ "/velrotor/gambar_komplain/" + "a" +

						".jpg");

			} catch (final IOException e) {

				// a toast needs the main thread, which has a looper
				activity.runOnUiThread(new Runnable() {
					public void run() {
						Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT)
								.show();
					}
				});

			}

			return image;

		}

		/**
		 * Runs on the main thread. A null result comes from either an IOException or an
		 * undecodable body, so an IOException produces two toasts: its message and this one.
		 */
		@Override
		protected void onPostExecute(Bitmap result) {
			if (result != null) {
				img_gambar.setImageBitmap(result);

			} else {

				Toast.makeText(activity, "Error in retrieving image",
						Toast.LENGTH_SHORT).show();

			}

		}

	}

	/**
	 * Passed with the detail screen launch so that the activity's result handler can recognise the
	 * returning result.
	 */
	private static final int REQUEST_CODE = 1;
}
