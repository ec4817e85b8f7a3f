/*
 * Panel for tabbed or drawer hosts that builds its view once and reuses it on later onCreateView
 * calls. The content sits in a FrameLayout with an optional empty view, and setEmptyViewMode shows
 * one or the other, remembering the choice until the view exists. setActive fires onActive and
 * onInactive only when the state changes. An animation listener on transaction animations tracks
 * whether the panel is animating, and readyForTransaction is false from pause until detach. Events
 * are forwarded to an optional EventListener.
 */
package bsas.gob.arg.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;

public abstract class AmalgamaToolbarTabPanelFragment extends AmalgamaToolbarPanelFragment {

    private boolean active = false;
    private int panelIndex = 0;
    private FrameLayout rootView;
    private View frameView;
    private View emptyView;
    private boolean animating = false;
    /**
     * Cleared in onPause and set again only in onDetach, so a paused but attached panel reports
     * false.
     */
    private boolean readyForTransaction = true;

    /**
     * Defaults to true, so a panel with an empty view starts with its content hidden until
     * setEmptyViewMode(false).
     */
    private boolean emptyViewMode = true;

    private EventListener eventListener = null;

    /** This method is called when the fragment's view is created for the first time, and must return the fragment's
     * content view. It is used the same way as Fragment's onCreateView() method.
     */
    protected abstract View getContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * This method can be overridden by a subclass to set a custom empty view
     * @return return null for no empty view
     */
    protected View getEmptyView() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getContentView runs once per fragment instance; later calls return the cached rootView.
        if (rootView == null) {

            frameView = getContentView(inflater, container, savedInstanceState);
            // getContext returns the activity stored in onAttach, which runs before onCreateView.
            rootView = new FrameLayout(getContext());

            emptyView = getEmptyView();

            if (emptyView != null) {
                emptyView.setVisibility(View.GONE);
                rootView.addView(emptyView);
            }

            // Applies the mode chosen before the view existed.
            setEmptyViewMode(emptyViewMode);
            rootView.addView(frameView);
        }

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();

        readyForTransaction = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        readyForTransaction = true;
    }

    public boolean isReadyForTransaction() {
        return readyForTransaction;
    }

    public void setPanelIndex(int panelIndex) {
        this.panelIndex = panelIndex;
    }

    public int getPanelIndex() {
        return panelIndex;
    }

    /** This method returns true iff this panel is the active panel */
    public boolean isActive() {
        return active;
    }

    /** This method is called when the fragment become active */
    protected void onActive() { }

    /** This method is called when the fragment become totally inactive */
    protected void onInactive() { }

    public void setActive(boolean active) {
        // Hooks fire only on a change, so a second setActive(true) does not call onActive again.
        if (this.active != active) {
            if (active)
                onActive();
            else
                onInactive();
        }

        this.active = active;
    }

    protected void onAnimationStarted() {
        animating = true;
    }

    protected void onAnimationEnded() {
        animating = false;
    }

    public boolean isAnimating() {
        return animating;
    }

    protected void onAnimationRepeated() { }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);

        // When the superclass gives no animation, the resource from setCustomAnimations is loaded
        // so the listener can still be attached; for example a transition using rightInAnimRes
        // arrives here as a non-zero nextAnim.
        if (anim == null && nextAnim != 0)
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);

        if (anim != null)
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    onAnimationStarted();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onAnimationEnded();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                    onAnimationRepeated();
                }
            });

        return anim;
    }

    public void setEmptyViewMode(boolean setEmptyView) {
        emptyViewMode = setEmptyView;

        // Before the view exists, or without both views, only the mode is remembered.
        if (rootView != null) {
            if (frameView != null && emptyView != null) {
                if (setEmptyView) {
                    frameView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                } else {
                    frameView.setVisibility(View.VISIBLE);
                    emptyView.setVisibility(View.GONE);
                }
            }
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    protected boolean callEventListener(Event event) {
        // Returns false when no listener is set.
        return eventListener != null ? eventListener.onEvent(event) : false;
    }
}
