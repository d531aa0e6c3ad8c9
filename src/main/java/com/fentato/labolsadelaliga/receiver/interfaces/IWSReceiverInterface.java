/*
 * Callback pair for web-service outcomes, with one method for each kind of result; each method
 * receives the action string that names the source.
 */
package com.fentato.labolsadelaliga.receiver.interfaces;

import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;

public interface IWSReceiverInterface {
    public void onReceiveSuccess(String action, SuccessMessage successMessage);
    public void onReceiveError(String action, ErrorMessage errorMessage);

}
