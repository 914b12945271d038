/*
 * Adds nothing to BaseViewModel beyond a constructor that passes the Application through.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;

public class MeFragmentVm extends BaseViewModel {


    public MeFragmentVm(@NonNull Application application) {
        super(application);
    }
}
