package com.velrotor.velrotor_app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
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

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
