package bsas.gob.arg.banoches.models;

import java.util.ArrayList;
import java.util.List;

import android.location.Location;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Venue with name, address and coordinates read from JSON, plus a distance from the device that
 * is set later.
 */
public class HeadquarterModel extends BaNochesBaseModel {
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private double distance;
    /**
     * Tells an unset distance apart from a real distance of 0.
     */
    private boolean hasDistance;

    /**
     * The fields are filled by the super constructor through the overridden setValuesFrom.
     */
    public HeadquarterModel(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Coordinates may come as numbers or numeric strings; a missing one becomes NaN.
     */
    @Override
    public void setValuesFrom(JSONObject jsonObject) throws JSONException {
        super.setValuesFrom(jsonObject);
        // A missing name or address becomes an empty string, not null.
        setName(jsonObject.optString("name"));
        setAddress(jsonObject.optString("address"));
        setLatitude(jsonObject.optDouble("latitude"));
        setLongitude(jsonObject.optDouble("longitude"));
    }

    /**
     * Attempts to convert from the JSON Array information.
     *
     * @param jArray the JSONArray to convert to list.
     * @return a list of HeadquarterModel, null if jArray is null.
     * @throws JSONException
     */
    public static List<HeadquarterModel> HeadquartersListFromJSONArray(JSONArray jArray)
            throws JSONException {
        List<HeadquarterModel> result;
        // A null array gives null, and an empty array gives an empty list.
        if (jArray == null) {
            result = null;
        } else {
            result = new ArrayList<HeadquarterModel>();
            for (int i = 0; i < jArray.length(); i++) {
                // getJSONObject throws for an element that is not an object, so one bad element
                // fails the whole list.
                result.add(new HeadquarterModel(jArray.getJSONObject(i)));
            }
        }
        return result;
    }

    /**
     * Builds a new Location on each call with only latitude and longitude set. A NaN coordinate
     * from a missing JSON value is passed through as is.
     */
    public Location location() {
        Location location = new Location("");
        location.setLatitude(getLatitude());
        location.setLongitude(getLongitude());
        return location;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Distance from the device in metres; from now on hasDistance is true.
     */
    public void setDistance(double distance) {
        this.distance = distance;
        this.hasDistance = true;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getDistance() {
        return distance;
    }

    public boolean hasDistance() {
        return hasDistance;
    }
}
