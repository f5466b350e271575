package com.ralbedor.fuyou.widget.home;

/**
 * The real-name tip; its callers use only its listener.
 */
public class RealNameTipDialog {

    public interface ServiceCallListener {
        void onCallService();
    }
}
