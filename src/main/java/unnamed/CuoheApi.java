/*
 * A Retrofit service where each call returns an RxJava Observable of the parsed reply. The POST
 * endpoints that take a body expect a RequestBody built by the caller. Paths are relative, so they
 * resolve against the Retrofit instance's base URL.
 */
package unnamed;

import com.bridenia.shmodulecuohe.bean.LoanPhoneCodeBean;
import com.bridenia.shmodulecuohe.bean.LoanTokenBean;
import com.bridenia.shmodulecuohe.bean.LoanUserNetBean;
import com.bridenia.shmodulecuohe.bean.StartConfigBean;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface CuoheApi {

    @POST("api/login/sendPhoneData")
    Observable<LoanPhoneCodeBean> sendPhoneData(@Body RequestBody body);

    @POST("api/product/reportData")
    Observable<LoanPhoneCodeBean> reportData(@Body RequestBody body);

    @POST("api/loan/updateLoanJsonInfoPo")
    Observable<LoanPhoneCodeBean> updateLoanJsonInfoPo(@Body RequestBody body);

    @POST("api/login/smsLogin")
    Observable<LoanTokenBean> smsLogin(@Body RequestBody body);

    @GET("api/loan/getLoanJsonInfo")
    Observable<LoanUserNetBean> getLoanJsonInfo();

    /**
     * A POST that sends no body.
     */
    @POST("api/customer/cancellationCustomer")
    Observable<LoanPhoneCodeBean> cancellationCustomer();

    /**
     * Each map entry becomes a query parameter, e.g. {k=v} appends ?k=v.
     */
    @GET("api/conf/umengcfg")
    Observable<StartConfigBean> getStartConfig(@QueryMap Map<String, String> params);

    /**
     * Same reply type, but the caller names the path. Retrofit URL-encodes the value by default,
     * so a slash in method becomes %2F instead of a new segment.
     */
    @GET("{method}")
    Observable<StartConfigBean> getStartConfig(@Path("method") String method, @QueryMap Map<String, String> params);

}
