/*
 * Shows a grid of the files saved in a fixed folder on external storage and opens the tapped one
 * in a preview screen, with a banner ad and an interstitial ad around it. onCreate sets up the
 * shared image loader, loads both ads, binds the views and fills the grid from getFromSdcard. Grid
 * clicks and the back button show the interstitial only if it has finished loading, then carry on.
 * The filePaths list is the state shared by the adapter and the click handler. getVideoList builds
 * a separate list of MediaStore video entries with thumbnails.
 */
package com.welrilix.soft.islamiphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.zenvatec.Basicutil;

import java.io.File;
import java.util.ArrayList;

public class My_CreationActivity extends Activity {
    BasicGridAdapter adapter;
    GridView gridViewPhoto;
    ImageView imageViewBack;
    TextView textViewTitle;
    Typeface typefaceTitle;
    /**
     * Filled only by getVideoList; each entry holds the video's id, display name, path and mini
     * thumbnail bitmap.
     */
    ArrayList<BasicVideoData> videoList = new ArrayList<BasicVideoData>();
    ImageLoader imgLoader;
    /**
     * Last listing taken by getFromSdcard; it stays null if the folder was never found as a
     * directory.
     */
    File[] listFile;
    /**
     * Appended to and never cleared by getFromSdcard; the adapter and the click handler share this
     * one instance.
     */
    ArrayList<String> filePaths = new ArrayList<String>();
    /**
     * Loaded once in onCreate, so every show call is guarded by isLoaded.
     */
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my__creation);

        // Must run before the adapter is built, because the adapter is handed imgLoader.
        initImageLoader();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interestial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest1 = new AdRequest.Builder()
                .build();

        adView.loadAd(adRequest1);

        // Loads the title font named in Basicutil from the app assets; createFromAsset throws if
        // that asset is missing.
        typefaceTitle = Typeface.createFromAsset(getApplicationContext().getAssets(), Basicutil.appFontTitle);
        gridViewPhoto = (GridView) findViewById(R.id.GridViewImage);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
        textViewTitle = (TextView) findViewById(R.id.textViewTitle);
        textViewTitle.setTypeface(typefaceTitle);
        // The adapter receives the same list instance as the field filePaths, so item clicks read
        // the path shown at that position.
        adapter = new BasicGridAdapter(this, getFromSdcard(), imgLoader);
        gridViewPhoto.setAdapter(adapter);
        gridViewPhoto.setSelector(new ColorDrawable(Color.TRANSPARENT));

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        gridViewPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // If the ad has not finished loading, showing it is skipped and the preview still
                // opens without waiting.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                Intent intent = new Intent(getApplicationContext(), BasicPreviewActivity.class);
                // Position maps straight into filePaths, which holds entries in listFiles order.
                intent.putExtra("path", filePaths.get(position));
                startActivity(intent);

            }
        });
    }

    /**
     * Appends every entry of the folder, subfolders included, to filePaths and returns filePaths
     * itself. If the folder is absent, not a directory or can't be listed, filePaths comes back
     * unchanged, possibly empty.
     */
    public ArrayList<String> getFromSdcard() {

        // Looks for a fixed folder name directly under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), "Man Shirt HD Photo Suit");

        if (file.isDirectory()) {
            listFile = file.listFiles();
            // listFiles returns null on an I/O error or a denied read, so the null check ends the
            // loop instead of throwing; the order it returns is not guaranteed to be sorted.
            for (int i = 0; listFile != null && i < listFile.length; i++) {
                filePaths.add(listFile[i].getAbsolutePath());
            }
        }
        return filePaths;
    }

    /**
     * Fills videoList from MediaStore video rows whose path matches the filter, newest id first;
     * returns false when no row matches.
     */
    private boolean getVideoList() {

        String[] proj = {MediaStore.Files.FileColumns.DATA, MediaStore.Video.Media._ID, MediaStore.Video.VideoColumns.DISPLAY_NAME};
        // managedQuery ties the cursor to this activity's lifecycle, so it is not closed here.
        Cursor videoCursor = this.managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj,
                MediaStore.Files.FileColumns.DATA + " like ? ",
                new String[]{"%2131165229%"}, " _id DESC");

        int videoCount = videoCursor.getCount();

        if (videoCount > 0) {

            videoCursor.getColumnIndex(MediaStore.Video.Thumbnails._ID);
            // The cursor starts before the first row; moveToFirst and the moveToNext at the end of
            // each pass walk exactly videoCount rows.
            videoCursor.moveToFirst();

            for (int i = 0; i < videoCount; i++) {
                BasicVideoData vdata = new BasicVideoData();
                long keyId = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                vdata.videoId = keyId;
                int idxTitle = videoCursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME);
                vdata.videoName = videoCursor.getString(idxTitle);
                int idxData = videoCursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                vdata.videoPath = videoCursor.getString(idxData);
                final File f = new File(vdata.videoPath);
                // Asks the media scanner to rescan each listed file, with no completion callback.
                MediaScannerConnection
                        .scanFile(this,
                                new String[]{f.getAbsolutePath()},
                                new String[]{"jpg"},
                                null);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes the thumbnail without downscaling.
                options.inSampleSize = 1;
                // MINI_KIND requests the smaller of the system's video thumbnails for this id.
                Bitmap curThumb = MediaStore.Video.Thumbnails
                        .getThumbnail(getContentResolver(), keyId,
                                MediaStore.Video.Thumbnails.MINI_KIND,
                                options);

                vdata.bmp = curThumb;
                videoList.add(vdata);
                videoCursor.moveToNext();
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onBackPressed() {
        // The interstitial is shown only if it is loaded; either way the activity then finishes.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        super.onBackPressed();
        // After finishing, the start screen is launched; CLEAR_TOP removes any screens above an
        // existing instance in the stack instead of stacking another copy on top.
        Intent newIntent = new Intent(this, BasicStartActivity.class);
        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(newIntent);
    }

    private void initImageLoader() {
        imgLoader = ImageLoader.getInstance();
        // Images are cached in memory and on disk, and each target view is cleared before a new
        // image loads, so a reused grid cell doesn't keep showing its previous picture.
        DisplayImageOptions displayOptions =
                new DisplayImageOptions.Builder().cacheInMemory(true)
                        .cacheOnDisc(true).resetViewBeforeLoading(true).build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(this).
                defaultDisplayImageOptions(displayOptions).build();
        // Configures the shared singleton that the grid adapter uses to load each cell.
        imgLoader.init(config);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my__creation, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        // Any other item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
