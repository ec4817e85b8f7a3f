/*
 * Shows one speech's details in text views inflated from a layout: name, speakers, place, time and
 * description. It also sets the toolbar so that back sends a GoBackEventFromDetailSpeech. The
 * speech must be given through setSpeechModel before the view is created, because onCreateView
 * binds the fields straight away. Fields with no value are hidden rather than shown blank.
 */
package bsas.gob.arg.banoches.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.activities.BaNochesToolbarPanelFragment;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.flow.GoBackEventFromDetailSpeech;
import bsas.gob.arg.banoches.models.SpeakerModel;
import bsas.gob.arg.banoches.models.SpeechModel;

import java.util.ArrayList;
import java.util.List;

public class EventDetailSpechFragment extends BaNochesToolbarPanelFragment {

    private TextView speechNameText;
    private TextView speakerNameText;
    private TextView addressText;
    private TextView timeText;
    private TextView descriptionText;

    private TextView rememberSpeechButton;
    private TextView reserveSpeechButton;

    private SpeechModel speechModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.event_detail_speech_fragment, container, false);

        this.speechNameText = (TextView) view.findViewById(R.id.speech_fragment_speech_name_id);
        this.speakerNameText = (TextView) view.findViewById(R.id.speech_fragment_speaker_name_id);
        this.addressText = (TextView) view.findViewById(R.id.speech_fragment_haedquarter_address_id);
        this.timeText = (TextView) view.findViewById(R.id.speech_fragment_haedquarter_time_id);
        this.descriptionText = (TextView) view.findViewById(R.id.speech_fragment_speech_description);

        this.rememberSpeechButton = (TextView) view.findViewById(R.id.speech_fragment_remember_speech);
        this.reserveSpeechButton = (TextView) view.findViewById(R.id.speech_fragment_reserve_speech);

        // Binding happens here, so the fields show the speech set at this moment. A later
        // setSpeechModel call does not refresh them.
        bindInfo();

        return view;
    }

    private static boolean isEmpty(String text) {
        // The literal text "null" counts as empty, as do null and "", so such values are hidden.
        return text == null || text.length() == 0 || "null".equals(text);
    }

    private static void setText(TextView view, String text){
        if(!isEmpty(text)) {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        } else {
            // A hidden view takes no space, and clearing the text ensures no earlier value
            // remains.
            view.setVisibility(View.GONE);
            view.setText("");
        }
    }

    private void bindInfo() {
        // speechModel must already be set by this point.
        setText(this.speechNameText, speechModel.getSpeachName());
        setText(this.addressText, speechModel.getPlace());
        setText(this.timeText, speechModel.getTime());
        setText(this.descriptionText, speechModel.getDescription());
        // Speakers are shown one per line, and those with a null name are skipped. For example,
        // speakers named A, (null) and B give "A\nB". An empty list, or one with no names, joins
        // to "", which hides the view.
        List<SpeakerModel> speakers = speechModel.getSpeakersList();
        if(speakers != null) {
            List<String> names = new ArrayList<>(speakers.size());
            for(SpeakerModel speaker: speakers) {
                if(speaker.getName() != null) {
                    names.add(speaker.getName());
                }
            }
            String all = TextUtils.join("\n", names);
            setText(this.speakerNameText, all);
        } else {
            // A missing list hides the speaker view in the same way.
            setText(this.speakerNameText, null);
        }
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        if (toolbar instanceof BaNochesToolbar) {

            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            // The section title here is a fixed literal. The filter icon and search view are
            // hidden for this screen.
            getToolbar().setSectionText("Información");
            getToolbar().displaybackButton(true);
            getToolbar().displayFilterIcon(false);

            getToolbar().setOnBackNavPressedEvent(new GoBackEventFromDetailSpeech());
            getToolbar().hideSearchView();
        }
    }

    @Override
    public void receiveBroadcastedEvent(Event event) {

    }

    /**
     * This only stores the speech, so it must be called before the fragment builds its view.
     */
    public void setSpeechModel(SpeechModel speechModel) {

        this.speechModel = speechModel;
    }
}
