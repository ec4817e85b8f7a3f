/*
 * Shows the detail screen for one event. The constructor inflates the event_detail_fragment layout
 * into this frame and caches its child views once. updateView then uses those cached views: it
 * copies an EventModel's name and description into two text views, loads the detail image with
 * Picasso, and adds one image view per sponsor URL to a horizontal container.
 */
package bsas.gob.arg.banoches.views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.models.EventModel;

import com.squareup.picasso.Picasso;

import java.util.List;

public class EventDetailView extends FrameLayout {

    private TextView nameTv;
    private TextView descriptionTv;
    private ImageView imageIv;
    private LinearLayout imagesContainer;
    private ProgressBar imageLoader;

    public EventDetailView(Context context) {
        super(context);
        inflate(context, R.layout.event_detail_fragment, this);
        initElements();
    }

    private void initElements() {
        nameTv = (TextView)findViewById(R.id.event_detail_name_tv);
        descriptionTv = (TextView)findViewById(R.id.event_detail_description_tv);
        imageIv = (ImageView)findViewById(R.id.event_sencondary_image_iv);
        imagesContainer = (LinearLayout)findViewById(R.id.event_detail_images_container);
        imageLoader = (ProgressBar)findViewById(R.id.event_detail_image_loader);
    }

    /**
     * Sponsor images are added after whatever the container already holds, and nothing here
     * removes earlier ones.
     */
    public void updateView(EventModel event){
        nameTv.setText(event.getName());
        descriptionTv.setText(event.getDescription());
        // A null or empty detail image URL skips the load entirely, so the progress bar stays
        // visible and the image view keeps its layout content.
        if (event.getDetailImage() != null && !event.getDetailImage().isEmpty()) {
            Picasso.with(getContext())
                .load(event.getDetailImage())
                .placeholder(R.drawable.placeholder)
                .fit()
                .centerCrop()
                .into(imageIv);
            // The loader is hidden right after the request is queued, not when the image arrives.
            // The placeholder drawable fills the view until Picasso delivers the bitmap.
            imageLoader.setVisibility(INVISIBLE);
        }
        setSponsorImages(event);
    }

    private void setSponsorImages(EventModel event) {
        // getDimension returns pixels as a float and the cast truncates, so 16.5 px becomes 16.
        int imageMargin = (int)getResources().getDimension(R.dimen.margin_normal);
        // A single LayoutParams object is shared by every sponsor ImageView created below. Each
        // one fills the container and gets the same margin on all four sides.
        LinearLayout.LayoutParams imagesLp = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.MATCH_PARENT);
        imagesLp.setMargins(imageMargin, imageMargin, imageMargin, imageMargin);
        // A null list adds nothing, and an empty list runs the loop zero times.
        if (event.getSponsorImages() != null){
            List<String> sponsorImages = event.getSponsorImages();
            for (int i = 0; i < sponsorImages.size(); i++) {
                ImageView sponsorImage = new ImageView(getContext());
                sponsorImage.setLayoutParams(imagesLp);
                String imageUrl = sponsorImages.get(i);
                Picasso.with(getContext()).load(imageUrl).into(sponsorImage);
                imagesContainer.addView(sponsorImage);
            }
        }
    }
}
