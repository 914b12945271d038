/*
 * Turns a view click into a call on a shared callback, passing the index fixed at construction so
 * that one callback can tell its click sources apart.
 */
package unnamed;

public final class BindingClickListener implements android.view.View.OnClickListener {
    final ClickCallback callback;
    final int index;
    public BindingClickListener(ClickCallback callback,int index) {
        this.callback = callback;
        this.index=index;
    }
    @Override
    public void onClick(android.view.View view) {
        callback._internalCallbackOnClick(index, view);
    }

    public interface ClickCallback {
        void _internalCallbackOnClick(int sourceId , android.view.View view);
    }
}
