/*
 * Keeps the park module's persistent state in one private SharedPreferences file: the logged-in
 * user and password, the server's system config, the place search history and the share settings
 * of each lock. Three lazily created singletons group this data, and each reads and writes through
 * the shared static helpers. User and config are cached in memory after the first read and
 * rewritten on every save, so changes must go through the save methods to keep memory and disk in
 * step. Beans are stored as Gson JSON strings, while the search history is stored as a
 * base64-encoded Parcel.
 */
package com.galremex.park.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.amap.api.services.core.PoiItem;
import com.galremex.library.model.M_ParkUserInfo;
import com.galremex.park.app.AppApplication;
import com.galremex.park.model.M_Config;
import com.galremex.park.model.M_SearchHistory;
import com.galremex.park.model.M_Share;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Park module state kept in SharedPreferences: the logged-in user, the system config, the park
 * search history and the last share settings per lock. Beans are stored as Gson JSON.
 */
public class ParkHelper {

    /**
     * Every key below lives in this one preferences file.
     */
    private static final String PREFS_NAME = "park_helper";

    private static final String KEY_USER_INFO = "PARK_USERINFO";
    private static final String KEY_USER_PWD = "PARK_PWD";
    private static final String KEY_SYSTEM_CONFIG = "PARK_SYSTEM_CONFIG";
    private static final String KEY_SEARCH_HISTORY = "PARK_SEARCH_HISTORY";
    /**
     * A prefix, not a full key: the lock ID is appended, so lock "L12" is stored under
     * "PARK_SHARE_INFO_L12".
     */
    private static final String KEY_SHARE_INFO = "PARK_SHARE_INFO_";

    /**
     * Most entries kept in the park search history.
     */
    private static final int MAX_SEARCH_HISTORY = 10;

    /**
     * One shared Gson instance, used for every JSON read and write here.
     */
    public static final Gson gson = new Gson();

    /**
     * Created on first access by the synchronized getters below and kept for the life of the
     * process.
     */
    private static UserManager userManager;
    private static AppManager appManager;
    private static LockShareManager lockShareManager;

    /**
     * synchronized so two threads calling at once still get the same instance and the same cached
     * user.
     */
    public static synchronized UserManager userManager() {
        if (userManager == null) {
            userManager = new UserManager();
        }
        return userManager;
    }

    public static synchronized AppManager appManager() {
        if (appManager == null) {
            appManager = new AppManager();
        }
        return appManager;
    }

    public static synchronized LockShareManager lockShareManager() {
        if (lockShareManager == null) {
            lockShareManager = new LockShareManager();
        }
        return lockShareManager;
    }

    /**
     * Looked up on each call; Android caches SharedPreferences per name inside the process, so
     * this does not reload the file each time.
     */
    private static SharedPreferences prefs() {
        return AppApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getSettingString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void setSettingString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs().edit().putString(key, value).apply();
    }

    public static int getSettingInt(String key) {
        // A key that was never set reads as 0.
        return prefs().getInt(key, 0);
    }

    public static void setSettingInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    private static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * The logged-in park user and the hashed password used for the automatic login.
     */
    public static class UserManager {
        /**
         * In-memory copy of the saved user; the key is private, so only saveUserinfo writes it and
         * the cache stays in step with disk.
         */
        private M_ParkUserInfo userinfo;

        public M_ParkUserInfo getUserinfo() {
            // Preferences are read only while nothing is cached, so a blank stored value is looked
            // up again on every call.
            if (userinfo == null) {
                String json = getSettingString(KEY_USER_INFO, "");
                if (!StringUtils.isBlank(json)) {
                    userinfo = gson.fromJson(json, M_ParkUserInfo.class);
                }
            }
            return userinfo;
        }

        /**
         * Saving null logs the user out.
         */
        public void saveUserinfo(M_ParkUserInfo userinfo) {
            // The cache is set before the write, so getUserinfo returns the new value at once,
            // null included.
            this.userinfo = userinfo;
            if (userinfo == null) {
                remove(KEY_USER_INFO);
            } else {
                setSettingString(KEY_USER_INFO, gson.toJson(userinfo));
            }
        }

        /**
         * The user's ID, or "" when nobody is logged in.
         */
        public String getUserID() {
            M_ParkUserInfo info = getUserinfo();
            // Both a logged-out state and a user with no ID give "", so callers can test for an
            // empty string instead of null.
            if (info == null || info.getUserID() == null) {
                return "";
            }
            return info.getUserID();
        }

        public String getPwd() {
            // Returns the string as savePwd stored it, or "" if none was saved.
            return getSettingString(KEY_USER_PWD, "");
        }

        public void savePwd(String pwd) {
            setSettingString(KEY_USER_PWD, pwd);
        }
    }

    /**
     * App-wide data: the system config from the server and the park search history.
     */
    public static class AppManager {
        /**
         * Cached config; null until a save or a successful read from preferences.
         */
        private M_Config systemConfig;

        /**
         * The last saved config; an empty one before the first save.
         */
        public M_Config getSystemConfig() {
            if (systemConfig == null) {
                String json = getSettingString(KEY_SYSTEM_CONFIG, "");
                if (!StringUtils.isBlank(json)) {
                    systemConfig = gson.fromJson(json, M_Config.class);
                }
            }
            // Without a saved config, each call returns a fresh M_Config that is not cached, so
            // edits to it are lost unless passed to saveSystemConfig.
            return systemConfig == null ? new M_Config() : systemConfig;
        }

        public void saveSystemConfig(M_Config config) {
            // Saving null clears both the cache and the stored key, after which getSystemConfig
            // falls back to an empty M_Config.
            this.systemConfig = config;
            if (config == null) {
                remove(KEY_SYSTEM_CONFIG);
            } else {
                setSettingString(KEY_SYSTEM_CONFIG, gson.toJson(config));
            }
        }

        /**
         * The searched places, newest first.
         */
        public M_SearchHistory getParkSearchHistory() {
            // Built fresh on every call and not cached, so each call decodes the stored text
            // again.
            M_SearchHistory history = new M_SearchHistory();
            String data = getSettingString(KEY_SEARCH_HISTORY, "");
            if (!StringUtils.isBlank(data)) {
                Parcel parcel = Parcel.obtain();
                try {
                    byte[] bytes = Base64.decode(data, Base64.DEFAULT);
                    // unmarshall loads the raw bytes, and the position must go back to 0 before
                    // reading, or createTypedArrayList would start at the end.
                    parcel.unmarshall(bytes, 0, bytes.length);
                    parcel.setDataPosition(0);
                    // Reads the item count and then each PoiItem through its CREATOR, the mirror
                    // of writeTypedList in saveParkSearchHistory.
                    history.setHistoryList(parcel.createTypedArrayList(PoiItem.CREATOR));
                } catch (RuntimeException e) {
                    // An unreadable history is dropped.
                    remove(KEY_SEARCH_HISTORY);
                } finally {
                    // Recycling in finally returns the Parcel to the pool even when decoding
                    // fails.
                    parcel.recycle();
                }
            }
            return history;
        }

        /**
         * Puts the place first in the history, dropping an earlier entry for the same place and the
         * oldest entries beyond the limit.
         */
        public void saveParkSearchHistory(PoiItem item) {
            // A copy, so entries can be removed and inserted here.
            List<PoiItem> list = new ArrayList<>(getParkSearchHistory().getHistoryList());
            // Removing through the iterator avoids a ConcurrentModificationException while
            // looping.
            Iterator<PoiItem> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (samePlace(iterator.next(), item)) {
                    iterator.remove();
                }
            }
            // The new place goes to index 0, which keeps the list newest first.
            list.add(0, item);
            // With 10 saved places and a new one, the list reaches 11 and the oldest, last entry
            // is dropped; a place already listed is removed first, so re-searching it keeps the
            // count at 10.
            while (list.size() > MAX_SEARCH_HISTORY) {
                list.remove(list.size() - 1);
            }
            Parcel parcel = Parcel.obtain();
            try {
                // writeTypedList writes the size and then each item, the layout
                // getParkSearchHistory reads back.
                parcel.writeTypedList(list);
                // The Parcel bytes are stored as base64 text because SharedPreferences holds
                // strings, not byte arrays.
                setSettingString(KEY_SEARCH_HISTORY, Base64.encodeToString(parcel.marshall(), Base64.DEFAULT));
            } finally {
                parcel.recycle();
            }
        }

        public void clearParkSearchHistory() {
            remove(KEY_SEARCH_HISTORY);
        }

        /**
         * POI IDs decide when both places have one; otherwise two places match only if their
         * titles are equal and a's non-null point equals b's, so a null title or null point on a
         * never matches.
         */
        private static boolean samePlace(PoiItem a, PoiItem b) {
            if (a.getPoiId() != null && b.getPoiId() != null) {
                return a.getPoiId().equals(b.getPoiId());
            }
            return a.getTitle() != null && a.getTitle().equals(b.getTitle())
                    && a.getLatLonPoint() != null && a.getLatLonPoint().equals(b.getLatLonPoint());
        }
    }

    /**
     * The share settings last submitted for each lock, so the share form opens pre-filled.
     */
    public static class LockShareManager {

        /**
         * null when nothing was saved for the lock.
         */
        public M_Share getShareInfo(String lockID) {
            // The key is the prefix plus lockID; a null lockID turns into "PARK_SHARE_INFO_null"
            // by string concatenation.
            String json = getSettingString(KEY_SHARE_INFO + lockID, "");
            if (StringUtils.isBlank(json)) {
                return null;
            }
            // Each call parses a new M_Share, so edits to the returned object are not stored until
            // saveShareInfo is called.
            return gson.fromJson(json, M_Share.class);
        }

        public void saveShareInfo(String lockID, M_Share share) {
            // Saving null deletes the lock's entry, after which getShareInfo returns null.
            if (share == null) {
                remove(KEY_SHARE_INFO + lockID);
            } else {
                setSettingString(KEY_SHARE_INFO + lockID, gson.toJson(share));
            }
        }
    }
}
