/*
 * Shows a screen of frame thumbnails, where tapping one opens the frame editor for that frame's
 * index, and shows an interstitial ad as soon as one loads. onCreate inflates the layout, starts
 * the ad load, then looks up 25 image views and gives each one a listener that calls gotoPhoto
 * with a fixed zero-based index. gotoPhoto puts that index into a Bundle under "pos" and starts
 * EditframeAct. The options menu adds a share action backed by a plain-text send intent, plus
 * items that open the store page and a publisher search.
 */
package com.belvinex.hoardingphotoframes;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FramelistAct extends AppCompatActivity {
	/**
	 * thumbnailN is bound to R.id.imageN in onCreate and, through its listener, opens position
	 * N-1.
	 */
	ImageView thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5,
			thumbnail6, thumbnail7, thumbnail8, thumbnail9, thumbnail10,
			thumbnail11, thumbnail12, thumbnail13, thumbnail14, thumbnail15,
			thumbnail16, thumbnail17, thumbnail18, thumbnail19, thumbnail20,
			thumbnail21, thumbnail22, thumbnail23, thumbnail24, thumbnail25,
			thumbnail26, thumbnail27, thumbnail28, thumbnail29, thumbnail30,
			thumbnail31, thumbnail32, thumbnail33, thumbnail34, thumbnail35,
			thumbnail36, thumbnail37;
	/**
	 * Replaced on every gotoPhoto call, so it holds only the last position sent.
	 */
	Bundle bundle;
	/**
	 * Set in onCreateOptionsMenu and null until the menu is first built.
	 */
	private ShareActionProvider mShareActionProvider;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.framelist);

		// The ad load runs asynchronously, so starting it before view binding does not delay the
		// thumbnails.
		loadinterstitialAd();

		// findViewById returns null for an id absent from the framelist layout rather than
		// throwing, so a missing view shows up only later, when its listener is set.
		try {
			thumbnail1 = (ImageView) findViewById(R.id.image1);
			thumbnail2 = (ImageView) findViewById(R.id.image2);
			thumbnail3 = (ImageView) findViewById(R.id.image3);
			thumbnail4 = (ImageView) findViewById(R.id.image4);
			thumbnail5 = (ImageView) findViewById(R.id.image5);
			thumbnail6 = (ImageView) findViewById(R.id.image6);
			thumbnail7 = (ImageView) findViewById(R.id.image7);
			thumbnail8 = (ImageView) findViewById(R.id.image8);
			thumbnail9 = (ImageView) findViewById(R.id.image9);
			thumbnail10 = (ImageView) findViewById(R.id.image10);
			thumbnail11 = (ImageView) findViewById(R.id.image11);
			thumbnail12 = (ImageView) findViewById(R.id.image12);
			thumbnail13 = (ImageView) findViewById(R.id.image13);
			thumbnail14 = (ImageView) findViewById(R.id.image14);
			thumbnail15 = (ImageView) findViewById(R.id.image15);
			thumbnail16 = (ImageView) findViewById(R.id.image16);
			thumbnail17 = (ImageView) findViewById(R.id.image17);
			thumbnail18 = (ImageView) findViewById(R.id.image18);
			thumbnail19 = (ImageView) findViewById(R.id.image19);
			thumbnail20 = (ImageView) findViewById(R.id.image20);
			thumbnail21 = (ImageView) findViewById(R.id.image21);
			thumbnail22 = (ImageView) findViewById(R.id.image22);
			thumbnail23 = (ImageView) findViewById(R.id.image23);
			thumbnail24 = (ImageView) findViewById(R.id.image24);
			thumbnail25 = (ImageView) findViewById(R.id.image25);

		} catch (Exception e) {
		}
		// Any exception in this block, such as a null action bar or a null thumbnail, ends it
		// silently, so every listener after the failing line stays unset.
		try {

			// Colors the action bar with a fixed blue parsed from a hex string.
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2d439e")));
			getSupportActionBar().setHomeButtonEnabled(true);

			// Listener indices are zero-based: thumbnail1 opens position 0 and thumbnail25 opens
			// position 24.
			thumbnail1.setOnClickListener(new PhotoClickListener0());
			thumbnail2.setOnClickListener(new PhotoClickListener1());
			thumbnail3.setOnClickListener(new PhotoClickListener2());
			thumbnail4.setOnClickListener(new PhotoClickListener3());
			thumbnail5.setOnClickListener(new PhotoClickListener4());
			thumbnail6.setOnClickListener(new PhotoClickListener5());
			thumbnail7.setOnClickListener(new PhotoClickListener6());
			thumbnail8.setOnClickListener(new PhotoClickListener7());
			thumbnail9.setOnClickListener(new PhotoClickListener8());
			thumbnail10.setOnClickListener(new PhotoClickListener9());
			thumbnail11.setOnClickListener(new PhotoClickListener10());
			thumbnail12.setOnClickListener(new PhotoClickListener11());
			thumbnail13.setOnClickListener(new PhotoClickListener12());
			thumbnail14.setOnClickListener(new PhotoClickListener13());
			thumbnail15.setOnClickListener(new PhotoClickListener14());
			thumbnail16.setOnClickListener(new PhotoClickListener15());
			thumbnail17.setOnClickListener(new PhotoClickListener16());
			thumbnail18.setOnClickListener(new PhotoClickListener17());
			thumbnail19.setOnClickListener(new PhotoClickListener18());
			thumbnail20.setOnClickListener(new PhotoClickListener19());
			thumbnail21.setOnClickListener(new PhotoClickListener20());
			thumbnail22.setOnClickListener(new PhotoClickListener21());
			thumbnail23.setOnClickListener(new PhotoClickListener22());
			thumbnail24.setOnClickListener(new PhotoClickListener23());
			thumbnail25.setOnClickListener(new PhotoClickListener24());

		} catch (Exception e) {
		}
	}

	/**
	 * Builds a new interstitial on each call, using the unit id from string resources. The
	 * anonymous listener captures the final local, so it can show that same ad when onAdLoaded
	 * fires. The ad therefore appears as soon as loading ends, at whatever point the user has
	 * reached by then.
	 */
	private void loadinterstitialAd() {
		final InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));

		AdRequest request = new AdRequest.Builder().build();
		interstitialAd.loadAd(request);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAd.show();
			}
		});
	}

	/**
	 * Each PhotoClickListenerN ignores the clicked view and calls gotoPhoto(N), so the index comes
	 * from the class and not from the view.
	 */
	class PhotoClickListener0 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(0);
		}
	}

	class PhotoClickListener1 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(1);
		}
	}

	class PhotoClickListener2 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(2);
		}
	}

	class PhotoClickListener3 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(3);
		}
	}

	class PhotoClickListener4 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(4);
		}
	}

	class PhotoClickListener5 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(5);
		}
	}

	class PhotoClickListener6 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(6);
		}
	}

	class PhotoClickListener7 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(7);
		}
	}

	class PhotoClickListener8 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(8);
		}
	}

	class PhotoClickListener9 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(9);
		}
	}

	class PhotoClickListener10 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(10);
		}
	}

	class PhotoClickListener11 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(11);
		}
	}

	class PhotoClickListener12 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(12);
		}
	}

	class PhotoClickListener13 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(13);
		}
	}

	class PhotoClickListener14 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(14);
		}
	}

	class PhotoClickListener15 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(15);
		}
	}

	class PhotoClickListener16 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(16);
		}
	}

	class PhotoClickListener17 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(17);
		}
	}

	class PhotoClickListener18 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(18);
		}
	}

	class PhotoClickListener19 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(19);
		}
	}

	class PhotoClickListener20 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(20);
		}
	}

	class PhotoClickListener21 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(21);
		}
	}

	class PhotoClickListener22 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(22);
		}
	}

	class PhotoClickListener23 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(23);
		}
	}

	class PhotoClickListener24 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(24);
		}
	}

	class PhotoClickListener25 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(25);
		}
	}

	class PhotoClickListener26 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(26);
		}
	}

	class PhotoClickListener27 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(27);
		}
	}

	class PhotoClickListener28 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(28);
		}
	}

	class PhotoClickListener29 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(29);
		}
	}

	class PhotoClickListener30 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(30);
		}
	}

	class PhotoClickListener31 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(31);
		}
	}

	class PhotoClickListener32 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(32);
		}
	}

	class PhotoClickListener33 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(33);
		}
	}

	class PhotoClickListener34 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(34);
		}
	}

	class PhotoClickListener35 implements OnClickListener {
		@Override
		public void onClick(View arg0) {
			gotoPhoto(35);
		}
	}


	/**
	 * Gets the ShareActionProvider from the menu_share item and gives it the share intent at once,
	 * so sharing works with no later update. Returning true makes the menu display.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menushare, menu);

		MenuItem shareItem = menu.findItem(R.id.menu_share);

		mShareActionProvider = (ShareActionProvider) MenuItemCompat
				.getActionProvider(shareItem);

		mShareActionProvider.setShareIntent(getDefaultIntent());
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// rate and likeus both consume the event and return true. Any other id, such as the home
		// button enabled in onCreate, goes to the superclass.
		switch (item.getItemId()) {

			case R.id.rate:
				// startActivity throws if no app can handle the URI. The catch drops the
				// exception, so the tap simply does nothing.
				try {
					Intent i6 = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=com.example.photoframes"));
					startActivity(i6);

				} catch (Exception e) {
				}
				break;

			case R.id.likeus:
				try {
					// Uses a market: search URI, which only a store app resolves; if none is
					// installed, the catch below swallows the failure.
					Intent i6 = new Intent(Intent.ACTION_VIEW,
							Uri.parse("market://search?q=pub:Sample Studio"));
					startActivity(i6);
				} catch (Exception e) {
				}

				break;

			default:
				return super.onOptionsItemSelected(item);
		}
		return true;
	}

	/**
	 * Builds the plain-text ACTION_SEND intent that the share provider hands to whichever app the
	 * user picks, with a fixed subject and a message that includes a store link.
	 */
	private Intent getDefaultIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Hoarding Photo Frames");
		intent.putExtra(
				Intent.EXTRA_TEXT,
				"Try this lovely hoardring photo frames app from google play here: https://play.google.com/store/apps/details?id=com.example.photoframes");
		return intent;
	}

	/**
	 * Example: a tap on thumbnail3 runs PhotoClickListener2, so pos is 2 and EditframeAct receives
	 * the extra "pos" = 2. Any failure while starting it is swallowed, and the user stays on this
	 * screen.
	 */
	public void gotoPhoto(int pos) {
		try {
			Intent i = new Intent(getApplicationContext(), EditframeAct.class);
			bundle = new Bundle();
			bundle.putInt("pos", pos);
			i.putExtras(bundle);
			startActivity(i);
		} catch (Exception e) {
		}
	}
}
