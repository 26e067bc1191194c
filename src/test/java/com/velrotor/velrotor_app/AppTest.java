package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Plays the system's part for the app's screens and services, against the stand-in in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	Application app;

	@Before
	public void setUpHost() throws Exception {
		app = RuntimeEnvironment.getApplication();
		File sdcard = new File("/sdcard");
		sdcard.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
		for (int i = 0; i < 300; i++) {
			try (Socket s = new Socket("127.0.0.1", 80)) {
				return;
			} catch (Exception notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the stand-in in stubs/ is not listening on port 80");
	}

	/** Stores a logged-in member, as MainActivity does after a server login. */
	void loggedIn(String no, String name, String role, String user, String pass) {
		Dbase db = new Dbase(app);
		db.open();
		db.deleteData_anggota_all();
		db.insertdata_anggota(no, name, "3", role, user, pass);
		db.close();
	}

	final Map<Activity, ActivityController<? extends Activity>> screens = new HashMap<>();

	<T extends Activity> T open(Class<T> cls, Intent intent) {
		ActivityController<T> screen = Robolectric.buildActivity(cls, intent == null ? new Intent(app, cls) : intent).setup();
		screens.put(screen.get(), screen);
		return screen.get();
	}

	/** The activity the given one started last, opened for real. */
	<T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
			throw new AssertionError("expected " + cls.getSimpleName() + " to be started, got " + next);
		}
		// the screen that started it goes to the background, as on a phone
		if (screens.containsKey(from) && !from.isFinishing()) screens.get(from).pause().stop();
		return open(cls, next);
	}

	/** Runs every service started so far as the system would, until each calls stopSelf, then destroys it. */
	void runServices() throws Exception {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			@SuppressWarnings("unchecked")
			Class<? extends Service> cls = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
			ServiceController<? extends Service> service = Robolectric.buildService(cls, intent).create().startCommand(0, 1);
			long end = System.currentTimeMillis() + 60000;
			while (!shadowOf(service.get()).isStoppedBySelf()) {
				if (System.currentTimeMillis() > end) throw new AssertionError(cls.getSimpleName() + " did not stop");
				Thread.sleep(100);
			}
			service.destroy();
			idle();
		}
	}

	/** Picks the day in the date field's DatePickerDialog. */
	static void pickDate(Activity screen, int id, Calendar day) {
		((EditText) screen.findViewById(id)).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	static Calendar inDays(int days) {
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DAY_OF_MONTH, days);
		return day;
	}

	/** The message of the popup shown last. */
	static String popupText() {
		Dialog popup = ShadowDialog.getLatestDialog();
		return ((TextView) popup.findViewById(R.id.textView1)).getText().toString();
	}

	/** Budi's flight or train search form, filled with the places and the day. */
	<T extends Activity> T searchTravel(Class<T> form, String from, String to, Calendar day) throws Exception {
		loggedIn("VR-0012345", "Budi Santoso", "ANGGOTA", "budi", "rahasia");
		T cari = open(form, null);
		runServices();
		((AutoCompleteTextView) cari.findViewById(R.id.asal)).setText(from);
		((AutoCompleteTextView) cari.findViewById(R.id.tujuan)).setText(to);
		pickDate(cari, R.id.editText_date, day);
		idle();
		return cari;
	}

	/** Follows the search form to its list, which must list one offer, and opens that offer's detail screen. */
	<T extends Activity> T openTheOnlyOffer(Activity cari, Class<? extends Activity> listScreen, Class<T> detailScreen) throws Exception {
		Activity list = follow(cari, listScreen);
		runServices();
		ListView offers = (ListView) list.findViewById(R.id.listView1);
		assertEquals(1, offers.getAdapter().getCount());
		offers.getAdapter().getView(0, null, offers).findViewById(R.id.button1).performClick();
		T detail = follow(list, detailScreen);
		runServices();
		return detail;
	}

	/**
	 * Fills the detail screen's first n passenger forms with Budi (and his phone, where the form
	 * asks it), opens the first again and saves it unchanged, as a user checking it does, and goes
	 * on to the order screen.
	 */
	<T extends Activity> T bookBudi(Activity detail, Class<? extends Activity> passengerForm, Class<T> orderScreen, int n) throws Exception {
		int[] buttons = {R.id.button4, R.id.button5, R.id.button6, R.id.button7};
		for (int i = 0; i < n; i++) passenger(detail, buttons[i], passengerForm, true);
		passenger(detail, R.id.button4, passengerForm, false);
		((Button) detail.findViewById(R.id.button2)).performClick();
		T order = follow(detail, orderScreen);
		runServices();
		return order;
	}

	/** Opens the passenger form behind the button, fills it with Budi if asked, saves it and hands its result back. */
	void passenger(Activity detail, int button, Class<? extends Activity> passengerForm, boolean fill) {
		((Button) detail.findViewById(button)).performClick();
		Intent toPopup = shadowOf(detail).getNextStartedActivity();
		Activity passenger = open(passengerForm, toPopup);
		if (fill) {
			((EditText) passenger.findViewById(R.id.editText1)).setText("Budi");
			((EditText) passenger.findViewById(R.id.editText2)).setText("Santoso");
			((EditText) passenger.findViewById(R.id.editText3)).setText("3578011102850001");
			EditText phone = (EditText) passenger.findViewById(R.id.editText5);
			if (phone != null) phone.setText("081234567890");
			pickDate(passenger, R.id.editText4, inDays(-14000));
			idle();
		}
		((Button) passenger.findViewById(R.id.button1)).performClick();
		shadowOf(detail).receiveResult(toPopup, Activity.RESULT_OK, shadowOf(passenger).getResultIntent());
	}

	/** Waits until the downloads queued so far have run; the app's AsyncTasks run one after another. */
	static void downloadsDone() throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		assertTrue(done.await(60, TimeUnit.SECONDS));
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
