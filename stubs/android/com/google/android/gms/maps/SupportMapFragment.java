// Stand-in for Google Play services (maps), written for this project: only what the app calls.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

/** Shows its map's state as lines of text; a tap on a marker's line taps that marker. */
public class SupportMapFragment extends Fragment {

    private final GoogleMap map = new GoogleMap();
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private LinearLayout lines;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(map);
        } else {
            pending.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        lines = new LinearLayout(inflater.getContext());
        lines.setOrientation(LinearLayout.VERTICAL);
        lines.setBackgroundColor(Color.WHITE);
        map.onChange = this::render;
        render();
        return lines;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> ready = new ArrayList<>(pending);
        pending.clear();
        for (OnMapReadyCallback callback : ready) {
            callback.onMapReady(map);
        }
    }

    private void render() {
        line(0, "C\u00e1mara: " + text(map.target) + " zoom " + String.valueOf(map.zoom).replaceAll("\\.0$", ""), null);
        line(1, "Mi ubicaci\u00f3n: " + (map.myLocationEnabled ? "activada" : "desactivada"), null);
        for (int i = 0; i < map.markers.size(); i++) {
            Marker marker = map.markers.get(i);
            line(i + 2, "Marcador: " + marker.getTitle() + " | " + marker.getSnippet() + " | " + text(marker.getPosition())
                    + " | info " + (marker.isInfoWindowShown() ? "abierta" : "cerrada"), v -> map.click(marker));
        }
    }

    private void line(int index, String text, View.OnClickListener onClick) {
        TextView line = (TextView) lines.getChildAt(index);
        if (line == null) {
            line = new TextView(lines.getContext());
            line.setTextColor(Color.BLACK);
            line.setPadding(24, 16, 24, 16);
            if (onClick != null) {
                line.setOnClickListener(onClick);
            }
            lines.addView(line);
        }
        line.setText(text);
    }

    private static String text(LatLng point) {
        return point.latitude + ", " + point.longitude;
    }
}
