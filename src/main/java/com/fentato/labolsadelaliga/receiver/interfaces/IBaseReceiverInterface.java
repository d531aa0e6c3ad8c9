/*
 * Callback contract that takes a broadcast action and its extras and returns a boolean.
 */
package com.fentato.labolsadelaliga.receiver.interfaces;

import android.os.Bundle;

public interface IBaseReceiverInterface {
    public boolean onReceive(String action, Bundle extras);
}
