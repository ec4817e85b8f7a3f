/*
 * Base for panels that style a shared toolbar. Hosts register a one-shot attach listener and an
 * attributes listener; onAttach stores the activity as context and runs the pending listener, and
 * subclasses call callAttributesListener when their toolbar-facing attributes change so the host
 * restyles its toolbar. A separately set BaNochesToolbar is passed to setToolbarProperties on
 * every resume. saveState and loadState are empty hooks that a host may call.
 */
package bsas.gob.arg.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import bsas.gob.arg.banoches.activities.toolbar.BaNochesToolbar;

public abstract class AmalgamaToolbarPanelFragment extends Fragment {

    /**
     * The stored context is replaced by the activity in onAttach; getContext returns this field,
     * which is null until onAttach or setContext.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public interface onAttachListener {
        void onAttach(Activity activity);
    }

    public interface AttributesListener {
        void onAttributesChanged(AmalgamaToolbarPanelFragment panel);
    }

    private Context context;
    private BaNochesToolbar mainToolbar;

    private onAttachListener attachListener = null;
    private AttributesListener attributesListener = null;

    @Override
    public void onResume() {
        super.onResume();
        // mainToolbar is null unless setToolbar was called, and subclass implementations then
        // receive null.
        setToolbarProperties(mainToolbar);
    }

    /**
     * Stores the activity as context and runs the pending attach listener once, then clears it.
     * @param activity The activity this fragment is attached to
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;

        if (attachListener != null) {
            attachListener.onAttach(activity);
            attachListener = null;
        }
    }

    /**
     * No-op by default; AmalgamaToolbarActivity calls it from onSaveInstanceState.
     */
    protected void saveState(Bundle outState) {
    }

    /**
     * No-op by default; AmalgamaToolbarActivity calls it in onCreate when recreated.
     */
    protected void loadState(Bundle savedInstanceState) {
    }

    public void setToolbar(BaNochesToolbar toolbar){
        mainToolbar = toolbar;
    }
    protected BaNochesToolbar getToolbar(){
        return mainToolbar;
    }

    public abstract void setToolbarProperties(Toolbar toolbar);

    public abstract void setToolbarProperties(Toolbar toolbar, Context context);

    /** This method allows a subclass to capture the back button's event
     * @return return true breaks the normal back button behavior
     */
    public  boolean onBackPressed() {
        // The default false lets the host apply its own back handling.
        return false;
    }

    /**
     * Only one pending listener is kept; a new one replaces the old before it runs.
     */
    public void setOnAttachListener(onAttachListener attachListener) {
        this.attachListener = attachListener;
    }

    public void setAttributesListener(AttributesListener attributesListener) {
        this.attributesListener = attributesListener;
    }

    protected void callAttributesListener() {
        // Does nothing when no host has registered a listener.
        if (attributesListener != null)
            attributesListener.onAttributesChanged(this);
    }
}
