/*
 * Helpers for loan products. They read a product list from an asset JSON file and map product
 * names to drawables. They also read the user's application records, stored as JSON in DiskCache
 * under user_id_json. getStatusByProductName first lets updateJson advance a matched record's
 * status by elapsed time. commitJson then sends the whole updated list to a remote endpoint, and
 * only a reply with code 1 rewrites the cache and posts UserInfoUpdatedEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.bridenia.lib.retrofit.support.throwable.HttpThrowable;
import com.bridenia.shmodulecuohe.R;
import com.bridenia.shmodulecuohe.bean.LoanPhoneCodeBean;
import com.bridenia.shmodulecuohe.bean.LoanProjectBean;
import com.bridenia.shmodulecuohe.bean.LoanUserBean;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * des: 工具类
 */
public class LoanProductUtils {

    /**
     * 从asset中读取json文件并解析为LoanProjectBean
     *
     * @param filename 文件名
     */
    public static LoanProjectBean getLoanArray(Activity act, String filename) {
        BufferedReader bufferedReader = null;
        StringBuilder builder = new StringBuilder();
        InputStream inputStream = null;
        InputStreamReader inputStreamReader = null;
        // If opening or reading fails, the exception is printed and parsing goes on with whatever
        // was read; an empty builder makes Gson return null.
        try {
            inputStream = act.getResources().getAssets().open(filename);
            inputStreamReader = new InputStreamReader(inputStream);
            bufferedReader = new BufferedReader(inputStreamReader);
            String line = null;
            while ((line = bufferedReader.readLine()) != null) {
                // Line breaks are dropped, so the whole file is parsed as one string.
                builder.append(line);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Gson gson = new Gson();
        return gson.fromJson(builder + "", LoanProjectBean.class);
    }


    /**
     * 根据产品名获取大图
     */
    public static int getRoundImageByProductName(String loanName) {
        // The med drawable is the default for any name not matched below. loanName must not be
        // null, since switching on a null String throws NullPointerException.
        int res = R.drawable.loan_med_round;
        switch (loanName) {
            case "医万科技":
                res = R.drawable.loan_med_round;
                break;

            case "印度锂电":
                res = R.drawable.loan_india_round;
                break;

            case "学宝科技":
                res = R.drawable.loan_edu_round;
                break;

            case "智家机器人":
                res = R.drawable.loan_robot_round;
                break;


            case "乐show":
                res = R.drawable.loan_show_round;
                break;
        }
        return res;
    }

    /**
     * 根据产品名获取首页小图
     */
    public static int getSquareImageByProductName(String loanName) {
        // Uses the same name table as the round images; unmatched names get the med square
        // drawable.
        int res = R.drawable.loan_med_square;
        switch (loanName) {
            case "医万科技":
                res = R.drawable.loan_med_square;
                break;

            case "印度锂电":
                res = R.drawable.loan_india_square;
                break;

            case "学宝科技":
                res = R.drawable.loan_edu_square;
                break;

            case "智家机器人":
                res = R.drawable.loan_robot_square;
                break;


            case "乐show":
                res = R.drawable.loan_show_square;
                break;
        }
        return res;
    }

    /**
     * 获取投资状态
     */
    public static int getStatusByProductName(String productName) {
        // A tourist always gets -1, which is also the result when no record matches the name.
        if (TouristUtils.isTourist()) {
            return -1;
        }
        int status = -1;
        String loanJson = DiskCache.getInstance().getString("user_id_json");
        Gson gson = new Gson();
        // Gson returns null for a null or empty cached string, and the check below covers that.
        LoanUserBean fromJson = gson.fromJson(loanJson, LoanUserBean.class);
        if (fromJson == null
                || fromJson.getLoanArray() == null
                || fromJson.getLoanArray().size() == 0
        ) {
            return status;
        } else {
            for (int i = 0; i < fromJson.getLoanArray().size(); i++) {
                LoanUserBean.LoanArrayBean loanArrayBean = fromJson.getLoanArray().get(i);
                // Only the first record with this product name is used.
                if (TextUtils.equals(loanArrayBean.getProductName(), productName)) {
                    // updateJson may change this bean's status in place before it is read, so the
                    // caller gets the advanced status at once, even though the cache is rewritten
                    // only after the server confirms.
                    updateJson(loanArrayBean);
                    status = loanArrayBean.getStatus();
                    break;
                }
            }
        }
        return status;
    }


    private static void updateJson(LoanUserBean.LoanArrayBean loanArrayBean) {
        long orderTime = loanArrayBean.getOrderTime();
        int status = loanArrayBean.getStatus();
        // Age of the record in milliseconds; the checks divide by 1000 so their limits are in
        // seconds.
        long elapsedMillis = System.currentTimeMillis() - orderTime;
        if (status == 0) {//申请中状态
            // For example, an order placed 150 s ago gives 150 >= 120, so status 0 becomes 1.
            if (elapsedMillis / 1000 >= 2 * 60) {//两分钟后变成第二种状态
                loanArrayBean.setStatus(1);
                commitJson(loanArrayBean);
            }
        } else if (status == 1) {//受理中状态
            // 48 h is 172800 s; status 1 moves to 4. Any other status is left unchanged.
            if (elapsedMillis / 1000 >= 48 * 60 * 60) {//两天后变成第三种状态
                loanArrayBean.setStatus(4);
                commitJson(loanArrayBean);
            }
        }

    }

    private static void commitJson(LoanUserBean.LoanArrayBean loanArrayBean) {
        // The cache is read and parsed again, so the change is applied to a fresh copy and not to
        // the list the caller looped over.
        String loanJson = DiskCache.getInstance().getString("user_id_json");
        Gson gson = new Gson();
        LoanUserBean fromJson = gson.fromJson(loanJson, LoanUserBean.class);
        List<LoanUserBean.LoanArrayBean> loanArray = fromJson.getLoanArray();
        // Every record with this product name gets the new status and an order time reset to now,
        // so the next time limit counts from this change.
        for (int i = 0; i < loanArray.size(); i++) {
            if (TextUtils.equals(loanArray.get(i).getProductName(), loanArrayBean.getProductName())) {
                loanArray.get(i).setStatus(loanArrayBean.getStatus());
                loanArray.get(i).setOrderTime(System.currentTimeMillis());
            }
        }
        fromJson.setLoanArray(loanArray);
        Map<String, String> map = new HashMap<>();
        // The request body is JSON with a single "content" field holding the whole record list as
        // fromJson.toString().
        map.put("content", fromJson.toString());
        String json = gson.toJson(map);

        // This switches the base URL of the shared HttpManager before the request, and the URL
        // stays switched for later requests made through it.
        AppConfig.changeDomain("https://api.example/gateway/k8s-book-keeping-api/");

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), json);
        Observable<LoanPhoneCodeBean> update = HttpManager.httpManager().getService(CuoheApi.class).updateLoanJsonInfoPo(requestBody);
        HttpManager.httpManager().commonRequest(update, new HttpCallback<LoanPhoneCodeBean>() {
            @Override
            public void onResult(LoanPhoneCodeBean body) {
                // Only code 1 writes the new JSON to the cache and posts the event; with any other
                // code the cached status stays as it was.
                if (body.getCode() == 1) {
                    DiskCache.getInstance().put("user_id_json", fromJson.toString().getBytes());
                    EventBus.getDefault().post(new UserInfoUpdatedEvent());
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            // Errors leave the cache untouched, so the same change is tried again on a later
            // status query.
            @Override
            public void onError(HttpThrowable error) {
            }
        }, "");
    }

    /**
     * 根据产品名获取bean
     */
    public static LoanUserBean.LoanArrayBean getLoanArrayBeanByProductName(String productName) {
        String loanJson = DiskCache.getInstance().getString("user_id_json");
        Gson gson = new Gson();
        LoanUserBean fromJson = gson.fromJson(loanJson, LoanUserBean.class);
        LoanUserBean.LoanArrayBean bean = null;
        // The loop condition guards against both a null parse result and a null list.
        for (int i = 0; fromJson != null && fromJson.getLoanArray() != null && i < fromJson.getLoanArray().size(); i++) {
            bean = fromJson.getLoanArray().get(i);
            if (TextUtils.equals(bean.getProductName(), productName)) {
                return bean;
            }
        }
        // With no match, a new empty bean is returned instead of null.
        return new LoanUserBean.LoanArrayBean();
    }


    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN)
    public static void setNotify(final Context context, Class cls, Service service) {
    }

}
