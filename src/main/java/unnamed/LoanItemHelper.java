/*
 * Turns server loan product beans into LoanItemViewModel rows and maps product names to drawable
 * resources. dealRecommend empties the target list and then builds one view model per bean, up to
 * column of them, formatting rates, amounts and terms into display strings. The two image lookups
 * share the same five-name table: one picks round drawables, the other square ones, and both fall
 * back to the med drawable for any other name.
 */
package unnamed;

import android.app.Application;
import android.databinding.ObservableList;

import com.bridenia.loanmoduleone.R;
import com.bridenia.loanmoduleone.bean.LoanItemBean;
import com.bridenia.loanmoduleone.model.LoanItemViewModel;

import java.util.List;

public class LoanItemHelper {
    public static void dealRecommend(List<LoanItemBean.ResultBean> resultBeans, ObservableList<LoanItemViewModel> items, int column, Application application) {
        // The list is replaced, not appended to; any observers of the ObservableList see the clear
        // before the new rows.
        items.clear();
        // A column of zero or less removes the cap. With 7 beans, column 4 yields 4 rows and
        // column 0 yields 7.
        if(column<=0){
            column=resultBeans.size();
        }
        // The bound is the smaller of the bean count and column; resultBeans must not be null
        // because size is called on it.
        for (int i=0;i<(resultBeans.size()>column?column:resultBeans.size());i++){
            LoanItemBean.ResultBean bean=resultBeans.get(i);
            LoanItemViewModel itemVm = new LoanItemViewModel(application);
            itemVm.img.set(bean.getLogoPicture());
            itemVm.loanName.set(bean.getProductName());
            itemVm.productLink=(bean.getProductLink());
            // Equal minimum and maximum give one value, for example 12 and 12 give "12%" plus the
            // unit. Otherwise both are shown, for example 10 and 12 give "10%~12%" plus the unit.
            itemVm.interestRate.set((bean.getMinimumInterestRate()==bean.getMaximumInterestRate())?  bean.getMinimumInterestRate()+"%"+bean.getInterestRateUnit():bean.getMinimumInterestRate()+"%~"+bean.getMaximumInterestRate()+"%"+bean.getInterestRateUnit());
            // The unit comes first here and is not repeated at the end, for example unit + ":12%" or
            // unit + ":10%~12%".
            itemVm.interestRateDesc.set(bean.getInterestRateUnit() +":"+(bean.getMinimumInterestRate()==bean.getMaximumInterestRate()?  bean.getMinimumInterestRate()+"%":bean.getMinimumInterestRate()+"%~"+bean.getMaximumInterestRate()+"%"));
            // loanRangeStr carries the amount unit and loanRange does not, for example "1000~5000"
            // plus the unit versus "1000~5000".
            itemVm.loanRangeStr.set(bean.getMinimumLoanAmount() + "~" + bean.getMaximumLoanAmount()+ bean.getLoanAmountUnit());
            itemVm.loanRange.set(bean.getMinimumLoanAmount() + "~" + bean.getMaximumLoanAmount());
            itemVm.maxAmount.set(""+ bean.getMaximumLoanAmount());
            itemVm.amountUnit.set(bean.getLoanAmountUnit());
            itemVm.loanNumber.set(String.valueOf(bean.getLoanNumber()));
            itemVm.loanTime.set(bean.getLoanTime() + bean.getLoanTimeUnit());
            itemVm.productId=(String.valueOf(bean.getProductId()));
            itemVm.loanTerm.set(bean.getMinimumLoanTerm() + "~" + bean.getMaximumLoanTerm() + bean.getTermUnit());
            // When the label list is null or empty, the exception is swallowed and loanLable is
            // left unset.
            try {
                itemVm.loanLable.set(bean.getProductLabelInfoVoList().get(0).getLabelName());
            }catch (Exception e){

            }
            itemVm.description.set(bean.getProductDescription());
            items.add(itemVm);
        }
    }
    public static int getRoundImageByProductName(String productName) {
        int res=R.drawable.loan_med_round;
        // Java's switch on a String throws NullPointerException for null, so productName must not
        // be null.
        switch (productName) {
            case "智家机器人":
                res=R.drawable.loan_robot_round;
                break;
            case "印度锂电":
                res=R.drawable.loan_india_round;
                break;
            case "学宝科技":
                res=R.drawable.loan_edu_round;
                break;
            case "医万科技":
                res=R.drawable.loan_med_round;
                break;
            case "乐show":
                res=R.drawable.loan_show_round;
                break;
        }
        return res;
    }
    public static int getSquareImageByProductName(String productName) {
        // This is the fallback for any name the switch does not list.
        int res=R.drawable.loan_med_square;
        switch (productName) {
            case "智家机器人":
                res=R.drawable.loan_robot_square;
                break;
            case "印度锂电":
                res=R.drawable.loan_india_square;
                break;
            case "学宝科技":
                res=R.drawable.loan_edu_square;
                break;
            case "医万科技":
                res=R.drawable.loan_med_square;
                break;
            case "乐show":
                res=R.drawable.loan_show_square;
                break;
        }
        return res;
    }
}
