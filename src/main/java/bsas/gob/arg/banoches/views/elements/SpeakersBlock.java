/*
 * Shows one talk entry (speaker, talk title, place and hour) in four text views inflated from
 * speeches_block_item. Values may be given as custom XML attributes, which are read once in the
 * constructor. Those values pass through the same public setters used later, so each string field
 * matches the text view it feeds. The hour is kept as plain text, with no parsing or time
 * formatting here.
 */
package bsas.gob.arg.banoches.views.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;

public class SpeakersBlock extends LinearLayout {

    private String speakerName;
    private String speachName;
    private String speachPlace;
    private String speachHour;

    private TextView speakerTextView;
    private TextView speachTextView;
    private TextView placeTextView;
    private TextView hourTextView;

    private TypedArray mTa;

    /**
     * No inflation happens here, so the four text view fields stay null and calling any setter
     * would throw a NullPointerException.
     */
    public SpeakersBlock(Context context) {
        super(context);
    }

    public SpeakersBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.speeches_block_item, this);
        speakerTextView = (TextView) findViewById(R.id.speaker_name_textview);
        speachTextView = (TextView) findViewById(R.id.speach_textview);
        placeTextView = (TextView) findViewById(R.id.place_textview);
        hourTextView = (TextView) findViewById(R.id.hour_textview);
        setAttrs(context, attrs);
    }

    /**
     * Reads the speaker_item attributes. Any attribute left out of the XML yields null, which
     * leaves its text view empty.
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        if(attrs != null) {
            mTa = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.speaker_item,
                0, 0
            );
            try{
                this.speakerName = mTa.getString(R.styleable.speaker_item_speaker);
                this.speachName = mTa.getString(R.styleable.speaker_item_speech);
                this.speachPlace = mTa.getString(R.styleable.speaker_item_place);
                this.speachHour = mTa.getString(R.styleable.speaker_item_hour);

                this.setSpeakerName(speakerName);
                this.setSpeachName(speachName);
                this.setSpeachPlace(speachPlace);
                this.setSpeachHour(speachHour);

            } finally {
                // Released in finally so the pooled TypedArray is returned even if one of the
                // reads throws.
                mTa.recycle();
            }
        }
    }

    public void setSpeakerName(String speakerName) {
        this.speakerName = speakerName;
        this.speakerTextView.setText(speakerName);
    }

    public void setSpeachName(String speachName) {
        this.speachName = speachName;
        this.speachTextView.setText(speachName);
    }

    public void setSpeachPlace(String speachPlace) {
        this.speachPlace = speachPlace;
        this.placeTextView.setText(speachPlace);
    }

    /**
     * The hour is shown exactly as given; for example, "18:30" appears unchanged.
     */
    public void setSpeachHour(String speachHour) {
        this.speachHour = speachHour;
        this.hourTextView.setText(speachHour);
    }
}
