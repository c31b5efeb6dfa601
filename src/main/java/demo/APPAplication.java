/*
 * Application subclass that runs GetDeviceId.initDeviceId on itself at creation, then exposes
 * itself through Inst.
 */
package demo;

import fly.fish.asdk.MyApplication;

public class APPAplication extends MyApplication {
    public APPAplication() {
    }

    public static APPAplication Inst;

    @Override
    public void onCreate() {
        super.onCreate();
        GetDeviceId.initDeviceId(this);
        Inst = this;
    }
}
