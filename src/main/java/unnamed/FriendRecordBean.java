/*
 * Holds one friend record read from JSON: a name, a time string and a coin total.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

public class FriendRecordBean {

    private String name;
    private String time;

    /**
     * Gson fills totalCoins from the JSON key total_coins, and the getter and setter keep that
     * underscore spelling.
     */
    @SerializedName("total_coins")
    private int totalCoins;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getTotal_coins() {
        return totalCoins;
    }

    public void setTotal_coins(int total_coins) {
        this.totalCoins = total_coins;
    }

}
