/*
 * Carries a change to reminder alarm settings: a bit set of enabled alerts (vibrate, bell, clock,
 * popup) plus a duration and an expiry. The event is sent through the inherited EventBus post. The
 * nested Builder turns one bit on or off per alert type, and build() copies the three fields into
 * a new event.
 */
package com.nd.android.im.remindview.events;

public class AlarmChangeEvents extends Events {
    /**
     * Each constant is a bit position, not a mask: vibrate uses 1<<1 = 2, bell 4, clock 8 and
     * popup 16, so bit 0 is never set.
     */
    private static final int TYPE_VIBRATE = 1;
    private static final int TYPE_BELL    = 2;
    private static final int TYPE_CLOCK   = 3;
    private static final int TYPE_POPUP   = 4;

    private int mAlarmType;
    private int mDuration;
    private int mExpired;

    AlarmChangeEvents(int type, int duration, int expired){
        mAlarmType = type;
        mDuration = duration;
        mExpired = expired;
    }

    public boolean getVibrateEnable(){
        return (mAlarmType & (1 << TYPE_VIBRATE)) != 0;
    }

    public boolean getBellEnable(){
        return (mAlarmType & (1 << TYPE_BELL)) != 0;
    }

    public boolean getClockEnable(){
        return (mAlarmType & (1 << TYPE_CLOCK)) != 0;
    }

    public boolean getPopupEnable(){
        return (mAlarmType & (1 << TYPE_POPUP)) != 0;
    }

    public int getDuration() {
        return mDuration;
    }

    public int getExpired() {
        return mExpired;
    }

    /**
     * Until set, all alerts are off and duration and expiry are zero.
     */
    public static class Builder{
        int type;
        int duration;
        int expired;

        public Builder(){}

        public Builder setVibrate(boolean enable){
            setValue(enable, TYPE_VIBRATE);
            return this;
        }
        public Builder setBell(boolean enable){
            setValue(enable, TYPE_BELL);
            return this;
        }
        public Builder setClock(boolean enable){
            setValue(enable, TYPE_CLOCK);
            return this;
        }
        public Builder setPopup(boolean enable){
            setValue(enable, TYPE_POPUP);
            return this;
        }

        public Builder setDuration(int duration){
            this.duration = duration;
            return this;
        }
        public Builder setExpired(int expired){
            this.expired = expired;
            return this;
        }

        /**
         * Sets or clears only bit 1<<type. For example, setVibrate(true) gives 2, then
         * setBell(true) gives 6, then setVibrate(false) leaves 4.
         */
        private void setValue(boolean enable, int type){
            if(enable){
                this.type |= (1 << type);
            }else{
                this.type &= ~(1 << type);
            }
        }

        /**
         * Field values are copied, so the builder can keep changing and be reused without altering
         * events already built.
         */
        public AlarmChangeEvents build(){
            return new AlarmChangeEvents(type, duration, expired);
        }
    }
}
