/*
 * Launches a weather app's activity as soon as this activity is created, picking the first entry
 * in a fixed table of package and activity names that resolves on the device. It checks each
 * candidate with the package manager before starting it in a new task. If no entry resolves, it
 * shows a long toast instead. It finishes itself on every pause, so it closes once the launched
 * app comes to the foreground.
 */
package com.fennero.weatherlauncher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lookup and start request run before the log line, so the log appears after the
		// launch has been requested.
		startweatherActivity();
		Log.d(getString(R.string.app_name), "onCreate() called startweatherActivity()");
	}


	@Override
	public void onPause(){
		super.onPause();
		Log.d(getString(R.string.app_name), "onPause() about to kill app with finish()");
		// This runs on every pause, including when the started weather activity covers this one.
		finish();
	}




	/*
	 * start a weather activity. choose the first known weather installed on the device.
	 */
	@SuppressWarnings("deprecation")
	private void startweatherActivity(){

		//0. get ready for error checking
		PackageManager mPackMann = getPackageManager();

		//1. start with a barebones intent that just does screen routing
		Intent weatherLauncherIntent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

		//2. add in the specifics of the compatible device that is running this app.
		String [][] arrayDemoWeathers = {
				{ "TAB S2 Accuweather Lollipop", "com.sec.android.widgetapp.at.hero.accuweather", "com.sec.android.widgetapp.ap.weather.detail_new.DetailActivity" },
				{ "S7 Marshmallow", "com.samsung.android.weather", "com.samsung.android.weather.app.detail.DetailActivity" }, 
				{ "S7 Nougat",  "com.samsung.android.weather", "com.samsung.android.weather.app.WeatherBaseActivity" }, 
				{ "TAB S Accuweather MM", "com.sec.android.widgetapp.at.hero.accuweather", "com.sec.android.widgetapp.at.hero.accuweather.detail.WeatherClockDetail" }, 
				{ "TAB S Kweather MM", "com.sec.android.widgetapp.at.hero.kweather", "com.sec.android.widgetapp.at.hero.kweather.detail.WeatherClockDetail" }, 
				{ "Alpha Lollipop", "com.sec.android.widgetapp.ap.hero.accuweather", "com.sec.android.widgetapp.ap.hero.accuweather.detail.WeatherClockDetail" },
				{ "Reserved1", "com.samsung.android.weather.reserved1", "com.samsung.android.weather.reserved1" },
				null, null
		};
		// Rows 7 and 8 start as null in the initializer and are filled here. The loop reads index
		// 1 and 2 of every row, so both must be set before it runs.
		arrayDemoWeathers[7] = new String[] { "Reserved2", "com.samsung.android.weather.reserved2", "com.samsung.android.weather.reserved2" };
		arrayDemoWeathers[8] = new String[] { "Reserved3", "com.samsung.android.weather.reserved3", "com.samsung.android.weather.reserved3" };

		boolean bWeatherFound = false;
		int testIndex;
		// Table order is priority. If rows 0 and 1 fail and row 2 resolves, the loop breaks with
		// testIndex at 2.
		for (testIndex = 0; testIndex < arrayDemoWeathers.length; testIndex ++){
			String tempProcess = arrayDemoWeathers[testIndex][1];
			String tempActivity = arrayDemoWeathers[testIndex][2];
			try {
				//do we have an installed weather to run?
				ComponentName componentName = new ComponentName(tempProcess, tempActivity);
				// The return value is unused. The call only checks that the component exists,
				// throwing NameNotFoundException when the package or activity is absent.
				mPackMann.getActivityInfo( componentName, PackageManager.GET_META_DATA);
				weatherLauncherIntent.setComponent(componentName);
				bWeatherFound = true;
				break;
			} catch (PackageManager.NameNotFoundException e) {
				Log.d(getString(R.string.app_name), "Weather " + arrayDemoWeathers[testIndex][0] + " not found" );
			}			
		}

		//3. boilerplate for launching an activity
		if (bWeatherFound) {
			// testIndex points at the matched row only because the loop broke early; with no match
			// it would equal the array length.
			Log.d(getString(R.string.app_name), "Weather " + arrayDemoWeathers[testIndex][0] + " FOUND!" );
			// setFlags replaces any flags already set.
			weatherLauncherIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(weatherLauncherIntent);
		} else {
			CharSequence text = "Sorry, not compatible with your device.";
			int duration = Toast.LENGTH_LONG;
			Toast toast = Toast.makeText(getApplicationContext(), text, duration);
			toast.show();
		}


	}
}
