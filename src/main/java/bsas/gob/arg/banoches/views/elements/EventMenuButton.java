/*
 * Builds one menu entry from the event_menu_button layout, made of a title, a description and an
 * icon. Their values come from custom XML attributes read once at construction. The view marks
 * itself clickable, so a click listener set by the parent fires on taps anywhere inside it. The
 * content setters are private, so only the attributes decide what is shown.
 */
package bsas.gob.arg.banoches.views.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;

public class EventMenuButton extends LinearLayout {
    private TextView mTitle;
    private TextView mDescription;
    private ImageView mImage;
    private TypedArray mTa;

    private String mTitleText;
    private String mDescriptionText;
    private int imageResourceId;

    /**
     * This constructor skips inflation, so the child view fields stay null and nothing is
     * displayed.
     */
    public EventMenuButton(Context context) {
        super(context);
    }

    public EventMenuButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.event_menu_button, this);
        this.setClickable(true);
        mTitle = (TextView) findViewById(R.id.event_menu_button_title);
        mDescription = (TextView) findViewById(R.id.event_menu_button_description);
        mImage = (ImageView) findViewById(R.id.event_menu_button_image);
        setAttrs(context, attrs);
    }

    /**
     * Without attributes nothing is read, and the children keep whatever the layout itself
     * defines.
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        if(attrs != null) {
            mTa = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.event_menu_button,
                0, 0
            );
            try{
                this.mTitleText = mTa.getString(R.styleable.event_menu_button_title);
                this.mDescriptionText = mTa.getString(R.styleable.event_menu_button_description);
                // If the image attribute is absent, ic_general_information is used. A missing
                // title or description yields null, which TextView shows as empty text.
                this.imageResourceId = mTa.getResourceId(R.styleable.event_menu_button_image,R.drawable.ic_general_information);

                this.setTitleText(mTitleText);
                this.setDescriptionText(mDescriptionText);
                this.setImageSrc(imageResourceId);

            } finally {
                // Recycling inside finally returns the pooled TypedArray even if a read throws;
                // mTa must not be used after this.
                mTa.recycle();
            }
        }
    }

    private void setTitleText(String titleText) {
        mTitle.setText(titleText);
    }
    private void setDescriptionText(String descriptionText) {
        mDescription.setText(descriptionText);
    }
    private void setImageSrc(int imageResourceId) {
        mImage.setImageResource(imageResourceId);
    }
}
