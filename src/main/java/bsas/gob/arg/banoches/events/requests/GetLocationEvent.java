/*
 * Event carrying a Context together with a latitude and longitude pair; BaLocationListener builds
 * one from its last fix. The coordinates are boxed Doubles, so an instance made with the
 * context-only constructor returns null for both until the setters are called.
 */
package bsas.gob.arg.banoches.events.requests;

import android.content.Context;

import bsas.gob.arg.banoches.events.Event;

public class GetLocationEvent implements Event
{

    private Context     context;
    private Double      latitude;
    private Double      longitude;

    public GetLocationEvent (Context context){ setContext(context); }

    public GetLocationEvent (Context context, Double latitude, Double longitude) {

        setContext(context);
        setLatitude(latitude);
        setLongitude(longitude);
    }

    public void setContext (Context context){ this.context = context; }

    public void setLatitude(Double latitude){ this.latitude = latitude; }

    public void setLongitude (Double longitude){ this.longitude = longitude; }

    public Context getContext() { return context; }

    public Double getLatitude () { return latitude; }

    public Double getLongitude () { return longitude; }
}
