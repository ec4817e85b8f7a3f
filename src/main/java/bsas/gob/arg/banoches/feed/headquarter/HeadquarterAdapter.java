/*
 * Adapts a feed of HeadquarterModel items to HeadquarterListItemView rows and turns two kinds of
 * tap into navigation events. The row's map control sends GoHeadquarterGoogleMapEvent, and a tap
 * on the row itself sends GoHeadquarterSpeakersEvent with the headquarter's name and id.
 * Separately, setLocation recomputes each loaded headquarter's distance from a given point and
 * refreshes the list.
 */
package bsas.gob.arg.banoches.feed.headquarter;

import android.content.Context;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.flow.GoHeadquarterGoogleMapEvent;
import bsas.gob.arg.banoches.events.flow.GoHeadquarterSpeakersEvent;
import bsas.gob.arg.banoches.models.HeadquarterModel;
import bsas.gob.arg.banoches.views.headquarter.HeadquarterListItemView;
import bsas.gob.arg.feed.SimpleFeedAdapter;

public class HeadquarterAdapter extends SimpleFeedAdapter<HeadquarterModel> {

    private EventListener eventListener = null;

    //region Constructors:
    public HeadquarterAdapter (Context context){
        super (context);
    }
    //endregion

    @Override
    protected View createElementView(ViewGroup parent) {

        return new HeadquarterListItemView(getContext());
    }

    @Override
    protected void bindView (View view, int position){

        if (view instanceof HeadquarterListItemView){

            final HeadquarterListItemView headquarterListItem = ((HeadquarterListItemView)view);

            // The adapter position is converted to a feed element index before the lookup, in the
            // same way as in the other feed adapters.
            headquarterListItem.setHeadquarter(getFeedElement(getFeedElementIndexFromItemIndex(position)));

            headquarterListItem.setListener(new HeadquarterListItemView.OnClickLookHeadquarterInMap(){

                @Override
                public void onClick() {

                    if (eventListener != null){

                        // The headquarter is read from the row when the tap happens, so it is
                        // whatever was last bound to that row.
                        eventListener.onEvent(new GoHeadquarterGoogleMapEvent(headquarterListItem.getHeadquarter()));
                    }
                }
            });

            headquarterListItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    onHeadquarterClicked(headquarterListItem);
                }
            });
        }
    }

    protected void onHeadquarterClicked(HeadquarterListItemView headquarterListItem) {

        String branchName = headquarterListItem.getHeadquarter().getName();
        // The id is sent as text; String.valueOf turns an id of 42 into "42".
        String branchId = String.valueOf(headquarterListItem.getHeadquarter().getId());

        // With no listener registered the tap does nothing.
        if (eventListener != null)
            eventListener.onEvent(new GoHeadquarterSpeakersEvent(branchName, branchId));
    }

    //region EventsListener:
    public void setEventListener(EventListener eventListener) {

        this.eventListener = eventListener;
    }
    //endregion

    //region SetLocation
    public void setLocation(double latitude, double longitude){

        Location deviceLocation = locationFrom(latitude, longitude);

        // Only the elements in elementList at the time of the call get a distance. Elements added
        // later keep their previous value until setLocation runs again.
        for (HeadquarterModel headquarter : elementList) {

            Location headquarterLocation = headquarter.location();

            // distanceTo returns the approximate distance in meters. For example, two points 0.01
            // degrees of latitude apart are about 1,110 meters apart.
            double distance = deviceLocation.distanceTo(headquarterLocation);

            headquarter.setDistance(distance);
        }

        // Tells the list to rebind its rows so the new distances are displayed.
        notifyDataSetChanged();
    }

    private Location locationFrom(double latitude, double longitude){

        // distanceTo uses only the latitude and longitude set below, not the provider name.
        Location location = new Location("");

        location.setLatitude(latitude);
        location.setLongitude(longitude);

        return location;
    }
    //endregion
}
