/*
 * Starts the login screen, checks that both fields exist and taps login with only a password
 * filled in.
 */
package com.velrotor.velrotor_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithLoginFormAndRefusesEmptyFields() {
		// setup takes the activity through create, start and resume.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNotNull(activity.findViewById(R.id.username));
		assertNotNull(activity.findViewById(R.id.password));
		((EditText) activity.findViewById(R.id.password)).setText("rahasia");
		((Button) activity.findViewById(R.id.Button5)).performClick();
		// An empty username alone brings the incomplete-fields toast.
		assertEquals("Lengkapi username dan password anda.", ShadowToast.getTextOfLatestToast());
	}
}
