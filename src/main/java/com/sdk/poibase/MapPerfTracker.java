/*
 * Collects one map-screen startup snapshot in a process-wide singleton and sends it as a single
 * Omega event named map_element_show_time. Each record method writes into a shared attribute map
 * only while its guard key is absent, so the first value wins and later calls are ignored until
 * clear. Every instance method is synchronized, so all threads see one consistent map. reportEvent
 * fills the missing timing keys with -1 and sends the map only once. clear empties the map and
 * re-arms sending for a new cycle.
 */
package com.sdk.poibase;

import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.omega.sdk.common.record.Event;

import java.util.HashMap;
import java.util.Map;

public class MapPerfTracker {
    /**
     * Attribute keys for the event. Times stored under them come from System.currentTimeMillis()
     * unless the record method takes a time from its caller.
     */
    public static final String MAINACTIVITY_ONSTART_TIME = "mainactivity_onstart_time";

    public static final String MAINACTIVITY_CREATE_TIME = "mainactivity_create_time";

    public static final String MAPFRAGMENT_CREATE_TIME = "mapfragment_create_time";

    public static final String MAP_CREATE_TIME = "map_create_time"; // -1

    public static final String MAP_INITIALIZE_TIME = "map_initialize_time"; // -1

    public static final String MAP_SHOW_TIME = "map_show_time"; // -1

    public static final String SPLASH_START_TIME = "splash_start_time";

    public static final String INTERNAL_MAP_INITIALIZED_TIME = "internal_map_initialized_time";// -1

    public static final String LOC_FIRST_SHOW_TIME = "loc_first_show_time"; //-1

    /**
     * reportEvent also fills this key with -1 when it is unset.
     */
    public static final String LOC_FIRST_ERR_TIME = "loc_first_err_time";

    public static final String PIN_REQUEST_TIME = "pin_request_time"; // -1

    public static final String PIN_RESPONSE_TIME = "pin_response_time"; //-1

    public static final String ANNOTATION_UPDATE_TIME = "annotation_update_time";// -1

    public static final String ADD_PRODUCTID_TIME = "add_productid_time";// -1

    public static final String LOCATIONPOI_REQUEST_TIME = "locationpoi_request_time";

    public static final String LOCATIONPOI_RESPONSE_TIME = "locationpoi_response_time";

    public static final String LOCATIONPOI_RESPONSE_CODE = "locationpoi_response_code";

    public static final String LOC_START_TIME = "loc_start_time";

    public static final String LOC_FIRST_CALLBACK_TIME = "loc_first_callback_time";

    public static final String BUBBLE_ETA_SHOW_TIME = "bubble_eta_show_time";

    public static final String BUBBLE_SHOW_TIME = "bubble_show_time";

    public static final String BUBBLE_ETA_SHOW_CONTENT = "bubble_eta_show_content";

    /**
     * Created lazily by getInstance and then shared by every caller in the process.
     */
    private static MapPerfTracker instance;

    /**
     * Becomes true once the event has been sent, which stops reportEvent from sending again. Only
     * clear resets it.
     */
    private boolean reported = false;

    /**
     * Values are Long times, Integer codes and ids, Double coordinates or the launch type string.
     * The -1 placeholders from reportEvent are Integer, not Long.
     */
    private Map<String, Object> attributes = new HashMap<String, Object>();

    public static final String ANNOTATION_UPDATE_LNG = "annotation_update_lng";

    public static final String ANNOTATION_UPDATE_LAT = "annotation_update_lat";

    public static final String PIN_REQUEST_LNG = "pin_request_lng";

    public static final String PIN_REQUEST_LAT = "pin_request_lat";

    public static final String PIN_RESPONSE_LNG = "pin_response_lng";

    public static final String PIN_RESPONSE_LAT = "pin_response_lat";

    public static final String PIN_RESPONSE_STATE = "pin_response_state";

    public static final String PRODUCTID = "productid";

    public static final String LOC_FIRST_SHOW_LNG = "loc_first_show_lng";

    public static final String LOC_FIRST_SHOW_LAT = "loc_first_show_lat";

    public static final String LOC_FIRST_ERR_CODE = "loc_first_err_code";

    public static final String APP_LAUNCH_TIME = "app_launch_time";

    public static final String APP_LAUNCH_TYPE = "app_launch_type";

    /**
     * The intended launch types for recordAppLaunch, although that method stores any string it is
     * given.
     */
    public static final String COLD = "cold";

    public static final String HOT = "hot";

    public static final String MAP_VENDOR = "map_vendor";

    public static final String MAPVIEW_ADJUST_COUNT = "mapview_adjust_count";

    public static final String MAPVIEW_ADJUST_END_TIME = "mapview_adjust_end_time";

    /**
     * Keys for three separate pin-result slots, filled by recordPinResult1, recordPinResult2 and
     * recordPinResult3.
     */
    public static final String PIN_RESULT_LAT3 = "pin_result_lat3";

    public static final String PIN_RESULT_LNG3 = "pin_result_lng3";

    public static final String PIN_RESULT_LAT2 = "pin_result_lat2";

    public static final String PIN_RESULT_LNG2 = "pin_result_lng2";

    public static final String PIN_RESULT_LAT1 = "pin_result_lat1";

    public static final String PIN_RESULT_LNG1 = "pin_result_lng1";

    private MapPerfTracker() {
    }

    /**
     * Lazy singleton that locks on the class. This is a different lock from the instance lock used
     * by the record methods.
     */
    public synchronized static MapPerfTracker getInstance() {
        if (instance == null) {
            instance = new MapPerfTracker();
        }
        return instance;
    }

    /**
     * Every call is logged, but only the first time for a key is stored. For example, calls at
     * 1000 and then 1500 keep 1000.
     */
    public synchronized void recordTime(String key) {
        long time = System.currentTimeMillis();
        FormatLog.print("Track", "%s=%s", key, time);
        if (!attributes.containsKey(key)) {
            attributes.put(key, time);
        }
    }

    public synchronized void ensureInitialized() {
        if (attributes == null) {
            return;
        }
    }

    /**
     * The guard is on APP_LAUNCH_TYPE, so the first launch type and its time stay until clear, and
     * a later call with hot is ignored.
     */
    public synchronized void recordAppLaunch(String launchType) {
        if (attributes.get(APP_LAUNCH_TYPE) == null) {
            attributes.put(APP_LAUNCH_TYPE, launchType);
            attributes.put(APP_LAUNCH_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Keeps the first map creation time. If this never runs, reportEvent sends -1 for this key
     * instead.
     */
    public synchronized void recordMapCreate() {
        if (attributes.get(MAP_CREATE_TIME) == null) {
            attributes.put(MAP_CREATE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Keeps the first initialization time. reportEvent sends -1 if this key is still unset.
     */
    public synchronized void recordMapInitialize() {
        if (attributes.get(MAP_INITIALIZE_TIME) == null) {
            attributes.put(MAP_INITIALIZE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Keeps the first show time. reportEvent sends -1 if this key is still unset.
     */
    public synchronized void recordMapShow() {
        if (attributes.get(MAP_SHOW_TIME) == null) {
            attributes.put(MAP_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Keeps the first vendor id. reportEvent adds no placeholder for it, so the key is simply
     * absent from the event if it was never recorded.
     */
    public synchronized void recordMapVendor(int mapVendor) {
        if (attributes.get(MAP_VENDOR) == null) {
            attributes.put(MAP_VENDOR, mapVendor);
        }
    }

    /**
     * The longitude key guards all three values, so longitude, latitude and time are stored
     * together or not at all. The time is taken here, not passed in.
     */
    public synchronized void recordFirstShowLocation(double lng, double lat) {
        if (attributes.get(LOC_FIRST_SHOW_LNG) == null) {
            attributes.put(LOC_FIRST_SHOW_LNG, lng);
            attributes.put(LOC_FIRST_SHOW_LAT, lat);
            attributes.put(LOC_FIRST_SHOW_TIME, System.currentTimeMillis());
        }
    }

    /**
     * The time comes from the caller, so it can be the moment the request was issued rather than
     * the moment this method runs. The longitude key guards all three values.
     */
    public synchronized void recordPinRequest(double lng, double lat, long requestTime) {
        if (attributes.get(PIN_REQUEST_LNG) == null) {
            attributes.put(PIN_REQUEST_LNG, lng);
            attributes.put(PIN_REQUEST_LAT, lat);
            attributes.put(PIN_REQUEST_TIME, requestTime);
        }
    }

    /**
     * The caller's time is stored under PIN_RESPONSE_TIME. The first response's coordinates, state
     * and time are kept together as one unit.
     */
    public synchronized void recordPinResponse(double lng, double lat, int state, long requestTime) {
        if (attributes.get(PIN_RESPONSE_LNG) == null) {
            attributes.put(PIN_RESPONSE_LNG, lng);
            attributes.put(PIN_RESPONSE_LAT, lat);
            attributes.put(PIN_RESPONSE_STATE, state);
            attributes.put(PIN_RESPONSE_TIME, requestTime);
        }

    }

    /**
     * The guard is on the latitude key of slot 1 only, so each slot fills independently of the
     * other two.
     */
    public synchronized void recordPinResult1(double lng, double lat) {
        if (attributes.get(PIN_RESULT_LAT1) == null) {
            attributes.put(PIN_RESULT_LAT1, lat);
            attributes.put(PIN_RESULT_LNG1, lng);
        }
    }

    /**
     * Same first-wins rule as slot 1, applied to slot 2's keys.
     */
    public synchronized void recordPinResult2(double lng, double lat) {
        if (attributes.get(PIN_RESULT_LAT2) == null) {
            attributes.put(PIN_RESULT_LAT2, lat);
            attributes.put(PIN_RESULT_LNG2, lng);
        }
    }

    /**
     * Same first-wins rule as slot 1, applied to slot 3's keys.
     */
    public synchronized void recordPinResult3(double lng, double lat) {
        if (attributes.get(PIN_RESULT_LAT3) == null) {
            attributes.put(PIN_RESULT_LAT3, lat);
            attributes.put(PIN_RESULT_LNG3, lng);
        }
    }

    /**
     * After the first-wins store, this always calls reportEvent. The first call therefore sends
     * the event with whatever has been recorded so far, and values recorded after that are not
     * sent until clear and a new report.
     */
    public synchronized void recordAnnotationUpdate(double lng, double lat, long time) {
        if (attributes.get(ANNOTATION_UPDATE_LNG) == null) {
            attributes.put(ANNOTATION_UPDATE_LNG, lng);
            attributes.put(ANNOTATION_UPDATE_LAT, lat);
            attributes.put(ANNOTATION_UPDATE_TIME, time);
        }
        reportEvent();
    }

    /**
     * Keeps the first product id together with the time it was seen.
     */
    public synchronized void recordProductId(int productId) {
        if (attributes.get(PRODUCTID) == null) {
            attributes.put(PRODUCTID, productId);
            attributes.put(ADD_PRODUCTID_TIME, System.currentTimeMillis());
        }

    }

    /**
     * Keeps the first location error code and the time it was recorded.
     */
    public synchronized void recordFirstErrorCode(int errCode) {
        if (attributes.get(LOC_FIRST_ERR_CODE) == null) {
            attributes.put(LOC_FIRST_ERR_CODE, errCode);
            attributes.put(LOC_FIRST_ERR_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Only the first response code counts. Its time is taken when this call runs.
     */
    public synchronized void recordLocationPoiResponseCode(int errCode) {
        if (attributes.get(LOCATIONPOI_RESPONSE_CODE) == null) {
            attributes.put(LOCATIONPOI_RESPONSE_CODE, errCode);
            attributes.put(LOCATIONPOI_RESPONSE_TIME, System.currentTimeMillis());
        }
    }

    /**
     * Starts a new measuring cycle. With every value and the sent flag reset, each record method
     * accepts values again and reportEvent can send once more.
     */
    public synchronized void clear() {
        attributes.clear();
        reported = false;
    }

    /**
     * Makes sure the event always carries ten timing keys by writing -1 where they are missing.
     * The placeholders are written even when the event was already sent, and they then count as
     * present. For example, recordMapShow called after this leaves -1 in place. recordPinRequest
     * guards on its longitude key instead, so it can still replace the -1 under its time key.
     */
    public synchronized void reportEvent() {
        if (attributes.get(MAP_CREATE_TIME) == null) {
            attributes.put(MAP_CREATE_TIME, -1);
        }
        if (attributes.get(MAP_INITIALIZE_TIME) == null) {
            attributes.put(MAP_INITIALIZE_TIME, -1);
        }
        if (attributes.get(LOC_FIRST_SHOW_TIME) == null) {
            attributes.put(LOC_FIRST_SHOW_TIME, -1);
        }
        if (attributes.get(MAP_SHOW_TIME) == null) {
            attributes.put(MAP_SHOW_TIME, -1);
        }
        if (attributes.get(PIN_REQUEST_TIME) == null) {
            attributes.put(PIN_REQUEST_TIME, -1);
        }
        if (attributes.get(PIN_RESPONSE_TIME) == null) {
            attributes.put(PIN_RESPONSE_TIME, -1);
        }
        if (attributes.get(ANNOTATION_UPDATE_TIME) == null) {
            attributes.put(ANNOTATION_UPDATE_TIME, -1);
        }
        if (attributes.get(ADD_PRODUCTID_TIME) == null) {
            attributes.put(ADD_PRODUCTID_TIME, -1);
        }
        if (attributes.get(LOC_FIRST_ERR_TIME) == null) {
            attributes.put(LOC_FIRST_ERR_TIME, -1);
        }
        if (attributes.get(INTERNAL_MAP_INITIALIZED_TIME) == null) {
            attributes.put(INTERNAL_MAP_INITIALIZED_TIME, -1);
        }

        // The flag is set only after trackEvent returns, so if tracking throws, the flag stays
        // false and a later call tries to send again.
        if (!reported) {
            Event event = Omega.newEvent("map_element_show_time");
            event.putAllAttrs(attributes);
            event.putNetType();
            Omega.trackEvent(event);
            reported = true;
        }
    }
}
