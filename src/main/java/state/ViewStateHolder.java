/*
 * Declares saving and restoring through a Bundle, together with an enabled query, an index setter
 * and a count.
 */
package state;

import android.os.Bundle;

public final class ViewStateHolder {

    public Bundle saveState() {
        throw null;
    }

    public void restoreState(Bundle savedState) {
        throw null;
    }

    public boolean isEnabled() {
        throw null;
    }

    public void setIndex(int index) {
        throw null;
    }

    public int getCount() {
        throw null;
    }
}
