/*
 * Declares the Retrofit HTTP endpoints of the loan module, each returning an RxJava Observable of
 * the parsed response bean. The GET calls pass their ids as query parameters. The POST calls send
 * a caller-built RequestBody as the body, except cancellationCustomer, which sends none. All four
 * POST calls share LoanPhoneCodeBean as their response type, so callers read their results the
 * same way.
 */
package unnamed;

import com.bridenia.loanmoduleone.bean.LoanHomeEntryBean;
import com.bridenia.loanmoduleone.bean.LoanItemBean;
import com.bridenia.loanmoduleone.bean.LoanListBean;
import com.bridenia.loanmoduleone.bean.LoanPhoneCodeBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoanApi {
    /**
     * 获取首页入口
     */
    @GET("api/type/getTypeInfoListById")
    Observable<LoanHomeEntryBean> getHomeEntry(@Query("templateId") String templeteId, @Query("moduleId") String moduleId);
    /**
     * 获取推荐列表
     */
    @GET("api/product/getProductInfoListById")
    Observable<LoanItemBean> getRecommend(@Query("templateId") String templeteId, @Query("moduleId") String moduleId);
    /**
     * 获取全部列表
     */
    @GET("api/type/getProductInfoListByTypeId")
    Observable<LoanListBean> getAllList(@Query("templateId") String templeteId, @Query("typeId") String typeId);
    /**
     * 上报数据
     */
    @POST("api/product/reportData")
    Observable<LoanPhoneCodeBean> reportData(@Body RequestBody body);
    /**
     * 注销
     */
    @POST("api/customer/cancellationCustomer")
    Observable<LoanPhoneCodeBean> cancellationCustomer();
    /**
     * 发送手机号数据
     */
    @POST("api/login/sendPhoneData")
    Observable<LoanPhoneCodeBean> sendPhoneData(@Body RequestBody body);
    /**
     * 更新贷款json信息
     */
    @POST("api/loan/updateLoanJsonInfoPo")
    Observable<LoanPhoneCodeBean> updateLoanJsonInfoPo(@Body RequestBody body);
}
