/*
 * Supplies a grid with one image cell per file path and decodes the file into a bitmap each time a
 * cell is bound. getCount follows the path array. getView reuses a recycled cell when it gets one,
 * otherwise it inflates gridview_item through a shared static inflater, then loads
 * filepath[position] into the cell's image view.
 */
package com.belvinex.hoardingphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.Toast;

public class GridViewAdapter extends BaseAdapter {

	private Activity activity;
	private String[] filepath;

	/**
	 * Static, so all adapters share it and each constructor replaces it.
	 */
	private static LayoutInflater inflater = null;

	@SuppressLint("WrongConstant")
	public GridViewAdapter(Activity a, String[] fpath) {
		try {
			activity = a;
			filepath = fpath;
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		} catch (Exception e) {
		}
	}

	public int getCount() {
		return filepath == null ? 0 : filepath.length;
	}

	/**
	 * Returns the position itself, not the file path.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		if (convertView == null)
			try {
				vi = inflater.inflate(R.layout.gridview_item, null);
			} catch (Exception e) {
			}

		try {

			ImageView imageView = (ImageView) vi.findViewById(R.id.image);

			// decodeFile returns null for a file it cannot decode, which clears the image. An
			// OutOfMemoryError from a large file is caught and reported in a Toast.
			Bitmap bmp = BitmapFactory.decodeFile(filepath[position]);

			imageView.setImageBitmap(bmp);
		} catch (Exception | OutOfMemoryError ex) {
			Toast.makeText(activity, "Large Image" + ex, Toast.LENGTH_SHORT)
					.show();
		}
		return vi;
	}

}
