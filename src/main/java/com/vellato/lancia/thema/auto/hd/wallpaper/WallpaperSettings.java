/*
 * A preference screen that edits the same shared preferences file WallpaperService reads. It wires
 * two entries to open store links: a publisher search and this app's details page. onCreate sets
 * the preferences name before addPreferencesFromResource, so the inflated preferences read and
 * write that file.
 */
package com.vellato.lancia.thema.auto.hd.wallpaper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;

import com.vellato.common.preference.IconPreference;

public class WallpaperSettings extends PreferenceActivity implements
Preference.OnPreferenceClickListener, View.OnClickListener {

	private IconPreference redirectPref;
	private Preference rateItPref;
	private PreferenceManager prefMan;

	/**
	 * Open Url.
	 * 
	 * @param pUrl
	 *            String del link da aprire.
	 */
	private void openUrl(final String pUrl) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(pUrl));
		startActivity(intent);
	}

	/**
	 * Create Preference hierarchy and load layout.
	 */
	@Override
	public void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);

		this.getPreferenceManager().setSharedPreferencesName(
				"Lancia Thema Auto HDLWPSystemsPreferences"
				);
		this.addPreferencesFromResource(R.xml.preferences);
		this.prefMan = this.getPreferenceManager();
		// findPreference returns null when a key is missing from R.xml.preferences, and the next
		// call would then throw, so these keys must match the XML.
		redirectPref = (IconPreference)prefMan.findPreference("more_live wallpapers_preference");
		redirectPref.setOnPreferenceClickListener(this);
		rateItPref = prefMan.findPreference("rate_it_preference");
		rateItPref.setOnPreferenceClickListener(this);
		
		this.setContentView(R.layout.settings);
	}

	@Override
	public boolean onPreferenceClick(final Preference pPreference) {
		// Keys are compared ignoring case. Returning false leaves the click to the preference's
		// default handling as well.
		if (pPreference.getKey().compareToIgnoreCase(
				"more_live wallpapers_preference") == 0) {
			this.openUrl("market://search?q=pub:LWP Systems");
		}
		if (pPreference.getKey().compareToIgnoreCase("rate_it_preference") == 0) {
			this.openUrl("market://details?id=com.vellato.lancia.thema.auto.hd.wallpaper");
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		
	}
}
