/*
 * Speaker data model that fills its single name field from a JSON object or from another
 * SpeakerModel, on top of whatever the base class reads. The static helper builds a speaker list
 * from a JSON array, one model per element.
 */
package bsas.gob.arg.banoches.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeakerModel extends BaNochesBaseModel {

    private String name;

    public SpeakerModel(SpeakerModel speakerModel) throws JSONException {
        setValuesFrom(speakerModel);
    }

    public SpeakerModel(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * A null source leaves the name untouched after the base copy runs.
     */
    public void setValuesFrom(SpeakerModel speakerModel) {
        super.setValuesFrom(speakerModel);
        if (speakerModel != null) {
            setName(speakerModel.getName());
        }
    }

    @Override
    public void setValuesFrom(JSONObject jsonObject) throws JSONException {
        super.setValuesFrom(jsonObject);
        // The name comes from "full_name", not "name"; a missing key gives an empty string.
        setName(jsonObject.optString("full_name"));
    }

    /**
     * Attempts to convert from the JSON Array information.
     *
     * @param jArray the JSONArray to convert to list.
     * @return a list of SpeakerModel, null if jArray is null.
     * @throws JSONException
     */
    public static List<SpeakerModel> SpeakersListFromJSONArray(JSONArray jArray)
            throws JSONException {
        List<SpeakerModel> result;
        if (jArray == null) {
            result = null;
        } else {
            result = new ArrayList<SpeakerModel>();
            for (int i = 0; i < jArray.length(); i++) {
                // Any element that is not a JSON object throws JSONException, and no list is
                // returned.
                result.add(new SpeakerModel(jArray.getJSONObject(i)));
            }
        }
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
