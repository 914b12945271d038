/*
 * Supplies one full-size ImageView per banner item to a ViewPager, loads each image with Glide and
 * reports taps with the page index. The adapter reads the list it was given directly, so edits the
 * caller makes to that list show up after notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zenraria.common.R;

import java.util.List;

/**
 * Banner
 *
 */

public class BannerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The same list object the caller passed in, not a copy; BannerView pads and edits this list
     * in place.
     */
    private List<BannerItem> items;
    private PositionClickListener clickListener;

    public BannerAdapter(Context context, List<BannerItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    @Override
    public int getCount() {
        // The count includes any copies the caller placed at the two ends of the list.
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page key returned by instantiateItem is the ImageView itself, so a plain identity
        // check matches a page to its view.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView img = new ImageView(context);
        LinearLayout.LayoutParams parmars = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 适应父类容器
        img.setLayoutParams(parmars);

        // 通过拉伸图片适应控件
        img.setScaleType(ImageView.ScaleType.FIT_XY);

        Glide.with(context).load(items.get(position).imageUrl).into(img);

        // The page index is stored on the view so the shared click handler can read it back from
        // whichever view was tapped.
        img.setTag(R.id.tag, position);

        img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int currentPosition = (Integer) v.getTag(R.id.tag);
                // The listener field is read at tap time, so a listener set after the page was
                // built still receives taps; with none set the tap is ignored.
                if (clickListener == null) {

                    return;
                }

                clickListener.onPositionClick(v, currentPosition);
            }
        });

        // The view must be in the container before it is returned; destroyItem removes it again.
        container.addView(img);

        return img;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object); // 移除当前
    }

    public void setOnPositionClickListener(PositionClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop and rebuild every page on notifyDataSetChanged,
        // so the pages follow changes to the list.
        return POSITION_NONE;
    }

    public interface PositionClickListener {
        void onPositionClick(View view, int position);
    }
}
