/*
 * Robolectric tests for MainActivity. Each test registers fake activities with the shadow package
 * manager, then builds the activity through setup(). The tests check four things: which component
 * is launched when some weather activities are installed, that a reserved row is launched, that a
 * long toast appears and nothing starts when none is installed, and that the activity finishes on
 * pause.
 */
package com.fennero.weatherlauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Registering with the shadow package manager makes the component resolvable during the test.
	 * Because of the IfNotPresent form, a repeated call adds no duplicate.
	 */
	private static void install(String packageName, String activity) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addActivityIfNotPresent(new ComponentName(packageName, activity));
	}

	@Test
	public void startsTheFirstInstalledRowOfTheTable() {
		// Row 1's package is installed, but not its activity; rows 2 and 4 are installed.
		install("com.sec.android.widgetapp.at.hero.kweather", "com.sec.android.widgetapp.at.hero.kweather.detail.WeatherClockDetail");
		install("com.samsung.android.weather", "com.samsung.android.weather.app.WeatherBaseActivity");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The shadow records started intents instead of launching them, so this returns the launch
		// MainActivity asked for.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName("com.samsung.android.weather", "com.samsung.android.weather.app.WeatherBaseActivity"), started.getComponent());
		// This compares the whole flag set, so any extra flag fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
	}

	@Test
	public void startsAReservedRow() {
		// This row's activity name equals its package name.
		install("com.samsung.android.weather.reserved1", "com.samsung.android.weather.reserved1");
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("com.samsung.android.weather.reserved1", shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void toastsWhenNoWeatherAppIsInstalled() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A null result means no intent was recorded at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("Sorry, not compatible with your device.", ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void finishesOncePaused() {
		// setup() runs create, start and resume, so the pause here is what must trigger finishing.
		assertTrue(Robolectric.buildActivity(MainActivity.class).setup().pause().get().isFinishing());
	}
}
