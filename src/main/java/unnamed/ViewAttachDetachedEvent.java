/*
 * Wraps the View for a detach event and rejects null when constructed, so later calls to view(),
 * equals and hashCode never meet null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

final class ViewAttachDetachedEvent extends ViewAttachEvent {
    private final View view;

    ViewAttachDetachedEvent(View view) {
        if (view == null) {
            throw new NullPointerException("Null view");
        } else {
            this.view = view;
        }
    }

    @NonNull
    public View view() {
        return this.view;
    }

    public String toString() {
        return "ViewAttachDetachedEvent{view=" + this.view + "}";
    }

    /**
     * Only the views are compared, for any ViewAttachEvent subtype. A detached and an attached
     * event on one View are therefore equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof ViewAttachEvent) {
            ViewAttachEvent that = (ViewAttachEvent)o;
            return this.view.equals(that.view());
        } else {
            return false;
        }
    }

    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.view.hashCode();
        return h;
    }
}
