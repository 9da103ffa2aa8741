/*
 * Public mutable record of a bitmap, two strings and a long id.
 */
package com.welrilix.soft.islamiphotoframe;

import android.graphics.Bitmap;

public class BasicVideoData
{
	public Bitmap bmp;
	public String videoPath;
	public String videoName;
	public long videoId;
}
