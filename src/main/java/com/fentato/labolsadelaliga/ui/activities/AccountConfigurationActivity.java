/*
 * Account settings screen. On creation it wires up logout, shows a loading dialog, starts
 * AccountConfigurationService with no extras to fetch the current data, and then hosts the
 * settings form fragment. Replies arrive in onReceiveSuccess and onReceiveError, keyed by the
 * action strings added to the inherited filter. The configurationChanged flag tells apart two
 * successes from the same service. False means the initial load finished, so the form is
 * refreshed. True means a save was confirmed, so a success dialog is shown. Pressing back exits
 * the app rather than returning to a previous screen.
 */
package com.fentato.labolsadelaliga.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fentato.labolsadelaliga.R;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.base.DialogData;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.AccountConfigurationDialogBuilder;
import com.fentato.labolsadelaliga.core.dialog.dialog_builder.user.UserLogoutDialogBuilder;
import com.fentato.labolsadelaliga.core.error.error_handler.user.AccountConfigurationErrorHandler;
import com.fentato.labolsadelaliga.core.error.error_handler.user.LogoutErrorHandler;
import com.fentato.labolsadelaliga.core.message.ErrorMessage;
import com.fentato.labolsadelaliga.core.message.SuccessMessage;
import com.fentato.labolsadelaliga.forms.forms.FormAccountConfiguration;
import com.fentato.labolsadelaliga.ui.activities.base.NavDrawerABFragmentActivity;
import com.fentato.labolsadelaliga.ui.extra.ActivityLaunchHelper;
import com.fentato.labolsadelaliga.ui.fragments.AccountConfigurationFragment;
import com.fentato.labolsadelaliga.ui.fragments.base.FormFragment;
import com.fentato.labolsadelaliga.ws.service.user.AccountConfigurationService;

public class AccountConfigurationActivity extends NavDrawerABFragmentActivity{

    private FormFragment accountConfigurationFragment;
    /**
     * Set on a valid save and never cleared. Every later AccountConfigurationService success is
     * therefore treated as a saved change.
     */
    boolean configurationChanged = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setWindowAnimations(0);
        configureLogout();

        //Configuracion para obtencion de datos
        configureAccountConfigurationData();

        //Construccion de DIALOGOS COMUNES
        addDialogBuilder(new AccountConfigurationDialogBuilder());

        //Inflacion del FRAGMENT
        accountConfigurationFragment = new AccountConfigurationFragment();
        initFragment(accountConfigurationFragment, 6);
    }

    /**
     * Only opens the logout dialog; the builder for it is registered in configureLogout.
     */
    public void onLogoutButtonClick(View view) {
        getDialogManager().showDialog(R.id.dialog_activity_useraccount_logout);
    }

    public void onPasswordChangeButtonClick(View view) {
        Intent i = new Intent(this,ChangePasswordActivity.class);
        startActivity(i);
    }

    public void onSaveButtonClick(View view) {
        // An invalid form shows nothing here. A valid form's name-value pairs go with the
        // confirmation dialog as its data. The flag is raised before any reply arrives, so the
        // next success counts as a save.
        if(accountConfigurationFragment.getForm().isValid())
        {
            DialogData dialogData = new DialogData();
            dialogData.putData("account_configuration_new_data_param",
                    ((FormAccountConfiguration) accountConfigurationFragment.getForm()).toParcelableNameValuePair());
            getDialogManager().showDialog(R.id.dialog_account_configuration_send_change_configuration, dialogData);
            configurationChanged = true;
        }
    }


    /**METODOS DE WEBSERVICE**/

    @Override
    public void onReceiveSuccess(String action, SuccessMessage successMessage) {
        // These are independent checks rather than else-if; a logout success sends the user to the
        // start screen.
        if(action.equals("UserLogoutService"))
            ActivityLaunchHelper.goToStartActivity(this);
        if(action.equals("AccountConfigurationService"))
        {
            // Example: the fetch started in onCreate succeeds while the flag is false, so the
            // loading dialog is removed and the form is refilled. After a valid save the flag is
            // true, and the next success only shows the confirmation dialog.
            if(configurationChanged)
                getDialogManager().showDialog(R.id.dialog_account_configuration_send_change_configuration_succes);
            else
            {
                getDialogManager().removeCurrentLoadingDialog();
                ((AccountConfigurationFragment)accountConfigurationFragment).updateAccountConfigurationFormData();
            }

        }

    }

    @Override
    public void onReceiveError(String action, ErrorMessage errorMessage) {
        // Errors for any other action are ignored in this method.
        if(action.equals("AccountConfigurationService"))
            getErrorManager().handleError(new AccountConfigurationErrorHandler(), errorMessage);
    }

    @Override
    public void onBackPressed() {
        ActivityLaunchHelper.exitFromApp(this);
    }

    private void configureAccountConfigurationData()
    {
        getDialogManager().showLoadingDialog(R.string.alert_loading_default_message);
        filter.addAction("AccountConfigurationService");
        // No extras are attached. The password screen, by contrast, passes form data under
        // NAME_VALUE_PAIR_DATA.
        Intent svc=new Intent(this, AccountConfigurationService.class);
        startService(svc);
    }

    private void configureLogout(){
        filter.addAction("UserLogoutService");
        addDialogBuilder(new UserLogoutDialogBuilder());
        addErrorHandler(new LogoutErrorHandler());
    }



}
