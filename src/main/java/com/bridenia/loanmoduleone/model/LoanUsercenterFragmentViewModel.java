package com.bridenia.loanmoduleone.model;

import android.app.Application;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

/**
 * The loan "我的" page. It loads nothing; its layout shows only fixed text.
 */
public class LoanUsercenterFragmentViewModel extends BaseViewModel {
    public LoanUsercenterFragmentViewModel(@NonNull Application application) {
        super(application);
    }
}
