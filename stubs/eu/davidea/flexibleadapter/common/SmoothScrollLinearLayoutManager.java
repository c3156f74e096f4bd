/* Stand-in for flexible-adapter-ui's SmoothScrollLinearLayoutManager (see eu.davidea.flexibleadapter.FlexibleAdapter): a LinearLayoutManager. */
package eu.davidea.flexibleadapter.common;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Smooth scrolls use LinearLayoutManager's defaults, unlike the library's.
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
  public SmoothScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }
}
