/*
 * Holds one product row as observable strings that the loan_item layout binds, plus productLink
 * and productId as plain fields; onLoanItemClick opens productLink in WebActivity.
 */
package com.bridenia.loanmoduleone.model;

import android.app.Application;
import android.content.Intent;
import android.databinding.ObservableField;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.lib.base.WebActivity;

/**
 * One loan product row, filled by LoanItemHelper.dealRecommend. A tap opens the product's link.
 */
public class LoanItemViewModel extends BaseViewModel {
    public final ObservableField<String> img = new ObservableField<>();
    public final ObservableField<String> loanName = new ObservableField<>();
    public final ObservableField<String> loanLable = new ObservableField<>();
    public final ObservableField<String> loanRangeStr = new ObservableField<>();
    public final ObservableField<String> loanRange = new ObservableField<>();
    public final ObservableField<String> interestRate = new ObservableField<>();
    public final ObservableField<String> interestRateDesc = new ObservableField<>();
    public final ObservableField<String> maxAmount = new ObservableField<>();
    public final ObservableField<String> amountUnit = new ObservableField<>();
    public final ObservableField<String> loanNumber = new ObservableField<>();
    public final ObservableField<String> loanTime = new ObservableField<>();
    public final ObservableField<String> loanTerm = new ObservableField<>();
    public final ObservableField<String> description = new ObservableField<>();
    /**
     * Plain fields, not observable: a change after binding does not reach the layout. productLink
     * is read only when the row is tapped.
     */
    public String productLink;
    public String productId;

    public LoanItemViewModel(@NonNull Application application) {
        super(application);
    }

    public void onLoanItemClick() {
        // Starts from the application context, not an activity, which Android requires to carry
        // FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(getApplication(), WebActivity.class);
        // No HIDE_TOOLBAR or NEED_INSTSALL extra is set, so the page shows its toolbar and
        // downloads are not handed on.
        intent.putExtra("WEB_URL", productLink);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplication().startActivity(intent);
    }
}
