/*
 * Presents the event menu: a main image plus three EventMenuButton children for information,
 * speakers and headquarters, all found in the inflated event_menu_fragment layout. Each button's
 * click listener turns the tap into a navigation event object (GoInformationEvent, GoSpeakersEvent
 * or GoHeadquartersEvent) and hands it to the single EventListener set through setEventListener.
 * When no listener is set, taps are dropped. The main image is loaded by Picasso through
 * setImageSrc, and broadcast events received from outside cause no change.
 */
package bsas.gob.arg.banoches.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.flow.GoHeadquartersEvent;
import bsas.gob.arg.banoches.events.flow.GoInformationEvent;
import bsas.gob.arg.banoches.events.flow.GoSpeakersEvent;
import bsas.gob.arg.banoches.events.listeners.EventBroadcastListener;
import bsas.gob.arg.banoches.views.elements.EventMenuButton;

import com.squareup.picasso.Picasso;

public class EventMenuView extends FrameLayout implements EventBroadcastListener {
    private EventMenuButton informationBtn;
    private EventMenuButton speakersBtn;
    private EventMenuButton headquartersBtn;
    private ImageView mainImageIv;
    /**
     * Stays null until setEventListener is called, and callEventListener checks for that before
     * forwarding.
     */
    private EventListener eventListener = null;
    private ProgressBar imageLoader;


    public EventMenuView(Context context) {
        // Passes null attributes, so inflation and button setup run exactly as when the view is
        // built from XML.
        this(context, null);
    }

    public EventMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.event_menu_fragment, this);
        mainImageIv = (ImageView)findViewById(R.id.event_menu_main_image);
        imageLoader = (ProgressBar)findViewById(R.id.event_menu_image_loader);
        // These must run after inflate, because each one looks up its button in the inflated
        // layout; before inflation, findViewById would return null.
        initInformationBtn();
        initSpeakersBtn();
        initHeadquartersBtn();
    }

    /**
     * Calling this again re-fetches the same button and replaces its click listener rather than
     * adding a second one.
     */
    public void initInformationBtn() {
        informationBtn = (EventMenuButton)findViewById(R.id.event_menu_information_btn);
        informationBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onInformationBtnClicked();
            }
        });
    }
    public void initSpeakersBtn() {
        speakersBtn = (EventMenuButton)findViewById(R.id.event_menu_speakers_btn);
        speakersBtn.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                onSpeakersBtnClicked();
            }
        });
    }

    public void initHeadquartersBtn() {
        headquartersBtn = (EventMenuButton)findViewById(R.id.event_menu_headquarters_btn);
        headquartersBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onHeadquartersBtnClicked();
            }
        });
    }

    /**
     * The loader is hidden as soon as the request is queued. The placeholder covers the gap until
     * the bitmap arrives, and fit() scales it to the image view's measured size.
     */
    public void setImageSrc(String imageSrc) {
        Picasso.with(getContext()).load(imageSrc).placeholder(R.drawable.placeholder).fit().into(getMainImage());
        imageLoader.setVisibility(INVISIBLE);
    }

    private void onInformationBtnClicked(){
        this.callEventListener(new GoInformationEvent());
    }

    private void onSpeakersBtnClicked(){
        this.callEventListener(new GoSpeakersEvent());
    }

    private void onHeadquartersBtnClicked(){
        this.callEventListener(new GoHeadquartersEvent());
    }

    public ImageView getMainImage(){
        return mainImageIv;
    }

    public EventMenuButton getInformationBtn(){
        return informationBtn;
    }

    public EventMenuButton getSpeakersBtn(){
        return speakersBtn;
    }

    public EventMenuButton getHeadquartersBtn(){
        return headquartersBtn;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Returns the listener's result, or false when none is set, so a false return does not
     * distinguish an unhandled event from a missing listener.
     */
    protected boolean callEventListener(Event event){
        return eventListener != null ? eventListener.onEvent(event) : false;
    }

    /**
     * Broadcast events are accepted but leave this view unchanged.
     */
    @Override
    public void receiveBroadcastedEvent(Event event) {

    }
}
