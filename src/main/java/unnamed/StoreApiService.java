/*
 * Retrofit declarations for two store GET requests, each returning an RxJava Observable of the
 * parsed body. Every argument becomes a query parameter, and Retrofit leaves out a parameter whose
 * value is null.
 */
package unnamed;

import com.bridenia.shmodulestore.bean.BestSellerBean;
import com.bridenia.shmodulestore.bean.DiscountCircleBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The store module's endpoints, relative to HttpManager's base URL.
 */
public interface StoreApiService {
    @GET("api/store/bestSellerList")
    Observable<BestSellerBean> getBestSellerList(@Query("name") String name, @Query("page") int page, @Query("pageSize") int pageSize);

    @GET("api/store/discountMomentsList")
    Observable<DiscountCircleBean> getDiscountMomentsList(@Query("keyword") String keyword);
}
