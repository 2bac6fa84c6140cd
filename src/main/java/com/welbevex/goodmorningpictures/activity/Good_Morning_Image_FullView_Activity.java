/*
 * Shows the drawables in Helper.GoodMorningImage in a swipeable pager and shares or saves the page
 * on screen. onCreate wires up the toolbar, five icons, the pager, a banner ad and an interstitial
 * ad. The pager's start page is read from Helper.FullViewPostion, and each page change is written
 * back there. A tap on an icon goes through onClick, which writes the current page's bitmap to a
 * new file in a folder named Helper.app_name, asks the media scanner to index it, and only then
 * picks what to do by icon. The interstitial is requested again after each show, or at once when
 * none is ready, so a later share can show one.
 */
package com.welbevex.goodmorningpictures.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welbevex.goodmorningpictures.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Full-screen pager over the drawables in Helper.GoodMorningImage. Every share button first writes
 * the current page's bitmap to a new file on external storage, then shares that file.
 */
public class Good_Morning_Image_FullView_Activity extends AppCompatActivity implements View.OnClickListener {
    private ImageView ivFacebook,ivInsta,ivMore,ivTwitter,ivWhatsapp;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    ViewPager viewPager;
    RelativeLayout saveLayout;

    /**
     * Returns true only when an active network exists and is connected or connecting. With no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_preview_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView titleView = toolbar.findViewById(R.id.toolbar_title);
        titleView.setText("Good Morning Image");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, which is why the calls
        // below don't check for null.
        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25.0f);
        }

       // Its drawing cache is switched on and off around the save, but the saved bitmap comes from
       // the drawable resource, not from this layout.
       saveLayout = findViewById(R.id.save);

        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);

        ivFacebook = findViewById(R.id.ivFacebook);
        ivFacebook.setOnClickListener(this);

        ivTwitter = findViewById(R.id.ivTwitter);
        ivTwitter.setOnClickListener(this);

        ivInsta = findViewById(R.id.ivInsta);
        ivInsta.setOnClickListener(this);

        ivWhatsapp = findViewById(R.id.ivWhatsapp);
        ivWhatsapp.setOnClickListener(this);

        viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(new ImageAdapter(this));
        // The start page comes from Helper.FullViewPostion, and pageChangeListener writes each
        // selected page back to it. The last viewed page is therefore kept for as long as the
        // process lives. The value must be below GoodMorningImage.length.
        viewPager.setCurrentItem(Helper.FullViewPostion);
        viewPager.setOnPageChangeListener(pageChangeListener);

        mAdView = findViewById(R.id.ad_view);
        AdRequest adRequest= new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The banner is made visible only from onAdLoaded, so a failed load leaves the visibility
        // the layout gave it.
        mAdView.setAdListener(new AdListener() {
            public void onAdFailedToLoad(int error) {
                super.onAdFailedToLoad(error);
            }

            public void onAdLoaded() {
                super.onAdLoaded();
                mAdView.setVisibility(View.VISIBLE);
            }
        });

        // Closing a shown interstitial calls PassIntent, which requests the next ad. The
        // LoadInterstitial call at the end of onCreate starts the first request, so an ad can be
        // ready by the first share.
        mInterstitialAd = new InterstitialAd(Good_Morning_Image_FullView_Activity.this);
        mInterstitialAd.setAdUnitId(getString(R.string.ad_id_interstitial));

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                PassIntent();
            }
        });

        LoadInterstitial();
    }

    private void PassIntent()
    {
        // After an ad was shown, or when none was ready, ask for the next one for a later share.
        LoadInterstitial();
    }

    /**
     * Requests an ad only when none is loading and none is ready, so repeated calls from
     * PassIntent never stack requests or replace an ad that is already loaded.
     */
    private void LoadInterstitial() {
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Shows the ready ad, or otherwise goes straight to PassIntent to request one. It doesn't wait
     * for the ad to close, so the caller's startActivity runs right after it.
     */
    private void showInterstitial() {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        } else {
            PassIntent();
        }
    }

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        // Keeps Helper.FullViewPostion equal to the selected page, so reopening the view starts on
        // that page.
        @Override public void onPageSelected(int position) {
            Helper.FullViewPostion=position;
        }
        @Override public void onPageScrolled(int arg0, float arg1, int arg2) {
        }
        @Override public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * One page per drawable id in Helper.GoodMorningImage, and getCount is that array's length.
     * Pages are created on demand and removed in destroyItem.
     */
    private static class ImageAdapter extends PagerAdapter {
        public Integer[] IMAGE_IDS;
        private LayoutInflater inflater;
        private DisplayImageOptions options;

        /**
         * IMAGE_IDS refers to the same array object as Helper.GoodMorningImage, taken once here.
         * getCount and instantiateItem both index into it.
         */
        ImageAdapter(Context context) {
            inflater = LayoutInflater.from(context);
            IMAGE_IDS=Helper.GoodMorningImage;
            options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .build();
        }

        @Override
        public int getCount() {
            return IMAGE_IDS.length;
        }

        /**
         * Inflates a page, has Glide load this position's drawable id into its image view, and
         * adds the page to the pager at child index 0. The returned view is the page key, which
         * isViewFromObject compares with equals and destroyItem removes.
         */
        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_pager_image, view, false);
            ImageView imageView = imageLayout.findViewById(R.id.image);

            // DiskCacheStrategy.SOURCE keeps the undecoded source in Glide's disk cache, and
            // crossFade(200) fades the image in over 200 ms.
            Glide.with(view.getContext())
                    .load(IMAGE_IDS[position])
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .crossFade(200).into(imageView);

            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public void destroyItem(ViewGroup view, int position, Object object) {
            view.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Returning null saves no adapter state, and restoreState ignores what it gets. The page
         * to show on reopening therefore comes only from Helper.FullViewPostion.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * Home acts like the back button and returns true. The other handled items act, break out of
     * the switch, and return whatever super returns.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.shareapp:
                // Copies a drawable resource into banner.png at the external storage root, in
                // 512000-byte chunks, and shares it through the FileProvider. The resource is chosen
                // by the int extra "Drawable", with smallbanner as the default. If the copy fails, a
                // Toast says so and nothing is shared.
                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "banner.png");
                try {
                    byte[] buffer = new byte[512000];
                    int read = 0;
                    Resources resources = getResources();
                    int resourceId = resources.getIdentifier("" + getIntent().getIntExtra("Drawable", R.drawable.smallbanner), "drawable", getPackageName());
                    try (InputStream inputStream = resources.openRawResource(resourceId);
                         OutputStream out = new FileOutputStream(file)) {
                        while ((read = inputStream.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                        }
                    }
                } catch (IOException e) {
                    Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Reached only after the copy succeeded. The text sent is Helper.share_string
                // followed by the store link in Helper.package_name.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/gif");
                shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, "com.welbevex.goodmorningpictures.provider", file));
                shareIntent.putExtra(Intent.EXTRA_TEXT, (Helper.share_string + " Create By : " + Helper.package_name));
                startActivity(Intent.createChooser(shareIntent, "Share App"));
                break;
            case R.id.rateus:
                // Opens the store address in Helper.package_name with ACTION_VIEW. When no app can
                // handle it, a Toast is shown instead of the activity crashing; moreapp does the
                // same with Helper.account_string.
                Uri uri = Uri.parse(Helper.package_name);
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e2) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.moreapp:
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Helper.account_string)));
                    break;
                } catch (ActivityNotFoundException e3) {
                    Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
                    break;
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing
        // Good_Morning_Image_Activity in the task. This one then finishes, and the universal image
        // loader's pending work is stopped before the default back handling runs.
        Intent intent =new Intent(getApplicationContext(),Good_Morning_Image_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        ImageLoader.getInstance().stop();
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        // Precondition: the drawable at the current index must be a BitmapDrawable, or the cast
        // throws ClassCastException. The index runs from 0 to one less than
        // GoodMorningImage.length.
        int position = viewPager.getCurrentItem();
        Bitmap bitmapobj =((BitmapDrawable) getDrawable(Helper.GoodMorningImage[position])).getBitmap();

        saveLayout.setDrawingCacheEnabled(true);
        // The file goes to the external storage root, inside a folder named Helper.app_name;
        // mkdirs creates that folder when it is missing. The current millisecond count in the name
        // gives each tap a new file, GoodMorning_Temp followed by that number and .jpg.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + Helper.app_name);
        myDir.mkdirs();
        String fname = "GoodMorning_Temp" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(myDir, fname);

        String imagepath = imageFile.getPath();

        // A file with this exact name exists only when one was already written in the same
        // millisecond; it is deleted so the write starts fresh.
        if (imageFile.exists()) {
            imageFile.delete();
        }

        // Any exception while creating or writing the file shows Save Failed and returns, so
        // neither the scan nor the share runs on a missing or partial file.
        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmapobj.compress(Bitmap.CompressFormat.PNG, 10, out);
            out.close();
            saveLayout.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
            return;
        }

        // The scan broadcast uses a plain file Uri so the gallery can index the new image. The
        // share below uses a content Uri from the FileProvider instead, and its authority string
        // must match the provider declared for this app.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagepath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);

        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,"com.welbevex.goodmorningpictures.provider", new File(imagepath)));
        share.putExtra(Intent.EXTRA_TEXT, Helper.share_string + " " + Helper.package_name);
        // Every branch uses the same share intent. ivWhatsapp and ivFacebook show the interstitial
        // first and then target a fixed package, and a missing app becomes a Toast. ivTwitter only
        // saves a second copy. ivInsta targets its own package, and ivMore opens a chooser.
        switch (v.getId()) {
            case R.id.ivWhatsapp:
                try {
                    showInterstitial();
                    share.setPackage("com.whatsapp");
                    startActivity(share);
                } catch (Exception e2) {
                    Toast.makeText(this, "WhatsApp doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivFacebook:
                try {
                    showInterstitial();
                    share.setPackage("com.facebook.katana");
                    startActivity(share);
                } catch (Exception e3) {
                    Toast.makeText(this, "Facebook doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivTwitter:
                try {
                    // Saves a second copy under a different name prefix and shares nothing.
                    saveImg();
                    break;
                } catch (Exception e4) {
                }
                // when saving fails, falls through to the Instagram share
            case R.id.ivInsta:
                try {
                    share.setPackage("com.instagram.android");
                    startActivity(share);
                } catch (Exception e1) {
                    Toast.makeText(this, "Instagram doesn't installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ivMore:
                startActivity(Intent.createChooser(share, "Share Image using"));
                break;
        }
    }

    /**
     * Repeats onClick's save steps with the prefix GoodMorningimage and stops after the media
     * scan, so a file is written and indexed but no share intent is built. A failed write shows
     * Save Failed and skips the scan.
     */
    private void saveImg() {
        int position = viewPager.getCurrentItem();
        Bitmap bitmapobj =((BitmapDrawable) getDrawable(Helper.GoodMorningImage[position])).getBitmap();

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + Helper.app_name);
        myDir.mkdirs();
        String fname = "GoodMorningimage" + System.currentTimeMillis() + ".jpg";
        File imageFile = new File(myDir, fname);

        String imagepath = imageFile.getPath();

        if (imageFile.exists()) {
            imageFile.delete();
        }

        try {
            if (!imageFile.exists()) {
                imageFile.createNewFile();
            }
            FileOutputStream out = new FileOutputStream(imageFile);
            bitmapobj.compress(Bitmap.CompressFormat.PNG, 10, out);
            out.close();
            saveLayout.setDrawingCacheEnabled(false);
            Toast.makeText(getApplicationContext(), "Save Successfully", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Save Failed", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagepath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }
}
