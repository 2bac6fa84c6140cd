/*
 * Robolectric tests that drive the real activities the way a user would: each full view is opened
 * from the launcher button's own intent, with the stub ad classes standing in for Google Mobile
 * Ads. Two kinds of state outlive a single test, the static Helper.FullViewPostion and the files
 * under target/sdcard, so setUp resets both before every test. startedIntent pops the next
 * recorded activity start, so each call sees a fresh intent, and null means nothing was started.
 */
package com.welbevex.goodmorningpictures;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.welbevex.goodmorningpictures.activity.Good_Morning_Image_Activity;
import com.welbevex.goodmorningpictures.activity.Good_Morning_Image_FullView_Activity;
import com.welbevex.goodmorningpictures.activity.Helper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * NATIVE graphics gives real font metrics and pixels; the toolbar test compares text widths, which
 * would not tell typefaces apart without real measuring.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest {
    // One folder for every test: FileProvider keeps the roots it first saw for the life of the JVM.
    private static final File STORAGE = new File("target/sdcard").getAbsoluteFile();
    /**
     * The folder the full view saves images into, named after Helper.app_name under the fake
     * external storage root.
     */
    private static final File SAVED = new File(STORAGE, Helper.app_name);

    @Before
    public void setUp() {
        STORAGE.mkdirs();
        // Pointed at STORAGE before every test, so anything the activities write under external
        // storage lands in target/sdcard.
        ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
        // Empties only SAVED's own files; banner.png sits in STORAGE itself and is simply
        // overwritten by the share-app test.
        for (File file : saved()) {
            file.delete();
        }
        // The static position survives between tests in one JVM; the pager test leaves it at 7,
        // which would otherwise be the next test's start page.
        Helper.FullViewPostion = 0;
    }

    private static File[] saved() {
        File[] files = SAVED.listFiles();
        // listFiles gives null while the folder does not exist yet, such as before anything has
        // been saved, so callers always get an array to count.
        return files == null ? new File[0] : files;
    }

    private static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent pressLauncherButton() {
        // setup runs create, start and resume, so the loader is initialised and the click listener
        // is set before the button is pressed.
        Activity launcher = Robolectric.buildActivity(Good_Morning_Image_Activity.class).setup().get();
        launcher.findViewById(R.id.btnImages).performClick();
        return startedIntent();
    }

    /** Opens the full view the way the app does: from the launcher's button. */
    private static Good_Morning_Image_FullView_Activity openFullView() {
        // Building from the launcher's intent also means the launcher's onCreate, and with it the
        // loader init, has already run.
        return Robolectric.buildActivity(Good_Morning_Image_FullView_Activity.class, pressLauncherButton())
                .setup().get();
    }

    @Test
    public void launcherButtonOpensFullView() {
        assertEquals(Good_Morning_Image_FullView_Activity.class.getName(),
                pressLauncherButton().getComponent().getClassName());
    }

    @Test
    public void pagerShowsEveryImageFromTheLastViewedPage() {
        // Set before opening because the pager reads its start page at creation; setting item 7
        // afterwards must write the page back to the same field.
        Helper.FullViewPostion = 5;
        ViewPager pager = openFullView().findViewById(R.id.pager);
        assertEquals(Helper.GoodMorningImage.length, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        pager.setCurrentItem(7);
        assertEquals(7, Helper.FullViewPostion);
    }

    @Test
    public void toolbarShowsTitleInFont3WithUpArrow() {
        Activity activity = openFullView();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        assertEquals("Good Morning Image", title.getText().toString());
        // A copy of the title's own paint with only the typeface swapped, so equal widths with
        // delta 0 show the title draws in font3.
        Paint font3 = new Paint(title.getPaint());
        font3.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font3.ttf"));
        assertEquals(font3.measureText("Good Morning Image"), title.getPaint().measureText("Good Morning Image"), 0f);
        assertNotNull(toolbar.getNavigationIcon());
    }

    @Test
    public void bannerShowsOnceItsAdLoads() {
        Activity activity = openFullView();
        // The stub AdView posts onAdLoaded to the main looper, so the banner can only become
        // visible once pending tasks run.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ad_view).getVisibility());
    }

    @Test
    public void sharesCurrentImageToOneAppAfterTheInterstitial() {
        Good_Morning_Image_FullView_Activity activity = openFullView();
        // Read by field name through reflection; renaming the activity's field breaks this test.
        InterstitialAd interstitial = ReflectionHelpers.getField(activity, "mInterstitialAd");
        List<Boolean> adsShownBeforeShare = new ArrayList<>();
        // This listener replaces the one the activity set; the stub's show calls onAdClosed at
        // once, so each entry records true when no share had started before the ad closed.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                adsShownBeforeShare.add(shadowOf(activity).peekNextStartedActivity() == null);
                // Called here because this listener has taken the place of the activity's own
                // listener.
                ReflectionHelpers.callInstanceMethod(activity, "PassIntent");
            }
        });
        // Each row is the icon id, the expected target package and the expected record list: one
        // true means the interstitial showed once before sharing, and empty means Instagram shares
        // without showing it.
        Object[][] apps = {{R.id.ivWhatsapp, "com.whatsapp", List.of(true)},
                {R.id.ivFacebook, "com.facebook.katana", List.of(true)},
                {R.id.ivInsta, "com.instagram.android", List.of()}};
        for (Object[] app : apps) {
            adsShownBeforeShare.clear();
            activity.findViewById((Integer) app[0]).performClick();

            File[] files = saved();
            // Exactly one file, because setUp emptied the folder and each pass deletes its file at
            // the end.
            assertEquals(1, files.length);
            assertTrue(files[0].getName().startsWith("GoodMorning_Temp"));
            assertTrue(files[0].length() > 0);
            List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            // The newest broadcast must be the media scan for the file just written.
            Intent scan = broadcasts.get(broadcasts.size() - 1);
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            assertEquals(Uri.fromFile(files[0]), scan.getData());

            Intent share = startedIntent();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(app[1], share.getPackage());
            Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // Decoded because the app-name folder may hold characters the content URI encodes; the
            // path is the provider authority, the external root name, then the path below STORAGE.
            assertEquals("content://com.welbevex.goodmorningpictures.provider/external/"
                    + Helper.app_name + "/" + files[0].getName(), Uri.decode(stream.toString()));
            assertEquals(Helper.share_string + " " + Helper.package_name, share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals(app[2], adsShownBeforeShare);
            files[0].delete();
        }
    }

    @Test
    public void shareToMissingAppSaysSo() {
        Activity activity = openFullView();
        // With checking on, starting an activity no installed app can handle throws
        // ActivityNotFoundException; no share targets exist here, so every share takes the failure
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Object[][] apps = {{R.id.ivWhatsapp, "WhatsApp"}, {R.id.ivFacebook, "Facebook"}, {R.id.ivInsta, "Instagram"}};
        for (Object[] app : apps) {
            activity.findViewById((Integer) app[0]).performClick();
            assertEquals(app[1] + " doesn't installed", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void moreOpensChooserOnTheShare() {
        openFullView().findViewById(R.id.ivMore).performClick();
        Intent chooser = startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT under this title.
        assertEquals("Share Image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveWritesTwoCopiesAndSharesNothing() {
        openFullView().findViewById(R.id.ivTwitter).performClick();
        File[] files = saved();
        assertEquals(2, files.length);
        // listFiles gives no fixed order, so the two names are checked together as one string.
        String names = files[0].getName() + files[1].getName();
        assertTrue(names, names.contains("GoodMorning_Temp") && names.contains("GoodMorningimage"));
        assertEquals("Save Successfully", ShadowToast.getTextOfLatestToast());
        // Null confirms that saving started no share or other activity.
        assertNull(startedIntent());
    }

    @Test
    public void shareAppSendsTheBanner() throws Exception {
        Activity activity = openFullView();
        shadowOf(activity).clickMenuItem(R.id.shareapp);
        // The banner goes to the storage root, not to SAVED, and must match the raw drawable byte
        // for byte.
        File banner = new File(STORAGE, "banner.png");
        try (InputStream in = activity.getResources().openRawResource(R.drawable.smallbanner)) {
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(banner.toPath()));
        }
        Intent chooser = startedIntent();
        assertEquals("Share App", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.welbevex.goodmorningpictures.provider/external/banner.png",
                share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        assertEquals(Helper.share_string + " Create By : " + Helper.package_name, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateUsAndMoreAppsOpenTheStoreOrSaySo() {
        Activity activity = openFullView();
        // Each row is a menu id and the exact string the store intent's data must parse from.
        Object[][] items = {{R.id.rateus, Helper.package_name}, {R.id.moreapp, Helper.account_string}};
        for (Object[] item : items) {
            shadowOf(activity).clickMenuItem((Integer) item[0]);
            Intent view = startedIntent();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(Uri.parse((String) item[1]), view.getData());
        }
        // The first loop runs while every intent counts as resolved; from here, unresolved intents
        // fail, so each item must show the toast instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        for (Object[] item : items) {
            // Reset so a toast left by the first item cannot pass for the second.
            ShadowToast.reset();
            shadowOf(activity).clickMenuItem((Integer) item[0]);
            assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backAndUpReturnToLauncher() {
        // Checks both the back key (false) and the toolbar's up item (true), each on a freshly
        // opened full view.
        for (boolean up : new boolean[] {false, true}) {
            Activity activity = openFullView();
            if (up) {
                shadowOf(activity).clickMenuItem(android.R.id.home);
            } else {
                activity.onBackPressed();
            }
            Intent intent = startedIntent();
            assertEquals(Good_Morning_Image_Activity.class.getName(), intent.getComponent().getClassName());
            // CLEAR_TOP brings back the existing launcher instead of stacking a new one over the
            // finishing full view.
            assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
            assertTrue(activity.isFinishing());
        }
    }
}
