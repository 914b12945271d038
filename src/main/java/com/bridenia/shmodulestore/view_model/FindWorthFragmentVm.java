/*
 * Adds no state or behaviour to BaseViewModel; its constructor only passes the Application to the
 * base.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

public class FindWorthFragmentVm extends BaseViewModel {


    public FindWorthFragmentVm(@NonNull Application application) {
        super(application);
    }
}
