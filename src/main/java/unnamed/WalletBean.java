/*
 * Holds wallet figures read from JSON: a coin balance, a coin total, a withdrawal total and one
 * double value.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class WalletBean {

    private int coinsBalance;
    private int coinsTotal;
    private int withdrawTotal;
    /**
     * Gson fills this field from the JSON key k, and getK and setK read and write it; the three
     * int fields use their own names as keys.
     */
    @SerializedName("k")
    private double exchangeRate;

    public int getCoinsBalance() {
        return coinsBalance;
    }

    public void setCoinsBalance(int coinsBalance) {
        this.coinsBalance = coinsBalance;
    }

    public int getCoinsTotal() {
        return coinsTotal;
    }

    public void setCoinsTotal(int coinsTotal) {
        this.coinsTotal = coinsTotal;
    }

    public int getWithdrawTotal() {
        return withdrawTotal;
    }

    public void setWithdrawTotal(int withdrawTotal) {
        this.withdrawTotal = withdrawTotal;
    }

    public double getK() {
        return exchangeRate;
    }

    public void setK(double k) {
        this.exchangeRate = k;
    }
}
