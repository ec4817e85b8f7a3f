/*
 * Holds the settings a toolbar for the speeches screen reads: title, filter image resource and
 * click handler, branch id, back-press event and whether to show the search icon. The back event
 * and search flag are fixed by the constructor. The other values are filled through setters and
 * read back unchanged.
 */
package bsas.gob.arg.banoches.home.speches;

import android.view.View;

import bsas.gob.arg.banoches.events.Event;

public class SpechesController {
    /**
     * Starts as empty rather than null, so the title getter returns "" until a title is set.
     */
    private String toolbarTitle = "";
    private View.OnClickListener onFilterClick;
    private Event onBackPressedButton;
    private String branchId;
    /**
     * Stays 0 until setResFilterImage is called.
     */
    private int resFilterImage;
    private boolean showSearchIcon;

    public SpechesController(Event onBackPressed, boolean showSearch) {
        this.onBackPressedButton = onBackPressed;
        this.showSearchIcon = showSearch;
    }

    public void setResFilterImage(int resId) {
        resFilterImage = resId;
    }

    public void setToolbarTitle(String title) {
        toolbarTitle = title;
    }

    public void setOnFilterClick(View.OnClickListener onFilterClick) {
        this.onFilterClick = onFilterClick;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public int getResFilterImage() {
        return resFilterImage;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public View.OnClickListener getOnFilterClick() {
        return onFilterClick;
    }

    public String getBranchId() {
        return branchId;
    }

    public boolean getShowSearchIcon() {
        return showSearchIcon;
    }

    public Event getOnBackPressedButton() {
        return onBackPressedButton;
    }
}
