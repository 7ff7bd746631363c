/*
 * Loads the province, city and district tree from the raw areas.json resource once and keeps the
 * parsed JSONArray. It then turns that array into flat lists for a picker. load() is synchronized
 * and caches its result, so asynInitArea() can fill the cache early and a later loadAllArea()
 * reuses it instead of reading the file again. loadAllArea() builds every list on a worker thread
 * and then calls the listener on the activity's UI thread. Cities are keyed by their province's id
 * and districts by their city's id, so each lower level is found with the id of the item chosen
 * above it.
 */
package skyline.cyclones.customer.common;

import android.app.Activity;
import android.util.SparseArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import skyline.cyclones.customer.R;
import skyline.cyclones.customer.api.entry.Area;

/**
 * 省市区数据, read from res/raw/areas.json:
 * [{"id":110000,"name":"北京市","cities":[{"id":110100,"name":"北京市","districts":[{"id":110101,"name":"东城区"}]}]}]
 * An Area's id and circleid are both the area code; cities are keyed by their province's circleid,
 * districts by their city's.
 */
public class PlaceManager {

    public interface LoadAllListener {
        void onFinish(ArrayList<Area> provinces, SparseArray<ArrayList<Area>> cities,
                      SparseArray<ArrayList<Area>> districts);
    }

    /**
     * Holds the parsed file. It stays null until the first successful load() and is only read or
     * written inside that synchronized method.
     */
    private JSONArray areas;

    /**
     * Starts reading the data in the background.
     */
    public void asynInitArea() {
        // Nothing here catches an exception from load(), so a failure goes to this thread's
        // uncaught-exception handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }).start();
    }

    /**
     * Hands fresh lists (the caller may change them) to the listener on the UI thread.
     */
    public void loadAllArea(final Activity activity, final LoadAllListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Blocks until the cache is filled, either by this call or by a load() already
                // running from asynInitArea().
                JSONArray data = load();
                final ArrayList<Area> provinces = new ArrayList<Area>();
                final SparseArray<ArrayList<Area>> cities = new SparseArray<ArrayList<Area>>();
                final SparseArray<ArrayList<Area>> districts = new SparseArray<ArrayList<Area>>();
                try {
                    // Provinces keep the file's order. A file with no provinces yields an empty
                    // list and empty maps.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject p = data.getJSONObject(i);
                        provinces.add(toArea(p));
                        ArrayList<Area> cityList = new ArrayList<Area>();
                        JSONArray c = p.getJSONArray("cities");
                        for (int j = 0; j < c.length(); j++) {
                            JSONObject city = c.getJSONObject(j);
                            cityList.add(toArea(city));
                            ArrayList<Area> districtList = new ArrayList<Area>();
                            JSONArray d = city.getJSONArray("districts");
                            for (int k = 0; k < d.length(); k++) {
                                districtList.add(toArea(d.getJSONObject(k)));
                            }
                            // Keyed by the city's id. With the sample above, districts.get(110100)
                            // returns the districts of that city.
                            districts.put(city.getInt("id"), districtList);
                        }
                        // Keyed by the province's id. With the sample above, cities.get(110000)
                        // returns that province's cities.
                        cities.put(p.getInt("id"), cityList);
                    }
                } catch (JSONException e) {
                    // A missing "cities" or "districts" key, or a value of the wrong type, throws
                    // here and ends this worker thread, so the listener is never called.
                    throw new IllegalStateException("areas.json", e);
                }
                // The listener runs on the UI thread, so it may touch views. Each call builds new
                // lists, so changing them leaves the cached JSON as it is.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinish(provinces, cities, districts);
                    }
                });
            }
        }).start();
    }

    private static Area toArea(JSONObject o) throws JSONException {
        Area area = new Area();
        area.setId(o.getInt("id"));
        // No parent id is stored on an Area. The hierarchy exists only in the keys of the two
        // maps.
        area.setCircleid(o.getInt("id"));
        area.setCirclename(o.getString("name"));
        return area;
    }

    private synchronized JSONArray load() {
        if (areas == null) {
            // Reads through the application instance, so CyclonesCustomerApplication.onCreate()
            // must already have run. Before that, getInstance() returns null.
            InputStream in = CyclonesCustomerApplication.getInstance().getResources().openRawResource(R.raw.areas);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Reads in 8 KB chunks into memory and decodes everything as UTF-8 in one step, so
                // a multi-byte character split across two chunks is still decoded whole.
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                areas = new JSONArray(out.toString("UTF-8"));
            } catch (IOException | JSONException e) {
                // areas is assigned only on success, so after a read or parse failure it stays
                // null and the next call reads the file again.
                throw new IllegalStateException("areas.json", e);
            } finally {
                try {
                    // A failure to close is ignored, because by then the data has been read or an
                    // error has already been thrown.
                    in.close();
                } catch (IOException e) {
                }
            }
        }
        return areas;
    }
}
