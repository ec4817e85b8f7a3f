/*
 * Speech data model holding a name, place, time, description and list of speakers, filled from a
 * JSON object or copied from another SpeechModel. The JSON reader hands the "speakers" array to
 * SpeakerModel, so each speech carries its speakers as SpeakerModel objects. The static helpers
 * turn a JSON array into a list of speeches or into a list of plain strings.
 */
package bsas.gob.arg.banoches.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpeechModel extends BaNochesBaseModel {
    private String speachName;
    private String place;
    private String time;
    private String description;
    /**
     * Stays null unless a non-null "speakers" array was read or a list was set; the getter returns
     * it as is, with no empty-list default.
     */
    private List<SpeakerModel> speakersList;

    public SpeechModel(SpeechModel speachModel) throws JSONException {
        setValuesFrom(speachModel);
    }

    public SpeechModel(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    public SpeechModel(JSONArray jsonArray) throws JSONException {
    }

    /**
     * Copies fields after the base copy; a null source changes nothing here. The speakers list is
     * assigned by reference, so both models share one list.
     */
    public void setValuesFrom(SpeechModel speachModel) {
        super.setValuesFrom(speachModel);
        if (speachModel != null) {
            setSpeakersList(speachModel.getSpeakersList());
            setSpeachName(speachModel.getSpeachName());
            setPlace(speachModel.getPlace());
            setTime(speachModel.getTime());
            setDescription(speachModel.getDescription());
        }
    }

    @Override
    public void setValuesFrom(JSONObject jsonObject) throws JSONException {
        super.setValuesFrom(jsonObject);
        // The speech name is read from the "name" key; optString gives "" for any missing text
        // key.
        setSpeachName(jsonObject.optString("name"));
        setPlace(jsonObject.optString("place"));
        setTime(jsonObject.optString("time"));
        setDescription(jsonObject.optString("description"));
        // Without a non-null "speakers" key the list keeps its previous value.
        if (jsonObject.has("speakers") && !jsonObject.isNull("speakers")) {
            setSpeakersList(SpeakerModel.SpeakersListFromJSONArray(jsonObject.getJSONArray(
                    "speakers")));
        }
    }

    /**
     * Attempts to convert from the JSON Array information.
     *
     * @param jArray the JSONArray to convert to list.
     * @return a list of SpeechModel, null if jArray is null.
     * @throws JSONException
     */
    public static List<SpeechModel> SpeakersListFromJSONArray(JSONArray jArray)
            throws JSONException {
        List<SpeechModel> result;
        if (jArray == null) {
            result = null;
        } else {
            result = new ArrayList<SpeechModel>();
            for (int i = 0; i < jArray.length(); i++) {
                // Builds one SpeechModel per element; getJSONObject throws on any element that is
                // not an object.
                result.add(new SpeechModel(jArray.getJSONObject(i)));
            }
        }
        return result;
    }

    public static List<String> SponsorImagesListFromJSONArray(JSONArray jArray)
            throws JSONException {
        List<String> result;
        if (jArray == null) {
            result = null;
        } else {
            result = new ArrayList<String>();
            for (int i = 0; i < jArray.length(); i++) {
                // Unlike the EventModel helper, elements are taken as raw strings with no "link"
                // lookup, so a nested object comes back as its JSON text.
                result.add(jArray.optString(i));
            }
        }
        return result;
    }

    public void setSpeachName(String speachName) {
        this.speachName = speachName;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSpeakersList(List<SpeakerModel> speakersList) {
        this.speakersList = speakersList;
    }

    public String getSpeachName() {
        return speachName;
    }

    public String getPlace() {
        return place;
    }

    public String getTime() {
        return time;
    }

    public List<SpeakerModel> getSpeakersList() {
        return speakersList;
    }

    public String getDescription() {
        return description;
    }
}
