/*
 * Holds the user's latitude and longitude as strings, shared by the event manager and the location
 * manager, and persists them as one JSON string in SharedPreferences. saveToSp writes the current
 * values and refreshStateFromSp reads them back. Each getter reloads from storage while its field
 * is null.
 */
package bsas.gob.arg.banoches.events;

import android.app.Activity;

import bsas.gob.arg.banoches.utils.BaNochesConstants;
import bsas.gob.arg.banoches.utils.SpManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Clase que encapsula el estado que va a ser compartido entre las activities y llamadas
 */
public class BaNochesState {
    /**
     * Fields start null, and nothing is read from SharedPreferences until a refresh or a getter
     * needs it.
     */
    public BaNochesState(Activity activity) {
        setActivity(activity);
        setDefaultValues();
    }

    /**
     * Configura los atributos a partir de los valores en SharedPreferences
     */
    public void refreshStateFromSp() {

        String spState = getSpManager().getString(BaNochesConstants.SHARED_PREFERENCES_STATE);

        // evaluar si esto es necesario o directamente procesar la cadena vacia
        if (spState != null && !spState.equals("")) {
            try {
                JSONObject joSpState = new JSONObject(spState);
                setValuesFrom(joSpState);
            } catch (JSONException e) {
                // todo: manejar esta excepcion (ademas no deberia ocurrir)
                e.printStackTrace();
            }
        }
    }

    public void saveToSp() {
        getSpManager().saveStringInSP(BaNochesConstants.SHARED_PREFERENCES_STATE, asJson());
    }

    // Setters region
    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setDefaultValues() {

        setUserLatitude(null);
        setUserLongitude(null);
    }

    public void setValuesFrom(JSONObject joFrom) throws JSONException {
        if (joFrom == null) {
            throw new JSONException("JSONObject cannot be null");
        }

        // optString gives an empty string for a missing key, so after any load the fields are
        // non-null and the getters stop reloading. For example, a stored {"user_latitude":"-34.6"}
        // gives latitude "-34.6" and longitude "".
        setUserLatitude(joFrom.optString("user_latitude"));

        setUserLongitude(joFrom.optString("user_longitude"));
    }

    // Getters region
    public String getUserLatitude() {
        // With nothing stored, the field stays null, so each call reads SharedPreferences again.
        if (this.userLatitude == null) {
            refreshStateFromSp();
        }

        return this.userLatitude;
    }

    public String getUserLongitude() {
        if (this.userLongitude == null) {
            refreshStateFromSp();
        }

        return this.userLongitude;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public SpManager getSpManager() {
        if (spManager == null) {
            spManager = new SpManager(getActivity());
        }

        return this.spManager;
    }

    // Exporters region
    public JSONObject asJSONObject() {
        JSONObject jo = new JSONObject();

        // Reading through the getters means a null field triggers a reload, which resets both
        // fields from storage. A null value leaves its key out, because JSONObject.put removes a
        // key given null.
        try {
            jo.put("user_latitude", getUserLatitude());
            jo.put("user_longitude", getUserLongitude());
        } catch (JSONException e) {
            // todo: manejar la excepcion
        }

        return jo;
    }

    public String asJson() {
        return asJSONObject().toString();
    }

    @Override
    public String toString() {
        return asJson();
    }

    // Attributes region
    private String userLatitude;
    private String userLongitude;
    private SpManager spManager;
    private Activity activity;
}
