package unnamed;

import android.support.annotation.NonNull;
import android.view.View;

/**
 * A view's attach or detach event (ViewAttachAttachedEvent, ViewAttachDetachedEvent).
 */
public abstract class ViewAttachEvent {
    @NonNull
    public abstract View view();
}
