/*
 * Holds one withdrawal record as a mutable bean. Status, coins and amount are boxed types, so they
 * stay null when unset, while ratio defaults to 0.0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class WithdrawRecord {

    private Short status;
    private Integer coins;
    private Integer amount;
    /**
     * Gson maps the JSON key order_id to this field; the accessors keep that underscore name as
     * getOrder_id and setOrder_id.
     */
    @SerializedName("order_id")
    private String orderId;
    /**
     * Gson maps the JSON key k to this field, and it is exposed only as getK and setK; a missing
     * key leaves it 0.0.
     */
    @SerializedName("k")
    private double ratio;
    private String time;

    public Short getStatus() {
        return status;
    }

    public void setStatus(Short status) {
        this.status = status;
    }

    public Integer getCoins() {
        return coins;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public Integer getAmount() {
        return amount;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public String getOrder_id() {
        return orderId;
    }

    public void setOrder_id(String orderId) {
        this.orderId = orderId;
    }

    public double getK() {
        return ratio;
    }

    public void setK(double ratio) {
        this.ratio = ratio;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
