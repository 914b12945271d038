/*
 * Holds one coin record as a plain mutable bean. Each of its seven private fields is read and
 * written only through its matching getter and setter, with no checks. Unset fields keep Java
 * defaults: 0 for status, coins and balance, and null for the strings.
 */
package unnamed;

public class CoinRecord {

    /**
     * Being a short, status only holds -32768 to 32767, so a caller must narrow any int before
     * calling setStatus.
     */
    private short status;
    private String name;
    private int coins;
    private int balance;
    private String time;
    private String ext;
    private String uuid;

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getBalance() {
        return balance;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
