/*
 * Custom Toolbar that inflates home_toolbar_view into itself, caches its child views and wires
 * their click handlers, all in the constructor. It switches between a general view (back button,
 * section title, filter icon) and a search tab by moving those two views in and out of
 * toolbarView. The search icon opens the tab and shows the keyboard; cancel closes it, empties the
 * query and hides the keyboard. Back presses go to an optional EventListener as a
 * GoBackPressedEvent followed by the caller's event. It also keeps the last EventModel handed to
 * it so callers can read it back.
 */
package bsas.gob.arg.banoches.activities.toolbar;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;
import bsas.gob.arg.banoches.events.Event;
import bsas.gob.arg.banoches.events.EventListener;
import bsas.gob.arg.banoches.events.flow.GoBackPressedEvent;
import bsas.gob.arg.banoches.models.EventModel;
import bsas.gob.arg.banoches.utils.SearchEditText;

public class BaNochesToolbar extends Toolbar {

	private LinearLayout toolbarView;
	private LinearLayout toolbarGeneralView;
	private LinearLayout backButton;
	private TextView sectionTextView;
	private ImageView filterIcon;
	private LinearLayout searchTab;
	private ImageView searchIcon;
	private TextView cancelText;
	private SearchEditText searchText;
	private Button clearButton;
	private EventModel currentEvent;
	private EventListener eventListener = null;

	public BaNochesToolbar(Context context) {
		this(context, null);
	}

	public BaNochesToolbar(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Inflates with this toolbar as the root, so the lookups below find views inside it. They
		// only work after this call.
		this.inflate(context, R.layout.home_toolbar_view, this);
		//objects
		toolbarView             = (LinearLayout) this.findViewById(R.id.toolbar_view);
		toolbarGeneralView      = (LinearLayout) this.findViewById(R.id.toolbar_general_view);
		backButton              = (LinearLayout) this.findViewById(R.id.toolbar_back_button);
		sectionTextView         = (TextView) this.findViewById(R.id.toolbar_section_text);
		filterIcon              = (ImageView) this.findViewById(R.id.toolbar_filter_icon);
		searchTab               = (LinearLayout) this.findViewById(R.id.toolbar_search_tab);
		searchIcon              = (ImageView) this.findViewById(R.id.toolbar_search_icon);
		cancelText              = (TextView) this.findViewById(R.id.cancel_search);
		searchText              = (SearchEditText) this.findViewById(R.id.search_text);
		clearButton             = (Button) this.findViewById(R.id.clear_search_button);

		// Gives the search field a reference to this toolbar before any listeners are attached.
		setSearchTextToolbar();

		setSearchTextColor();

		setClearButtonListener();
		setSearchIconListener();
		setCancelTextListener();
		setToolbarview();
	}

	/**
	 * Establece un listener a setOnClickListener al botón de volver de la toolbar (Boton back-navigation)
	 * @param event Evento a disparar al ser clickeado
	 *
	 * */
	public void setOnBackNavPressedEvent (final Event event) {
		// A null event leaves any earlier back-button listener in place instead of clearing it.
		if (event != null) {
			// Both dispatches go through callEventListener, so nothing happens when no listener is
			// set.
			backButton.setOnClickListener(view -> {
				// IMPORTANT: Hay que avisar que se apretó el botón de volver antes de disparar el evento.
				BaNochesToolbar.this.callEventListener(new GoBackPressedEvent());
				BaNochesToolbar.this.callEventListener(event);
			});
		}
	}

	private void setToolbarview() {
		this.setBackgroundColor(getResources().getColor(R.color.blue_bg));
		// The toolbar is full width, bar_height tall and centered. Zeroing every content inset
		// lets the inflated layout reach both edges instead of being pushed in by the default
		// start inset.
		LinearLayoutCompat.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(LinearLayoutCompat.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.bar_height));
		layoutParams.gravity = Gravity.CENTER;
		this.setContentInsetsRelative(0,0);
		this.setContentInsetStartWithNavigation(0);
		this.setContentInsetsAbsolute(0,0);
		this.setLayoutParams(layoutParams);
	}

	/**
	 * Guarda el último evento obtenido
	 *
	 * @param event EventModel
	 * */
	public void setCurrentEvent(EventModel event) {
		currentEvent = event;
	}

	/**
	 * Retorna el último evento guardado
	 *
	 * @return EventModel
	 * */
	public EventModel getCurrentEvent() {
		return currentEvent;
	}

	/**
	 * Establece un listener a setOnClickListener para el evento click del botón de filtrar
	 * @param listener Listener seteado a la accion de filtrar
	 * */
	public void setOnFilterButtonPressed(View.OnClickListener listener) {
		filterIcon.setOnClickListener(listener);
	}

	private void setSearchIconListener() {
		// The tab is shown before focusing so the field is visible when it takes focus. The
		// keyboard is requested only after that.
		searchIcon.setOnClickListener(view -> {
			showSearchTab();
			searchText.requestFocus();
			InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(searchText, InputMethodManager.SHOW_IMPLICIT);
		});
	}

	private void setCancelTextListener() {
        // Undoes everything the search icon did, and also empties the query. The keyboard is
        // hidden through the field's window token.
        cancelText.setOnClickListener(view -> {
			hideSearchTab();
			cleanSearchText();
			InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchText.getWindowToken(), 0);
		});
	}

	private void setClearButtonListener() {
		// Empties the query but leaves the search tab open, unlike cancel.
		clearButton.setOnClickListener(view -> searchText.getText().clear());
	}

	private void setSearchTextToolbar() {
		searchText.setToolbar(this);
	}

	public void setSectionText(String title) {
		sectionTextView.setText(title);
	}

	public void displaybackButton (Boolean display) {
		// INVISIBLE rather than GONE, so a hidden button keeps its space in the layout.
		backButton.setVisibility(display ? VISIBLE : INVISIBLE);
	}

	public void displayFilterIcon (Boolean display) {
		filterIcon.setVisibility(display ? VISIBLE : INVISIBLE);
	}

    public void showbranchesIcon () {
        filterIcon.setImageResource(R.drawable.ic_places_filter);
    }

    public void showChronologicalIcon () {
        filterIcon.setImageResource(R.drawable.ic_scheduele_filter);
    }

    public void showFilterIcon(){
        filterIcon.setImageResource(R.drawable.search_icon);
        // SRC_ATOP keeps the icon's shape and paints it white.
        filterIcon.getDrawable().setColorFilter(this.getContext().getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
    }

	public void displaySearchIcon (boolean display){
		searchIcon.setVisibility(display ? VISIBLE : INVISIBLE);
	}

	public void displayClearButton (boolean display){
		clearButton.setVisibility(display ? VISIBLE : INVISIBLE);
	}

	private void showSearchTab (){
		// Each step checks the current parent first, so repeated calls are harmless and addView
		// never receives a child that toolbarView already holds.
		if (toolbarGeneralView.getParent() == toolbarView) {
			toolbarView.removeView(toolbarGeneralView);
		}
		if (searchTab.getParent() != toolbarView) {
			toolbarView.addView(searchTab);
		}
		searchTab.setVisibility(VISIBLE);
	}

	public void hideSearchTab (){
		if (searchTab.getParent() == toolbarView) {
			toolbarView.removeView(searchTab);
		}
		if (toolbarGeneralView.getParent() != toolbarView) {
			toolbarView.addView(toolbarGeneralView);
		}
		// The query text is kept here; only the cancel handler and cleanSearchText clear it.
		searchTab.setVisibility(INVISIBLE);
	}

	private void setSearchTextColor() {
		// mutate() gives this field its own drawable state, so the white tint does not reach other
		// views that share the same background resource.
		searchText.getBackground().mutate().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
	}

	/**
	 * Unlike showSearchTab alone, this also makes the search icon visible. hideSearchView hides
	 * the icon again.
	 */
	public void showSearchView(){
		showSearchTab();
		displaySearchIcon(true);
	}

	public void hideSearchView(){
		hideSearchTab();
		displaySearchIcon(false);
	}

	public void cleanSearchText(){
		searchText.getText().clear();
	}

	public void setEventListener(EventListener eventListener){
		this.eventListener = eventListener;
	}

	/**
	 * Events are dropped while no listener is set. onEvent's result is ignored, whereas the
	 * fragment's callEventListener returns it.
	 */
	protected void callEventListener(Event event){
		if(eventListener != null){
			eventListener.onEvent(event);
		}
	}
}
