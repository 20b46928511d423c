// Stand-in for AMap's com.amap.api.services.poisearch.PoiSearch: searches stubs/search/places.json (path: -Dstandin.search.places) within the bound's radius, nearest first, and answers on the main looper.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class PoiSearch {
    /** AMap's result code for a search that succeeded. */
    private static final int SUCCESS = 1000;
    /** AMap's result code for an error on the client side. */
    private static final int CLIENT_ERROR = 1900;
    private static final String FILE = "stubs/search/places.json";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        PoiResult result = null;
        int code = SUCCESS;
        // AMap's searchPOIAsyn queries on a worker thread; this stub reads and filters the file on
        // the calling thread and posts only the answer to the main looper.
        try {
            result = new PoiResult(search());
        } catch (IOException | JSONException e) {
            e.printStackTrace();
            code = CLIENT_ERROR;
        }
        final PoiResult poiResult = result;
        final int rCode = code;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(poiResult, rCode);
                }
            }
        });
    }

    /** The places matching the query's keyword inside the bound, nearest to its centre first. */
    private ArrayList<PoiItem> search() throws IOException, JSONException {
        String path = System.getProperty("standin.search.places", FILE);
        JSONArray places = new JSONArray(new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
        ArrayList<PoiItem> found = new ArrayList<>();
        final Map<PoiItem, Double> distances = new HashMap<>();
        for (int i = 0; i < places.length(); i++) {
            JSONObject place = places.getJSONObject(i);
            String title = place.getString("title");
            String snippet = place.getString("snippet");
            if (query.keyword.length() != 0 && !title.contains(query.keyword) && !snippet.contains(query.keyword)) {
                continue;
            }
            LatLonPoint point = new LatLonPoint(place.getDouble("latitude"), place.getDouble("longitude"));
            double distance = distance(bound.center, point);
            if (distance > bound.radius) {
                continue;
            }
            PoiItem item = new PoiItem(String.valueOf(i), point, title, snippet);
            item.setCityName(place.getString("city"));
            item.setAdName(place.getString("district"));
            found.add(item);
            distances.put(item, distance);
        }
        Collections.sort(found, new Comparator<PoiItem>() {
            @Override
            public int compare(PoiItem a, PoiItem b) {
                return Double.compare(distances.get(a), distances.get(b));
            }
        });
        return found;
    }

    /** Great-circle distance in metres. */
    private static double distance(LatLonPoint a, LatLonPoint b) {
        double lat1 = Math.toRadians(a.getLatitude());
        double lat2 = Math.toRadians(b.getLatitude());
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    public static class Query {
        final String keyword;

        /**
         * The category and city arguments are dropped here, whereas AMap's query uses them to
         * narrow the search; only the keyword filters places.
         */
        public Query(String query, String ctgr, String city) {
            this.keyword = query == null ? "" : query;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);
    }
}
