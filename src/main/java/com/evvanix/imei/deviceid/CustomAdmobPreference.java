/*
 * Finds the ad banner with id adView in the preference's row view each time that view is created,
 * and loads an ad into it, with three devices marked as test devices.
 */
package com.evvanix.imei.deviceid;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class CustomAdmobPreference extends Preference {

	public CustomAdmobPreference(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomAdmobPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomAdmobPreference(Context context) {
		super(context);
	}

	@Override
	protected View onCreateView(ViewGroup parent) {
		View view = super.onCreateView(parent);
		// The preference layout must hold a view with id adView of type AdView, or the cast or the
		// loadAd call fails.
		AdView adview = (AdView) view.findViewById(R.id.adView);
		adview.loadAd(new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("D1ADB61DD223D42017191F738F5EDD78")
				.addTestDevice("E687B865DA4447D7F1CA0331D4FDFBC8").build());

		return view;
	}
}
