/*
 * Spinner version of a merge adapter that forwards each drop-down view request to the piece
 * adapter that owns the position. Every piece must be a SpinnerAdapter, and the add-view methods
 * throw instead of adding plain views.
 */
package Common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

import java.util.List;

public class MergeSpinnerAdapter extends MergeAdapter {

	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		View result = null;
		
	    // Walks the pieces in order, subtracting each piece's count until the position falls
	    // inside one. With pieces of 3 and 4 items, position 5 skips the first (5 - 3 = 2) and
	    // asks the second for its item 2.
	    for(ListAdapter adapter : getPieces()) {
	        int size = adapter.getCount();
	        
	        if (position < size) {
    	        // The cast throws ClassCastException if this piece is not a SpinnerAdapter.
    	        result = ((SpinnerAdapter)adapter).getDropDownView(position, convertView, parent);
    	        break;
	        } else {
	        	position -= size;
	        }
	    }
	    
	    // Stays null when the position is at or beyond the total count of all pieces.
	    return result;
	}

	public void addView(View view) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");
	}
	
	public void addView(View view, boolean enabled) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");		
	}
	
	public void addViews(List<View> views) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");		
	}
	
	public void addViews(List<View> views, boolean enabled) {
		throw new RuntimeException("Not supported with MergeSpinnerAdapter");		
	}
}
