/*
 * Binds ThemeBean items into a five-column grid of captioned images. Each cell shows the theme's
 * name and loads its image through ImageLoader, with a placeholder drawable and a corner radius of
 * 25. Attaching the adapter also sets the host RecyclerView's layout.
 */
package unnamed;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zenraria.common.base.base.ItemAdapter;
import com.zenraria.common.imagecache.ImageLoader;
import com.zenraria.common.imagecache.ImageOptions;
import com.zenraria.store.R;
import com.zenraria.store.bean.ThemeBean;

import java.util.List;

public class ThemeAdapter extends ItemAdapter {

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item is cast to ThemeBean, so the data list must hold only ThemeBean items.
        bindTheme(helper, (ThemeBean) item);
    }

    public ThemeAdapter(List data) {
        super(R.layout.item_gv, data);
    }

    protected void bindTheme(BaseViewHolder helper, ThemeBean model) {
        helper.setText(R.id.item_gv_tv, model.name);

        ImageView img = (ImageView) helper.getView(R.id.item_gv_img);
        ImageOptions imageOptions = new ImageOptions.Builder()
                .url(model.image)
                .loadPic(R.drawable.delault)
                .imageView(img)
                .radus(25)
                .build();
        ImageLoader.getInstance().loadImage(imageOptions);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Replaces any layout manager the host set with a new five-column grid each time the
        // adapter is attached.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
        super.onAttachedToRecyclerView(recyclerView);
    }
}
