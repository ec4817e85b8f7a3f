/*
 * Displays the one message shown for an empty list: either built from the no_records_text format
 * string with a record name substituted in, or set verbatim through setText.
 */
package bsas.gob.arg.banoches.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import bsas.gob.arg.banoches.R;

public class NoRecordsView extends FrameLayout {
    private TextView description;

    public NoRecordsView(Context context) {
        this(context, null);
    }

    public NoRecordsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_no_records, this);
        this.description = (TextView) findViewById(R.id.view_no_records_description);
    }

    /**
     * The name is lower-cased with the default locale before substitution; a null name throws on
     * toLowerCase.
     */
    public void setRecordName(String recordName) {
        String textValue = String.format(getResources().getString(R.string.no_records_text), recordName.toLowerCase());
        this.description.setText(textValue);
    }

    public void setText(String text) {
        this.description.setText(text);
    }


}
