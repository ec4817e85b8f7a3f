/*
 * Renders one event as a horizontal row that shows its name, its date and an image loaded by
 * Picasso. The constructor inflates the row layout into the view and caches its child views.
 * setEvent then fills those views from the model, so a row can be rebound to another event without
 * being rebuilt.
 */
package bsas.gob.arg.banoches.views.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.models.EventModel;

import com.squareup.picasso.Picasso;

public class EventItemListView extends LinearLayout {
    private EventModel event;

    private TextView eventNameTv;
    private TextView eventDateTv;
    private ImageView eventImageIv;

    public EventItemListView(Context context) {
        this(context, null);
    }

    public EventItemListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.white));

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Must run before initElements, because the child views it looks up exist only once this
        // layout is attached into the view.
        inflate(context, R.layout.event_block_item, this);

        initElements();
    }

    /**
     * A null event is only stored; the texts and image already shown stay as they were.
     */
    public void setEvent(EventModel event) {
        this.event = event;
        if (event != null) {
            setPageAttrs();
        }
    }

    private void initElements() {
        eventNameTv      = (TextView)  this.findViewById(R.id.event_name_textview);
        eventDateTv      = (TextView)  this.findViewById(R.id.event_date_textview);
        eventImageIv     = (ImageView)  this.findViewById(R.id.event_image_imageview);
    }

    private void setPageAttrs() {
        eventNameTv.setText(event.getName());
        eventDateTv.setText(event.getDate());

        // The image is loaded only for a non-empty path; otherwise a reused row drops the image
        // (shown or still loading) of the event it held before.
        if (event.getDetailImage() != null && !event.getDetailImage().isEmpty()) {
            // fit waits for the image view's measured size and scales the image to it, and
            // centerCrop fills that size, cutting off the overflow.
            Picasso.with(getContext())
                .load(event.getDetailImage())
                .fit()
                .centerCrop()
                .into(eventImageIv);
        } else {
            Picasso.with(getContext()).cancelRequest(eventImageIv);
            eventImageIv.setImageDrawable(null);
        }
    }
}
