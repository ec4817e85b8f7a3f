/*
 * Plain ViewHolder that only wraps the given item view and adds no fields.
 */
package bsas.gob.arg.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {

	public SimpleViewHolder(View itemView) {
		super(itemView);
	}

}
