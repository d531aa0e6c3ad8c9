package com.fentato.labolsadelaliga.forms.postvalidators;

import com.fentato.labolsadelaliga.forms.fields.remote_validation.fields.FieldTextRemoteValidation;
import com.ixsalin.formframework.errors.FieldError;
import com.ixsalin.formframework.forms.FieldSchema;
import com.ixsalin.formframework.validators.postvalidators.PostValidator;

/**
 * Post validator for fields with remote validation.
 * Only use on remote validation fields
 *
 */
public class PostValidatorRemote extends PostValidator {
    public PostValidatorRemote(String firstFieldKey,String secondfieldKey, FieldError fieldError) {
        super(firstFieldKey,secondfieldKey,fieldError);
    }


    /**
     * The remote field is valid only if it is not empty and its own validation succeeded
     */
    @Override
    public boolean isValid(FieldSchema fields) throws NoSuchMethodError {
        // The cast throws ClassCastException when firstFieldKey names a field that is not a
        // FieldTextRemoteValidation. The second key is not read here.
        FieldTextRemoteValidation remoteField = (FieldTextRemoteValidation)fields.getField(firstFieldKey);
        // An empty remote field always fails, even when its own validation would pass.
        if (!remoteField.isEmpty()) {
            return remoteField.isValid();
        }

        return false;
    }
}
