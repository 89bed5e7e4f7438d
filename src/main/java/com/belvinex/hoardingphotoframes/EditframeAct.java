/*
 * An Android screen that lays a chosen frame image over a user photo and adds a styled text
 * caption the user can move. It then saves or shares the combined picture as a JPEG. onCreate
 * reads the frame index "pos" from the launching intent and shows that frame through setFrame. It
 * also loads the photo from SelectphotoActivity.bp1 into imageDetail, whose matrix
 * ImageTouchListener edits for drag, pinch zoom and rotation. The caption dialog keeps text, font
 * index and size in default SharedPreferences and previews them on textView1; on OK, Convert
 * copies them onto img2. Save and share both snapshot rel with getBitmapOfView and then call
 * createImageFromBitmap, which sets the static filepath that sharing reads afterwards.
 */
package com.belvinex.hoardingphotoframes;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.ShareActionProvider;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

import yuku.ambilwarna.AmbilWarnaDialog;

public class EditframeAct extends AppCompatActivity implements AdapterView.OnItemSelectedListener {
	/**
	 * Values held in mode by ImageTouchListener: DRAG moves the photo with one finger, ZOOM scales
	 * it with two, NONE means no gesture is running.
	 */
	static final int NONE = 0;
	static final int DRAG = 1;
	static final int ZOOM = 2;
	static final int NONE1 = 0;
	static final int DRAG1 = 1;
	static final int ZOOM1 = 2;
	/**
	 * Font spinner position, set in onItemSelected, read by Convert and saved under "font_key"
	 * when the caption dialog's OK is pressed.
	 */
	int fontpos;
	/**
	 * Caption size read back from "fontsize_key" when the dialog opens, defaulting to 26.
	 */
	int get_sek_txtsize;
	int getpos;
	/**
	 * Caption text read back from "edittext_key" when the dialog opens, shown in both the edit box
	 * and the preview.
	 */
	String gettext;
	String tex_value;
	private EditText txt1;
	Button btnPick;
	Button btnok;
	Button btncancel;
	/**
	 * Caption colour; loaddialog resets it to colorAccent on each opening, the colour picker's OK
	 * replaces it, and Convert applies it to img2.
	 */
	private int currentColor;
	/**
	 * Static path of the most recent JPEG written by createImageFromBitmap; ShareClickListener
	 * builds its stream Uri from it, so a save must run before each share.
	 */
	static String filepath;
	Typeface face1;
	/**
	 * matrix is the live transform shown on imageDetail; savedMatrix is a copy taken when a
	 * gesture starts, so each move is computed from that start instead of piling up small steps.
	 */
	Matrix matrix;
	Matrix savedMatrix;
	PointF startPoint;
	PointF midPoint;
	private ShareActionProvider mShareActionProvider;
	/**
	 * imageDetail shows the photo and foreimage shows the frame drawn over it; share, save and
	 * frame are the toolbar buttons.
	 */
	ImageView imageDetail, share, save, frame, foreimage;
	/**
	 * Container whose drawing is captured as the output picture on save and share.
	 */
	FrameLayout rel;
	/**
	 * Caption placed on the picture; Convert styles it and the listener from onTouchListener lets
	 * the user drag it.
	 */
	TextView img2;
	SharedPreferences pref;
	SharedPreferences.Editor editor;
	/**
	 * Live preview of the caption inside the dialog, updated by typing, font choice, size and
	 * colour.
	 */
	TextView textView1;
	/**
	 * Thumbnails in the frame popup, looked up anew each time the popup opens; thumbnail N picks
	 * frame index N-1.
	 */
	ImageView frameThumb1, frameThumb2, frameThumb3, frameThumb4,  frameThumb5, frameThumb6, frameThumb7, frameThumb8, frameThumb9, frameThumb10,  frameThumb11, frameThumb12, frameThumb13, frameThumb14, frameThumb15,frameThumb16, frameThumb17, frameThumb18, frameThumb19, frameThumb20, frameThumb21,frameThumb22, frameThumb23, frameThumb24, frameThumb25;
	/**
	 * Kept as a field so each thumbnail listener can close the popup after picking a frame.
	 */
	AlertDialog alertDialog;
	/**
	 * Frame index passed in by the launching intent.
	 */
	int pos;
	Matrix matrix1;
	Bitmap bitmap;
	Bundle bundle;
	private LinearLayout colorLayout;
	private ViewGroup mainLayout;
	private ImageView img1;
	private static final int SPLASH_SHOW_TIME = 1100;
	/**
	 * Spinner labels; the chosen position, not the label, selects the font file in onItemSelected
	 * and Convert.
	 */
	String[] fonts = { "Font1", "Font2", "Font3", "Font4", "Font5", "Font6" };
	public static final String MyPREFERENCES = "photoframes";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			// The layout must be set before any findViewById below. The ad request is started here
			// and the ad shows on its own once loaded.
			setContentView(R.layout.editframe);
			loadInterstitialAd();
		} catch (Exception e) {
		}
		try {
			// getSupportActionBar returns null when the theme has no action bar, which the try
			// absorbs.
			getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#2d439e")));
		} catch (Exception e) {
		}
		img2 = (TextView) findViewById(R.id.img2);
		Button btn1 = (Button) findViewById(R.id.btn_2);
		mainLayout = (FrameLayout) findViewById(R.id.rl);

		// Opens the caption dialog.
		btn1.setOnClickListener(new LoadDialogClickListener());
		try {
			rel = (FrameLayout) findViewById(R.id.rl);
			share = (ImageView) findViewById(R.id.sharebtn);
			save = (ImageView) findViewById(R.id.savebtn);
			frame = (ImageView) findViewById(R.id.framebtn);
			
		} catch (Exception e) {

		}
		try {
			share.setOnClickListener(new ShareClickListener());
			save.setOnClickListener(new SaveClickListener());
			frame.setOnClickListener(new FrameChooserClickListener());
			
		} catch (Exception e) {
			
		}
try {
	foreimage = (ImageView) findViewById(R.id.fg);
	// The intent should carry an int extra "pos" from 0 to 24; getInt returns 0 when the key is
	// missing. With no extras at all, bundle is null and the rest of this block is skipped,
	// leaving imageDetail and the matrices unset.
	bundle = getIntent().getExtras();
	pos = bundle.getInt("pos");
	setFrame(pos);

	imageDetail = (ImageView) findViewById(R.id.imageView1);

	// The photo comes from the static bp1 of SelectphotoActivity, so that field must be set before
	// this screen starts.
	imageDetail.setImageBitmap(SelectphotoActivity.bp1);
	// Starts as the identity transform; ImageTouchListener changes it and pushes it to imageDetail
	// on every touch event.
	matrix =new  Matrix();
	savedMatrix = new Matrix();

	startPoint=new PointF();
	midPoint=new PointF();
} catch (Exception e) {
	
}


try {
	imageDetail.setOnTouchListener(new ImageTouchListener());
} catch (Exception e) {
	
}


	}
	/**
	 * Requests one interstitial ad per onCreate and shows it from the listener as soon as loading
	 * finishes.
	 */
	@SuppressWarnings("deprecation")
	private void loadInterstitialAd() {
		final InterstitialAd interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				interstitialAd.show();
			}
		});
	}

	/**
	 * Copies a view's drawing cache into a new bitmap and turns the cache off again. Returns null
	 * when any step throws: an Exception shows a toast, while other Throwables such as
	 * OutOfMemoryError only disable the cache.
	 */
	@SuppressLint("WrongConstant")
	public Bitmap getBitmapOfView(View yourView) {
		Bitmap viewBmp = null;
		try {
			yourView.setDrawingCacheEnabled(true);
			yourView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
			yourView.buildDrawingCache();
			// The copy is needed because the cache bitmap belongs to the view and is released when
			// the cache is disabled on the next line.
			viewBmp = Bitmap.createBitmap(yourView.getDrawingCache());
			yourView.setDrawingCacheEnabled(false);
		} catch (Exception e) {
			try {
				Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
			} catch (Exception e2) {
			}
		} catch (Throwable e) {
			yourView.setDrawingCacheEnabled(false);
		}
		return viewBmp;
	}
	/**
	 * Inflates the share menu and gives its ShareActionProvider a plain-text intent that promotes
	 * the app.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menushare, menu);
		MenuItem item = menu.findItem(R.id.menu_share);
		mShareActionProvider = (ShareActionProvider) MenuItemCompat.getActionProvider(item);
		mShareActionProvider.setShareIntent(getDefaultIntent());
		return true;
	}
	/**
	 * The two store entries open the store search or the app page, and any failure to start them,
	 * such as no app handling the market scheme, is swallowed. Both count as handled; other items
	 * go to the superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean consumed = true;
		switch (item.getItemId()) {
			case R.id.likeus:
				try {
					Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample Studio Pvt Ltd"));
					startActivity(i6);
				} catch (Exception e) {
				}
				break;
			case R.id.rate:
				try {
					Intent i6 = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.hoardingphotoframes"));
					startActivity(i6);
				} catch (Exception a) {
				}
				break;

			default:
				consumed = super.onOptionsItemSelected(item);
				break;
		}
		return consumed;
	}
	/**
	 * Plain-text ACTION_SEND intent with a subject and a short message, used by the menu's share
	 * provider.
	 */
	private Intent getDefaultIntent() {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Hoarding Photo Frames");
		intent.putExtra(Intent.EXTRA_TEXT, "Try this lovely hoardring photo frames app from google play here: "+"https://play.google.com/store/apps/details?id=com.example.hoardingphotoframes");
		return intent;
	}

	/**
	 * Encodes bmp as JPEG at quality 40 into memory, then writes it to a "Hoarding Photo Frames"
	 * folder in external storage under a name made from the current time in milliseconds, for
	 * example 12345.jpeg. A null bmp throws at compress and ends in the "Image not saved." toast.
	 * A failure while creating or writing the file shows the storage toast instead.
	 */
	@SuppressLint("WrongConstant")
	public void createImageFromBitmap(Bitmap bmp) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			bmp.compress(Bitmap.CompressFormat.JPEG, 40, bytes);
			// filepath first holds the folder and is then extended with the file name, so a
			// failure in between leaves it pointing at the folder.
			filepath = Environment.getExternalStorageDirectory() + "/Hoarding Photo Frames/";
			File dir = new File(filepath);
			try {
				if (!dir.exists()) {
					dir.mkdirs();
				}
			} catch (Exception e) {
			}
			// Millisecond names differ between saves, so the delete below only runs when two saves
			// land in the same millisecond.
			filepath = filepath + String.valueOf(System.currentTimeMillis()) + ".jpeg";
			File file = new File(filepath);// the File to save to
			try {
				if (file.exists()) {
					file.delete();
				}
				file.createNewFile();
				FileOutputStream fo = new FileOutputStream(file);
				// finally closes the stream even when the write throws; the outer catch then
				// reports the error.
				try {
					fo.write(bytes.toByteArray());
				} finally {
					fo.close();
				}
				Toast.makeText(getApplicationContext(), "Image Saved Successfully.", Toast.LENGTH_LONG).show();
			} catch (Exception e) {
				Toast.makeText(this, "External Storage not detected.", Toast.LENGTH_LONG).show();
			}
		} catch (Exception ex) {
			Toast.makeText(this, "Image not saved.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Maps frame index 0 to 24 onto drawables frame01 to frame25 (index plus one, so 9 gives
	 * frame10). Any other value leaves the current frame as it is.
	 */
	public void setFrame(int pos) {
		if (pos == 0) {
			try {
				foreimage.setImageResource(R.drawable.frame01);
			} catch (Exception e) {
			}
		} else if (pos == 1) {

			foreimage.setImageResource(R.drawable.frame02);
		}
		else if (pos == 2) {

			foreimage.setImageResource(R.drawable.frame03);
		}
		else if (pos == 3) {

			foreimage.setImageResource(R.drawable.frame04);
		}
		else if (pos == 4) {

			foreimage.setImageResource(R.drawable.frame05);
		}
		else if (pos == 5) {

			foreimage.setImageResource(R.drawable.frame06);
		}
		else if (pos == 6) {

			foreimage.setImageResource(R.drawable.frame07);
		}
		else if (pos == 7) {

			foreimage.setImageResource(R.drawable.frame08);
		}
		else if (pos == 8) {

			foreimage.setImageResource(R.drawable.frame09);
		}

		
		else if (pos == 9) {

			foreimage.setImageResource(R.drawable.frame10);
		}
		else if (pos == 10) {

			foreimage.setImageResource(R.drawable.frame11);
		}
		else if (pos == 11) {

			foreimage.setImageResource(R.drawable.frame12);
		}
		else if (pos == 12) {

			foreimage.setImageResource(R.drawable.frame13);
		}
		else if (pos == 13) {

			foreimage.setImageResource(R.drawable.frame14);
		}
		else if (pos == 14) {

			foreimage.setImageResource(R.drawable.frame15);
		}
		else if (pos == 15) {

			foreimage.setImageResource(R.drawable.frame16);
		}
		else if (pos == 16) {

			foreimage.setImageResource(R.drawable.frame17);
		}
		else if (pos == 17) {

			foreimage.setImageResource(R.drawable.frame18);
		}
		else if (pos == 18) {

			foreimage.setImageResource(R.drawable.frame19);
		}
		else if (pos == 19) {

			foreimage.setImageResource(R.drawable.frame20);
		}
		else if (pos == 20) {

			foreimage.setImageResource(R.drawable.frame21);
		}
		else if (pos == 21) {

			foreimage.setImageResource(R.drawable.frame22);
		}
		else if (pos == 22) {

			foreimage.setImageResource(R.drawable.frame23);
		}
		else if (pos == 23) {

			foreimage.setImageResource(R.drawable.frame24);
		}

		else if (pos == 24) {

			foreimage.setImageResource(R.drawable.frame25);
		}



	}

	/**
	 * Builds a new caption dialog on each call. It cannot be cancelled by back or an outside
	 * touch, so only OK or Cancel close it. Saved values are loaded first and the live-preview
	 * listeners are attached afterwards. The local dialog is captured by both button listeners.
	 */
	@SuppressLint("ResourceType")
	public void loaddialog() {
			Dialog dialog = new Dialog(this);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.textalertdialog);
			 dialog.setCancelable(false);
		     dialog.setCanceledOnTouchOutside(false);
		     txt1 = (EditText) dialog.findViewById(R.id.txt1);
		     textView1 =  (TextView) dialog.findViewById(R.id.entertx);
		     // The colour starts from colorAccent on every opening and is not restored from
		     // preferences.
		     currentColor = ContextCompat.getColor(this, R.color.colorAccent);
		     btnPick = (Button) dialog.findViewById(R.id.btn_1);
		     btnok = (Button) dialog.findViewById(R.id.okbtn);
		     btncancel = (Button) dialog.findViewById(R.id.cancelbtn);
		    SeekBar sk = (SeekBar) dialog.findViewById(R.id.seekBar1);
		     	Spinner spin = (Spinner) dialog.findViewById(R.id.spinner1);
		     	
		        // The spinner reports selections to this activity's onItemSelected, which sets
		        // fontpos and the preview typeface.
		        spin.setOnItemSelectedListener(this);
		        ArrayAdapter aa = new ArrayAdapter(this, android.R.layout.simple_spinner_item, fonts);
		        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		        spin.setAdapter(aa);
		        
		try {
			pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		    editor = pref.edit();
		} catch (Exception e) {
			
		}
	
	try {
	 // Defaults apply on first use: the built-in text, font 0 and size 26.
	 gettext = pref.getString("edittext_key", "Sample Studio Apps");
		  getpos = pref.getInt("font_key", 0);
		  get_sek_txtsize = pref.getInt("fontsize_key", 26);
	} catch (Exception e) {
		
	}
		  try {
			  txt1.setText(gettext);
	// Selecting the saved position lets onItemSelected restore fontpos and the preview font.
	spin.setSelection(getpos);
	textView1.setText(gettext);
	// The bar stores size minus 16, so the default 26 becomes progress 10. The seek listener is
	// attached only later, so this call leaves sek_txtsize at its current field value.
	sk.setProgress(get_sek_txtsize - 16);
		  } catch (Exception e) {
			
		}
	   
		     // Attached after the initial setText, so from here on every keystroke copies the text
		     // into the preview.
		     txt1.addTextChangedListener(new TextInputWatcher());
		     btnPick.setOnClickListener(new OpenColorPickerClickListener());
		     sk.setOnSeekBarChangeListener(new TextSizeSeekListener());
		     btncancel.setOnClickListener(new View.OnClickListener() {
				 @Override
				 public void onClick(View v) {
				     try {
						dialog.dismiss();
					} catch (Exception e) {
						
					}
				 }
			  });
			 

			 
			     // OK saves text, font index and size, closes the dialog and then applies the
			     // caption to img2 through Convert. The saved values are what the next opening
			     // reads back.
			     btnok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
					    editor = pref.edit();
					} catch (Exception e) {
						
					}
					try {
						editor.putString("edittext_key",txt1.getText().toString());
						editor.putInt("font_key", fontpos);
						editor.putInt("fontsize_key", sek_txtsize);
						editor.commit();
					} catch (Exception e) {
						
					}
					
					dialog.dismiss();
					  try {
						Convert();	
					} catch (Exception e) {
						
					}
					
				 
				}
			});
		
  dialog.show();

	}
	


	                    /**
	                     * Loads the font file for fontpos from assets (0 to 5 each have a file;
	                     * any other value falls back to font2.ttf) and sets it on img2. It then
	                     * applies colour, size in sp and text, and makes img2 draggable. If
	                     * loading the font throws, img2 keeps its old typeface but still gets the
	                     * new colour, size and text.
	                     */
	                    public void Convert()
	{
		String text = txt1.getText().toString();
		try {
			
			if (fontpos==0) 
			{
				 face1 = Typeface.createFromAsset(getAssets(), "fonts/PlayfairDisplay-BoldItalic.ttf");
			}
			else
			if (fontpos==1) 
			{
				 face1 = Typeface.createFromAsset(getAssets(), "fonts/post rock.ttf");
			}
			else if (fontpos==2) 
			{
				face1 = Typeface.createFromAsset(getAssets(), "fonts/Green Avocado.ttf"); 
			}
			
			else if (fontpos==3) 
			{
				face1 = Typeface.createFromAsset(getAssets(), "fonts/bunga melati putih.ttf");
			}
			else if (fontpos==4) 
			{
				face1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
			}
			else  if (fontpos==5) 
			{
				face1 = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
			}
			else
			{
				face1 = Typeface.createFromAsset(getAssets(), "fonts/font2.ttf");
			}
			img2.setTypeface(face1);
	} catch (Exception e) {
		
	}
		
	
		img2.setTextColor(currentColor);
		img2.setTextSize(sek_txtsize);
		img2.setText(text);
		img2.setOnTouchListener(onTouchListener());
		           		          
		
	}
	/**
	 * Drags img2 by setting its margins from the finger's raw screen coordinates minus 50 px, so a
	 * finger at (300, 400) gives margins (250, 350). The cast means img2's parent must be a
	 * FrameLayout.
	 */
	private View.OnTouchListener onTouchListener() {
		return new View.OnTouchListener() {
		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View view, MotionEvent event) {
		    final int action = event.getAction();
		    final int evX = (int) event.getRawX();
		    final int evY = (int) event.getRawY();
		    switch (action & MotionEvent.ACTION_MASK) {
		    case MotionEvent.ACTION_MOVE:
		        FrameLayout.LayoutParams mParams = (FrameLayout.LayoutParams) img2.getLayoutParams();
		        mParams.leftMargin = evX - 50;
		        mParams.topMargin = evY - 50;
		        img2.setLayoutParams(mParams);
		        break;
		    case MotionEvent.ACTION_DOWN:
		        break;
		    default:
		        break;
		    }
		    // Returning true on ACTION_DOWN is what keeps the MOVE events for this gesture coming
		    // to this listener.
		    return true;
		}
		};
		}
	
	/**
	 * Stores the chosen position in fontpos and loads the matching font for the dialog preview.
	 * Positions 5 and 6 load the same file, and for any other position face1 keeps its previous
	 * font.
	 */
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
  fontpos=position;
		if (fontpos==0) 
		{
			 face1 = Typeface.createFromAsset(getAssets(), "fonts/PlayfairDisplay-BoldItalic.ttf");
		}
		else
		if (fontpos==1) 
		{
			face1 = Typeface.createFromAsset(getAssets(), "fonts/post rock.ttf");
		}
		else if (fontpos==2) 
		{
			face1 = Typeface.createFromAsset(getAssets(), "fonts/Green Avocado.ttf"); 
		}
		
		else if (fontpos==3) 
		{
			face1 = Typeface.createFromAsset(getAssets(), "fonts/bunga melati putih.ttf");
		}
		else if (fontpos==4) 
		{
			face1 = Typeface.createFromAsset(getAssets(), "fonts/font1.ttf");
		}
		else if (fontpos==5) 
		{
			face1 = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
		}
		else if (fontpos==6) 
		{
			face1 = Typeface.createFromAsset(getAssets(), "fonts/font3.ttf");
		}
		
		try {
			textView1.setTypeface(face1);
	} catch (Exception e) {
		
	}		
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
		 
	}
	
	/**
	 * Snapshots rel and writes it as a JPEG, then opens Saveactivity whenever the snapshot is not
	 * null, even if the file write failed.
	 */
	class SaveClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			try {
				bitmap = getBitmapOfView(rel);
		     
				createImageFromBitmap(bitmap);
		}catch(Exception e)
				{}
		try
		{
			if (bitmap != null)
			startActivity(new Intent(EditframeAct.this, Saveactivity.class));
		}
		catch(Exception e){}
		}
		
	}
	
	
	/**
	 * Inflates the frame popup, looks up its 25 thumbnails, shows the dialog and attaches the
	 * thumbnail listeners. If inflating fails, nothing is shown.
	 */
	class FrameChooserClickListener implements View.OnClickListener {
		
		 

		@Override
		public void onClick(View v) {
			LayoutInflater li = null;
			View promptsView = null;
			AlertDialog.Builder alertDialogBuilder = null;
			try {
			 li = LayoutInflater.from(EditframeAct.this);
			 promptsView = li.inflate(R.layout.frame_popup, null);
			 alertDialogBuilder = new AlertDialog.Builder(EditframeAct.this);
			alertDialogBuilder.setView(promptsView);
		
			} catch (Exception e) {
				return;
			}
			try {
				  frameThumb1 = (ImageView) promptsView.findViewById(R.id.image1);
					frameThumb2 = (ImageView) promptsView.findViewById(R.id.image2);
					frameThumb3 = (ImageView) promptsView.findViewById(R.id.image3);
					frameThumb4 = (ImageView) promptsView.findViewById(R.id.image4);
					 frameThumb5 = (ImageView) promptsView.findViewById(R.id.image5);
					frameThumb6 = (ImageView) promptsView.findViewById(R.id.image6);
					frameThumb7 = (ImageView) promptsView.findViewById(R.id.image7);
					frameThumb8 = (ImageView) promptsView.findViewById(R.id.image8);

					frameThumb9 = (ImageView) promptsView.findViewById(R.id.image9);
					frameThumb10 = (ImageView) promptsView.findViewById(R.id.image10);
					
					 frameThumb11 = (ImageView) promptsView.findViewById(R.id.image11);
					 frameThumb12 = (ImageView) promptsView.findViewById(R.id.image12);
						frameThumb13 = (ImageView) promptsView.findViewById(R.id.image13);
						frameThumb14 = (ImageView) promptsView.findViewById(R.id.image14);
						 frameThumb15 = (ImageView) promptsView.findViewById(R.id.image15);
						frameThumb16 = (ImageView) promptsView.findViewById(R.id.image16);
						frameThumb17 = (ImageView) promptsView.findViewById(R.id.image17);
						frameThumb18 = (ImageView) promptsView.findViewById(R.id.image18);

						frameThumb19 = (ImageView) promptsView.findViewById(R.id.image19);
						frameThumb20 = (ImageView) promptsView.findViewById(R.id.image20);
						
						 frameThumb21 = (ImageView) promptsView.findViewById(R.id.image21);
						 frameThumb22 = (ImageView) promptsView.findViewById(R.id.image22);
							frameThumb23 = (ImageView) promptsView.findViewById(R.id.image23);
							frameThumb24 = (ImageView) promptsView.findViewById(R.id.image24);
							 frameThumb25 = (ImageView) promptsView.findViewById(R.id.image25);


				} catch (Exception e) {
						
					}
				
				try {
				
					// The dialog is shown before the listeners are attached; taps only arrive
					// later on the main thread, so this order still works.
					alertDialog = alertDialogBuilder.create();
					alertDialog.show();
				
					try {
						frameThumb1.setOnClickListener(new FrameOption1());
						frameThumb2.setOnClickListener(new FrameOption2());
						frameThumb3.setOnClickListener(new FrameOption3());
						frameThumb4.setOnClickListener(new FrameOption4());
						frameThumb5.setOnClickListener(new FrameOption5());
						frameThumb6.setOnClickListener(new FrameOption6());
						frameThumb7.setOnClickListener(new FrameOption7());
						frameThumb8.setOnClickListener(new FrameOption8());
						frameThumb9.setOnClickListener(new FrameOption9());
						frameThumb10.setOnClickListener(new FrameOption10());
						frameThumb11.setOnClickListener(new FrameOption11());
						frameThumb12.setOnClickListener(new FrameOption12());
						frameThumb13.setOnClickListener(new FrameOption13());
						frameThumb14.setOnClickListener(new FrameOption14());
						frameThumb15.setOnClickListener(new FrameOption15());
						frameThumb16.setOnClickListener(new FrameOption16());
						frameThumb17.setOnClickListener(new FrameOption17());
						frameThumb18.setOnClickListener(new FrameOption18());
						frameThumb19.setOnClickListener(new FrameOption19());
						frameThumb20.setOnClickListener(new FrameOption20());
						frameThumb21.setOnClickListener(new FrameOption21());
						frameThumb22.setOnClickListener(new FrameOption22());
						frameThumb23.setOnClickListener(new FrameOption23());
						frameThumb24.setOnClickListener(new FrameOption24());
					
						
				} catch (Exception e) {
						
					}

					// The 25th thumbnail's listener sits outside the inner try, so it is still
					// attached when an earlier thumbnail lookup or binding threw.
					frameThumb25.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							setFrame(24);
							alertDialog.dismiss();
						}

					});
			} catch (Exception e) {
						
					}
		}
		
		/**
		 * Each FrameOptionN calls setFrame(N - 1) and closes the popup, so FrameOption1 shows
		 * frame01 and FrameOption24 shows frame24.
		 */
		class FrameOption1 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(0);
						alertDialog.dismiss();
				
			}

		}
        
		class FrameOption2 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(1);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption3 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(2);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption4 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(3);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption5 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(4);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption6 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(5);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption7 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(6);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption8 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(7);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption9 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(8);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption10 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(9);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption11 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(10);
						alertDialog.dismiss();
				
			}

		}
		
		class FrameOption12 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(11);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption13 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(12);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption14 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(13);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption15 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(14);
						alertDialog.dismiss();
				
			}

		}

		class FrameOption16 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(15);
				alertDialog.dismiss();

			}

		}
		class FrameOption17 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(16);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption18 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(17);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption19 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(18);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption20 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(19);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption21 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(20);
						alertDialog.dismiss();
				
			}

		}
		
		
		class FrameOption22 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(21);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption23 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(22);
						alertDialog.dismiss();
				
			}

		}
		class FrameOption24 implements View.OnClickListener {

			@Override
			public void onClick(View v) {
				setFrame(23);
						alertDialog.dismiss();
				
			}

		}
		

	}
	
	class ShareClickListener implements View.OnClickListener {

		@SuppressLint("WrongConstant")
		@Override
		public void onClick(View v) {
	 
			   
		try {
		
			
			bitmap = getBitmapOfView(rel);
		    
			createImageFromBitmap(bitmap);
			
			
	}catch(Exception e)
			{}
	
		try {
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("image/*");
			share.putExtra(Intent.EXTRA_SUBJECT, "Hoarding Photo Frames");
			share.putExtra(Intent.EXTRA_TEXT, "Download this app from Play Store here for free: "+"https://play.google.com/store/apps/details?id=com.example.hoardingphotoframes");
			share.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(filepath)));
		      
			if (bitmap != null)
			startActivity(Intent.createChooser(share, "Share Image via"));
		} catch (Exception e) {
			try {
				Toast.makeText(getApplicationContext(), "Exception occured", Toast.LENGTH_SHORT).show();
			} catch (Exception e2) {
				
			}
		}
		 
		}
		}
	
	
	/**
	 * Turns touches on the photo into matrix changes: one finger moves it, two fingers scale it
	 * about their midpoint and rotate it, and the result is pushed to the ImageView after every
	 * event. lastEvent is non-null only while a two-finger gesture is running, which is what
	 * allows rotation.
	 */
	class ImageTouchListener implements View.OnTouchListener {
		 private float[] lastEvent;
		    

			@Override

		    public boolean onTouch(View v, MotionEvent event) {
		    	// The current time is used both to mark when a touch starts and to measure how
		    	// long it lasted.
		    	Calendar cal=Calendar.getInstance();
				ImageView view = (ImageView) v;

		        switch (event.getAction() & MotionEvent.ACTION_MASK) {
		        // Each new touch copies the current matrix and start point, so the drag moves
		        // relative to where the finger went down.
		        case MotionEvent.ACTION_DOWN:
		            touchStartMillis=cal.getTimeInMillis();
		        	savedMatrix.set(matrix);
		            start.set(event.getX(), event.getY());
		            mode = DRAG;
		            lastEvent = null;
		            break;
		        case MotionEvent.ACTION_POINTER_DOWN:
		        	// A spacing of 10 px or less skips zoom, which keeps the later scale newDist /
		        	// oldDist from dividing by a tiny distance.
		        	oldDist = spacing(event);
		            if (oldDist > 10f) {
		                savedMatrix.set(matrix);
		                midPoint(mid, event);
		                mode = ZOOM;
		            }
		            lastEvent = new float[4];
		            lastEvent[0] = event.getX(0);
		            lastEvent[1] = event.getX(1);
		            lastEvent[2] = event.getY(0);
		            lastEvent[3] = event.getY(1);
		            // The angle when the second finger lands is the zero point for the rotation
		            // applied during moves.
		            startRotation = rotation(event);
		            break;
		        case MotionEvent.ACTION_MASK:
		        	 touchStartMillis=cal.getTimeInMillis();
		        	 savedMatrix.set(matrix);
				     end.set(event.getX(), event.getY());
				     mode = DRAG;
				     lastEvent = null;
				     break;


		        case MotionEvent.ACTION_UP:
		        case MotionEvent.ACTION_POINTER_UP:
		        	// A touch counts as a tap when it lasts 100 ms or less. MOVE sets
		        	// touchStartMillis to 0, so any movement makes the duration huge and rules out
		        	// a tap; for example DOWN at t and UP at t+80 with no move is a tap.
		        	long touchDurationMillis=cal.getTimeInMillis()-touchStartMillis;
		        	
		    	  	if (touchDurationMillis<=100) {
					if (v.getId()==R.id.imageView1) {
						isImageClicked=true;
					}
					
					else {
						isImageClicked=false;
					}
				}
		        	mode = NONE;
		            lastEvent = null;
		            break;
		        case MotionEvent.ACTION_MOVE:
		        	touchStartMillis=0L;

		            // Drag re-applies the whole offset from the start point to the saved matrix; a
		            // finger going from (100, 100) to (130, 90) shifts the photo by (30, -10).
		            if (mode == DRAG) {
		            	matrix.set(savedMatrix);
		                matrix.postTranslate(event.getX() - start.x, event.getY() - start.y); // create the transformation in the matrix of points
		                
		            }
		            else if (mode == ZOOM) {
		                // pinch zooming
		            	float newDist = spacing(event);
		            
		                // Scale is the current finger spacing over the starting spacing; 200 px
		                // growing to 300 px gives 1.5, centred on the midpoint saved at
		                // pointer-down.
		                if (newDist > 10f) {
		                	matrix.set(savedMatrix);
		                    float scale = newDist / oldDist; // setting the scaling of the
		                                                    // matrix...if scale > 1 means
		                                                    // zoom in...if scale < 1 means
		                                                    // zoom out
		                    matrix.postScale(scale, scale, mid.x, mid.y);
		                   
		                }
		            }
		            // Rotation is the change in finger angle since pointer-down, applied about the
		            // image centre worked out from the matrix. With translation (20, 40), x-scale
		            // 2 and a 400 by 600 view, the pivot is (20 + 200*2, 40 + 300*2) = (420, 640).
		            if (lastEvent != null && (event.getPointerCount() == 2 || event.getPointerCount() == 3)) {
			                newRot = rotation(event);
			                float r = newRot - startRotation;
			                float[] values = new float[9];
			                matrix.getValues(values);
			                float tx = values[2];
			                float ty = values[5];
			                float sx = values[0];
			                float xc = (view.getWidth() / 2) * sx;
			                float yc = (view.getHeight() / 2) * sx;
			                matrix.postRotate(r, tx + xc, ty + yc);
			            }
		         
		            break;
		        }

		        view.setImageMatrix(matrix); // display the transformation on screen

		        return true; // indicate event was handled
		    }

		    /*
		     * --------------------------------------------------------------------------
		     * Method: spacing Parameters: MotionEvent Returns: float Description:
		     * checks the spacing between the two fingers on touch
		     * ----------------------------------------------------------------------
		     */

			private float spacing(MotionEvent event) {
		        // Reads pointer 1, so it needs at least two pointers; it is only called on
		        // pointer-down and during ZOOM moves.
		        float x = event.getX(0) - event.getX(1);
		        float y = event.getY(0) - event.getY(1);
		        return (float) Math.sqrt(x * x + y * y);
		    }

		    /*
		     * --------------------------------------------------------------------------
		     * Method: midPoint Parameters: PointF object, MotionEvent Returns: void
		     * Description: calculates the midpoint between the two fingers
		     * ------------------------------------------------------------
		     * --------------
		     */

		    private void midPoint(PointF point, MotionEvent event) {
		        float x = event.getX(0) + event.getX(1);
		        float y = event.getY(0) + event.getY(1);
		        point.set(x / 2, y / 2);
		        
		    }

		    /**
		     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; a
		     * difference of (10, 10) gives 45.
		     */
		    @SuppressLint("FloatMath")
		    private float rotation(MotionEvent event) {
		        double delta_x = (event.getX(0) - event.getX(1));
		        double delta_y = (event.getY(0) - event.getY(1));
		        double radians = Math.atan2(delta_y, delta_x);
		        return (float) Math.toDegrees(radians);
		        

		    }
		    

		    private float savedDegrees;
		    /**
		     * Most recent finger angle, compared with startRotation on each two-finger move.
		     */
		    private float newRot;

		}
	

	
	
	/**
	 * Opens the caption dialog from the main screen's button.
	 */
	class LoadDialogClickListener implements View.OnClickListener {
		
		@Override
		public void onClick(View view) {
			loaddialog();

		}
	}
	
	/**
	 * Opens the colour picker without an alpha slider.
	 */
	class OpenColorPickerClickListener implements View.OnClickListener {
		@Override
		public void onClick(View view) {
			openDialog(false);
		}
	}
	
	
	/**
	 * Opens the colour picker starting at currentColor. OK stores the chosen colour and shows it
	 * on the preview, while Cancel keeps the old colour and shows a toast. The colour reaches img2
	 * only when Convert runs.
	 */
	private void openDialog(boolean supportsAlpha) {
		AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, currentColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
			@Override
			public void onOk(AmbilWarnaDialog dialog, int color) {
				currentColor = color;
				try {
					textView1.setTextColor(currentColor);	
				} catch (Exception e) {
					
				}
				
				
			}

			@SuppressLint("WrongConstant")
			@Override
			public void onCancel(AmbilWarnaDialog dialog) {
				Toast.makeText(getApplicationContext(), "Action canceled!", Toast.LENGTH_SHORT).show();
				try {
					textView1.setTextColor(currentColor);	
				} catch (Exception e) {
					
				}
			}


		});
		dialog.show();
	}
	
	/**
	 * Copies the edit box into the preview on every change, so the preview always matches what
	 * will be saved on OK.
	 */
	class TextInputWatcher implements TextWatcher {
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			
			tex_value = txt1.getText().toString();
		   textView1.setText(tex_value);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}
	}
	
	/**
	 * Only onProgressChanged does work: it sets the caption size and previews it.
	 */
	class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener{
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {

		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			// The bar starts at size 16, so progress 0 gives 16 and progress 10 gives the default
			// 26.
			sek_txtsize = progress + 16;
			textView1.setTextSize(sek_txtsize);
		}
	}
	/**
	 * Time of the latest touch-down in milliseconds; set to 0 on any move so that a gesture with
	 * movement is never counted as a tap.
	 */
	Long touchStartMillis = 0l;
	/**
	 * Set to true after a short tap on imageView1.
	 */
	boolean isImageClicked;

	/**
	 * start is the finger position when a drag begins; mid is the pinch centre used as the scaling
	 * pivot.
	 */
	PointF start = new PointF();
	PointF end = new PointF();
	PointF mid = new PointF();
	int mode = NONE;
	int mode1 = NONE;
	/**
	 * Finger spacing when the pinch began; it starts at 1 and is replaced on each second-finger
	 * touch.
	 */
	float oldDist = 1f;
	float oldDist1 = 1f;
	/**
	 * Finger angle in degrees when the second finger went down.
	 */
	private float startRotation = 0f;

		     
/**
 * Current caption size in sp, set from the seek bar as progress plus 16, used by Convert and saved
 * under "fontsize_key".
 */
int sek_txtsize=26;

}
