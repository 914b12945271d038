/*
 * Binding adapters that turn integer states from layout attributes into text, text colors,
 * drawables and progress, plus one that installs a grid layout manager. Data binding calls each
 * static method when its attributes are set in a layout. The step adapters compare a state with a
 * step position, and the project adapter compares it with zero.
 */
package unnamed;

import android.databinding.BindingAdapter;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridenia.shmodulecuohe.R;

/**
 * des: databinding数据绑定
 */
public class LoanBindingAdapters {

    /**
     * 申请状态 数据绑定
     */
    @BindingAdapter(value = {"apply_state"}, requireAll = false)
    public static void setApplyText(TextView statusTv, int stateValue) {
        // Only 0 and 1 have their own text; any other value, negative ones included, shows the
        // completed text.
        switch (stateValue) {
            case 0:
                statusTv.setText("申请回复中");
                break;
            case 1:
                statusTv.setText("评估中");
                break;
            default:
                statusTv.setText("已达成");
                break;
        }
    }

    /**
     * 申请投资按钮的文字和背景
     */
    @BindingAdapter(value = {"project_state"}, requireAll = false)
    public static void setProjectText(TextView stateBtn, int projectState) {
        // The one test picks both label and background: -1 gives the apply label and theme button,
        // while 0 or more gives the progress label and progress shape.
        stateBtn.setText(projectState >= 0 ? "查看进度" : "申请投资");
        stateBtn.setBackgroundResource(projectState >= 0 ? R.drawable.loan_shape_home_progress : R.drawable.loan_shape_app_theme_r15_btn);
    }

    @BindingAdapter(value = "apply_status", requireAll = false)
    public static void setApplyStatusTips(TextView statusTv, int stateValue) {
        // 0 and 1 share the waiting tip; every other value gets the completed tip.
        switch (stateValue) {
            case 0:
            case 1:
                statusTv.setText("您的申请已发送给项目负责人，预计10个工作日内回复");
                break;
            default:
                statusTv.setText("当前投资已达成,期待再次与您的合作");
                break;
        }
    }

    @BindingAdapter(value = "loan_progress", requireAll = false)
    public static void setLoanProgress(ProgressBar progress, int progressValue) {
        progress.setProgress(progressValue);
    }

    /**
     * Both attributes are required, so the adapter runs only when both are set. A step counts as
     * finished once the state reaches its position: with state 2, positions 0 to 2 show finished
     * and position 3 shows waiting.
     */
    @BindingAdapter(value = {"loan_state", "loan_pos"}, requireAll = true)
    public static void setLoanProgressImage(ImageView statusImg, int state, int pos) {
        statusImg.setImageResource(state >= pos ? R.drawable.loan_apply_finished : R.drawable.loan_apply_wait);
    }

    @BindingAdapter(value = {"loan_text_state", "loan_text_pos"}, requireAll = true)
    public static void setLoanProgressText(TextView statusTextView, int state, int pos) {
        // Uses the same state >= pos rule as the image adapter, so a step's icon and label color
        // always agree.
        statusTextView.setTextColor(Color.parseColor(state >= pos ? "#ff2346" : "#999999"));
    }


    @BindingAdapter("recycle_grid_manager")
    public static void setRecycleGriad(RecyclerView recyclerView, int spanCount) {
        // A new manager is built on every binding and replaces any manager already set.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), spanCount);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The first item takes two columns and every other item takes one; with spanCount
                // 2 the first item fills a whole row as a header.
                return position == 0 ? 2 : 1;
            }
        });
    }
}
