/*
 * onCreateView reads loan_project.json through LoanProductUtils and inflates one row per project
 * into the linear list. It sets each row's name and hands the rest of the row to bindRow.
 * Subclasses override bindRow to change the image and add fields, as ProjectAllFragment does.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridenia.shmodulecuohe.R;
import com.bridenia.shmodulecuohe.bean.LoanProjectBean;

/**
 * The "首页" tab of the default template: the projects of the shipped asset, each with its home (square) image.
 */
public class ProjectHomeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.tmpl_fragment_project_list, container, false);
        LinearLayout list = root.findViewById(R.id.tmpl_project_list);
        LoanProjectBean projects = LoanProductUtils.getLoanArray(getActivity(), "loan_project.json");
        for (LoanProjectBean.LoanArrayBean project : projects.getLoanArray()) {
            // Inflating with the list as parent but without attaching gives the row the list's
            // layout params; addView below attaches it.
            View row = inflater.inflate(R.layout.tmpl_item_project, list, false);
            ((TextView) row.findViewById(R.id.tmpl_project_name)).setText(project.getProductName());
            bindRow(row, project.getProductName());
            list.addView(row);
        }
        return root;
    }

    /**
     * Hook called once per row after its name is set; this default sets only the square image.
     */
    protected void bindRow(View row, String productName) {
        ((ImageView) row.findViewById(R.id.tmpl_project_image)).setImageResource(LoanProductUtils.getSquareImageByProductName(productName));
    }
}
