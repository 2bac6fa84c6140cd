/*
 * Holds process-wide static values that the activities read directly. They include text and links
 * for share and store intents, the folder name for saved images, font asset names and two ordered
 * arrays of drawable ids. The full view's current page is kept here too: the pager and its page
 * listener share it through FullViewPostion rather than through intents. None of the fields is
 * final, so any code can reassign them, and every reader sees the new value for the rest of the
 * process.
 */
package com.welbevex.goodmorningpictures.activity;

import android.graphics.Typeface;
import android.net.Uri;

import com.welbevex.goodmorningpictures.R;

public class Helper {

    /**
     * Opened with ACTION_VIEW from the moreapp menu item.
     */
    public static String account_string="https://play.google.com/store/apps/developer?id=Example+Developer";
    /**
     * Used both as the Uri for the rateus menu item and as the link added to share text.
     */
    public static String package_name="https://play.google.com/store/apps/details?id=com.welbevex.goodmorningpictures";
    /**
     * Also the name of the folder under the external storage root where the full view saves
     * images, so changing it sends new saves to a different folder.
     */
    public static String app_name="Good Morning GIF Images";
	public static String emailid="developer@mail.example";
    /**
     * Sent as EXTRA_TEXT with every shared image and banner, followed by package_name.
     */
    public static String share_string="Hey! Check Out Good Morning GIF & Images Collection, GIF Image collection contains largest collection of awesome Gif wishes and collection of all beautiful Good Morning Images.!!!";

    /**
     * MetaFont loads font3.ttf by a literal, so changing these fields alone does not change its
     * typeface.
     */
    public static String FontStyle="font3.ttf";
    public static String FontStylsh="font3.ttf";

    
    public static Typeface txtface;
    /**
     * Index into GoodMorningImage of the page shown in the full view. The pager listener writes it
     * and the pager reads it on open.
     */
    public static int FullViewPostion=0;

    /**
     * Holds 73 ids, gimage1 through gimage73, in order.
     */
    public static Integer[] GoodMorningGIF = {R.drawable.gimage1, R.drawable.gimage2,
        R.drawable.gimage3, R.drawable.gimage4,
        R.drawable.gimage5, R.drawable.gimage6,
        R.drawable.gimage7, R.drawable.gimage8,
        R.drawable.gimage9, R.drawable.gimage10,
        R.drawable.gimage11, R.drawable.gimage12,
        R.drawable.gimage13, R.drawable.gimage14,
        R.drawable.gimage15, R.drawable.gimage16,
        R.drawable.gimage17, R.drawable.gimage18,
        R.drawable.gimage19, R.drawable.gimage20,
        R.drawable.gimage21, R.drawable.gimage22,
        R.drawable.gimage23, R.drawable.gimage24,
        R.drawable.gimage25, R.drawable.gimage26,
        R.drawable.gimage27, R.drawable.gimage28,
        R.drawable.gimage29, R.drawable.gimage30,
        R.drawable.gimage31, R.drawable.gimage32,
        R.drawable.gimage33, R.drawable.gimage34,
        R.drawable.gimage35, R.drawable.gimage36,
        R.drawable.gimage37, R.drawable.gimage38,
        R.drawable.gimage39, R.drawable.gimage40,
        R.drawable.gimage41, R.drawable.gimage42,
        R.drawable.gimage43, R.drawable.gimage44,
        R.drawable.gimage45, R.drawable.gimage46,
        R.drawable.gimage47, R.drawable.gimage48,
        R.drawable.gimage49, R.drawable.gimage50,
        R.drawable.gimage51, R.drawable.gimage52,
        R.drawable.gimage53, R.drawable.gimage54,
        R.drawable.gimage55, R.drawable.gimage56,
        R.drawable.gimage57, R.drawable.gimage58,
        R.drawable.gimage59, R.drawable.gimage60,
        R.drawable.gimage61, R.drawable.gimage62,
        R.drawable.gimage63, R.drawable.gimage64,
        R.drawable.gimage65, R.drawable.gimage66,
        R.drawable.gimage67, R.drawable.gimage68,
        R.drawable.gimage69, R.drawable.gimage70,
        R.drawable.gimage71, R.drawable.gimage72,
        R.drawable.gimage73
    };
    public static Uri uri;
    /**
     * Holds 69 ids: morning1 to morning49, then morning51 to morning70, with no morning50 entry.
     * The full-view pager has one page per entry, so the valid page indexes are 0 to 68, and an
     * id's index is its page number.
     */
    public static Integer[] GoodMorningImage = {
            R.drawable.morning1,
            R.drawable.morning2,R.drawable.morning3, R.drawable.morning4,
            R.drawable.morning5,R.drawable.morning6, R.drawable.morning7,
            R.drawable.morning8,R.drawable.morning9, R.drawable.morning10,
            R.drawable.morning11, R.drawable.morning12, R.drawable.morning13,
            R.drawable.morning14, R.drawable.morning15, R.drawable.morning16,
            R.drawable.morning17,
            R.drawable.morning18,R.drawable.morning19, R.drawable.morning20,
            R.drawable.morning21,R.drawable.morning22, R.drawable.morning23,
            R.drawable.morning24,R.drawable.morning25, R.drawable.morning26,
            R.drawable.morning27,R.drawable.morning28, R.drawable.morning29,
            R.drawable.morning30,R.drawable.morning31, R.drawable.morning32,
            R.drawable.morning33,R.drawable.morning34, R.drawable.morning35,
            R.drawable.morning36,R.drawable.morning37, R.drawable.morning38,
            R.drawable.morning39, R.drawable.morning40, R.drawable.morning41,
            R.drawable.morning42, R.drawable.morning43, R.drawable.morning44,
            R.drawable.morning45,
            R.drawable.morning46,R.drawable.morning47, R.drawable.morning48,
            R.drawable.morning49,R.drawable.morning51, R.drawable.morning52,
            R.drawable.morning53,R.drawable.morning54, R.drawable.morning55,
            R.drawable.morning56,R.drawable.morning57, R.drawable.morning58,
            R.drawable.morning59,R.drawable.morning60, R.drawable.morning61,
            R.drawable.morning62,R.drawable.morning63, R.drawable.morning64,
            R.drawable.morning65,R.drawable.morning66, R.drawable.morning67,
            R.drawable.morning68,R.drawable.morning69, R.drawable.morning70
    };
}
