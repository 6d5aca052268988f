/*
 * Holds process-wide static state and string keys for the app: fixed identifiers, mutable lists of
 * movies, series, live channels and their categories that other code fills and reads, query
 * fragments that go after the credentials in the provider's player API URL, and preference key
 * names. Every field is static, so all readers see whatever was last assigned, and nothing is
 * synchronized. clearConstantData swaps the six catalog lists for new empty ones and resets two
 * flags. The fragments start with '&' because PlaybackUrlUtils.playerApiUrl appends a suffix
 * straight after the password parameter.
 */
package com.cz.legazy.Utlis;

import com.cz.legazy.Model.M3U.CombineModel_Live;
import com.cz.legazy.Model.M3U.CombineModel_Movies;
import com.cz.legazy.Model.M3U.CombineModel_Series;
import com.cz.legazy.Model.MDFilmCategory;
import com.cz.legazy.Model.MDLIveTv;
import com.cz.legazy.Model.MDLiveCategory;
import com.cz.legazy.Model.MDMovies;
import com.cz.legazy.Model.MDPlaylistInfo;
import com.cz.legazy.Model.MDSeries;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    public static final String CURRENT_THEME = "CURRENT_THEME";
    public static final String STR_CHANNEL_ID = "LegazyAndroidPhone";
    public static final String STR_MODULE_NAME = "LegazyAndroidPhone";
    public static final String STR_DEVICE_NAME = "android";
    public static final String STR_DOMAIN_ID = "LegazyAndroidPhone001";




    /**
     * Shared catalog lists. clearConstantData replaces them instead of clearing them, so a
     * reference taken earlier keeps the old contents.
     */
    public static ArrayList<MDMovies> moviesArrayList = new ArrayList<>();
    public static ArrayList<MDFilmCategory> filmCategoryArrayList = new ArrayList<>();
    public static ArrayList<MDFilmCategory> seriesCategoryArrayList = new ArrayList<>();
    public static ArrayList<MDSeries> seriesArrayList = new ArrayList<>();
    public static ArrayList<MDLiveCategory> liveCategoryArrayList = new ArrayList<>();
    public static ArrayList<MDLIveTv> liveArrayList = new ArrayList<>();
    public static MDPlaylistInfo mdPlaylistInfo = new MDPlaylistInfo();

    /**
     * These combined lists start as null, and clearConstantData does not reset them.
     */
    public static List<CombineModel_Live> live_listCatChannel;
    public static List<CombineModel_Movies> movies_listCatChannel;
    public static List<CombineModel_Series> series_listCatChannel;

    public static String STR_LAST_SELECTED_PLAYLIST_ID = "playlist_id";

    //API name in Live

    public static String liveStreams = "&action=get_live_streams";
    /**
     * Used as the raw querySuffix of playerApiUrl, giving for example
     * "...&password=p&action=get_live_categories".
     */
    public static String liveStreamsCategories = "&action=get_live_categories";
    public static String liveStreamsCategoryId = "&category_id=";


    public static String filmCategories = "&action=get_vod_categories";
    public static String filmStreams = "&action=get_vod_streams";
    public static String filmInfo = "&action=get_vod_info";
    /**
     * Fragments ending in '=' need an id appended straight after them, e.g. filmInfo + filmId +
     * "42" gives "&action=get_vod_info&vod_id=42".
     */
    public static String filmId = "&vod_id=";

    public static String seriesCategories = "&action=get_series_categories";
    public static String seriesStream = "&action=get_series";
    public static String seriesInfo = "&action=get_series_info";
    public static String seriesId = "&series_id=";

    public static String get_short_epg ="&action=get_short_epg";
    public static String stream_id ="&stream_id=";


    /**
     * clearConstantData resets isDateShowing and isExpired but leaves isAccountExpired as it is.
     */
    public static boolean isDateShowing = false;
    public static boolean isExpired = false;
    public static boolean isAccountExpired = false;

    public final static String BASE_URL =
            "https://media.streamvendor.example/v2/";

    public final static String ANDROID_UPDATE_MANIFEST_URL =
            "https://admin.streamvendor.example/api/android-mobile/updates/check";
    public final static String ANDROID_UPDATE_TEMPLATE_KEY = "aplus_mobile";
    public static final String ANDROID_UPDATE_LAST_CHECK_AT = "ANDROID_UPDATE_LAST_CHECK_AT";
    /**
     * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
     */
    public static final long ANDROID_UPDATE_CHECK_THROTTLE_MS = 6L * 60L * 60L * 1000L;


    public final static String SELLER_API_END_POINT =
            "/player_api.php?";

    public static String STR_DynamicBaseUrl = "dynamicBaseUrl";
    public static String STR_DynamicBaseUrl_Website = "DynamicBaseUrl_Website";
    public static String STR_DynamicBaseUrl_Phone = "DynamicBaseUrl_Phone";
    public static String STR_DynamicBaseUrl_RESPONSE = "response";
    /**
     * PlaybackUrlUtils.providerUsername reads this key when the "username" preference is blank.
     */
    public static String STR_DynamicBaseUrl_USER_ID = "User_ID";

    /**
     * The key string must stay exactly as written. PlaybackUrlUtils.providerPassword reads it when
     * the "password" preference is blank.
     */
    public static String STR_DynamicBaseUrl_PASSOWRD = "User_ID_Pasword";


    public static String STR_DynamicBaseUrl_SELLER_ID = "SELLER_ID";
    public static String STR_DynamicBaseUrl_SELLER_ID_LOGIN = "SELLER_LOGIN";
    public static String STR_DynamicBaseUrl_SELLER_ID_EXPIRE = "EXPIRE";
    public static String STR_DynamicBaseUrl_SELLER_ID_STATUS = "STATUS";

    public static String USER_LOGIN_STATUS = "USER_LOGIN_STATUS";




    /**
     * Assigns new lists instead of calling clear(), so lists already handed out stay intact.
     * mdPlaylistInfo, the three combined lists and isAccountExpired are left unchanged.
     */
    public static void clearConstantData(){
        moviesArrayList = new ArrayList<>();
        filmCategoryArrayList = new ArrayList<>();
        seriesCategoryArrayList = new ArrayList<>();
        seriesArrayList = new ArrayList<>();
        liveCategoryArrayList = new ArrayList<>();
        liveArrayList = new ArrayList<>();
        isDateShowing = false;
        isExpired = false;



    }
}
