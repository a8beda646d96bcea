package com.nd.sdp.android.paychannelview.base;

/**
 * The user's balance in the wallet currency, as the channel list shows it.
 */
public class NdCoinBean {
    private int coin;
    private String name;
    private double exchangeRate;

    public NdCoinBean() {
    }

    public NdCoinBean(int coin, String name) {
        this.coin = coin;
        this.name = name;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getExchangeRate() {
        return exchangeRate;
    }

    public void setExchangeRate(double exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    /** Equal when the balance shows the same: same coin and name. */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NdCoinBean)) {
            return false;
        }
        NdCoinBean other = (NdCoinBean) o;
        return coin == other.coin && (name == null ? other.name == null : name.equals(other.name));
    }

    @Override
    public int hashCode() {
        return 31 * coin + (name == null ? 0 : name.hashCode());
    }
}
