/*
 * Renders one venue as a row with its name, its address, a distance when the model has one, and a
 * button for viewing it in a map. The constructor inflates the row layout and caches the child
 * views. setHeadquarter stores the model and fills the texts through setPageAttr. A tap on the map
 * button is passed to the listener given by setListener, and getHeadquarter lets callers read
 * which venue the row holds.
 */
package bsas.gob.arg.banoches.views.headquarter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.models.HeadquarterModel;

public class HeadquarterListItemView extends LinearLayout {
    private HeadquarterModel headquarter;

    private TextView headquarterNameTv;
    private TextView headquarterAddress;
    private TextView headquarterDistance;
    private TextView lookInMapButton;

    public HeadquarterListItemView(Context context) {
        this(context, null);
    }

    public HeadquarterListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.white));

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inflate(context, R.layout.headquarter_block_item, this);
        initElements();
    }

    private void initElements() {
        headquarterNameTv = (TextView) this.findViewById(R.id.headquarter_name_tv);
        headquarterAddress = (TextView) this.findViewById(R.id.headquarter_address_tv);
        headquarterDistance = (TextView) this.findViewById(R.id.headquarter_distance_tv);
        lookInMapButton = (TextView) this.findViewById(R.id.headquarter_look_in_map_id);


        // The listener is read at tap time, not when this handler is set up, so setListener may be
        // called at any point after construction; with no listener the tap is ignored.
        lookInMapButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });


    }

    /**
     * A null model only replaces the stored one; the texts already shown are left as they were.
     */
    public void setHeadquarter(HeadquarterModel headquarter) {
        this.headquarter = headquarter;
        if (headquarter != null) {
            setPageAttr(headquarter);
        }
    }

    private OnClickLookHeadquarterInMap listener;

    public void setPageAttr(HeadquarterModel headquarter) {
        this.headquarterNameTv.setText(headquarter.getName());
        // Always set, so an empty address clears the text a reused row held for another venue.
        this.headquarterAddress.setText(headquarter.getAddress());
        if (headquarter.hasDistance()) {
            // Dividing by 1000.0 keeps the fraction: a distance of 2500 becomes 2.5, which the
            // of_distance format string then renders.
            double distance = headquarter.getDistance() / 1000.0;
            this.headquarterDistance.setText(
                String.format(
                    getResources().getString(R.string.of_distance),
                    distance
                )
            );
        }
    }

    public void setListener(OnClickLookHeadquarterInMap listener) {
        this.listener = listener;
    }

    public HeadquarterModel getHeadquarter() {
        return headquarter;
    }

    public interface OnClickLookHeadquarterInMap {
        void onClick();
    }
}
