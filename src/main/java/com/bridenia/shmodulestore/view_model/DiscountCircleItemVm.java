/*
 * Represents one discount-circle row: its text, id, appointed flag, and a nested image list bound
 * to item_discount_circle_son. Making an appointment sets the flag and stores the row id in the
 * persisted "HAD_APPOINT_LIST". DiscountCircleFragmentVm reads that list to restore the flag on
 * the next load.
 */
package com.bridenia.shmodulestore.view_model;

import android.app.Application;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.bridenia.lib.base.BaseViewModel;
import com.bridenia.shmodulestore.BindingVariables;
import com.bridenia.shmodulestore.R;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

import unnamed.SpUtils;
import com.zenraria.common.utils.ToastUtils;

public class DiscountCircleItemVm extends BaseViewModel {

    public final ObservableList<DiscountCircleItemSonVm> sonItems = new ObservableArrayList<>();

    /**
     * Binds each nested image ViewModel to BindingVariables.dcItemSonVm.
     */
    public final ItemBinding<DiscountCircleItemSonVm> sonItemBinding = ItemBinding.of(BindingVariables.dcItemSonVm, R.layout.item_discount_circle_son);

    public ObservableField<String> content = new ObservableField<>();

    public ObservableBoolean appointed = new ObservableBoolean();

    public ObservableInt id = new ObservableInt();

    public DiscountCircleItemVm(@NonNull Application application) {
        super(application);
    }

    public void onAppointNowItemClick() {
        // The Handler posts to the looper of the calling thread, so this method must be called on
        // a thread with a Looper, such as the main thread. After 300 ms the toast, the flag update
        // and the list write run together.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showShort("预约成功");

                appointed.set(true);
                List<Integer> list = SpUtils.getInstance().getList("HAD_APPOINT_LIST", Integer.class);
                // The id is appended and the whole list is written back; booking the same row
                // twice stores its id twice, and the match in DiscountCircleFragmentVm still marks
                // the row once.
                list.add(id.get());
                SpUtils.getInstance().putList("HAD_APPOINT_LIST", list);
            }
        }, 300);
    }
}
