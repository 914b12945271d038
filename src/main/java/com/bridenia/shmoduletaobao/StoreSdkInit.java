/*
 * Passes the application and four fixed string arguments to StoreNavigator.init in one static
 * call; the user center fragment below relies on StoreNavigator afterwards.
 */
package com.bridenia.shmoduletaobao;

import android.app.Application;

import com.zenraria.store.utils.StoreNavigator;

public class StoreSdkInit {

    public static void initStoreSdk(Application application) {
        StoreNavigator.init(application,
                "YOUR_PID",
                "YOUR_UNION_ID",
                "",
                "YOUR_CHANNEL_ID");
    }
}
