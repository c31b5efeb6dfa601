package fly.fish.aidl;

/** Answer of OutFace.outInitLaunch: code 0 launched, 1 failed; isHasExitBox when the channel has its own exit box. */
public interface CallBackListener {
    /**
     * The channel calls this through YiYuanSDK.InitLaunch, with the listener passed by
     * OutFace.outInitLaunch.
     */
    void callback(int code, boolean isHasExitBox);
}
