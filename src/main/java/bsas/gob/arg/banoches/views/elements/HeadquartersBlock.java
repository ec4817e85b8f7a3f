/*
 * Shows one headquarters entry (name, address and distance) in three text views inflated from
 * headquarter_block_item. Initial values can come from custom XML attributes read in the
 * constructor, and the public setters replace them later. Each setter updates both the string
 * field and its matching text view, so the two stay in step. The distance is handled as a
 * ready-made string; nothing here computes or formats it.
 */
package bsas.gob.arg.banoches.views.elements;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;

public class HeadquartersBlock extends LinearLayout {
    private String headquarterName;
    private String headquarterAddress;
    private String headquarterDistance;

    private TextView headquarterNameTv;
    private TextView headquarterAddressTv;
    private TextView headquarterDistanceTv;

    private TypedArray mTa;

    /**
     * This constructor does no inflation, so the text view fields stay null and any setter call
     * would throw a NullPointerException.
     */
    public HeadquartersBlock(Context context) {
        super(context);
    }

    public HeadquartersBlock(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context,R.layout.headquarter_block_item, this);
        headquarterNameTv = (TextView) findViewById(R.id.headquarter_name_tv);
        headquarterAddressTv = (TextView) findViewById(R.id.headquarter_address_tv);
        headquarterDistanceTv = (TextView) findViewById(R.id.headquarter_distance_tv);
        setAttrs(context, attrs);
    }

    /**
     * Any attribute not set in XML comes back as null and clears the matching text view.
     */
    private void setAttrs(Context context, AttributeSet attrs) {
        if(attrs != null) {
            mTa = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.headquarter_item,
                0, 0
            );
            // The attribute values are routed through the public setters rather than straight into
            // the views. This way the constructor and later callers update field and view by the
            // same path.
            try{
                this.headquarterName = mTa.getString(R.styleable.headquarter_item_name);
                this.headquarterAddress = mTa.getString(R.styleable.headquarter_item_address);
                this.headquarterDistance = mTa.getString(R.styleable.headquarter_item_distance);

                this.setHeadquarterName(headquarterName);
                this.setHeadquarterAddress(headquarterAddress);
                this.setHeadquarterDistance(headquarterDistance);

            } finally {
                // Recycled in finally so the pooled TypedArray is released even when reading
                // fails.
                mTa.recycle();
            }
        }
    }

    public void setHeadquarterName(String headquarterName) {
        this.headquarterName = headquarterName;
        this.headquarterNameTv.setText(headquarterName);
    }

    public void setHeadquarterAddress(String headquarterAddress) {
        this.headquarterAddress = headquarterAddress;
        this.headquarterAddressTv.setText(headquarterAddress);
    }

    public void setHeadquarterDistance(String headquarterDistance) {
        this.headquarterDistance = headquarterDistance;
        this.headquarterDistanceTv.setText(headquarterDistance);
    }
}
