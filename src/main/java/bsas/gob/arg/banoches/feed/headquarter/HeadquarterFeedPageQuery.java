/*
 * Base for the headquarter page queries. It parses each JSON response into a HeadquartersFeedPage
 * and keeps the user's coordinates as strings, which subclasses append to their request URL
 * through getLocationQuery.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import android.content.Context;

import bsas.gob.arg.banoches.models.HeadquarterModel;
import bsas.gob.arg.banoches.webservice.feed.FeedPageQuery;
import bsas.gob.arg.feed.entities.FeedPage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class HeadquarterFeedPageQuery extends FeedPageQuery<HeadquarterModel> {

    private String userLatitude;
    private String userLongitude;

    public HeadquarterFeedPageQuery(Context context) {
        super(context);
    }

    @Override
    protected FeedPage<HeadquarterModel> parsePage(JSONObject jsonObject) throws JSONException {

            return new HeadquartersFeedPage(jsonObject);
    }

    protected String getLocationQuery(){

        // Starts with an ampersand, so the feed URL it is appended to must already have a query
        // string. For example, "-34.6" and "-58.4" give "&latitude=-34.6&longitude=-58.4".
        return "&latitude=" + getUserLatitude() + "&longitude=" + getUserLongitude();
    }

    public String getUserLatitude() {

        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setUserLocation(String userLatitude, String userLongitude){

        // Coordinates are stored only as a pair. If either one is null, both become empty strings,
        // so the parameter names are still sent but with no values.
        if ((userLatitude != null) && (userLongitude != null)){

            setUserLatitude(userLatitude);
            setUserLongitude(userLongitude);
        }
        else{
            setUserLatitude("");
            setUserLongitude("");
        }
    }

    public void setUserLatitude(String userLatitude) {

        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {

        this.userLongitude = userLongitude;
    }
}
