/*
 * Lists the talks of the toolbar's current event and switches between two SpechesController
 * instances: a general one, whose filter button toggles between time order and venue order, and a
 * venue one, which filters the feed by its branch id. initControllers must run before
 * setToolbarProperties, because that method reads the active controller for the title, back event
 * and search icon. A change of mode or order reloads the feed when a view exists; otherwise the
 * next onCreateView applies it. The toolbar's search field is wired to the feed view and the event
 * id whenever both are present.
 */
package bsas.gob.arg.banoches.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.activities.BaNochesToolbarPanelFragment;
import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.flow.GoHeadquartersEvent;
import bsas.gob.arg.banoches.events.flow.GoMenuEvent;
import bsas.gob.arg.banoches.home.speches.SpechesController;
import bsas.gob.arg.banoches.utils.BaNochesUrls;
import bsas.gob.arg.banoches.utils.SearchEditText;
import bsas.gob.arg.banoches.views.speaker.EventSpeakersFeedView;

/**
 * Talks of the current event, either all of them (general mode, ordered by time or venue) or one
 * venue's (venue mode); the active SpechesController drives the toolbar.
 */
public class EventSpechesFragment extends BaNochesToolbarPanelFragment {

    private SpechesController generalController;
    private SpechesController headquarterController;
    /**
     * Points at either generalController or headquarterController, and an identity comparison
     * against them tells the mode.
     */
    private SpechesController controller;
    /**
     * Kept across mode switches; reloadFeed applies it in both modes, though only the general
     * filter button flips it.
     */
    private boolean chronological = true;
    /**
     * Null between onDestroyView and the next onCreateView; reloadFeed and the search wiring both
     * check for it.
     */
    private EventSpeakersFeedView feedView;
    /** Kept from the first lookup: the toolbar detaches the search tab while it is hidden. */
    private SearchEditText searchText;

    public void initControllers(Context context) {

        generalController = new SpechesController(new GoMenuEvent(), true);
        generalController.setToolbarTitle(context.getString(R.string.speeches_title));
        // Each tap flips the order, swaps the toolbar icon and reloads from the first page. For
        // example, starting chronological, one tap gives venue order with the branches icon.
        generalController.setOnFilterClick(v -> {
            chronological = !chronological;
            showOrderIcon();
            reloadFeed();
        });
        // Only the general controller gets a title and a filter listener here.
        headquarterController = new SpechesController(new GoHeadquartersEvent(), true);
        controller = generalController;
    }

    public void enableGeneralSpechesController() {

        // The toolbar is not restyled here; its title, back event and filter icon change only at
        // the next setToolbarProperties.
        controller = generalController;
        reloadFeed();
    }

    public void enableHeadquarterSpechesController() {

        controller = headquarterController;
        reloadFeed();
    }

    public boolean isHeadquarterSpechesEnabled() {

        return controller == headquarterController;
    }

    public SpechesController getHeadquarterSpechesController() {

        return headquarterController;
    }

    /**
     * This only hides the icon; the next setToolbarProperties in general mode shows it again.
     */
    public void hideFilterIcon() {

        getToolbar().displayFilterIcon(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        feedView = new EventSpeakersFeedView(getContext());
        feedView.setEventListener(this::callEventListener);
        reloadFeed();
        return feedView;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // A mode set while the panel is away is applied by the next onCreateView.
        feedView = null;
    }

    /**
     * Loads the first page again with the active mode's branch and the chosen order.
     */
    private void reloadFeed() {

        if (feedView == null) {
            return;
        }
        // General mode passes null, so the talks of all venues load; venue mode passes the active
        // controller's branch id.
        feedView.setBranchParams(isHeadquarterSpechesEnabled() ? controller.getBranchId() : null);
        if (chronological) {
            feedView.setChronologicalPaginationOrder();
        } else {
            feedView.setBranchesPaginationOrder();
        }
        // Needs a current event on the toolbar, whose id goes into the path as in the venues
        // panel.
        feedView.setBaseFeedUrl(BaNochesUrls.URL_BASE + BaNochesUrls.URL_SUFFIX_EVENTS
                + getToolbar().getCurrentEvent().getId() + "/" + BaNochesUrls.URL_SUFFIX_EVENTS_SPEAKERS);
    }

    private void showOrderIcon() {

        if (chronological) {
            getToolbar().showChronologicalIcon();
        } else {
            getToolbar().showbranchesIcon();
        }
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar) {

        setToolbarProperties(toolbar, getContext());
    }

    @Override
    public void setToolbarProperties(Toolbar toolbar, Context context) {

        if (toolbar instanceof BaNochesToolbar) {

            if (getToolbar() == null) {

                setToolbar((BaNochesToolbar) toolbar);
            }

            BaNochesToolbar bar = getToolbar();
            bar.setSectionText(controller.getToolbarTitle());
            bar.displaybackButton(true);
            bar.setOnBackNavPressedEvent(controller.getOnBackPressedButton());
            // The filter icon and its click are set only in general mode; in venue mode the
            // earlier filter listener stays on the bar with its icon hidden.
            bar.displayFilterIcon(!isHeadquarterSpechesEnabled());
            if (!isHeadquarterSpechesEnabled()) {
                bar.setOnFilterButtonPressed(controller.getOnFilterClick());
                showOrderIcon();
            }
            bar.displaySearchIcon(controller.getShowSearchIcon());

            if (searchText == null) {
                searchText = (SearchEditText) bar.findViewById(R.id.search_text);
            }
            // Wiring waits until the view exists and an event is set; a call that finds either
            // missing leaves the wiring to a later call.
            if (searchText != null && feedView != null && bar.getCurrentEvent() != null) {
                searchText.setRootview(feedView);
                searchText.setEventId(String.valueOf(bar.getCurrentEvent().getId()));
            }
        }
    }

    /**
     * Broadcasts are ignored here.
     */
    @Override
    public void receiveBroadcastedEvent(Event event) {

    }
}
