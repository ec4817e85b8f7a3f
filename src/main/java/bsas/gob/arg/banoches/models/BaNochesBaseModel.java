package bsas.gob.arg.banoches.models;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's models: the numeric id, read from and written to the JSON key "id".
 */
public abstract class BaNochesBaseModel {
    private long id;

    public BaNochesBaseModel() {
    }

    /**
     * Subclass overrides of setValuesFrom run from here, before the subclass's field initializers.
     * A field initialized in its declaration would overwrite the value just read.
     */
    public BaNochesBaseModel(JSONObject jsonObject) throws JSONException {
        setValuesFrom(jsonObject);
    }

    /**
     * A null source copies nothing.
     */
    public void setValuesFrom(BaNochesBaseModel baseModel) {
        if (baseModel != null) {
            setId(baseModel.getId());
        }
    }

    public void setValuesFrom(JSONObject jsonObject) throws JSONException {
        // A missing or non-numeric id becomes 0.
        setId(jsonObject.optLong("id"));
    }

    public JSONObject asJSONObject(boolean innerRepresentation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getId());
        } catch (JSONException e) {
            // do nothing
        }
        return jsonObject;
    }

    public String asJson(boolean innerRepresentation) {
        return asJSONObject(innerRepresentation).toString();
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }
}
