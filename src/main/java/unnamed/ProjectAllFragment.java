package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenia.shmodulecuohe.R;

/**
 * The "全部项目" tab of the default template: the projects with their large (round) images and the user's status of
 * each, from the user's stored record.
 */
public class ProjectAllFragment extends ProjectHomeFragment {

    @Override
    protected void bindRow(View row, String productName) {
        ((ImageView) row.findViewById(R.id.tmpl_project_image)).setImageResource(LoanProductUtils.getRoundImageByProductName(productName));
        int status = LoanProductUtils.getStatusByProductName(productName);
        TextView state = row.findViewById(R.id.tmpl_project_state);
        LoanBindingAdapters.setProjectText(state, status);
        state.setVisibility(View.VISIBLE);
        if (status >= 0) {
            TextView statusText = row.findViewById(R.id.tmpl_project_status);
            LoanBindingAdapters.setApplyText(statusText, status);
            statusText.setVisibility(View.VISIBLE);
        }
    }
}
