package com.ixsalin.formframework.forms;

import com.ixsalin.formframework.fields.Field;
import com.ixsalin.formframework.validators.postvalidators.PostValidator;
import com.ixsalin.formframework.validators.validators.BaseValidator;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The validator Schema container. It enables the user to define the set of
 * {@linkplain BaseValidator} and {@linkplain PostValidator} and manages the forms
 * validation actions.
 */
public class ValidatorSchema {
    /**
     * Reference to the {@linkplain LinkedHashMap} used to store {@linkplain BaseValidator}.
     */
    private LinkedHashMap<String, BaseValidator> validatorSchema;
    /**
     * Reference to the {@linkplain ArrayList} used to store {@linkplain PostValidator}.
     */
    private ArrayList<PostValidator> postValidatorSchema;

    public ValidatorSchema() {
        validatorSchema = new LinkedHashMap<>();
        postValidatorSchema = new ArrayList<>();
    }

    /**
     * Set a {@linkplain BaseValidator} on the related field.
     *
     * @param key       the field key related to the validator.
     * @param validator the validator that will run on the field.
     */
    public void setValidator(String key, BaseValidator validator) {
        // One validator per key; setting again replaces the earlier one.
        validatorSchema.put(key, validator);
    }

    public BaseValidator getValidator(String key) {
        return validatorSchema.get(key);
    }

    public int getPostValidatorCount() {
        return postValidatorSchema.size();
    }

    public PostValidator getPostValidator(int position) {
        // Positions run from 0 to getPostValidatorCount() minus 1, in the order they were added.
        return postValidatorSchema.get(position);
    }

    public void setPostValidator(PostValidator postValidator) {
        // Duplicates are kept and each runs on its own.
        postValidatorSchema.add(postValidator);
    }

    /**
     * Check the given field populating the error schema in case of error.
     *
     * @param field       The field object to validate.
     * @param errorSchema The container storing the errors.
     * @return {@code true} valid field, {@code false} otherwise.
     */
    public boolean validate(Field field, ErrorSchema errorSchema) {
        boolean valid = true;
        // Disabled fields always pass and their validator is never looked up; an enabled field
        // without a validator throws here.
        if (!field.isDisabled() && !getValidator(field.getFieldName()).isValid(field)) {

            // The error is taken from the validator after isValid, so it reflects the latest
            // check.
            errorSchema.setError(field.getFieldName(), getValidator(field.getFieldName())
                    .getError());
            valid = false;

        }

        return valid;

    }


    /**
     * Execute all the validators populating the {@link ErrorSchema} in case of errors.
     *
     * @param fieldSchema The data structure containing the field.
     * @param errorSchema The container storing the errors.
     * @return {@code true} valid field, {@code false} otherwise.
     */
    public boolean validate(FieldSchema fieldSchema, ErrorSchema errorSchema) {
        boolean valid = true;
        for (String key : fieldSchema.getFieldKeys()) {
            Field field = fieldSchema.getField(key);
            // Every field is checked with no early exit, so all failing fields get their error
            // recorded.
            if (!validate(field, errorSchema)) {
                valid = false;
            }
        }

        return valid;
    }


    /**
     * Execute all the validator for the {@link PostValidator} associated to
     * the field. Errors are added to the {@link ErrorSchema}.
     *
     * @param field       {@link Field} to be validated.
     * @param fieldSchema {@link FieldSchema} containing all form fields.
     * @return {@code true} on success.
     */
    public boolean postValidateField(Field field, FieldSchema fieldSchema, ErrorSchema errorSchema) {
        boolean valid = true;
        for (int i = 0; i < getPostValidatorCount(); i++) {
            PostValidator postValidator = getPostValidator(i);
            String key = field.getFieldName();
            // Only post validators naming this field run, but a failure marks both fields it
            // links.
            if (postValidator.firstFieldKey.equals(key) || postValidator.secondFieldKey.equals(key)) {
                if (!postValidator.isValid(fieldSchema)) {

                    /*
                     * Set the error on both related fields.
                     */
                    errorSchema.setError(postValidator.firstFieldKey, postValidator.getError());
                    errorSchema.setError(postValidator.secondFieldKey, postValidator.getError());
                    valid = false;

                }
            }
        }

        return valid;


    }

    /**
     * Execute all {@linkplain PostValidator}.
     *
     * @param fieldSchema The {@linkplain FieldSchema} related to this form
     * @param errorSchema The {@linkplain ErrorSchema} related to this form
     * @return {@code true} if the post validation succeeded, {@code false} otherwise
     */
    public boolean postValidate(FieldSchema fieldSchema, ErrorSchema errorSchema) {
        boolean valid = true;

        for (int i = 0; i < getPostValidatorCount(); i++) {
            PostValidator postValidator = getPostValidator(i);

            // All post validators run regardless of earlier failures, and they can replace errors
            // set by base validation on the same keys.
            if (!postValidator.isValid(fieldSchema)) {

                /*
                 * Set the error on both related fields.
                 */
                errorSchema.setError(postValidator.firstFieldKey, postValidator.getError());
                errorSchema.setError(postValidator.secondFieldKey, postValidator.getError());
                valid = false;

            }

        }
        return valid;

    }


}
