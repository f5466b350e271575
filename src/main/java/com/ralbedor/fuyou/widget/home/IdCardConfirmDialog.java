package com.ralbedor.fuyou.widget.home;

/**
 * The ID card confirmation; its callers use only its listener.
 */
public class IdCardConfirmDialog {

    public interface RealNameConfirmListener {
        void onCallService();

        void onConfirm();
    }
}
