/*
 * Binds flight rows, each a map keyed "param1" to "param6", into recycled list item views, shows
 * an airline logo chosen from the row's name text, and launches the flight order detail screen
 * from each row's button. getView fills four text views, hides or shows imageView1_list depending
 * on the length of the rendered param4 text, takes the airline name from the text before the first
 * comma of param1, and maps that name to a drawable. The click listener reads the row map again by
 * its captured position, trims param2 to the flight code, and passes the row values to
 * hal_detail_order_pesawat. getImage and DownloadImage fetch a remote Bitmap off the main thread
 * and put it into img_gambar.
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

public class ListAdapter_pesawat extends BaseAdapter {
	private Context mcon;
	private LayoutInflater mInflater;
	private String[] COUNTRIES_;
	View vi;
	int posisi;
	ImageView img_gambar;
	String ip_server;
	Button pilih;
    /**
     * These hold the values of the most recently bound row and are overwritten on each getView
     * call.
     */
    String content1;
    String content2;
    String content3;
    String content4;
    String content5;
    String content6;

	public ListAdapter_pesawat(Context con, String[] countries) {
		mcon = con;
		// assign the array passed in the second parameter
		COUNTRIES_ = countries;
		// Layout inflater to call external xml layout
		mInflater = LayoutInflater.from(con);
	}

	public ListAdapter_pesawat() {
	}

	private Activity activity;
	private ArrayList<Map<String, String>> data;
	/**
	 * Static, so every instance shares the inflater set by the most recent Activity constructor.
	 */
	private static LayoutInflater inflater = null;

	/**
	 * Only this constructor sets data and inflater, which getCount and getView require.
	 */
	public ListAdapter_pesawat(Activity a, ArrayList<Map<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return data.size();
	}

	/**
	 * Returns the position, not the row map.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		vi = convertView;

		// When a recycled view is reused, visibility and the logo must be set again on every bind,
		// which the code below does.
		if (convertView == null)
            vi = inflater.inflate(R.layout.custom_list_item_pesawat, null);

		ip_server = "vps.example";

		pilih = (Button) vi.findViewById(R.id.button1);

		TextView text1 = (TextView) vi
				.findViewById(R.id.custom_list_item_text1);
		TextView text2 = (TextView) vi
				.findViewById(R.id.custom_list_item_text2);
		TextView text3 = (TextView) vi
				.findViewById(R.id.custom_list_item_text3);
		TextView text4 = (TextView) vi
				.findViewById(R.id.custom_list_item_text11);
		ImageView imgItem = (ImageView) vi
				.findViewById(R.id.custom_list_item_imgItem);
		// Reassigned on every bind, so DownloadImage's onPostExecute writes into whichever row
		// view was bound last.
		img_gambar = (ImageView) vi.findViewById(R.id.imageView1_list);

		content1 = data.get(position).get("param1");
		content2 = data.get(position).get("param2");
		content3 = data.get(position).get("param3");
		content4 = data.get(position).get("param4");
		content5 = data.get(position).get("param5");
		content6 = data.get(position).get("param6");

		posisi=position;

		text1.setText(Html.fromHtml(content1));
		text2.setText(Html.fromHtml(content2));
		// The suffix is added before HTML parsing, so param3 "500000" is shown as "500000/org".
		text3.setText(Html.fromHtml(content3 + "/org"));
		text4.setText(Html.fromHtml(content4));

		// The check uses the rendered text of param4, not the raw HTML. Text of 10 characters or
		// fewer hides imageView1_list; longer text shows it again on a recycled row.
		String cari2 = text4.getText().toString();
		if (cari2.length() <= 10) {
			img_gambar.setVisibility(View.GONE);
		} else {
			img_gambar.setVisibility(View.VISIBLE);
		}

		// airline name is the text before the first comma
		String cari = text1.getText().toString();
		// With "Lion Air, JT 610" the comma is at index 8 and cari becomes "Lion Air". If there is
		// no comma (-1), or the comma is at index 0 or 1, the full text is kept.
		int cari_a = cari.indexOf(",");
		if (cari_a > 1) {
			String potong = cari.substring(0, cari_a);
			cari = potong;
		}

		// pick the airline logo, falling back to the generic one
		int imgSource = R.drawable.maskapai;

		// equalsIgnoreCase ignores case, so the case variants within each group all match the same
		// names. Spacing still matters, so "Lion Air" and "Lionair" need separate entries. A name
		// that matches no group keeps the generic maskapai drawable.
		if (cari.equalsIgnoreCase("Lionair") || cari.equalsIgnoreCase("Lion Air")
				|| cari.equalsIgnoreCase("LION AIR")
				|| cari.equalsIgnoreCase("Lion air")
				|| cari.equalsIgnoreCase("lion air")) {
			imgSource = R.drawable.lion;
		} else if (cari.equalsIgnoreCase("Batikair")
				|| cari.equalsIgnoreCase("Batik Air")
				|| cari.equalsIgnoreCase("BATIK AIR")
				|| cari.equalsIgnoreCase("Batik air")
				|| cari.equalsIgnoreCase("batik air")) {
			imgSource = R.drawable.batik;
		} else if (cari.equalsIgnoreCase("Citilink")
				|| cari.equalsIgnoreCase("CITILINK")
				|| cari.equalsIgnoreCase("citilink")
				|| cari.equalsIgnoreCase("Citilink")) {
			imgSource = R.drawable.citilink;
		} else if (cari.equalsIgnoreCase("Sriwijaya")
				|| cari.equalsIgnoreCase("SRIWIJAYA")
				|| cari.equalsIgnoreCase("sriwijaya")
				|| cari.equalsIgnoreCase("Sriwijaya,Sriwijaya")) {
			imgSource = R.drawable.sriwijaya;
		} else if (cari.equalsIgnoreCase("Garuda")
				|| cari.equalsIgnoreCase("GARUDA")
				|| cari.equalsIgnoreCase("garuda")) {
			imgSource = R.drawable.garuda;
		} else if (cari.equalsIgnoreCase("Wingsair")
				|| cari.equalsIgnoreCase("WINGSAIR")
				|| cari.equalsIgnoreCase("Wingsair")) {
			imgSource = R.drawable.wings;
		} else if (cari.equalsIgnoreCase("Airasia")
				|| cari.equalsIgnoreCase("AIRASIA")
				|| cari.equalsIgnoreCase("airasia")) {
			imgSource = R.drawable.airasia;
		} else if (cari.equalsIgnoreCase("Mandala")
				|| cari.equalsIgnoreCase("MANDALA")
				|| cari.equalsIgnoreCase("mandala")
				|| cari.equalsIgnoreCase("Mandala Air")
				|| cari.equalsIgnoreCase("MANDALA AIR")
				|| cari.equalsIgnoreCase("mandala air")) {
			imgSource = R.drawable.mandala;
		} else if (cari.equalsIgnoreCase("Namair")
				|| cari.equalsIgnoreCase("Nam")
				|| cari.equalsIgnoreCase("NAM")
				|| cari.equalsIgnoreCase("nam")
				|| cari.equalsIgnoreCase("Nam Air")
				|| cari.equalsIgnoreCase("NAM AIR")
				|| cari.equalsIgnoreCase("nam air")) {
			imgSource = R.drawable.nam;
		} else if (cari.equalsIgnoreCase("Kalstar")
				|| cari.equalsIgnoreCase("KALSTAR")
				|| cari.equalsIgnoreCase("kalstar")
				|| cari.equalsIgnoreCase("Kalstar Air")
				|| cari.equalsIgnoreCase("KALSTAR AIR")
				|| cari.equalsIgnoreCase("kalstar air")) {
			imgSource = R.drawable.kalstar;
		} else if (cari.equalsIgnoreCase("Wings Air")
				|| cari.equalsIgnoreCase("WINGS AIR")
				|| cari.equalsIgnoreCase("wings air")
				|| cari.equalsIgnoreCase("Wings")
				|| cari.equalsIgnoreCase("wings")
				|| cari.equalsIgnoreCase("WINGS")) {
			imgSource = R.drawable.wings;
		}

		Map<String, String> map = data.get(position);

		pilih.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// param2 must contain "<br>". For "JT 610<br>CGK-DPS" the code becomes "JT 610",
				// but without the tag indexOf returns -1 and substring throws
				// StringIndexOutOfBoundsException.
				String code_flight = data.get(position).get("param2")
						.toString();
				int ca = code_flight.indexOf("<br>");
				String flight_baru = code_flight.substring(0, ca);
				code_flight = flight_baru;

				Intent data_gi_bay = new Intent(activity,
						hal_detail_order_pesawat.class);

				// These values are passed as they are, without toString, so a missing key becomes
				// a null extra instead of throwing.
				String flight = data.get(position).get("param1");
				data_gi_bay.putExtra("flight", flight);

				data_gi_bay.putExtra("code_flight", code_flight);

				String lama_terbang = data.get(position)
						.get("param4");
				data_gi_bay.putExtra("lama_terbang", lama_terbang);

				String session_id = data.get(position)
						.get("param5");
				data_gi_bay.putExtra("session_id", session_id);

				String class_id = data.get(position)
						.get("param6");
				data_gi_bay.putExtra("class_id", class_id);

				String harga = data.get(position)
						.get("param3");
				data_gi_bay.putExtra("harga", harga);

				// The result arrives in the activity's onActivityResult.
				activity.startActivityForResult(data_gi_bay, REQUEST_CODE);
			}

			private void startActivityForResult(Intent data_gi_bay, int requestCode) {
			}
		});

		// Set on every bind, so a recycled row never keeps the logo of the airline it showed
		// before.
		imgItem.setImageDrawable(activity.getResources().getDrawable(
				imgSource));

		return vi;
	}

	/**
	 * Blocks until the response is read, so it must run off the main thread, which is where
	 * DownloadImage's doInBackground calls it.
	 */
	public Bitmap getImage(String url) throws IOException {
		DefaultHttpClient httpclient = new DefaultHttpClient();

		HttpGet httpget = new HttpGet(url);

		try {

			HttpResponse response = httpclient.execute(httpget);

			HttpEntity entity = response.getEntity();

			InputStream is = entity.getContent();

			BufferedInputStream bis = new BufferedInputStream(is);

			// Returns null rather than throwing when the body is not a decodable image.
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

		protected Bitmap doInBackground(Void... params) {

			Bitmap image = null;

			try {

				// Always fetches "/velrotor/gambar_komplain/a.jpg" on ip_server. An IOException
				// leaves the result null.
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
		 * Runs on the main thread. A null result follows either an IOException, which has already
		 * shown its own toast, or a body that could not be decoded.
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
	 * Sent with the detail screen launch so that the activity's result handler can tell this
	 * request apart.
	 */
	private static final int REQUEST_CODE = 1;

}
