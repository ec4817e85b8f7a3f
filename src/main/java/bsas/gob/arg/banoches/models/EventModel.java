/*
 * Event data model that fills itself from a JSON object or from another EventModel, and writes
 * itself back to JSON. Reading uses optString, so a missing text key becomes an empty string.
 * Sponsor images are read only when their key is present and not null. asJSONObject writes the
 * same keys the reader reads, plus the id, with sponsor images as objects holding a "link" key,
 * the shape the reader expects. The static helpers turn JSON arrays into lists of events or image
 * URLs, and back.
 */
package bsas.gob.arg.banoches.models;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventModel extends BaNochesBaseModel {
    private String name;
    private String description;
    private String frontImage;
    private String detailImage;
    private String date;
    private List<String> sponsorImages;

    public EventModel(EventModel eventModel) throws JSONException {
        setValuesFrom(eventModel);
    }

    public EventModel(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }

    /**
     * Copies each field after the base copy; a null source leaves these fields untouched. The
     * sponsor list is assigned by reference, so source and copy share one list. getSponsorImages
     * on the source first creates an empty list there if it had none.
     */
    public void setValuesFrom(EventModel eventModel) {
        super.setValuesFrom(eventModel);
        if (eventModel != null) {
            setName(eventModel.getName());
            setDescription(eventModel.getDescription());
            setFrontImage(eventModel.getFrontImage());
            setDetailImage(eventModel.getDetailImage());
            setDate(eventModel.getDate());
            setSponsorImages(eventModel.getSponsorImages());
        }
    }

    @Override
    public void setValuesFrom(JSONObject jsonObject) throws JSONException {
        super.setValuesFrom(jsonObject);
        setName(jsonObject.optString("name"));
        setDescription(jsonObject.optString("description"));
        setFrontImage(jsonObject.optString("image"));
        setDetailImage(jsonObject.optString("secondary_image"));
        setDate(jsonObject.optString("date"));
        // Without a non-null "sponsor_images" the list keeps its previous value, and
        // getSponsorImages later replaces null with an empty list.
        if (jsonObject.has("sponsor_images") && !jsonObject.isNull("sponsor_images")) {
            setSponsorImages(
                    SponsorImagesListFromJSONArray(jsonObject.getJSONArray("sponsor_images")));
        }
    }

    /**
     * Attempts to convert from the JSON Array information.
     *
     * @param jArray the JSONArray to convert to list.
     * @return a list of EventModel, null if jArray is null.
     * @throws JSONException
     */
    public static List<EventModel> EventsListFromJSONArray(JSONArray jArray)
            throws JSONException {
        List<EventModel> result;
        if (jArray == null) {
            result = null;
        } else {
            result = new ArrayList<EventModel>();
            // getJSONObject throws if any element is not an object, so one bad entry fails the
            // whole list.
            for (int i = 0; i < jArray.length(); i++) {
                result.add(new EventModel(jArray.getJSONObject(i)));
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
                // Each element is read as text and parsed again, so it may be a nested object or a
                // string holding JSON; optString turns a nested object into its JSON text. Text
                // that is not valid JSON throws JSONException, and an object without "link" adds
                // an empty string. Example: [{"link":"a.png"}] gives ["a.png"].
                JSONObject jsonObjImage = new JSONObject(jArray.optString(i));
                String imageUrl = jsonObjImage.optString("link");
                result.add(imageUrl);
            }
        }
        return result;
    }

    @Override
    public JSONObject asJSONObject(boolean innerRepresentation) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", getId());
            jsonObject.put("name", getName());
            jsonObject.put("description", getDescription());
            jsonObject.put("image", getFrontImage());
            jsonObject.put("secondary_image", getDetailImage());
            jsonObject.put("date", getDate());
            // getSponsorImages never returns null, so this always writes an array, empty when
            // there are no images.
            jsonObject.put("sponsor_images",
                    JSONArrayFromSponsorImagesList(getSponsorImages(), innerRepresentation));
        } catch (JSONException e) {
            // do nothing
        }
        // A JSONException from any put is swallowed, so the returned object keeps only the keys
        // written before it.
        return jsonObject;
    }

    public static JSONArray JSONArrayFromSponsorImagesList(List<String> list,
            boolean innerRepresentation) throws JSONException {
        final JSONArray result;
        if (list == null) {
            // A null list maps to null rather than to an empty array.
            result = null;
        } else {
            result = new JSONArray();
            for (String sponsorImageUrl : list) {
                // Each URL is wrapped as {"link": url}, the form SponsorImagesListFromJSONArray
                // reads back.
                result.put(new JSONObject().put("link", sponsorImageUrl));
            }
        }
        return result;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setDetailImage(String detailImage) {
        this.detailImage = detailImage;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setSponsorImages(List<String> sponsorImages) {
        this.sponsorImages = sponsorImages;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getDetailImage() {
        return detailImage;
    }

    public String getDate() {
        return date;
    }

    public List<String> getSponsorImages() {
        // Lazily stores an empty list on the model, so items a caller adds to the returned list
        // are kept.
        if (sponsorImages == null) {
            sponsorImages = new ArrayList<String>();
        }
        return sponsorImages;
    }
}
