/*
 * Grid adapter over image file paths that builds every cell from scratch: it inflates a new
 * basic_gridtem view, decodes the whole file and shows a 128 by 128 center-cropped thumbnail.
 * convertView is never reused and no Holder is kept as a tag, so scrolling repeats the inflate and
 * the full decode for each cell.
 */
package com.welrilix.soft.islamiphotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class BasicGridAdapter extends BaseAdapter {
	Context context;
	ArrayList<String> arrayList = new ArrayList<String>();
	final int THUMBSIZE = 128;
	LayoutInflater inflater = null;
	ImageLoader imageLoader;

	public BasicGridAdapter(Context context, ArrayList<String> arrayList,
			ImageLoader imgLoader) {
		this.context = context;
		this.arrayList = arrayList;
		this.imageLoader = imgLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public class Holder {
		ImageView imageViewCategory;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		View tmpView = inflater.inflate(R.layout.basic_gridtem, null);
		holder.imageViewCategory = (ImageView) tmpView
				.findViewById(R.id.imageViewCategory);

		// decodeFile returns null for a missing or undecodable path. extractThumbnail then returns
		// null, and the cell stays empty.
		Bitmap bitmap = BitmapFactory.decodeFile(arrayList.get(position));
		try {
			Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap,
					THUMBSIZE, THUMBSIZE);

			holder.imageViewCategory.setImageBitmap(thumbImage);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return tmpView;
	}

}
