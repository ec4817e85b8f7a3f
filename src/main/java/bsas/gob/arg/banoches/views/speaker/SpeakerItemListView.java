/*
 * Renders one speech as a row with its speaker names, title, place and time. The constructor
 * inflates the row layout and caches its text views. setSpeaker then stores the speech and fills
 * those views, and getSpeach returns what was stored.
 */
package bsas.gob.arg.banoches.views.speaker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.models.SpeechModel;

public class SpeakerItemListView extends LinearLayout {
    private SpeechModel speach;

    private TextView speakerNameTv;
    private TextView speachNameTv;
    private TextView placeTv;
    private TextView timeTv;

    public SpeakerItemListView(Context context) {
        this(context, null);
    }

    public SpeakerItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.white));

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        inflate(context, R.layout.speeches_block_item, this);

        initElements();
    }

    public void setSpeaker(SpeechModel speech) {
        // A null speech is only stored; the row keeps showing whatever it held before.
        speach = speech;
        if (speech != null) {
            setPageAttrs();
        }
    }

    private void initElements() {
        speakerNameTv = (TextView)   this.findViewById(R.id.speaker_name_textview);
        speachNameTv = (TextView)   this.findViewById(R.id.speach_textview);
        placeTv      = (TextView)   this.findViewById(R.id.place_textview);
        timeTv       = (TextView)   this.findViewById(R.id.hour_textview);
    }

    private void setPageAttrs() {
        // Builds a comma-separated list of speaker names: names A, B and C give "A, B, C", a
        // single name gives just that name, and an empty list leaves the empty string.
        String speakers = "";
        if (!speach.getSpeakersList().isEmpty()) {
            for (int i = 0; i < speach.getSpeakersList().size(); i++) {
                // The separator goes before every name except the first, so no trailing comma is
                // left.
                if (i != 0) {
                    speakers +=", ";
                }
                speakers += speach.getSpeakersList().get(i).getName();
            }
        }

        speakerNameTv.setText(speakers);
        speachNameTv.setText(speach.getSpeachName());
        placeTv.setText(speach.getPlace());
        timeTv.setText(speach.getTime());
    }

    public SpeechModel getSpeach() {
        return speach;
    }
}
